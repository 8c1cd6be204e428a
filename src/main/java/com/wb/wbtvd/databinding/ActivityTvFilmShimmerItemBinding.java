/*
 * Binds activity_tv_film_shimmer_item, a ConstraintLayout-rooted layout with one inner
 * ConstraintLayout and nine plain View blocks, to public fields. inflate produces the view tree
 * and forwards it to bind. bind resolves each child by id, first constraintLayout6 and then image
 * through image8, and builds the binding only if all ten are found. The first missing id aborts
 * bind with a NullPointerException carrying that id's resource name.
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

public final class ActivityTvFilmShimmerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * image through image8 are plain Views here, so the layout may use any view class under those
   * ids.
   */
  @NonNull
  public final View image;

  @NonNull
  public final View image1;

  @NonNull
  public final View image2;

  @NonNull
  public final View image3;

  @NonNull
  public final View image4;

  @NonNull
  public final View image5;

  @NonNull
  public final View image6;

  @NonNull
  public final View image7;

  @NonNull
  public final View image8;

  private ActivityTvFilmShimmerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout6, @NonNull View image, @NonNull View image1,
      @NonNull View image2, @NonNull View image3, @NonNull View image4, @NonNull View image5,
      @NonNull View image6, @NonNull View image7, @NonNull View image8) {
    this.rootView = rootView;
    this.constraintLayout6 = constraintLayout6;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvFilmShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvFilmShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent used only for layout params and is not attached here.
    // Attaching happens through addView when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(ResourceIds.layout.activity_tv_film_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvFilmShimmerItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any break out of this block leads to the error below. The return inside is reached only when
    // all ten lookups found a view.
    missingId: {
      id = ResourceIds.id.constraintLayout6;
      // constraintLayout6 is checked first, so if it and image4 are both missing, the error names
      // constraintLayout6.
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = ResourceIds.id.image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.id.image1;
      View image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ResourceIds.id.image2;
      View image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ResourceIds.id.image3;
      View image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = ResourceIds.id.image4;
      View image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = ResourceIds.id.image5;
      View image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = ResourceIds.id.image6;
      View image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = ResourceIds.id.image7;
      View image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = ResourceIds.id.image8;
      View image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivityTvFilmShimmerItemBinding((ConstraintLayout) rootView, constraintLayout6,
          image, image1, image2, image3, image4, image5, image6, image7, image8);
    }
    // Example: with image7 absent, id holds ResourceIds.id.image7 and the message ends in
    // getResourceName's package:id/image7 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
