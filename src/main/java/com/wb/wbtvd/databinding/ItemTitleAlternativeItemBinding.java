/*
 * Binds a row with a ConstraintLayout root and nine required children: four TextViews
 * (displayName, readMoreView, runtime and synopsis), three ImageViews (expired, imageView2 and
 * thumbnail), a ProgressBar and a DownloadButton. inflate produces the row and calls bind, which
 * finds each child in a fixed order. bind then either constructs the binding or throws an
 * exception naming the first child it could not find. Every field is final and assigned once in
 * the private constructor, so a binding always refers to one fixed view tree.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.DownloadButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTitleAlternativeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayName;

  /**
   * This is a custom view type. The generic lookup result below is cast on assignment, so a view
   * with this id but another class fails with ClassCastException.
   */
  @NonNull
  public final DownloadButton download;

  @NonNull
  public final ImageView expired;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView readMoreView;

  @NonNull
  public final TextView runtime;

  @NonNull
  public final TextView synopsis;

  @NonNull
  public final ImageView thumbnail;

  private ItemTitleAlternativeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayName, @NonNull DownloadButton download,
      @NonNull ImageView expired, @NonNull ImageView imageView2, @NonNull ProgressBar progressBar,
      @NonNull TextView readMoreView, @NonNull TextView runtime, @NonNull TextView synopsis,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.download = download;
    this.expired = expired;
    this.imageView2 = imageView2;
    this.progressBar = progressBar;
    this.readMoreView = readMoreView;
    this.runtime = runtime;
    this.synopsis = synopsis;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleAlternativeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleAlternativeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that bind receives the row, not the parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.item_title_alternative_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleAlternativeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in field order and the first null ends the block. If both displayName and
      // thumbnail are absent, only displayName is reported.
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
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

      id = ResourceIds.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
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

      // All nine children have been found. The root cast comes last, so a root that is not a
      // ConstraintLayout fails only after the lookups pass.
      return new ItemTitleAlternativeItemBinding((ConstraintLayout) rootView, displayName, download,
          expired, imageView2, progressBar, readMoreView, runtime, synopsis, thumbnail);
    }
    // For example, if eight lookups succeed and thumbnail is missing, id is the thumbnail id here
    // and the message ends with id/thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
