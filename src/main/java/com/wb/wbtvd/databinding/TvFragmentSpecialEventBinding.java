/*
 * Binds the special-event screen layout: a FrameLayout root that also serves as the swipeRefresh
 * field, plus a RecyclerView and a LoadingView found below it. bind looks up the list, takes the
 * root as swipeRefresh by a cast, then looks up the loading view. At the first missing child it
 * throws a NullPointerException with the resource name.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.player.view.LoadingView;
import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TvFragmentSpecialEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as getRoot's result, typed as FrameLayout, so only FrameLayout methods are
   * available through this field.
   */
  @NonNull
  public final FrameLayout swipeRefresh;

  @NonNull
  public final LoadingView tvLoadingView;

  private TvFragmentSpecialEventBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout swipeRefresh,
      @NonNull LoadingView tvLoadingView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvLoadingView = tvLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentSpecialEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentSpecialEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.tv_fragment_special_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentSpecialEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched because findChildViewById only looks below it. If
      // the root is not a FrameLayout, this throws a ClassCastException before tvLoadingView is
      // looked up.
      FrameLayout swipeRefresh = (FrameLayout) rootView;

      id = ResourceIds.id.tvLoadingView;
      // The lookup needs only the ID; a view of another type under that ID would fail this
      // assignment with a ClassCastException.
      LoadingView tvLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingView == null) {
        break missingId;
      }

      return new TvFragmentSpecialEventBinding((FrameLayout) rootView, recyclerView, swipeRefresh,
          tvLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
