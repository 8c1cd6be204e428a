/*
 * Binds the watch-now list row: a title text view, a nested RecyclerView and a summary link text
 * view under a ConstraintLayout root. inflate creates the tree, and bind resolves the three
 * children in a fixed order, throwing on the first one that is absent. The resulting object only
 * stores those references and the root returned by getRoot.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWatchNowListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayName;

  /**
   * Nothing here configures this RecyclerView; it is handed over exactly as inflated.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView summaryLink;

  private ItemWatchNowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayName, @NonNull RecyclerView recyclerView,
      @NonNull TextView summaryLink) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.recyclerView = recyclerView;
    this.summaryLink = summaryLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchNowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchNowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_watch_now_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchNowListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting. If both recyclerView and summaryLink are missing, id is
      // last set to recyclerView's ID before the break, so only that one appears in the message.
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.summaryLink;
      TextView summaryLink = ViewBindings.findChildViewById(rootView, id);
      if (summaryLink == null) {
        break missingId;
      }

      return new ItemWatchNowListBinding((ConstraintLayout) rootView, displayName, recyclerView,
          summaryLink);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
