/*
 * Binds the fragment_tv_favorites_main layout: tab buttons, a sort button inside its container, a
 * count label, a leanback BrowseFrameLayout holding the favorites data, and a ConstraintLayout
 * Group plus a LinearLayout for navigation. inflate produces the tree and passes the root to bind.
 * bind resolves nine child IDs in a fixed order and builds the holder only if every one is
 * present. Otherwise it throws a NullPointerException that names the first missing ID. Every field
 * is final and is set once by the private constructor.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTvFavoritesMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button favAllTab;

    @NonNull
    public final Button favFilmTab;

    @NonNull
    public final Button favTvTab;

    @NonNull
    public final Button favoriteSort;

    @NonNull
    public final TextView favoritesCountText;

    @NonNull
    public final BrowseFrameLayout favoritesDataLayout;

    /**
     * A ConstraintLayout Group is a helper that applies visibility and elevation to the views it
     * references, not a container. It is found by ID like any other child.
     */
    @NonNull
    public final Group navigationBar;

    @NonNull
    public final LinearLayout navigationTabs;

    @NonNull
    public final LinearLayoutCompat sortContainer;

    /**
     * The four Button parameters share a type, so their order here must match the order in bind's
     * constructor call. Swapping two of them would still compile but would bind the wrong views.
     */
    private FragmentTvFavoritesMainBinding(@NonNull ConstraintLayout rootView,
                             @NonNull Button favAllTab,
                             @NonNull Button favFilmTab,
                             @NonNull Button favTvTab,
                             @NonNull Button favoriteSort,
                             @NonNull TextView favoritesCountText,
                             @NonNull BrowseFrameLayout favoritesDataLayout,
                             @NonNull Group navigationBar,
                             @NonNull LinearLayout navigationTabs,
                             @NonNull LinearLayoutCompat sortContainer) {
        this.rootView = rootView;
        this.favAllTab = favAllTab;
        this.favFilmTab = favFilmTab;
        this.favTvTab = favTvTab;
        this.favoriteSort = favoriteSort;
        this.favoritesCountText = favoritesCountText;
        this.favoritesDataLayout = favoritesDataLayout;
        this.navigationBar = navigationBar;
        this.navigationTabs = navigationTabs;
        this.sortContainer = sortContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTvFavoritesMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the returned view is the layout's root. When attachToParent is
     * true, parent must be non-null for addView. The root is always passed to bind afterwards, so
     * a missing child still throws even if the root has already been added to parent.
     */
    public static FragmentTvFavoritesMainBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        int layoutResId = com.wb.wbtvd.ResourceIds.layout.fragment_tv_favorites_main;
        View root = inflater.inflate(layoutResId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups are nested so that each one runs only if all earlier ones succeeded. The order
     * is fav_allTab, fav_filmTab, fav_tvTab, favorite_sort, favoritesCountText,
     * favoritesDataLayout, navigationBar, navigationTabs, sort_container. For example, if only
     * favoritesDataLayout and sort_container were absent, the exception would name
     * favoritesDataLayout, because the search stops there and sort_container is never reached.
     * Each cast assumes the view in the layout has that class or a subclass; otherwise it throws
     * ClassCastException.
     */
    public static FragmentTvFavoritesMainBinding bind(@NonNull View rootView) {
        int colorSpan1;
        int colorResId = com.wb.wbtvd.ResourceIds.id.fav_allTab;
        Button favAllTab = (Button) ViewBindings.findChildViewById(rootView, colorResId);
        if (favAllTab != null) {
            int id = com.wb.wbtvd.ResourceIds.id.fav_filmTab;
            Button favFilmTab = (Button) ViewBindings.findChildViewById(rootView, id);
            if (favFilmTab != null) {
                int id2 = com.wb.wbtvd.ResourceIds.id.fav_tvTab;
                Button favTvTab = (Button) ViewBindings.findChildViewById(rootView, id2);
                if (favTvTab != null) {
                    int id3 = com.wb.wbtvd.ResourceIds.id.favorite_sort;
                    Button favoriteSort = (Button) ViewBindings.findChildViewById(rootView, id3);
                    if (favoriteSort != null) {
                        int id4 = com.wb.wbtvd.ResourceIds.id.favoritesCountText;
                        TextView favoritesCountText = (TextView) ViewBindings.findChildViewById(rootView, id4);
                        if (favoritesCountText != null) {
                            int id5 = com.wb.wbtvd.ResourceIds.id.favoritesDataLayout;
                            BrowseFrameLayout favoritesDataLayout = (BrowseFrameLayout) ViewBindings.findChildViewById(rootView, id5);
                            if (favoritesDataLayout != null) {
                                int id6 = com.wb.wbtvd.ResourceIds.id.navigationBar;
                                Group navigationBar = (Group) ViewBindings.findChildViewById(rootView, id6);
                                if (navigationBar != null) {
                                    int id7 = com.wb.wbtvd.ResourceIds.id.navigationTabs;
                                    LinearLayout navigationTabs = (LinearLayout) ViewBindings.findChildViewById(rootView, id7);
                                    if (navigationTabs != null) {
                                        int id8 = com.wb.wbtvd.ResourceIds.id.sort_container;
                                        LinearLayoutCompat sortContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id8);
                                        if (sortContainer != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null. The root itself must be a ConstraintLayout
                                            // for this cast to succeed.
                                            return new FragmentTvFavoritesMainBinding((ConstraintLayout) rootView, favAllTab, favFilmTab,
                                                    favTvTab, favoriteSort, favoritesCountText, favoritesDataLayout, navigationBar, navigationTabs, sortContainer);
                                        }
                                        // Each else branch, read from the inside out, stores the
                                        // ID whose lookup just returned null. This gives
                                        // colorSpan1 exactly one value on every failing path
                                        // before the exception is built.
                                        colorSpan1 = id8;
                                    } else {
                                        colorSpan1 = id7;
                                    }
                                } else {
                                    colorSpan1 = id6;
                                }
                            } else {
                                colorSpan1 = id5;
                            }
                        } else {
                            colorSpan1 = id4;
                        }
                    } else {
                        colorSpan1 = id3;
                    }
                } else {
                    colorSpan1 = id2;
                }
            } else {
                colorSpan1 = id;
            }
        } else {
            colorSpan1 = colorResId;
        }
        // Converts the stored ID to its package:type/entry resource name so the thrown message
        // identifies the missing view by name.
        String colorString = rootView.getResources().getResourceName(colorSpan1);
        throw new NullPointerException("Missing required view with ID: ".concat(colorString));
    }
}
