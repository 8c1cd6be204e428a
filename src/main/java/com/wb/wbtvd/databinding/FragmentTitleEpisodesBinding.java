/*
 * Binds the fragment_title_episodes layout, whose root must be a FrameLayout with a RecyclerView
 * of id recyclerView below it. The inflate overloads inflate the layout and pass its root to bind.
 * bind checks for that single child and builds the binding from the child and the root. The
 * swipeRefresh field holds the root itself, not a separate child view.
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

public final class FragmentTitleEpisodesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout swipeRefresh;

  private FragmentTitleEpisodesBinding(@NonNull FrameLayout rootView,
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
  public static FragmentTitleEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitleEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is left to the next
    // step.
    View root = inflater.inflate(ResourceIds.layout.fragment_title_episodes, parent, false);
    // With attachToParent true and a parent given, the root is added to that parent before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleEpisodesBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The only lookup. If recyclerView is absent below the root, control breaks out with this id
      // kept for the message.
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed, because swipeRefresh and rootView end up as the same FrameLayout
      // object.
      FrameLayout swipeRefresh = (FrameLayout) rootView;

      return new FragmentTitleEpisodesBinding((FrameLayout) rootView, recyclerView, swipeRefresh);
    }
    // Resolves the numeric id to its resource name, giving the thrown exception a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
