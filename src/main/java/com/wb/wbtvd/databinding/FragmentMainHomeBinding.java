/*
 * Gives typed access to an inflated fragment_main_home layout whose FrameLayout root holds a
 * LoadingView and a RecyclerView. Both inflate overloads end in bind, which finds the two children
 * in order and throws naming the first one that is absent.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.player.view.LoadingView;
import com.wb.wbtvd.ResourceIds;

/**
 * Binding for fragment_main_home, written from what its callers read.
 */
public final class FragmentMainHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  private final FrameLayout rootView;

  public final LoadingView loadingView;

  public final RecyclerView recyclerView;

  private FragmentMainHomeBinding(FrameLayout rootView, LoadingView loadingView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMainHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind's cast; adding it to
    // parent is done by addView and requires parent to be non-null.
    View root = inflater.inflate(ResourceIds.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainHomeBinding bind(View rootView) {
    // Tracks the id being looked up so the exception below can name it.
    int id;
    missingId: {
      id = ResourceIds.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast requires the root to be a
      // FrameLayout.
      return new FragmentMainHomeBinding((FrameLayout) rootView, loadingView, recyclerView);
    }
    // Example: a layout with loadingView but no recyclerView leaves id at
    // ResourceIds.id.recyclerView, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
