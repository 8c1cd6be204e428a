/*
 * Binds the filter layout's ConstraintLayout root to four MaterialButton tabs and three TextView
 * labels. inflate creates the layout and passes its root to bind. bind finds all seven children in
 * a fixed order and only then constructs the binding. If any child is missing, it throws with the
 * resource name of the first one absent. focusTab is the only button without a matching text
 * field.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allTab;

  @NonNull
  public final TextView allTabText;

  @NonNull
  public final MaterialButton filmTab;

  @NonNull
  public final TextView filmTabText;

  @NonNull
  public final MaterialButton focusTab;

  @NonNull
  public final MaterialButton tvTab;

  @NonNull
  public final TextView tvTabText;

  /**
   * Every field is final and set only here, so the references bind found cannot change afterwards.
   */
  private ItemFilterBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton allTab,
      @NonNull TextView allTabText, @NonNull MaterialButton filmTab, @NonNull TextView filmTabText,
      @NonNull MaterialButton focusTab, @NonNull MaterialButton tvTab, @NonNull TextView tvTabText) {
    this.rootView = rootView;
    this.allTab = allTab;
    this.allTabText = allTabText;
    this.filmTab = filmTab;
    this.filmTabText = filmTabText;
    this.focusTab = focusTab;
    this.tvTab = tvTab;
    this.tvTabText = tvTabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the inflated root itself for bind while still letting the parent supply
    // layout params; attaching is done manually below.
    View root = inflater.inflate(ResourceIds.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it naming the view that failed. For
    // example, if tvTab is absent, the six earlier lookups succeeded, id equals
    // ResourceIds.id.tvTab, and tvTabText is never searched.
    missingId: {
      id = ResourceIds.id.allTab;
      MaterialButton allTab = ViewBindings.findChildViewById(rootView, id);
      if (allTab == null) {
        break missingId;
      }

      id = ResourceIds.id.allTabText;
      TextView allTabText = ViewBindings.findChildViewById(rootView, id);
      if (allTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.filmTab;
      MaterialButton filmTab = ViewBindings.findChildViewById(rootView, id);
      if (filmTab == null) {
        break missingId;
      }

      id = ResourceIds.id.filmTabText;
      TextView filmTabText = ViewBindings.findChildViewById(rootView, id);
      if (filmTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.focusTab;
      MaterialButton focusTab = ViewBindings.findChildViewById(rootView, id);
      if (focusTab == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTab;
      MaterialButton tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTabText;
      TextView tvTabText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemFilterBinding((ConstraintLayout) rootView, allTab, allTabText, filmTab,
          filmTabText, focusTab, tvTab, tvTabText);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
