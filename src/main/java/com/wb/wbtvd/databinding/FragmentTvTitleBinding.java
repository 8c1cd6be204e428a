/*
 * Wraps the fragment_tv_title layout in a typed holder of its views. Either inflate method builds
 * the view tree from that resource and passes its root to bind. bind looks up twenty-seven
 * descendants by id in a fixed order and stops at the first one that is absent. When all are
 * found, the private constructor stores them in final fields, and the object holds nothing else.
 * When one is absent, bind throws an exception naming that id, so a layout that lacks a required
 * view fails at bind time, not at first use.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.TextureVideoView;

/**
 * Every view field is final and set once by the private constructor, so instances come only from
 * bind or inflate. The fields keep the views found at bind time and are not looked up again if the
 * tree changes later.
 */
public final class FragmentTvTitleBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout, and getRoot returns it. bind casts the root to
   * FrameLayout, so a layout whose root has another class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextureVideoView backgroundVideo;

  /**
   * This ConstraintLayout helper is required like every other field, so bind throws if the layout
   * drops it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView creditsTabText;

  @NonNull
  public final TextView episodeTabText;

  @NonNull
  public final TextView extraTabText;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView featureTabText;

  @NonNull
  public final Guideline middle;

  @NonNull
  public final TextView promosTabText;

  @NonNull
  public final Button readMoreSynopsis;

  /**
   * This is the same object as rootView. bind fills it by casting the root view again, not by
   * searching for a child.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialButton seasonButton;

  /**
   * Both shimmer containers come from the Shimmer library and are found by separate ids, so each
   * can be handled on its own.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerTitle;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerTitleTabs;

  @NonNull
  public final FrameLayout tabDataContainer;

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
  public final TextView trailerTabText;

  /**
   * The constructor does no checks of its own. The non-null promise on every field rests on the
   * null checks in bind.
   */
  private FragmentTvTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull TextureVideoView backgroundVideo, @NonNull Barrier barrier,
      @NonNull TextView creditsTabText, @NonNull TextView episodeTabText,
      @NonNull TextView extraTabText, @NonNull ImageView favoriteIcon,
      @NonNull TextView featureTabText, @NonNull Guideline middle, @NonNull TextView promosTabText,
      @NonNull Button readMoreSynopsis, @NonNull FrameLayout root,
      @NonNull MaterialButton seasonButton,
      @NonNull ShimmerFrameLayout shimmerViewContainerTitle,
      @NonNull ShimmerFrameLayout shimmerViewContainerTitleTabs,
      @NonNull FrameLayout tabDataContainer, @NonNull TextView titleAirtime,
      @NonNull ConstraintLayout titleBox, @NonNull TextView titleBoxOffice,
      @NonNull TextView titleBrand, @NonNull TextView titleDisplayName,
      @NonNull ImageView titleDisplayNameArt, @NonNull ImageView titleImage,
      @NonNull ImageView titleRating, @NonNull TextView titleReleaseDate,
      @NonNull TextView titleSynopsis, @NonNull TextView titleType, @NonNull TextView trailerTabText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundVideo = backgroundVideo;
    this.barrier = barrier;
    this.creditsTabText = creditsTabText;
    this.episodeTabText = episodeTabText;
    this.extraTabText = extraTabText;
    this.favoriteIcon = favoriteIcon;
    this.featureTabText = featureTabText;
    this.middle = middle;
    this.promosTabText = promosTabText;
    this.readMoreSynopsis = readMoreSynopsis;
    this.root = root;
    this.seasonButton = seasonButton;
    this.shimmerViewContainerTitle = shimmerViewContainerTitle;
    this.shimmerViewContainerTitleTabs = shimmerViewContainerTitleTabs;
    this.tabDataContainer = tabDataContainer;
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
    this.trailerTabText = trailerTabText;
  }

  /**
   * This implements ViewBinding.getRoot and returns the same view as the public root field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentTvTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params for the root. Attaching is
   * always false there and is done by hand with addView, so bind always receives the layout's own
   * root rather than the parent.
   */
  @NonNull
  public static FragmentTvTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.fragment_tv_title, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because lookups run in a fixed order, the first missing view decides which id is named in the
   * exception, even if later views are missing too.
   */
  @NonNull
  public static FragmentTvTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The id is assigned before each lookup so that the code after this block knows which lookup
    // failed. The block's only normal exit is the return at its end.
    missingId: {
      id = ResourceIds.id.backgroundImage;
      // findChildViewById returns null when no view under rootView has this id. If a view of
      // another class uses the id, the generic assignment throws ClassCastException instead of
      // returning null.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.id.backgroundVideo;
      TextureVideoView backgroundVideo = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVideo == null) {
        break missingId;
      }

      id = ResourceIds.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.id.creditsTabText;
      TextView creditsTabText = ViewBindings.findChildViewById(rootView, id);
      if (creditsTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.episodeTabText;
      TextView episodeTabText = ViewBindings.findChildViewById(rootView, id);
      if (episodeTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.extraTabText;
      TextView extraTabText = ViewBindings.findChildViewById(rootView, id);
      if (extraTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.featureTabText;
      TextView featureTabText = ViewBindings.findChildViewById(rootView, id);
      if (featureTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.middle;
      Guideline middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = ResourceIds.id.promosTabText;
      TextView promosTabText = ViewBindings.findChildViewById(rootView, id);
      if (promosTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.readMoreSynopsis;
      Button readMoreSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (readMoreSynopsis == null) {
        break missingId;
      }

      // This cast comes after eleven lookups, so a missing earlier view is reported before a
      // wrongly typed root.
      FrameLayout root = (FrameLayout) rootView;

      id = ResourceIds.id.seasonButton;
      MaterialButton seasonButton = ViewBindings.findChildViewById(rootView, id);
      if (seasonButton == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmerViewContainerTitle;
      ShimmerFrameLayout shimmerViewContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainerTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmerViewContainerTitleTabs;
      ShimmerFrameLayout shimmerViewContainerTitleTabs = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainerTitleTabs == null) {
        break missingId;
      }

      id = ResourceIds.id.tabDataContainer;
      FrameLayout tabDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabDataContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.titleAirtime;
      TextView titleAirtime = ViewBindings.findChildViewById(rootView, id);
      if (titleAirtime == null) {
        break missingId;
      }

      id = ResourceIds.id.titleBox;
      ConstraintLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = ResourceIds.id.titleBoxOffice;
      TextView titleBoxOffice = ViewBindings.findChildViewById(rootView, id);
      if (titleBoxOffice == null) {
        break missingId;
      }

      id = ResourceIds.id.titleBrand;
      TextView titleBrand = ViewBindings.findChildViewById(rootView, id);
      if (titleBrand == null) {
        break missingId;
      }

      id = ResourceIds.id.titleDisplayName;
      TextView titleDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (titleDisplayName == null) {
        break missingId;
      }

      id = ResourceIds.id.titleDisplayNameArt;
      ImageView titleDisplayNameArt = ViewBindings.findChildViewById(rootView, id);
      if (titleDisplayNameArt == null) {
        break missingId;
      }

      id = ResourceIds.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = ResourceIds.id.titleRating;
      ImageView titleRating = ViewBindings.findChildViewById(rootView, id);
      if (titleRating == null) {
        break missingId;
      }

      id = ResourceIds.id.titleReleaseDate;
      TextView titleReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (titleReleaseDate == null) {
        break missingId;
      }

      id = ResourceIds.id.titleSynopsis;
      TextView titleSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (titleSynopsis == null) {
        break missingId;
      }

      id = ResourceIds.id.titleType;
      TextView titleType = ViewBindings.findChildViewById(rootView, id);
      if (titleType == null) {
        break missingId;
      }

      id = ResourceIds.id.trailerTabText;
      TextView trailerTabText = ViewBindings.findChildViewById(rootView, id);
      if (trailerTabText == null) {
        break missingId;
      }

      // The same rootView reaches the constructor twice: once cast here for getRoot, and once as
      // the earlier cast stored in the root field.
      return new FragmentTvTitleBinding((FrameLayout) rootView, backgroundImage, backgroundVideo,
          barrier, creditsTabText, episodeTabText, extraTabText, favoriteIcon, featureTabText,
          middle, promosTabText, readMoreSynopsis, root, seasonButton, shimmerViewContainerTitle,
          shimmerViewContainerTitleTabs, tabDataContainer, titleAirtime, titleBox, titleBoxOffice,
          titleBrand, titleDisplayName, titleDisplayNameArt, titleImage, titleRating,
          titleReleaseDate, titleSynopsis, titleType, trailerTabText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which layout entry is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as NullPointerException, matching the non-null fields that could not be
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
