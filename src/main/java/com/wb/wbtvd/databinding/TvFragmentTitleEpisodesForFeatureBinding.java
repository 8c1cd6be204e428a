/*
 * Gives typed access to the views of the tv_fragment_title_episodes_for_feature layout. Callers
 * inflate it, or bind an existing tree, and get back one instance whose final fields point at the
 * root, a RecyclerView, a ShimmerFrameLayout and a LoadingView. bind resolves the three children
 * by id in a fixed order and stops at the first absent one. The swipeRefresh field is the root
 * FrameLayout itself, not a separate view.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.wb.player.view.LoadingView;
import com.wb.wbtvd.ResourceIds;

public final class TvFragmentTitleEpisodesForFeatureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainerEpisode;

    @NonNull
    public final FrameLayout swipeRefresh;

    @NonNull
    public final LoadingView tvLoadingView;

    private TvFragmentTitleEpisodesForFeatureBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerViewContainerEpisode,
            @NonNull FrameLayout swipeRefresh, @NonNull LoadingView tvLoadingView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.shimmerViewContainerEpisode = shimmerViewContainerEpisode;
        this.swipeRefresh = swipeRefresh;
        this.tvLoadingView = tvLoadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvFragmentTitleEpisodesForFeatureBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The one-argument form leaves the root without a parent, so it gets no layout params from
        // a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvFragmentTitleEpisodesForFeatureBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.layout.tv_fragment_title_episodes_for_feature, parent, false);
        // attachToParent true with a null parent fails here, since the parent is used directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvFragmentTitleEpisodesForFeatureBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is set before each lookup, so after a break it still holds the id of the
        // view that was missing.
        missingId: {
            id = ResourceIds.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.id.shimmer_view_container_episode;
            ShimmerFrameLayout shimmerViewContainerEpisode = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainerEpisode == null) {
                break missingId;
            }

            // This cast uses no id and leaves id untouched. A root that is not a FrameLayout
            // throws ClassCastException here, after the first two lookups have already run.
            FrameLayout swipeRefresh = (FrameLayout) rootView;

            id = ResourceIds.id.tvLoadingView;
            LoadingView tvLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingView == null) {
                break missingId;
            }

            return new TvFragmentTitleEpisodesForFeatureBinding((FrameLayout) rootView, recyclerView,
                    shimmerViewContainerEpisode, swipeRefresh, tvLoadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
