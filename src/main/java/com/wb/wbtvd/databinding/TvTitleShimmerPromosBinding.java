/*
 * Binds the promos shimmer layout: a constraint container and three child views held as plain
 * View. Control runs from either inflate overload into bind, which checks ids in declaration order
 * and builds the binding only when all four are found. Every field is final, so a binding never
 * changes after construction.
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

public final class TvTitleShimmerPromosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final View displayName;

  @NonNull
  public final View thumbnail;

  @NonNull
  public final View title;

  private TvTitleShimmerPromosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull View displayName,
      @NonNull View thumbnail, @NonNull View title) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.displayName = displayName;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvTitleShimmerPromosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvTitleShimmerPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.tv_title_shimmer_promos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvTitleShimmerPromosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.constraintLayout2;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, so an id set only on the root would not be found here.
      ConstraintLayout constraintLayout22 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout22 == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName;
      View displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail;
      View thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TvTitleShimmerPromosBinding((ConstraintLayout) rootView, constraintLayout22,
          displayName, thumbnail, title);
    }
    // Resolves the last id tried into its resource name, in package:type/entry form, so the thrown
    // message identifies which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
