/*
 * Binds the sort-options bottom sheet: six plain views, two constraint Groups and six text views
 * under a ConstraintLayout root. inflate creates the tree, and bind resolves fourteen children by
 * ID in the constructor's parameter order, stopping at the first absent one. The sheetContainer
 * field is not looked up; it is the root itself.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SortingBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts whatever widget type carries this ID; only its
   * presence is checked.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  /**
   * A ConstraintLayout Group has no children of its own. It refers to other views by ID, and
   * changing its visibility applies to each view it references.
   */
  @NonNull
  public final Group relevanceSortGroup;

  @NonNull
  public final Group searchSortGroup;

  @NonNull
  public final ConstraintLayout sheetContainer;

  @NonNull
  public final TextView sortByDateAsc;

  @NonNull
  public final TextView sortByDateDesc;

  @NonNull
  public final TextView sortByRelevance;

  @NonNull
  public final TextView sortByTitleAsc;

  @NonNull
  public final TextView sortByTitleDesc;

  @NonNull
  public final TextView titleSortBy;

  private SortingBottomSheetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull Group relevanceSortGroup, @NonNull Group searchSortGroup,
      @NonNull ConstraintLayout sheetContainer, @NonNull TextView sortByDateAsc,
      @NonNull TextView sortByDateDesc, @NonNull TextView sortByRelevance,
      @NonNull TextView sortByTitleAsc, @NonNull TextView sortByTitleDesc,
      @NonNull TextView titleSortBy) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.relevanceSortGroup = relevanceSortGroup;
    this.searchSortGroup = searchSortGroup;
    this.sheetContainer = sheetContainer;
    this.sortByDateAsc = sortByDateAsc;
    this.sortByDateDesc = sortByDateDesc;
    this.sortByRelevance = sortByRelevance;
    this.sortByTitleAsc = sortByTitleAsc;
    this.sortByTitleDesc = sortByTitleDesc;
    this.titleSortBy = titleSortBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortingBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortingBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.sorting_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortingBottomSheetDialogBinding bind(@NonNull View rootView) {
    // The labeled block lets any of the fourteen lookups jump straight to the error path, with id
    // still holding the ID that failed. For example, if line3 is missing, line4 onward are never
    // searched and the message names line3.
    int id;
    missingId: {
      id = ResourceIds.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ResourceIds.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = ResourceIds.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = ResourceIds.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = ResourceIds.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = ResourceIds.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = ResourceIds.id.relevanceSortGroup;
      // The declared type Group fixes the inferred type of the lookup. A view with this ID of
      // another type would throw a ClassCastException here rather than reach the missing-view
      // path.
      Group relevanceSortGroup = ViewBindings.findChildViewById(rootView, id);
      if (relevanceSortGroup == null) {
        break missingId;
      }

      id = ResourceIds.id.searchSortGroup;
      Group searchSortGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchSortGroup == null) {
        break missingId;
      }

      // No lookup here: findChildViewById does not match the root, so the container is the root
      // itself, cast once. The same object is later passed as both rootView and sheetContainer.
      ConstraintLayout sheetContainer = (ConstraintLayout) rootView;

      id = ResourceIds.id.sortByDateAsc;
      TextView sortByDateAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByDateAsc == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByDateDesc;
      TextView sortByDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByDateDesc == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByRelevance;
      TextView sortByRelevance = ViewBindings.findChildViewById(rootView, id);
      if (sortByRelevance == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByTitleAsc;
      TextView sortByTitleAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortByTitleAsc == null) {
        break missingId;
      }

      id = ResourceIds.id.sortByTitleDesc;
      TextView sortByTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByTitleDesc == null) {
        break missingId;
      }

      id = ResourceIds.id.titleSortBy;
      TextView titleSortBy = ViewBindings.findChildViewById(rootView, id);
      if (titleSortBy == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is also the order of the public
      // fields. The root appears twice, once as rootView and once as sheetContainer.
      return new SortingBottomSheetDialogBinding((ConstraintLayout) rootView, line1, line2, line3,
          line4, line5, line6, relevanceSortGroup, searchSortGroup, sheetContainer, sortByDateAsc,
          sortByDateDesc, sortByRelevance, sortByTitleAsc, sortByTitleDesc, titleSortBy);
    }
    // Reached only after a break. The resource name, not the raw integer, goes into the message so
    // the failing view is identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
