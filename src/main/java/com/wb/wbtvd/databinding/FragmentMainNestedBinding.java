/*
 * Gives typed access to an inflated fragment_main_nested layout whose FrameLayout root holds one
 * RecyclerView. inflate delegates to bind, which throws naming the id if that RecyclerView is
 * absent.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.ResourceIds;

/**
 * Binding for fragment_main_nested, written from what its callers read.
 */
public final class FragmentMainNestedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  private FragmentMainNestedBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMainNestedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainNestedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; attaching to a non-null parent
    // happens only through addView.
    View root = inflater.inflate(ResourceIds.layout.fragment_main_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainNestedBinding bind(View rootView) {
    int id;
    // With a single lookup, a break here always means recyclerView was missing and id holds its
    // id.
    missingId: {
      id = ResourceIds.id.recyclerView;
      // findChildViewById searches beneath rootView only, not the root itself.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root; a root of another type throws ClassCastException.
      return new FragmentMainNestedBinding((FrameLayout) rootView, recyclerView);
    }
    // The resource name of ResourceIds.id.recyclerView is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
