/*
 * Binds the fragment_tv_favorites layout, whose root is a FrameLayout, to a holder with two typed
 * children: a ConstraintLayout for the favorites data and a LoadingView. inflate builds the view
 * tree and passes its root to bind. bind finds both children by ID or throws, naming the first ID
 * that is absent.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.player.view.LoadingView;

public final class FragmentTvFavoritesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout favDataLayout;

    @NonNull
    public final LoadingView favoriteLoadingView;

    private FragmentTvFavoritesBinding(@NonNull FrameLayout rootView,
                        @NonNull ConstraintLayout favDataLayout,
                        @NonNull LoadingView favoriteLoadingView) {
        this.rootView = rootView;
        this.favDataLayout = favDataLayout;
        this.favoriteLoadingView = favoriteLoadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTvFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false makes the call return the layout's root, not the parent,
     * and bind relies on that. If attachToParent is true, parent must be non-null, because the
     * root is then added to it with addView.
     */
    public static FragmentTvFavoritesBinding inflate(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        int layoutResId = com.wb.wbtvd.ResourceIds.layout.fragment_tv_favorites;
        View root = inflater.inflate(layoutResId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * favDataLayout is looked up first and favoriteLoadingView second. If the first lookup fails,
     * the second one is never tried. colorSpan1 records whichever ID failed, so when both are
     * absent the message names favDataLayout. A root that is not a FrameLayout fails the cast with
     * ClassCastException.
     */
    public static FragmentTvFavoritesBinding bind(@NonNull View rootView) {
        int colorSpan1;
        int colorResId = com.wb.wbtvd.ResourceIds.id.favDataLayout;
        ConstraintLayout favDataLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, colorResId);
        if (favDataLayout != null) {
            int id = com.wb.wbtvd.ResourceIds.id.favoriteLoadingView;
            LoadingView favoriteLoadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (favoriteLoadingView != null) {
                return new FragmentTvFavoritesBinding((FrameLayout) rootView, favDataLayout, favoriteLoadingView);
            }
            colorSpan1 = id;
        } else {
            colorSpan1 = colorResId;
        }
        // Resolves the failed ID to its full resource name for the exception message. This reads
        // the view's Resources, so the root must still be attached to a valid context.
        String colorString = rootView.getResources().getResourceName(colorSpan1);
        throw new NullPointerException("Missing required view with ID: ".concat(colorString));
    }
}
