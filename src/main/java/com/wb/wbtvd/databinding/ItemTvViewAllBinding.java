/*
 * Binds item_tv_view_all, a ConstraintLayout root with one child, backgroundView, exposed as a
 * plain View. inflate builds the layout and passes it to bind, which finds the child. bind fails
 * with a NullPointerException naming backgroundView's id when that child is absent, and otherwise
 * returns the binding.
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

public final class ItemTvViewAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  private ItemTvViewAllBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(ResourceIds.layout.item_tv_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvViewAllBinding bind(@NonNull View rootView) {
    int id = ResourceIds.id.backgroundView;
    // Typed as View, so any view class carrying this id satisfies the lookup; only its absence
    // triggers the error.
    View backgroundView = ViewBindings.findChildViewById(rootView, id);
    if (backgroundView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a ConstraintLayout root, or it throws ClassCastException.
    return new ItemTvViewAllBinding((ConstraintLayout) rootView, backgroundView);
  }
}
