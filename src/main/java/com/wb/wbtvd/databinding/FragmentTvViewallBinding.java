/*
 * Holds typed references to the root ConstraintLayout of the fragment_tv_viewall layout and to
 * seven required views below it, among them a ShimmerFrameLayout, a leanback BrowseFrameLayout and
 * a LoadingView from the player package. inflate builds the tree and passes its root to bind. bind
 * resolves each view by id and stops at the first absent one, so only a full set reaches the
 * private constructor. Nothing changes after construction, and getRoot returns the root that bind
 * was given.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.wb.player.view.LoadingView;
import com.wb.wbtvd.ResourceIds;

public final class FragmentTvViewallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pagingLoadingView;

  /**
   * Two ids, shimmer_view_container_viewall and sort_container, use underscores while the fields
   * use camel case; bind maps each one by hand, so renaming an id means changing its ResourceIds
   * reference in bind.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerViewall;

  @NonNull
  public final LinearLayout sortContainer;

  @NonNull
  public final Button sortDrawerOpen;

  @NonNull
  public final BrowseFrameLayout viewAllDataLayout;

  /**
   * The view with this id must be a LoadingView or a subclass of it, or bind fails with
   * ClassCastException at its assignment.
   */
  @NonNull
  public final LoadingView viewAllLoading;

  @NonNull
  public final TextView viewAllPageTitle;

  private FragmentTvViewallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pagingLoadingView,
      @NonNull ShimmerFrameLayout shimmerViewContainerViewall, @NonNull LinearLayout sortContainer,
      @NonNull Button sortDrawerOpen, @NonNull BrowseFrameLayout viewAllDataLayout,
      @NonNull LoadingView viewAllLoading, @NonNull TextView viewAllPageTitle) {
    this.rootView = rootView;
    this.pagingLoadingView = pagingLoadingView;
    this.shimmerViewContainerViewall = shimmerViewContainerViewall;
    this.sortContainer = sortContainer;
    this.sortDrawerOpen = sortDrawerOpen;
    this.viewAllDataLayout = viewAllDataLayout;
    this.viewAllLoading = viewAllLoading;
    this.viewAllPageTitle = viewAllPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvViewallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static FragmentTvViewallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.fragment_tv_viewall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvViewallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookup order decides which id is reported: a tree missing both sort_container and
    // viewAllLoading names sort_container, because the break comes before viewAllLoading is
    // searched.
    missingId: {
      id = ResourceIds.id.pagingLoadingView;
      ProgressBar pagingLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pagingLoadingView == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmer_view_container_viewall;
      ShimmerFrameLayout shimmerViewContainerViewall = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainerViewall == null) {
        break missingId;
      }

      id = ResourceIds.id.sort_container;
      LinearLayout sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.sortDrawerOpen;
      Button sortDrawerOpen = ViewBindings.findChildViewById(rootView, id);
      if (sortDrawerOpen == null) {
        break missingId;
      }

      id = ResourceIds.id.viewAllDataLayout;
      BrowseFrameLayout viewAllDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAllDataLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.viewAllLoading;
      LoadingView viewAllLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewAllLoading == null) {
        break missingId;
      }

      id = ResourceIds.id.viewAllPageTitle;
      TextView viewAllPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPageTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing view is reported
      // before a root of the wrong type.
      return new FragmentTvViewallBinding((ConstraintLayout) rootView, pagingLoadingView,
          shimmerViewContainerViewall, sortContainer, sortDrawerOpen, viewAllDataLayout,
          viewAllLoading, viewAllPageTitle);
    }
    // The numeric id is turned into its resource name, so the message names the view in
    // package:id/entry form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
