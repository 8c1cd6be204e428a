/*
 * Holds typed references to the root and eighteen child views of the fragment_tv_search layout, so
 * callers do not repeat id lookups. Either inflate overload builds the view tree from that layout
 * and passes its root to bind. bind looks up every required child by id in a fixed order and calls
 * the private constructor only after all lookups succeed. bind can also be called alone on a tree
 * that already exists. A binding is either complete or never built: the first absent id stops the
 * lookups and becomes a NullPointerException that names that resource.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.wb.player.view.LoadingView;
import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.utils.CustomMiniKeyboardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements the ViewBinding contract, in which getRoot exposes the top view. All fields are final
 * and set once in the constructor, so a binding always points at the views of the one tree it was
 * bound to.
 */
public final class FragmentTvSearchBinding implements ViewBinding {
  /**
   * Private, so the top view is reached only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allKeyBoardLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomMiniKeyboardView customKeyboardView;

  @NonNull
  public final ConstraintLayout keyboardClosedLayout;

  @NonNull
  public final LinearLayout navigationTabs;

  @NonNull
  public final ProgressBar pagingLoadingView;

  @NonNull
  public final Button searchAllTab;

  @NonNull
  public final ConstraintLayout searchDatalayout;

  @NonNull
  public final Button searchFilmTab;

  @NonNull
  public final LoadingView searchLoadingView;

  @NonNull
  public final RecyclerView searchSuggestionRecycler;

  @NonNull
  public final Button searchTvTab;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerSearch;

  @NonNull
  public final LinearLayout sortContainer;

  @NonNull
  public final Button sortDrawerOpen;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final ImageView voiceSearch;

  /**
   * Instances come only from bind, which passes views it has just found and checked for null, so
   * the NonNull annotations on the fields hold.
   */
  private FragmentTvSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allKeyBoardLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull CustomMiniKeyboardView customKeyboardView,
      @NonNull ConstraintLayout keyboardClosedLayout, @NonNull LinearLayout navigationTabs,
      @NonNull ProgressBar pagingLoadingView, @NonNull Button searchAllTab,
      @NonNull ConstraintLayout searchDatalayout, @NonNull Button searchFilmTab,
      @NonNull LoadingView searchLoadingView, @NonNull RecyclerView searchSuggestionRecycler,
      @NonNull Button searchTvTab, @NonNull EditText searchView,
      @NonNull ShimmerFrameLayout shimmerViewContainerSearch, @NonNull LinearLayout sortContainer,
      @NonNull Button sortDrawerOpen, @NonNull TextView totalTitle, @NonNull ImageView voiceSearch) {
    this.rootView = rootView;
    this.allKeyBoardLayout = allKeyBoardLayout;
    this.constraintLayout = constraintLayout;
    this.customKeyboardView = customKeyboardView;
    this.keyboardClosedLayout = keyboardClosedLayout;
    this.navigationTabs = navigationTabs;
    this.pagingLoadingView = pagingLoadingView;
    this.searchAllTab = searchAllTab;
    this.searchDatalayout = searchDatalayout;
    this.searchFilmTab = searchFilmTab;
    this.searchLoadingView = searchLoadingView;
    this.searchSuggestionRecycler = searchSuggestionRecycler;
    this.searchTvTab = searchTvTab;
    this.searchView = searchView;
    this.shimmerViewContainerSearch = shimmerViewContainerSearch;
    this.sortContainer = sortContainer;
    this.sortDrawerOpen = sortDrawerOpen;
    this.totalTitle = totalTitle;
    this.voiceSearch = voiceSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent. The caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout_ attributes can be resolved against it, but attach is
    // always false here. Attaching is done by hand below so that bind always receives the layout's
    // own root; with attach true, inflate would return the parent instead.
    View root = inflater.inflate(ResourceIds.layout.fragment_tv_search, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. On the first null, the break leaves the
    // block with id still holding the missing view's id, so the code after the block can name it.
    // The success path returns from inside the block, so reaching the code past it always means a
    // lookup failed.
    missingId: {
      id = ResourceIds.id.allKeyBoardLayout;
      // findChildViewById returns null instead of throwing when no view below the root has the id.
      // The result type comes from the variable, so a view of another class with this id fails
      // here with ClassCastException rather than taking the missing-id path.
      ConstraintLayout allKeyBoardLayout = ViewBindings.findChildViewById(rootView, id);
      if (allKeyBoardLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.customKeyboardView;
      CustomMiniKeyboardView customKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardView == null) {
        break missingId;
      }

      id = ResourceIds.id.keyboardClosedLayout;
      ConstraintLayout keyboardClosedLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardClosedLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.navigationTabs;
      LinearLayout navigationTabs = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabs == null) {
        break missingId;
      }

      id = ResourceIds.id.pagingLoadingView;
      ProgressBar pagingLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pagingLoadingView == null) {
        break missingId;
      }

      id = ResourceIds.id.search_allTab;
      Button searchAllTab = ViewBindings.findChildViewById(rootView, id);
      if (searchAllTab == null) {
        break missingId;
      }

      id = ResourceIds.id.search_datalayout;
      ConstraintLayout searchDatalayout = ViewBindings.findChildViewById(rootView, id);
      if (searchDatalayout == null) {
        break missingId;
      }

      id = ResourceIds.id.search_filmTab;
      Button searchFilmTab = ViewBindings.findChildViewById(rootView, id);
      if (searchFilmTab == null) {
        break missingId;
      }

      id = ResourceIds.id.searchLoadingView;
      LoadingView searchLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingView == null) {
        break missingId;
      }

      id = ResourceIds.id.searchSuggestionRecycler;
      RecyclerView searchSuggestionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionRecycler == null) {
        break missingId;
      }

      id = ResourceIds.id.search_tvTab;
      Button searchTvTab = ViewBindings.findChildViewById(rootView, id);
      if (searchTvTab == null) {
        break missingId;
      }

      id = ResourceIds.id.searchView;
      // Example: if the layout had no searchView, the twelve earlier lookups succeed and id
      // becomes ResourceIds.id.searchView. This call returns null, the break skips the remaining
      // five lookups, and the thrown message ends with the resource name of searchView.
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmer_view_container_search;
      ShimmerFrameLayout shimmerViewContainerSearch = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainerSearch == null) {
        break missingId;
      }

      id = ResourceIds.id.sort_container;
      LinearLayout sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.sortDrawerOpen;
      Button sortDrawerOpen = ViewBindings.findChildViewById(rootView, id);
      if (sortDrawerOpen == null) {
        break missingId;
      }

      id = ResourceIds.id.total_title;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.voice_search;
      ImageView voiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearch == null) {
        break missingId;
      }

      // The root is cast, not looked up. bind assumes the layout's top element is a
      // ConstraintLayout, and any other root class fails with ClassCastException even when every
      // child id is present.
      return new FragmentTvSearchBinding((ConstraintLayout) rootView, allKeyBoardLayout,
          constraintLayout, customKeyboardView, keyboardClosedLayout, navigationTabs,
          pagingLoadingView, searchAllTab, searchDatalayout, searchFilmTab, searchLoadingView,
          searchSuggestionRecycler, searchTvTab, searchView, shimmerViewContainerSearch,
          sortContainer, sortDrawerOpen, totalTitle, voiceSearch);
    }
    // Reached only after a break. getResourceName turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block. A layout that lacks any one of the
    // required views produces this exception at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
