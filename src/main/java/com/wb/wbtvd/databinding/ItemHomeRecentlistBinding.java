/*
 * Holds typed references to the views of the item_home_recentlist layout: a LinearLayout root, two
 * TextViews and a RecyclerView. Both inflate overloads build the view tree, optionally attach it
 * to a parent, and pass the root to bind. bind finds each child by id and calls the private
 * constructor, so every instance is created through bind. The public fields are set once and
 * cannot be reassigned.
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

public final class ItemHomeRecentlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView emptyWatchlistLabel;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemHomeRecentlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayName, @NonNull TextView emptyWatchlistLabel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.emptyWatchlistLabel = emptyWatchlistLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecentlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent;
    // parent is passed only to build matching layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(ResourceIds.layout.item_home_recentlist, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecentlistBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the failing id. For
    // example, if displayName is found but emptyWatchlistLabel is not, id keeps
    // emptyWatchlistLabel's value and recyclerView is never searched.
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.emptyWatchlistLabel;
      TextView emptyWatchlistLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyWatchlistLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemHomeRecentlistBinding((LinearLayout) rootView, displayName,
          emptyWatchlistLabel, recyclerView);
    }
    // getResourceName gives the name in package:type/entry form, so the message ends with
    // something like package:id/recyclerView rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
