/*
 * Wraps the fragment_tv_support layout and exposes only its root ConstraintLayout, since the
 * binding declares no child views. inflate creates the tree, and bind only validates and casts the
 * root.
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

public final class FragmentTvSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentTvSupportBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.fragment_tv_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSupportBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at run time, so this explicit check reports it as a
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because bind looks up no children, the only other failure is ClassCastException when the top
    // element is not a ConstraintLayout.
    return new FragmentTvSupportBinding((ConstraintLayout) rootView);
  }
}
