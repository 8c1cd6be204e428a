/*
 * Wraps the fragment_main_placeholder layout, whose root is a FrameLayout. inflate builds the view
 * tree and passes it to bind. bind casts the root and stores it twice, as the root and as
 * swipeRefresh.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class FragmentMainPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout swipeRefresh;

  private FragmentMainPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout swipeRefresh) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and the next step does the
    // attaching; when attachToParent is true the parent must not be null.
    View root = inflater.inflate(ResourceIds.layout.fragment_main_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPlaceholderBinding bind(@NonNull View rootView) {
    // There are no child lookups here to catch a bad argument, so this explicit check rejects a
    // null root with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout swipeRefresh = (FrameLayout) rootView;

    return new FragmentMainPlaceholderBinding((FrameLayout) rootView, swipeRefresh);
  }
}
