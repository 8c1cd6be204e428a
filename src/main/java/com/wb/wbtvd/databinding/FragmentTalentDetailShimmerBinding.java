/*
 * Gives typed, non-null access to the views of the fragment_talent_detail_shimmer layout, whose
 * root must be a ConstraintLayout. The inflate overloads build the view tree with a LayoutInflater
 * and hand its root to bind, which can also be called on a tree inflated elsewhere. bind looks up
 * 26 descendants by id in a fixed order. Only when every lookup succeeds does it pass them, with
 * the root, to the private constructor. The result is immutable: callers read its public final
 * fields, or call getRoot to put the tree on screen.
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

/**
 * An instance exists only after bind has found all 26 child views, so callers never need to
 * null-check its fields.
 */
public final class FragmentTalentDetailShimmerBinding implements ViewBinding {
  /**
   * The same object bind received; it stays private and is exposed through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nine ConstraintLayout fields, constraintLayout6 and image through image7, are each found
   * under the root by the id of the same name.
   */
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

  /**
   * The plain View fields view8 to view17 each map onto the layout id with the identical name.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view12;

  @NonNull
  public final View view13;

  @NonNull
  public final View view14;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  @NonNull
  public final View view17;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * The viewImage fields come from underscore ids: view_image maps to viewImage, and view_image5
   * maps to viewImage5.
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

  @NonNull
  public final View viewImage7;

  /**
   * Private, so bind is the only way to create a binding. The parameter order must match the call
   * in bind; swapping two arguments of the same type would compile but bind the wrong views.
   */
  private FragmentTalentDetailShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout image,
      @NonNull ConstraintLayout image1, @NonNull ConstraintLayout image2,
      @NonNull ConstraintLayout image3, @NonNull ConstraintLayout image4,
      @NonNull ConstraintLayout image5, @NonNull ConstraintLayout image6,
      @NonNull ConstraintLayout image7, @NonNull View view10, @NonNull View view12,
      @NonNull View view13, @NonNull View view14, @NonNull View view15, @NonNull View view16,
      @NonNull View view17, @NonNull View view8, @NonNull View view9, @NonNull View viewImage,
      @NonNull View viewImage1, @NonNull View viewImage2, @NonNull View viewImage3,
      @NonNull View viewImage4, @NonNull View viewImage5, @NonNull View viewImage6,
      @NonNull View viewImage7) {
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
    this.view10 = view10;
    this.view12 = view12;
    this.view13 = view13;
    this.view14 = view14;
    this.view15 = view15;
    this.view16 = view16;
    this.view17 = view17;
    this.view8 = view8;
    this.view9 = view9;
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
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent, so the root gets no layout parameters from a container
   * and is attached nowhere.
   */
  @NonNull
  public static FragmentTalentDetailShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalentDetailShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that suit
    // that parent while leaving the tree detached. This way the returned view is the layout's own
    // root and not the parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_talent_detail_shimmer, parent, false);
    // Attaching happens here, after inflation, rather than inside the inflater call; with
    // attachToParent true, the caller has to supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same id checks as a direct bind call, so a layout that lacks a required id fails at
    // inflation time.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout with all 26 ids beneath it; otherwise a lookup
   * fails, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentTalentDetailShimmerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error below.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break.
    missingId: {
      // Lookups run in declaration order and stop at the first miss, with id still holding the
      // failed value. For example, if both image3 and view9 are absent, only image3 is reported.
      id = ResourceIds.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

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

      id = ResourceIds.id.image7;
      ConstraintLayout image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = ResourceIds.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = ResourceIds.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = ResourceIds.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = ResourceIds.id.view14;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      id = ResourceIds.id.view15;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      id = ResourceIds.id.view16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      id = ResourceIds.id.view17;
      View view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      id = ResourceIds.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = ResourceIds.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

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

      // The cast comes after all lookups, so a root of the wrong type that still carries every id
      // fails here rather than earlier.
      return new FragmentTalentDetailShimmerBinding((ConstraintLayout) rootView, constraintLayout6,
          image, image1, image2, image3, image4, image5, image6, image7, view10, view12, view13,
          view14, view15, view16, view17, view8, view9, viewImage, viewImage1, viewImage2,
          viewImage3, viewImage4, viewImage5, viewImage6, viewImage7);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // ends with something like id/view_image2.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the layout mismatch as a NullPointerException whose message carries the resolved
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
