/*
 * Binds the full episode row: a ConstraintLayout holding name and title texts, a download button,
 * status images, a progress bar, a read-more text, runtime and synopsis texts, and a thumbnail.
 * Both inflate methods end in bind, which resolves each child by id in declaration order and
 * throws on the first required one that is absent. Two image views are looked up without a check,
 * so callers must allow for imageView and imageView2 being null. Every other field is non-null
 * once a binding is built.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.DownloadButton;

public final class ItemTitleEpisodesItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView displayName;

  public final TextView displayTitleName;

  public final DownloadButton download;

  public final ImageView expired;

  /**
   * This field may be null when the layout has no view with this id, because bind never rejects
   * it; imageView2 behaves the same way.
   */
  public final ImageView imageView;

  public final ImageView imageView2;

  public final ImageView mfaLock;

  public final ProgressBar progressBar;

  public final TextView readMoreView;

  public final TextView runtime;

  public final TextView synopsis;

  public final ImageView thumbnail;

  private ItemTitleEpisodesItemBinding(ConstraintLayout rootView,
      TextView displayName, TextView displayTitleName,
      DownloadButton download, ImageView expired, ImageView imageView,
      ImageView imageView2, ImageView mfaLock,
      ProgressBar progressBar, TextView readMoreView,
      TextView runtime, TextView synopsis, ImageView thumbnail) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.displayTitleName = displayTitleName;
    this.download = download;
    this.expired = expired;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.mfaLock = mfaLock;
    this.progressBar = progressBar;
    this.readMoreView = readMoreView;
    this.runtime = runtime;
    this.synopsis = synopsis;
    this.thumbnail = thumbnail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTitleEpisodesItemBinding inflate(LayoutInflater inflater) {
    // Builds a detached row; a null parent leaves the root without layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ItemTitleEpisodesItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; a non-null parent still supplies
    // layout params, and attaching happens only through the addView below.
    View root = inflater.inflate(ResourceIds.layout.item_title_episodes_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTitleEpisodesItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // imageView and imageView2 are optional and may be null.
    int id;
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.displayTitleName;
      TextView displayTitleName = ViewBindings.findChildViewById(rootView, id);
      if (displayTitleName == null) {
        break missingId;
      }

      id = ResourceIds.id.download;
      DownloadButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = ResourceIds.id.expired;
      ImageView expired = ViewBindings.findChildViewById(rootView, id);
      if (expired == null) {
        break missingId;
      }

      // id is not updated before these two lookups, so a failure reported afterwards always names
      // a required view, never an optional one.
      ImageView imageView = ViewBindings.findChildViewById(rootView, ResourceIds.id.imageView);

      ImageView imageView2 = ViewBindings.findChildViewById(rootView, ResourceIds.id.imageView2);

      // The checks run in declaration order, so if both mfaLock and runtime are absent, the
      // exception names mfaLock and runtime is never looked up.
      id = ResourceIds.id.mfaLock;
      ImageView mfaLock = ViewBindings.findChildViewById(rootView, id);
      if (mfaLock == null) {
        break missingId;
      }

      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.id.readMoreView;
      TextView readMoreView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreView == null) {
        break missingId;
      }

      id = ResourceIds.id.runtime;
      TextView runtime = ViewBindings.findChildViewById(rootView, id);
      if (runtime == null) {
        break missingId;
      }

      id = ResourceIds.id.synopsis;
      TextView synopsis = ViewBindings.findChildViewById(rootView, id);
      if (synopsis == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout, and
      // it runs only after every required child was found.
      return new ItemTitleEpisodesItemBinding((ConstraintLayout) rootView, displayName,
          displayTitleName, download, expired, imageView, imageView2, mfaLock, progressBar,
          readMoreView, runtime, synopsis, thumbnail);
    }
    // This line is reached only by a break, with id holding the lookup that failed.
    // getResourceName turns that id into a full name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
