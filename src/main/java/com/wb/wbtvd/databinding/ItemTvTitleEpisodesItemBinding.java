/*
 * Caches typed references to the views in the item_tv_title_episodes_item layout so callers can
 * fill the row without repeated searches. inflate hands the new tree to bind. bind finds twelve
 * required descendants by ID one after another, reuses the inflated root as the ConstraintLayout
 * field root, and passes them all to the private constructor. A missing view ends bind with a
 * NullPointerException naming that view's resource, so a binding never holds a null view field.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTvTitleEpisodesItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView displayName;

  public final TextView displayTitleName;

  public final ImageView imageView;

  public final TextView info1;

  public final TextView info2;

  public final ImageView mfaLock;

  public final TextView moreInfo;

  public final ProgressBar progressBar;

  /**
   * Typed as LinearLayout, so the generic result of findChildViewById is cast to LinearLayout. A
   * layout that gives this ID to a different view type fails in bind with ClassCastException.
   */
  public final LinearLayout readMoreView;

  /**
   * The root view itself, cast in bind; it and rootView are the same object.
   */
  public final ConstraintLayout root;

  public final TextView runtime;

  public final TextView synopsis;

  public final ImageView thumbnail;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemTvTitleEpisodesItemBinding(ConstraintLayout rootView,
      TextView displayName, TextView displayTitleName,
      ImageView imageView, TextView info1, TextView info2,
      ImageView mfaLock, TextView moreInfo, ProgressBar progressBar,
      LinearLayout readMoreView, ConstraintLayout root, TextView runtime,
      TextView synopsis, ImageView thumbnail) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.displayTitleName = displayTitleName;
    this.imageView = imageView;
    this.info1 = info1;
    this.info2 = info2;
    this.mfaLock = mfaLock;
    this.moreInfo = moreInfo;
    this.progressBar = progressBar;
    this.readMoreView = readMoreView;
    this.root = root;
    this.runtime = runtime;
    this.synopsis = synopsis;
    this.thumbnail = thumbnail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller gets a detached row whose root layout_ attributes
   * were not applied as LayoutParams.
   */
  public static ItemTvTitleEpisodesItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTvTitleEpisodesItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_episodes_item, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTvTitleEpisodesItemBinding bind(View rootView) {
    int id;
    // Checks run in the order the fields are declared. If both info1 and info2 are missing, the
    // exception names info1, because the block exits at the first null.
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

      id = ResourceIds.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.id.info1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = ResourceIds.id.info2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = ResourceIds.id.mfaLock;
      ImageView mfaLock = ViewBindings.findChildViewById(rootView, id);
      if (mfaLock == null) {
        break missingId;
      }

      id = ResourceIds.id.moreInfo;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.id.readMoreView;
      LinearLayout readMoreView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreView == null) {
        break missingId;
      }

      // The cast comes after the readMoreView lookup and before runtime. A root that is not a
      // ConstraintLayout is therefore reported as ClassCastException ahead of any missing runtime,
      // synopsis or thumbnail.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new ItemTvTitleEpisodesItemBinding((ConstraintLayout) rootView, displayName,
          displayTitleName, imageView, info1, info2, mfaLock, moreInfo, progressBar, readMoreView,
          root, runtime, synopsis, thumbnail);
    }
    // Converts the failing numeric ID to its package:type/name resource name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
