/*
 * Binds the activity_title layout, rooted at a CoordinatorLayout, to typed fields for its app bar,
 * collapsing toolbar, background image and video, tabs, view pager, up-next view and many title
 * detail texts and images. inflate builds the tree and passes the root to bind. bind looks up
 * twenty-one required children and four optional ones in alphabetical field order. A missing
 * required view stops the lookups and throws a NullPointerException naming it. Missing optional
 * views are stored as null in their @Nullable fields, so callers must null-check barrier,
 * bottomSpacer, middle and normalDetailsContainer.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.wb.player.view.SimpleUpNextView;
import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.NoSwipeViewPager;
import com.wb.wbtvd.view.TextureVideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the constructor; binding a different tree needs a new
 * instance from bind.
 */
public final class ActivityTitleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextureVideoView backgroundVideo;

  /**
   * Null when the inflated tree has no view with this id; bind accepts that instead of failing.
   */
  @Nullable
  public final Barrier barrier;

  /**
   * Optional as well, and typed as a plain View; null when absent.
   */
  @Nullable
  public final View bottomSpacer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Optional Guideline; null when the tree lacks it.
   */
  @Nullable
  public final Guideline middle;

  /**
   * Optional container that may be null, unlike titleBox, which bind requires.
   */
  @Nullable
  public final ConstraintLayout normalDetailsContainer;

  @NonNull
  public final TextView readMoreButton;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Button seasonButton;

  @NonNull
  public final SimpleUpNextView simpleUpNext;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleAirtime;

  @NonNull
  public final ConstraintLayout titleBox;

  @NonNull
  public final TextView titleBoxOffice;

  @NonNull
  public final TextView titleBrand;

  @NonNull
  public final TextView titleDisplayName;

  @NonNull
  public final ImageView titleDisplayNameArt;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ImageView titleRating;

  @NonNull
  public final TextView titleReleaseDate;

  @NonNull
  public final TextView titleSynopsis;

  @NonNull
  public final TextView titleType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NoSwipeViewPager viewPager;

  private ActivityTitleBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView backgroundImage, @NonNull TextureVideoView backgroundVideo,
      @Nullable Barrier barrier, @Nullable View bottomSpacer,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @Nullable Guideline middle,
      @Nullable ConstraintLayout normalDetailsContainer, @NonNull TextView readMoreButton,
      @NonNull CoordinatorLayout root, @NonNull Button seasonButton,
      @NonNull SimpleUpNextView simpleUpNext, @NonNull TabLayout tabs,
      @NonNull TextView titleAirtime, @NonNull ConstraintLayout titleBox,
      @NonNull TextView titleBoxOffice, @NonNull TextView titleBrand,
      @NonNull TextView titleDisplayName, @NonNull ImageView titleDisplayNameArt,
      @NonNull ImageView titleImage, @NonNull ImageView titleRating,
      @NonNull TextView titleReleaseDate, @NonNull TextView titleSynopsis,
      @NonNull TextView titleType, @NonNull Toolbar toolbar,
      @NonNull NoSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backgroundImage = backgroundImage;
    this.backgroundVideo = backgroundVideo;
    this.barrier = barrier;
    this.bottomSpacer = bottomSpacer;
    this.collapsingToolbar = collapsingToolbar;
    this.middle = middle;
    this.normalDetailsContainer = normalDetailsContainer;
    this.readMoreButton = readMoreButton;
    this.root = root;
    this.seasonButton = seasonButton;
    this.simpleUpNext = simpleUpNext;
    this.tabs = tabs;
    this.titleAirtime = titleAirtime;
    this.titleBox = titleBox;
    this.titleBoxOffice = titleBoxOffice;
    this.titleBrand = titleBrand;
    this.titleDisplayName = titleDisplayName;
    this.titleDisplayNameArt = titleDisplayNameArt;
    this.titleImage = titleImage;
    this.titleRating = titleRating;
    this.titleReleaseDate = titleReleaseDate;
    this.titleSynopsis = titleSynopsis;
    this.titleType = titleType;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, the same object as the root field.
    return rootView;
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which gives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attachToParent true calls addView and so needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.activity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up required view so the exception can name it;
    // barrier, bottomSpacer, middle and normalDetailsContainer are optional.
    int id;
    missingId: {
      id = ResourceIds.id.appbar;
      // Required lookup: a null result breaks out of the block with id naming this view, so later
      // views are never searched.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = ResourceIds.id.backgroundImage;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.id.backgroundVideo;
      // Cast to TextureVideoView; throws ClassCastException if the view with this id is of another
      // type.
      TextureVideoView backgroundVideo = (TextureVideoView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundVideo == null) {
        break missingId;
      }

      // Optional lookup: id is left unchanged and there is no null check, so a missing barrier
      // never triggers the exception and is simply stored as null.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, ResourceIds.id.barrier);

      // Optional too, and kept as a plain View.
      View bottomSpacer = ViewBindings.findChildViewById(rootView, ResourceIds.id.bottomSpacer);

      id = ResourceIds.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The resource id is passed directly, so id keeps pointing at the last required view.
      Guideline middle = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.id.middle);

      // Optional container; it may be null in the result.
      ConstraintLayout normalDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          ResourceIds.id.normalDetailsContainer);

      id = ResourceIds.id.readMoreButton;
      TextView readMoreButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      // The root itself fills the root field; it is not looked up, so it cannot be missing.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = ResourceIds.id.seasonButton;
      Button seasonButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (seasonButton == null) {
        break missingId;
      }

      id = ResourceIds.id.simpleUpNext;
      // Cast to SimpleUpNextView from the player package; throws ClassCastException if the found
      // view is of another type.
      SimpleUpNextView simpleUpNext = (SimpleUpNextView) ViewBindings.findChildViewById(rootView, id);
      if (simpleUpNext == null) {
        break missingId;
      }

      id = ResourceIds.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ResourceIds.id.titleAirtime;
      // Each title detail view from titleAirtime through titleType is required; removing any of
      // them from the layout makes bind throw.
      TextView titleAirtime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleAirtime == null) {
        break missingId;
      }

      id = ResourceIds.id.titleBox;
      ConstraintLayout titleBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = ResourceIds.id.titleBoxOffice;
      TextView titleBoxOffice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleBoxOffice == null) {
        break missingId;
      }

      id = ResourceIds.id.titleBrand;
      TextView titleBrand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleBrand == null) {
        break missingId;
      }

      id = ResourceIds.id.titleDisplayName;
      TextView titleDisplayName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleDisplayName == null) {
        break missingId;
      }

      id = ResourceIds.id.titleDisplayNameArt;
      ImageView titleDisplayNameArt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleDisplayNameArt == null) {
        break missingId;
      }

      id = ResourceIds.id.titleImage;
      ImageView titleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = ResourceIds.id.titleRating;
      ImageView titleRating = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleRating == null) {
        break missingId;
      }

      id = ResourceIds.id.titleReleaseDate;
      TextView titleReleaseDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleReleaseDate == null) {
        break missingId;
      }

      id = ResourceIds.id.titleSynopsis;
      TextView titleSynopsis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSynopsis == null) {
        break missingId;
      }

      id = ResourceIds.id.titleType;
      TextView titleType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleType == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.viewPager;
      // Last required lookup; reaching the next statement means all twenty-one required views were
      // found.
      NoSwipeViewPager viewPager = (NoSwipeViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout; that same
      // object becomes both rootView and root.
      return new ActivityTitleBinding((CoordinatorLayout) rootView, appbar, backgroundImage,
          backgroundVideo, barrier, bottomSpacer, collapsingToolbar, middle, normalDetailsContainer,
          readMoreButton, root, seasonButton, simpleUpNext, tabs, titleAirtime, titleBox,
          titleBoxOffice, titleBrand, titleDisplayName, titleDisplayNameArt, titleImage,
          titleRating, titleReleaseDate, titleSynopsis, titleType, toolbar, viewPager);
    }
    // Example: if appbar, backgroundImage and backgroundVideo are found and collapsingToolbar is
    // missing, id holds ResourceIds.id.collapsingToolbar, not barrier or bottomSpacer, because the
    // optional lookups between them never assign id, so the message names collapsingToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
