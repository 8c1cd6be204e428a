/*
 * Binds the fragment_title_episodes_for_feature layout to its two views: the root FrameLayout and
 * a RecyclerView found below it by id recyclerView. Both inflate overloads end in bind, which can
 * also wrap a tree inflated elsewhere. bind fails with a NullPointerException when the list is
 * absent. It throws ClassCastException when the root is not a FrameLayout.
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

public final class FragmentTitleEpisodesForFeatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout swipeRefresh;

  private FragmentTitleEpisodesForFeatureBinding(@NonNull FrameLayout rootView,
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
  public static FragmentTitleEpisodesForFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitleEpisodesForFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the layout's own top view, which bind
    // needs.
    View root = inflater.inflate(ResourceIds.layout.fragment_title_episodes_for_feature, parent, false);
    // Attaching is optional and happens only after inflation succeeds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleEpisodesForFeatureBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error below.
    int id;
    missingId: {
      // recyclerView is the one required child; its id is stored first so a miss can be reported
      // by name.
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root doubles as swipeRefresh, so both constructor arguments below refer to one view.
      FrameLayout swipeRefresh = (FrameLayout) rootView;

      return new FragmentTitleEpisodesForFeatureBinding((FrameLayout) rootView, recyclerView, swipeRefresh);
    }
    // The error path runs only when the lookup above broke out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
