/*
 * Binds nine child views of the fragment_brand_title layout to final fields under a
 * ConstraintLayout root: the brand image and text, list container, no-title text, progress bar,
 * recycler view, sort label, title count and toolbar. An instance exists only after bind has found
 * all nine. They are checked one at a time in field order, and the first absent id stops the
 * search and is reported by resource name.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.ResourceIds;

/**
 * Binding for fragment_brand_title, written from what its callers read.
 */
public final class FragmentBrandTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not one of the looked-up children.
   */
  private final ConstraintLayout rootView;

  public final ImageView brandImage;

  public final TextView brandText;

  public final FrameLayout listContainer;

  public final TextView noTitleText;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView sortLabel;

  public final TextView titleCount;

  public final Toolbar toolbar;

  private FragmentBrandTitleBinding(ConstraintLayout rootView, ImageView brandImage, TextView brandText, FrameLayout listContainer, TextView noTitleText, ProgressBar progressBar, RecyclerView recyclerView, TextView sortLabel, TextView titleCount, Toolbar toolbar) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.brandText = brandText;
    this.listContainer = listContainer;
    this.noTitleText = noTitleText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sortLabel = sortLabel;
    this.titleCount = titleCount;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the caller must place
   * the returned root itself.
   */
  public static FragmentBrandTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBrandTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root, which bind then requires to be a
    // ConstraintLayout.
    View root = inflater.inflate(ResourceIds.layout.fragment_brand_title, parent, false);
    // The view is added here, after inflation, only on request; true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBrandTitleBinding bind(View rootView) {
    // Reassigned before each lookup, so when a lookup misses it still holds that view's id for the
    // message below.
    int id;
    missingId: {
      id = ResourceIds.id.brandImage;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }
      id = ResourceIds.id.brandText;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }
      id = ResourceIds.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }
      id = ResourceIds.id.noTitleText;
      TextView noTitleText = ViewBindings.findChildViewById(rootView, id);
      if (noTitleText == null) {
        break missingId;
      }
      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = ResourceIds.id.sortLabel;
      TextView sortLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }
      id = ResourceIds.id.titleCount;
      TextView titleCount = ViewBindings.findChildViewById(rootView, id);
      if (titleCount == null) {
        break missingId;
      }
      // This is the last check; reaching the return means all nine lookups found a view.
      id = ResourceIds.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentBrandTitleBinding((ConstraintLayout) rootView, brandImage, brandText, listContainer, noTitleText, progressBar, recyclerView, sortLabel, titleCount, toolbar);
    }
    // For example, a layout lacking sortLabel fails here with that resource name after the first
    // six lookups succeed; titleCount and toolbar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
