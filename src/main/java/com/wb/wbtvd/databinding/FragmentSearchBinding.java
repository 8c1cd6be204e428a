/*
 * Gives typed access to the fragment_search layout, whose root is a CoordinatorLayout. The search
 * bar and the tab layout are included sub-layouts, so bind wraps each found view in its own
 * binding, ItemSearchBinding or ItemFilterBinding, and stores that binding in place of the raw
 * view. Plain views are looked up by id in field order. The first missing view ends the lookup
 * with a NullPointerException carrying its resource name. fragmentSearch is never looked up; it is
 * the root itself.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, the CoordinatorLayout at the layout root.
   */
  @NonNull
  public final CoordinatorLayout fragmentSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included search bar, made from the view found under the searchBar id.
   */
  @NonNull
  public final ItemSearchBinding searchBar;

  @NonNull
  public final Group searchResultGroup;

  @NonNull
  public final TextView searchSortLabel;

  @NonNull
  public final RecyclerView searchSuggestionRecycler;

  /**
   * Nested binding for the included filter layout, made from the view found under the
   * searchTabLayout id.
   */
  @NonNull
  public final ItemFilterBinding searchTabLayout;

  @NonNull
  public final TextView searchTitleHeader;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout fragmentSearch, @NonNull RecyclerView recyclerView,
      @NonNull ItemSearchBinding searchBar, @NonNull Group searchResultGroup,
      @NonNull TextView searchSortLabel, @NonNull RecyclerView searchSuggestionRecycler,
      @NonNull ItemFilterBinding searchTabLayout, @NonNull TextView searchTitleHeader,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentSearch = fragmentSearch;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchResultGroup = searchResultGroup;
    this.searchSortLabel = searchSortLabel;
    this.searchSuggestionRecycler = searchSuggestionRecycler;
    this.searchTabLayout = searchTabLayout;
    this.searchTitleHeader = searchTitleHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the addView below attaches when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(ResourceIds.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast happens before any lookup and sets no id, so a root of the wrong type fails
      // with ClassCastException, not with the missing-view message.
      CoordinatorLayout fragmentSearch = (CoordinatorLayout) rootView;

      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.searchBar;
      // Fetched as a plain View because only its presence is checked here; its typed children are
      // resolved by ItemSearchBinding.bind in the next step.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it is never handed a null view.
      ItemSearchBinding binding_searchBar = ItemSearchBinding.bind(searchBar);

      id = ResourceIds.id.searchResultGroup;
      Group searchResultGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchResultGroup == null) {
        break missingId;
      }

      id = ResourceIds.id.searchSortLabel;
      TextView searchSortLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchSortLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.searchSuggestionRecycler;
      RecyclerView searchSuggestionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionRecycler == null) {
        break missingId;
      }

      id = ResourceIds.id.searchTabLayout;
      // Same two-step pattern as searchBar: find the root of the included layout, check it for
      // null, then wrap it with ItemFilterBinding.bind.
      View searchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTabLayout == null) {
        break missingId;
      }
      ItemFilterBinding binding_searchTabLayout = ItemFilterBinding.bind(searchTabLayout);

      id = ResourceIds.id.searchTitleHeader;
      TextView searchTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleHeader == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as fragmentSearch, so both fields hold the same
      // CoordinatorLayout.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, fragmentSearch, recyclerView,
          binding_searchBar, searchResultGroup, searchSortLabel, searchSuggestionRecycler,
          binding_searchTabLayout, searchTitleHeader, toolbar);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
