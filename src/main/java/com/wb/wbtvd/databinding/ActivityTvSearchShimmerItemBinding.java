/*
 * Gives typed access to the views of the activity_tv_search_shimmer_item layout, so callers do not
 * have to look them up one by one. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up seventeen descendants by id in a fixed order and passes them, with the
 * root, to the private constructor. The resulting object only holds references and keeps no other
 * state. A missing descendant ends bind with a NullPointerException naming that id, so a partly
 * filled binding is never returned.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root, constraintLayout6, eight image containers and eight viewImage views; every field
 * is final and is set once by the constructor.
 */
public final class ActivityTvSearchShimmerItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; bind therefore throws ClassCastException if
   * the layout root is of any other class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout6;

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

  @NonNull
  public final ConstraintLayout image7;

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

  @NonNull
  public final View viewImage7;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor just stores the references.
   */
  private ActivityTvSearchShimmerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout image,
      @NonNull ConstraintLayout image1, @NonNull ConstraintLayout image2,
      @NonNull ConstraintLayout image3, @NonNull ConstraintLayout image4,
      @NonNull ConstraintLayout image5, @NonNull ConstraintLayout image6,
      @NonNull ConstraintLayout image7, @NonNull View viewImage, @NonNull View viewImage1,
      @NonNull View viewImage2, @NonNull View viewImage3, @NonNull View viewImage4,
      @NonNull View viewImage5, @NonNull View viewImage6, @NonNull View viewImage7) {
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
    this.viewImage = viewImage;
    this.viewImage1 = viewImage1;
    this.viewImage2 = viewImage2;
    this.viewImage3 = viewImage3;
    this.viewImage4 = viewImage4;
    this.viewImage5 = viewImage5;
    this.viewImage6 = viewImage6;
    this.viewImage7 = viewImage7;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so adding it to a hierarchy shows all
   * the bound views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvSearchShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no LayoutParams from a container
    // and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvSearchShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and attaching is left to the addView below; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.activity_tv_search_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById on rootView and casts the result, so a view of
   * the wrong class with a matching id raises ClassCastException rather than taking the missing-id
   * path.
   */
  @NonNull
  public static ActivityTvSearchShimmerItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed; for
    // example, if image3 is absent, constraintLayout6, image, image1 and image2 are found and id
    // equals ResourceIds.id.image3 when control leaves the block.
    missingId: {
      id = ResourceIds.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = ResourceIds.id.image;
      ConstraintLayout image = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.id.image1;
      ConstraintLayout image1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ResourceIds.id.image2;
      ConstraintLayout image2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ResourceIds.id.image3;
      ConstraintLayout image3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = ResourceIds.id.image4;
      ConstraintLayout image4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = ResourceIds.id.image5;
      ConstraintLayout image5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = ResourceIds.id.image6;
      ConstraintLayout image6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = ResourceIds.id.image7;
      ConstraintLayout image7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      // The viewImage entries are kept as plain View, so no cast is applied and a view of any
      // class with these ids is accepted.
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

      id = ResourceIds.id.view_image7;
      View viewImage7 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage7 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the root itself is cast, not
      // looked up.
      return new ActivityTvSearchShimmerItemBinding((ConstraintLayout) rootView, constraintLayout6,
          image, image1, image2, image3, image4, image5, image6, image7, viewImage, viewImage1,
          viewImage2, viewImage3, viewImage4, viewImage5, viewImage6, viewImage7);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after a break, so the exception surfaces at bind time rather than on the first use
    // of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
