/*
 * Keeps direct references to the views of the item_tv_special_event layout so callers can reach
 * each one without repeated searches. Both inflate methods build the view tree and pass it to
 * bind, which finds eight required descendants by ID, casts the root to ConstraintLayout and hands
 * everything to the private constructor. A binding exists only after every lookup has succeeded,
 * so each public view field is non-null. If a required view is absent, bind throws a
 * NullPointerException that names the first missing ID.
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

public final class ItemTvSpecialEventBinding implements ViewBinding {
  /**
   * Same object as tvSpecialRoot, since both are the root passed to bind; getRoot returns this
   * one.
   */
  private final ConstraintLayout rootView;

  public final TextView displayName;

  public final ImageView imageView2;

  public final ProgressBar progressBar;

  public final TextView readMoreView;

  public final TextView runtime;

  public final TextView synopsis;

  public final ImageView thumbnail;

  public final ConstraintLayout thumbnailLayout;

  public final ConstraintLayout tvSpecialRoot;

  private ItemTvSpecialEventBinding(ConstraintLayout rootView,
      TextView displayName, ImageView imageView2,
      ProgressBar progressBar, TextView readMoreView, TextView runtime,
      TextView synopsis, ImageView thumbnail,
      ConstraintLayout thumbnailLayout, ConstraintLayout tvSpecialRoot) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.imageView2 = imageView2;
    this.progressBar = progressBar;
    this.readMoreView = readMoreView;
    this.runtime = runtime;
    this.synopsis = synopsis;
    this.thumbnail = thumbnail;
    this.thumbnailLayout = thumbnailLayout;
    this.tvSpecialRoot = tvSpecialRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root are not turned into LayoutParams,
   * and the view starts detached.
   */
  public static ItemTvSpecialEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTvSpecialEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies LayoutParams, and inflate returns the new
    // row rather than the parent, which is what bind needs. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.item_tv_special_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTvSpecialEventBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the view that was not found. Lookups run in field order and stop at the first miss.
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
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

      id = ResourceIds.id.thumbnail_layout;
      ConstraintLayout thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing view is reported
      // before a root of another type raises ClassCastException.
      ConstraintLayout tvSpecialRoot = (ConstraintLayout) rootView;

      return new ItemTvSpecialEventBinding((ConstraintLayout) rootView, displayName, imageView2,
          progressBar, readMoreView, runtime, synopsis, thumbnail, thumbnailLayout, tvSpecialRoot);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
