/*
 * Binds the views of the item_tv_title_episodes_feature_item layout to final fields, so callers
 * get typed references from a single lookup pass. The inflate overloads build the tree and
 * delegate to bind. bind finds nine required descendants by ID in a fixed order, uses the inflated
 * root itself as the ConstraintLayout exposed as root, and constructs the binding. Any missing
 * view stops bind with a NullPointerException that names the missing resource.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTvTitleEpisodesFeatureItemBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout as the public root field.
   */
  private final ConstraintLayout rootView;

  public final TextView displayName;

  public final TextView displayTitleName;

  public final ImageView imageView;

  public final ImageView mfaLock;

  public final TextView moreInfo;

  public final ProgressBar progressBar;

  /**
   * Not looked up by ID: it is the layout's root view cast in bind, so it is identical to
   * rootView.
   */
  public final ConstraintLayout root;

  public final TextView runtime;

  public final TextView synopsis;

  public final ImageView thumbnail;

  private ItemTvTitleEpisodesFeatureItemBinding(ConstraintLayout rootView,
      TextView displayName, TextView displayTitleName,
      ImageView imageView, ImageView mfaLock, TextView moreInfo,
      ProgressBar progressBar, ConstraintLayout root, TextView runtime,
      TextView synopsis, ImageView thumbnail) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.displayTitleName = displayTitleName;
    this.imageView = imageView;
    this.mfaLock = mfaLock;
    this.moreInfo = moreInfo;
    this.progressBar = progressBar;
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
   * Inflates without a parent or attachment, so the returned row is not part of any hierarchy yet.
   */
  public static ItemTvTitleEpisodesFeatureItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTvTitleEpisodesFeatureItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return parent instead of the new
    // root, and bind would then search the wrong view. Attaching happens separately below.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_episodes_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTvTitleEpisodesFeatureItemBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID just tried. For
    // example, if mfaLock is absent, id is left equal to ResourceIds.id.mfaLock and the later
    // lookups never run.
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

      // This cast sits between the progressBar and runtime lookups. A root that is not a
      // ConstraintLayout therefore raises ClassCastException before any missing runtime, synopsis
      // or thumbnail view is reported.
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

      return new ItemTvTitleEpisodesFeatureItemBinding((ConstraintLayout) rootView, displayName,
          displayTitleName, imageView, mfaLock, moreInfo, progressBar, root, runtime, synopsis,
          thumbnail);
    }
    // Reached only through a break, so id always holds the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
