/*
 * Gives typed access to the brand title screen, whose root is a ConstraintLayout. inflate builds
 * the view tree from activity_tv_brand_title and passes it to bind. bind finds ten child views by
 * id, among them a leanback BrowseFrameLayout, a ShimmerFrameLayout, a LoadingView and the sort
 * button and container, then constructs the binding. Lookups run one after another in a fixed
 * order, and the first missing view ends bind with a NullPointerException naming its id. Any later
 * missing views stay unreported until that one is present. The fields are set once in the private
 * constructor.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.wb.player.view.LoadingView;
import com.wb.wbtvd.ResourceIds;

public final class ActivityTvBrandTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView brandTitleCount;

  @NonNull
  public final BrowseFrameLayout brandTitleLayout;

  @NonNull
  public final TextView noTitleText;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final LinearLayout sortContainer;

  @NonNull
  public final Button sortDrawerOpen;

  @NonNull
  public final LoadingView viewAllLoading;

  private ActivityTvBrandTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView brandImage, @NonNull TextView brandText,
      @NonNull TextView brandTitleCount, @NonNull BrowseFrameLayout brandTitleLayout,
      @NonNull TextView noTitleText, @NonNull ShimmerFrameLayout shimmerView,
      @NonNull LinearLayout sortContainer, @NonNull Button sortDrawerOpen,
      @NonNull LoadingView viewAllLoading) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.brandImage = brandImage;
    this.brandText = brandText;
    this.brandTitleCount = brandTitleCount;
    this.brandTitleLayout = brandTitleLayout;
    this.noTitleText = noTitleText;
    this.shimmerView = shimmerView;
    this.sortContainer = sortContainer;
    this.sortDrawerOpen = sortDrawerOpen;
    this.viewAllLoading = viewAllLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvBrandTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvBrandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent separately below.
    // Because of that, parent may be null only when attachToParent is false.
    View root = inflater.inflate(ResourceIds.layout.activity_tv_brand_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvBrandTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labelled block: each failed lookup breaks out to the error path after the block, and only a
    // full pass reaches the return inside it.
    missingId: {
      id = ResourceIds.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      id = ResourceIds.id.brandTitleCount;
      TextView brandTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (brandTitleCount == null) {
        break missingId;
      }

      id = ResourceIds.id.brandTitleLayout;
      BrowseFrameLayout brandTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandTitleLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.noTitleText;
      TextView noTitleText = ViewBindings.findChildViewById(rootView, id);
      if (noTitleText == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The resource id uses snake case, so a missing container is reported as id/sort_container,
      // not under the field name sortContainer.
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

      id = ResourceIds.id.viewAllLoading;
      LoadingView viewAllLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewAllLoading == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Binding a root of another class
      // throws ClassCastException even when every child was found.
      return new ActivityTvBrandTitleBinding((ConstraintLayout) rootView, barrier, brandImage,
          brandText, brandTitleCount, brandTitleLayout, noTitleText, shimmerView, sortContainer,
          sortDrawerOpen, viewAllLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
