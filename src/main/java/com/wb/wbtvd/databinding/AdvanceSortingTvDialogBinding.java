/*
 * Gives typed access to the views of the advance_sorting_tv_dialog layout, a LinearLayout offering
 * five sort choices: A to Z, newest date, oldest date, relevance and Z to A. Each choice is made
 * of an ImageView, a TextView label and a FrameLayout sheet. inflate creates the tree and calls
 * bind, which looks up the fifteen child views by id in declaration order, adds the root as
 * sortingRoot, and hands everything to the private constructor. Lookup stops at the first missing
 * id with a NullPointerException naming it, so every binding returned has all fields non-null.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The fields form five Image, Label and Sheet triples, one per sort option, and bind resolves each
 * triple together in the order the fields are declared.
 */
public final class AdvanceSortingTvDialogBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind, so a root of another class throws ClassCastException before any
   * instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sortByAtoZImage;

  @NonNull
  public final TextView sortByAtoZLabel;

  @NonNull
  public final FrameLayout sortByAtoZSheet;

  @NonNull
  public final ImageView sortByDateNewImage;

  @NonNull
  public final TextView sortByDateNewLabel;

  @NonNull
  public final FrameLayout sortByDateNewSheet;

  @NonNull
  public final ImageView sortByDateOldImage;

  @NonNull
  public final TextView sortByDateOldLabel;

  @NonNull
  public final FrameLayout sortByDateOldSheet;

  @NonNull
  public final ImageView sortByRelevanceImage;

  @NonNull
  public final TextView sortByRelevanceLabel;

  @NonNull
  public final FrameLayout sortByRelevanceSheet;

  @NonNull
  public final ImageView sortByZtoAImage;

  @NonNull
  public final TextView sortByZtoALabel;

  @NonNull
  public final FrameLayout sortByZtoASheet;

  /**
   * Same object as rootView, because bind assigns the cast root to it; code may use either
   * sortingRoot or getRoot to reach the dialog container.
   */
  @NonNull
  public final LinearLayout sortingRoot;

  /**
   * Private, so instances come only from bind after all fifteen lookups have succeeded; the
   * constructor only stores the references.
   */
  private AdvanceSortingTvDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sortByAtoZImage, @NonNull TextView sortByAtoZLabel,
      @NonNull FrameLayout sortByAtoZSheet, @NonNull ImageView sortByDateNewImage,
      @NonNull TextView sortByDateNewLabel, @NonNull FrameLayout sortByDateNewSheet,
      @NonNull ImageView sortByDateOldImage, @NonNull TextView sortByDateOldLabel,
      @NonNull FrameLayout sortByDateOldSheet, @NonNull ImageView sortByRelevanceImage,
      @NonNull TextView sortByRelevanceLabel, @NonNull FrameLayout sortByRelevanceSheet,
      @NonNull ImageView sortByZtoAImage, @NonNull TextView sortByZtoALabel,
      @NonNull FrameLayout sortByZtoASheet, @NonNull LinearLayout sortingRoot) {
    this.rootView = rootView;
    this.sortByAtoZImage = sortByAtoZImage;
    this.sortByAtoZLabel = sortByAtoZLabel;
    this.sortByAtoZSheet = sortByAtoZSheet;
    this.sortByDateNewImage = sortByDateNewImage;
    this.sortByDateNewLabel = sortByDateNewLabel;
    this.sortByDateNewSheet = sortByDateNewSheet;
    this.sortByDateOldImage = sortByDateOldImage;
    this.sortByDateOldLabel = sortByDateOldLabel;
    this.sortByDateOldSheet = sortByDateOldSheet;
    this.sortByRelevanceImage = sortByRelevanceImage;
    this.sortByRelevanceLabel = sortByRelevanceLabel;
    this.sortByRelevanceSheet = sortByRelevanceSheet;
    this.sortByZtoAImage = sortByZtoAImage;
    this.sortByZtoALabel = sortByZtoALabel;
    this.sortByZtoASheet = sortByZtoASheet;
    this.sortingRoot = sortingRoot;
  }

  /**
   * Returns the LinearLayout that bind received, which is also held in sortingRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceSortingTvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceSortingTvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(ResourceIds.layout.advance_sorting_tv_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById result is cast to the field's declared class, so a view of another
   * class with the same id throws ClassCastException, not the missing-view error.
   */
  @NonNull
  public static AdvanceSortingTvDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If sortByDateOldSheet is absent, the eight lookups before it succeed and id still equals
    // ResourceIds.id.sortByDateOldSheet when the break leaves the block.
    missingId: {
      id = ResourceIds.id.sortByAtoZImage;
      ImageView sortByAtoZImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortByAtoZImage == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByAtoZLabel;
      TextView sortByAtoZLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortByAtoZLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByAtoZSheet;
      FrameLayout sortByAtoZSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortByAtoZSheet == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByDateNewImage;
      ImageView sortByDateNewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortByDateNewImage == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByDateNewLabel;
      TextView sortByDateNewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortByDateNewLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByDateNewSheet;
      FrameLayout sortByDateNewSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortByDateNewSheet == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByDateOldImage;
      ImageView sortByDateOldImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortByDateOldImage == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByDateOldLabel;
      TextView sortByDateOldLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortByDateOldLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByDateOldSheet;
      FrameLayout sortByDateOldSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortByDateOldSheet == null) {
        break missingId;
      }

      // The relevance triple is checked after the A to Z triple and both date triples, so a
      // missing relevance view is reported only when those nine views exist.
      id = ResourceIds.id.sortByRelevanceImage;
      ImageView sortByRelevanceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortByRelevanceImage == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByRelevanceLabel;
      TextView sortByRelevanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortByRelevanceLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByRelevanceSheet;
      FrameLayout sortByRelevanceSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortByRelevanceSheet == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByZtoAImage;
      ImageView sortByZtoAImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortByZtoAImage == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByZtoALabel;
      TextView sortByZtoALabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortByZtoALabel == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByZtoASheet;
      FrameLayout sortByZtoASheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortByZtoASheet == null) {
        break missingId;
      }

      // The root fills sortingRoot through a cast because findChildViewById searches only below
      // rootView and would not return the root itself.
      LinearLayout sortingRoot = (LinearLayout) rootView;

      // Reached only after all fifteen lookups returned non-null.
      return new AdvanceSortingTvDialogBinding((LinearLayout) rootView, sortByAtoZImage,
          sortByAtoZLabel, sortByAtoZSheet, sortByDateNewImage, sortByDateNewLabel,
          sortByDateNewSheet, sortByDateOldImage, sortByDateOldLabel, sortByDateOldSheet,
          sortByRelevanceImage, sortByRelevanceLabel, sortByRelevanceSheet, sortByZtoAImage,
          sortByZtoALabel, sortByZtoASheet, sortingRoot);
    }
    // Runs only after a break; the numeric id is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
