/*
 * Binds fragment_title_feature, whose top view must be a FrameLayout holding a RecyclerView with
 * id recyclerView. Inflating through either overload leads to bind, which fails fast if that child
 * is missing and otherwise stores it beside the root. The root is stored twice, as rootView and as
 * swipeRefresh, so both fields share one view.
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

public final class FragmentTitleFeatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout swipeRefresh;

  private FragmentTitleFeatureBinding(@NonNull FrameLayout rootView,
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
  public static FragmentTitleFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitleFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; when a parent is given, it only provides fitting layout
    // parameters.
    View root = inflater.inflate(ResourceIds.layout.fragment_title_feature, parent, false);
    // Attaching, if asked for, is done by hand after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleFeatureBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error below.
    int id;
    missingId: {
      // A single required child. Its absence breaks out of the block with its id kept for the
      // error.
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // swipeRefresh is the root cast to FrameLayout, not a child found by id.
      FrameLayout swipeRefresh = (FrameLayout) rootView;

      return new FragmentTitleFeatureBinding((FrameLayout) rootView, recyclerView, swipeRefresh);
    }
    // Builds the missing-view message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
