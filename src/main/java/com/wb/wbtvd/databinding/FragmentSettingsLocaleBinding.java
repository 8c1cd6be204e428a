/*
 * Binds fragment_settings_locale, a FrameLayout root with one RecyclerView. inflate builds the
 * views and passes the root to bind. bind checks for recyclerView and exposes the root both
 * through getRoot and as swipeRefresh.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class FragmentSettingsLocaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; no separate view exists for this field.
   */
  @NonNull
  public final FrameLayout swipeRefresh;

  private FragmentSettingsLocaleBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; the addView below attaches, and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.fragment_settings_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLocaleBinding bind(@NonNull View rootView) {

    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Only one lookup happens here, so a missing-view error always names recyclerView.
    missingId: {
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup and no id change: the root itself serves as swipeRefresh, and a non-FrameLayout
      // root throws ClassCastException.
      FrameLayout swipeRefresh = (FrameLayout) rootView;

      return new FragmentSettingsLocaleBinding((FrameLayout) rootView, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
