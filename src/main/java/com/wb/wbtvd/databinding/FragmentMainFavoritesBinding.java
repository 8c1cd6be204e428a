/*
 * Wraps an inflated fragment_main_favorites layout rooted in a ConstraintLayout, exposing two
 * TextViews, a RecyclerView and a nested binding for the included favTabLayout. The inflate
 * overloads create the tree and hand it to bind, which resolves the children in a fixed order and
 * throws naming the first missing one. A binding that bind returns therefore has every field set.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.ResourceIds;

/**
 * Binding for fragment_main_favorites, written from what its callers read.
 */
public final class FragmentMainFavoritesBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to ConstraintLayout and getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final TextView favCountLabel;

  public final TextView favSortLabel;

  /**
   * A binding, not a plain view: bind builds it with ItemFilterBinding.bind from the view found
   * under the favTabLayout id.
   */
  public final ItemFilterBinding favTabLayout;

  public final RecyclerView recyclerView;

  private FragmentMainFavoritesBinding(ConstraintLayout rootView, TextView favCountLabel, TextView favSortLabel, ItemFilterBinding favTabLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.favCountLabel = favCountLabel;
    this.favSortLabel = favSortLabel;
    this.favTabLayout = favTabLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMainFavoritesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; attaching,
    // when asked for, is done separately by addView, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_main_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainFavoritesBinding bind(View rootView) {
    // Holds the id of the lookup in progress so the throw after the block can name the missing
    // view.
    int id;
    missingId: {
      id = ResourceIds.id.favCountLabel;
      TextView favCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (favCountLabel == null) {
        break missingId;
      }
      id = ResourceIds.id.favSortLabel;
      TextView favSortLabel = ViewBindings.findChildViewById(rootView, id);
      if (favSortLabel == null) {
        break missingId;
      }
      id = ResourceIds.id.favTabLayout;
      View favTabLayout_view = ViewBindings.findChildViewById(rootView, id);
      if (favTabLayout_view == null) {
        break missingId;
      }
      // Runs before the recyclerView lookup, so this nested binding is already built even if that
      // later lookup breaks out.
      ItemFilterBinding favTabLayout = ItemFilterBinding.bind(favTabLayout_view);
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMainFavoritesBinding((ConstraintLayout) rootView, favCountLabel, favSortLabel, favTabLayout, recyclerView);
    }
    // Example: a layout lacking recyclerView leaves id at ResourceIds.id.recyclerView, and
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
