/*
 * Binds fragment_settings_faq, a FrameLayout root holding a RecyclerView and an androidx
 * SearchView. inflate builds the tree and passes it to bind. bind requires both children, checked
 * in that order, and otherwise throws NullPointerException with the missing view's resource name.
 * swipeRefresh is not a child; it is the root itself.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class FragmentSettingsFaqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout swipeRefresh;

  private FragmentSettingsFaqBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull FrameLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches, and then parent must not be
    // null.
    View root = inflater.inflate(ResourceIds.layout.fragment_settings_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFaqBinding bind(@NonNull View rootView) {

    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Taken only after both lookups succeed and leaves id unchanged; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout swipeRefresh = (FrameLayout) rootView;

      // rootView is cast twice, so the root and swipeRefresh fields hold the same FrameLayout.
      return new FragmentSettingsFaqBinding((FrameLayout) rootView, recyclerView, searchView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
