/*
 * Binds the TV main screen's layout to typed references, following the same inflate-then-bind path
 * as the other bindings here. bind finds each required child by ID and casts it; the included
 * no-data layout is found as a plain view and then bound with ItemHomeNodataBinding.bind, so its
 * own children are checked too. The result exposes the navigation tabs and buttons, the search and
 * settings buttons, three shimmer placeholders, two loading views, the fragment container and the
 * root. Any missing view makes bind throw instead of returning a partial binding.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.wb.player.view.LoadingView;
import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTvMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView favoriteTvLoadingView;

  @NonNull
  public final Button homeTab;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout navigationTabs;

  /**
   * A nested binding rather than a view; its root is the included layout, reached through
   * noDataLayout.getRoot().
   */
  @NonNull
  public final ItemHomeNodataBinding noDataLayout;

  @NonNull
  public final FrameLayout rootFragmentLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerFavorite;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerFilmTv;

  @NonNull
  public final Button tvFavorites;

  @NonNull
  public final Button tvFilm;

  @NonNull
  public final LoadingView tvLoadingView;

  /**
   * Filled with the root view itself, so it always equals rootView; getRoot and this field return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout tvMainConstraintLayout;

  @NonNull
  public final ImageButton tvSearch;

  @NonNull
  public final ImageButton tvSettings;

  @NonNull
  public final Button tvTab;

  /**
   * Only bind calls this, after every lookup and the nested bind have succeeded.
   */
  private ActivityTvMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView favoriteTvLoadingView, @NonNull Button homeTab,
      @NonNull ImageView imageView3, @NonNull LinearLayout navigationTabs,
      @NonNull ItemHomeNodataBinding noDataLayout, @NonNull FrameLayout rootFragmentLayout,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull ShimmerFrameLayout shimmerViewContainerFavorite,
      @NonNull ShimmerFrameLayout shimmerViewContainerFilmTv, @NonNull Button tvFavorites,
      @NonNull Button tvFilm, @NonNull LoadingView tvLoadingView,
      @NonNull ConstraintLayout tvMainConstraintLayout, @NonNull ImageButton tvSearch,
      @NonNull ImageButton tvSettings, @NonNull Button tvTab) {
    this.rootView = rootView;
    this.favoriteTvLoadingView = favoriteTvLoadingView;
    this.homeTab = homeTab;
    this.imageView3 = imageView3;
    this.navigationTabs = navigationTabs;
    this.noDataLayout = noDataLayout;
    this.rootFragmentLayout = rootFragmentLayout;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shimmerViewContainerFavorite = shimmerViewContainerFavorite;
    this.shimmerViewContainerFilmTv = shimmerViewContainerFilmTv;
    this.tvFavorites = tvFavorites;
    this.tvFilm = tvFilm;
    this.tvLoadingView = tvLoadingView;
    this.tvMainConstraintLayout = tvMainConstraintLayout;
    this.tvSearch = tvSearch;
    this.tvSettings = tvSettings;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(ResourceIds.layout.activity_tv_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvMainBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Falling out of this block through any break leads to the throw, with id holding the ID that
    // was not found.
    missingId: {
      id = ResourceIds.id.favoriteTvLoadingView;
      LoadingView favoriteTvLoadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteTvLoadingView == null) {
        break missingId;
      }

      id = ResourceIds.id.homeTab;
      Button homeTab = (Button) ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = ResourceIds.id.navigationTabs;
      LinearLayout navigationTabs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationTabs == null) {
        break missingId;
      }

      id = ResourceIds.id.noDataLayout;
      // The included layout is looked up as an untyped View, because its binding, not a cast,
      // gives typed access to it.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // Runs only after the null check above; if a child inside the included layout is missing,
      // the nested bind throws its own exception naming that child, and it propagates unchanged
      // out of this method.
      ItemHomeNodataBinding binding_noDataLayout = ItemHomeNodataBinding.bind(noDataLayout);

      id = ResourceIds.id.rootFragmentLayout;
      FrameLayout rootFragmentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootFragmentLayout == null) {
        break missingId;
      }

      // The resource names use underscores while the fields use camel case; the field name is
      // derived from the ID name, so renaming the ID in the layout changes both.
      id = ResourceIds.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmer_view_container_favorite;
      ShimmerFrameLayout shimmerViewContainerFavorite = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainerFavorite == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmer_view_container_film_tv;
      ShimmerFrameLayout shimmerViewContainerFilmTv = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainerFilmTv == null) {
        break missingId;
      }

      id = ResourceIds.id.tvFavorites;
      Button tvFavorites = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvFavorites == null) {
        break missingId;
      }

      id = ResourceIds.id.tvFilm;
      Button tvFilm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvFilm == null) {
        break missingId;
      }

      id = ResourceIds.id.tvLoadingView;
      LoadingView tvLoadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingView == null) {
        break missingId;
      }

      // Cast rather than looked up, so no null check is needed; a root that is not a
      // ConstraintLayout fails with ClassCastException.
      ConstraintLayout tvMainConstraintLayout = (ConstraintLayout) rootView;

      id = ResourceIds.id.tvSearch;
      ImageButton tvSearch = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = ResourceIds.id.tvSettings;
      ImageButton tvSettings = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTab;
      Button tvTab = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new ActivityTvMainBinding((ConstraintLayout) rootView, favoriteTvLoadingView, homeTab,
          imageView3, navigationTabs, binding_noDataLayout, rootFragmentLayout, shimmerViewContainer,
          shimmerViewContainerFavorite, shimmerViewContainerFilmTv, tvFavorites, tvFilm,
          tvLoadingView, tvMainConstraintLayout, tvSearch, tvSettings, tvTab);
    }
    // Converts the failing numeric ID into its resource name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
