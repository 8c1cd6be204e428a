/*
 * Wraps the fragment_tv_settings_terms layout and exposes only its root, because the binding
 * declares no child views. inflate builds the tree, and bind only checks and casts the root.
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

public final class FragmentTvSettingsTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentTvSettingsTermsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSettingsTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSettingsTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.fragment_tv_settings_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSettingsTermsBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so this check turns a null argument into
    // a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen, so apart from null, the only failure is ClassCastException when the
    // layout's top element is not a ConstraintLayout.
    return new FragmentTvSettingsTermsBinding((ConstraintLayout) rootView);
  }
}
