/*
 * Holds typed references into activity_tv_favorite_shimmer_item, a layout with a ConstraintLayout
 * root containing seven ConstraintLayout tiles and seven plain View blocks. inflate creates the
 * tree and passes it to bind. bind fetches all fourteen children by id in the order the fields are
 * declared, stopping at the first absent one with a NullPointerException that names its resource.
 * bind calls the private constructor only when every lookup succeeds, so a returned binding has no
 * null field. The fields are public and final: callers can change the views' properties but cannot
 * swap the references.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ActivityTvFavoriteShimmerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * image through image6 are typed as ConstraintLayout. A view carrying one of these ids that is
   * not a ConstraintLayout fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final ConstraintLayout image;

  @NonNull
  public final ConstraintLayout image1;

  @NonNull
  public final ConstraintLayout image2;

  @NonNull
  public final ConstraintLayout image3;

  @NonNull
  public final ConstraintLayout image4;

  @NonNull
  public final ConstraintLayout image5;

  @NonNull
  public final ConstraintLayout image6;

  /**
   * The viewImage fields are typed only as View, so any view class may carry these ids.
   */
  @NonNull
  public final View viewImage;

  @NonNull
  public final View viewImage1;

  @NonNull
  public final View viewImage2;

  @NonNull
  public final View viewImage3;

  @NonNull
  public final View viewImage4;

  @NonNull
  public final View viewImage5;

  @NonNull
  public final View viewImage6;

  private ActivityTvFavoriteShimmerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout image, @NonNull ConstraintLayout image1,
      @NonNull ConstraintLayout image2, @NonNull ConstraintLayout image3,
      @NonNull ConstraintLayout image4, @NonNull ConstraintLayout image5,
      @NonNull ConstraintLayout image6, @NonNull View viewImage, @NonNull View viewImage1,
      @NonNull View viewImage2, @NonNull View viewImage3, @NonNull View viewImage4,
      @NonNull View viewImage5, @NonNull View viewImage6) {
    this.rootView = rootView;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.viewImage = viewImage;
    this.viewImage1 = viewImage1;
    this.viewImage2 = viewImage2;
    this.viewImage3 = viewImage3;
    this.viewImage4 = viewImage4;
    this.viewImage5 = viewImage5;
    this.viewImage6 = viewImage6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvFavoriteShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvFavoriteShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent says; attaching is done by addView below. That
    // call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.activity_tv_favorite_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvFavoriteShimmerItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = ResourceIds.id.image;
      ConstraintLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.id.image1;
      ConstraintLayout image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ResourceIds.id.image2;
      ConstraintLayout image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ResourceIds.id.image3;
      ConstraintLayout image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = ResourceIds.id.image4;
      ConstraintLayout image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = ResourceIds.id.image5;
      ConstraintLayout image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = ResourceIds.id.image6;
      ConstraintLayout image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      // From here the resource ids switch to snake case: field viewImage binds id view_image, and
      // an error for it would name view_image.
      id = ResourceIds.id.view_image;
      View viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = ResourceIds.id.view_image1;
      View viewImage1 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage1 == null) {
        break missingId;
      }

      id = ResourceIds.id.view_image2;
      View viewImage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage2 == null) {
        break missingId;
      }

      id = ResourceIds.id.view_image3;
      View viewImage3 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage3 == null) {
        break missingId;
      }

      id = ResourceIds.id.view_image4;
      View viewImage4 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage4 == null) {
        break missingId;
      }

      id = ResourceIds.id.view_image5;
      View viewImage5 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage5 == null) {
        break missingId;
      }

      id = ResourceIds.id.view_image6;
      View viewImage6 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage6 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all fourteen lookups succeed. A root of
      // another class throws ClassCastException here.
      return new ActivityTvFavoriteShimmerItemBinding((ConstraintLayout) rootView, image, image1,
          image2, image3, image4, image5, image6, viewImage, viewImage1, viewImage2, viewImage3,
          viewImage4, viewImage5, viewImage6);
    }
    // Example: if image3 and view_image5 are both absent, bind stops at image3 and id holds
    // ResourceIds.id.image3. Only image3 is named in the message, and view_image5 surfaces after
    // image3 is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
