/*
 * Binds the activity_single_fragment layout, whose only bound view is its root FrameLayout. bind
 * does no child lookups: it casts the given root and stores it twice, as rootView and as
 * rootSingleFragment.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class ActivitySingleFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; getRoot() returns it too.
   */
  @NonNull
  public final FrameLayout rootSingleFragment;

  private ActivitySingleFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootSingleFragment) {
    this.rootView = rootView;
    this.rootSingleFragment = rootSingleFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.activity_single_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleFragmentBinding bind(@NonNull View rootView) {
    // There are no lookups that could fail, so this check is the only guard: a null root fails
    // here with the message rootView instead of being stored in @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout rootSingleFragment = (FrameLayout) rootView;

    return new ActivitySingleFragmentBinding((FrameLayout) rootView, rootSingleFragment);
  }
}
