/*
 * Holds typed references for the fragment_title_placeholder layout: its FrameLayout root and the
 * RecyclerView below it with id recyclerView. inflate produces the view tree and always hands it
 * to bind, which validates the child and constructs the immutable binding. swipeRefresh is the
 * root itself, so the binding contains only two distinct views.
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

public final class FragmentTitlePlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout swipeRefresh;

  private FragmentTitlePlaceholderBinding(@NonNull FrameLayout rootView,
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
  public static FragmentTitlePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitlePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so root is the layout's top view whether or not a parent is given.
    View root = inflater.inflate(ResourceIds.layout.fragment_title_placeholder, parent, false);
    // The caller's flag decides whether the new root joins parent right away.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitlePlaceholderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Looking up recyclerView is the only check; a miss leaves this id for the error message.
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root also serves as swipeRefresh; no separate view is found.
      FrameLayout swipeRefresh = (FrameLayout) rootView;

      return new FragmentTitlePlaceholderBinding((FrameLayout) rootView, recyclerView, swipeRefresh);
    }
    // Reached only after a failed lookup; converts the id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
