/*
 * Binds a feature shimmer layout to typed fields: a constraint container plus three views kept as
 * plain View, so no widget-specific cast is applied to them. inflate builds the hierarchy and
 * hands its root to bind, which resolves each id in turn and throws on the first absent one. bind
 * can also be used on its own with an existing hierarchy.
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

public final class TvTitleShimmerFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final View runtime;

  @NonNull
  public final View runtimeLabel;

  @NonNull
  public final View view1;

  private TvTitleShimmerFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull View runtime,
      @NonNull View runtimeLabel, @NonNull View view1) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.runtime = runtime;
    this.runtimeLabel = runtimeLabel;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvTitleShimmerFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvTitleShimmerFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true the root is added to parent before bind runs,
    // so a bind failure leaves the root already attached.
    View root = inflater.inflate(ResourceIds.layout.tv_title_shimmer_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvTitleShimmerFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.constraintLayout2;
      ConstraintLayout constraintLayout22 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout22 == null) {
        break missingId;
      }

      id = ResourceIds.id.runtime;
      // No cast is applied here, so a view of any type carrying this id passes; only absence
      // fails.
      View runtime = ViewBindings.findChildViewById(rootView, id);
      if (runtime == null) {
        break missingId;
      }

      id = ResourceIds.id.runtimeLabel;
      View runtimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (runtimeLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout root is not a
      // ConstraintLayout, and this happens only after every child was found.
      return new TvTitleShimmerFeatureBinding((ConstraintLayout) rootView, constraintLayout22,
          runtime, runtimeLabel, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
