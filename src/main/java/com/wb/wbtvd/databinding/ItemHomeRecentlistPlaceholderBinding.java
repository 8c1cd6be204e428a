/*
 * Holds typed references to the item_home_recentlist_placeholder layout: a LinearLayout root with
 * one TextView and a RecyclerView. It has the same fields as the recent-list item binding except
 * the empty-list label. The inflate overloads create the view tree and pass its root to bind,
 * which looks up both children and builds the instance through the private constructor.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ItemHomeRecentlistPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemHomeRecentlistPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayName, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecentlistPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecentlistPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value even when a parent is given; the
    // parent only shapes the layout params.
    View root = inflater.inflate(ResourceIds.layout.item_home_recentlist_placeholder, parent, false);
    // Attaching is done by hand, so a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecentlistPlaceholderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A missing child breaks here with id still set to that child; if displayName is absent,
    // recyclerView is never looked up.
    missingId: {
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

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemHomeRecentlistPlaceholderBinding((LinearLayout) rootView, displayName,
          recyclerView);
    }
    // The exception carries the resource name, not the numeric id, of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
