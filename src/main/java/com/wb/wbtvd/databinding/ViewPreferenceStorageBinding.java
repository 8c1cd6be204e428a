/*
 * Binds a storage preference layout: a header, a title, three bar views, three legend texts and a
 * remove-all text. Either inflate overload leads to bind, which resolves all nine children in
 * order and throws on the first one missing; bind also works on a hierarchy inflated elsewhere.
 * The title uses the platform id android.R.id.title, so the layout must carry that id rather than
 * an app id.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPreferenceStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout header;

  /**
   * Bars are held as plain View, so a view of any type with these ids passes the lookup.
   */
  @NonNull
  public final View storageBarFree;

  @NonNull
  public final View storageBarOther;

  @NonNull
  public final View storageBarWbtvd;

  /**
   * Legend texts are separate TextViews from the bars; they pair with the bar of the same suffix
   * (Free, Other, Wbtvd) by name only, since bind links no views to each other.
   */
  @NonNull
  public final TextView storageLegendFree;

  @NonNull
  public final TextView storageLegendOther;

  @NonNull
  public final TextView storageLegendWbtvd;

  @NonNull
  public final TextView storageRemoveAll;

  @NonNull
  public final TextView title;

  /**
   * Parameter order must match the argument order at the constructor call in bind; every value is
   * stored unchanged.
   */
  private ViewPreferenceStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout header, @NonNull View storageBarFree, @NonNull View storageBarOther,
      @NonNull View storageBarWbtvd, @NonNull TextView storageLegendFree,
      @NonNull TextView storageLegendOther, @NonNull TextView storageLegendWbtvd,
      @NonNull TextView storageRemoveAll, @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.storageBarFree = storageBarFree;
    this.storageBarOther = storageBarOther;
    this.storageBarWbtvd = storageBarWbtvd;
    this.storageLegendFree = storageLegendFree;
    this.storageLegendOther = storageLegendOther;
    this.storageLegendWbtvd = storageLegendWbtvd;
    this.storageRemoveAll = storageRemoveAll;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreferenceStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added to parent before bind, so a
    // missing child still throws after attachment.
    View root = inflater.inflate(ResourceIds.layout.view_preference_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreferenceStorageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run header, bars, legends, remove-all, then title; the first absent one ends the
    // block, so a layout lacking both storageBarOther and title reports storageBarOther.
    missingId: {
      id = ResourceIds.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.id.storageBarFree;
      View storageBarFree = ViewBindings.findChildViewById(rootView, id);
      if (storageBarFree == null) {
        break missingId;
      }

      id = ResourceIds.id.storageBarOther;
      View storageBarOther = ViewBindings.findChildViewById(rootView, id);
      if (storageBarOther == null) {
        break missingId;
      }

      id = ResourceIds.id.storageBarWbtvd;
      View storageBarWbtvd = ViewBindings.findChildViewById(rootView, id);
      if (storageBarWbtvd == null) {
        break missingId;
      }

      id = ResourceIds.id.storageLegendFree;
      TextView storageLegendFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storageLegendFree == null) {
        break missingId;
      }

      id = ResourceIds.id.storageLegendOther;
      TextView storageLegendOther = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storageLegendOther == null) {
        break missingId;
      }

      id = ResourceIds.id.storageLegendWbtvd;
      TextView storageLegendWbtvd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storageLegendWbtvd == null) {
        break missingId;
      }

      id = ResourceIds.id.storageRemoveAll;
      TextView storageRemoveAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storageRemoveAll == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a ConstraintLayout, and
      // it is reached only after every child was found.
      return new ViewPreferenceStorageBinding((ConstraintLayout) rootView, header, storageBarFree,
          storageBarOther, storageBarWbtvd, storageLegendFree, storageLegendOther,
          storageLegendWbtvd, storageRemoveAll, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
