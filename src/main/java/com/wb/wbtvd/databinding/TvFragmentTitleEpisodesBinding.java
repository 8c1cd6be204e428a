/*
 * Gives typed access to the views of the tv_fragment_title_episodes layout. Either inflate
 * overload builds the tree and passes its root to bind. bind finds each required child by id and
 * hands them to the private constructor. The root FrameLayout fills both rootView and
 * episodeContainer, so those two fields are one object. The fields are final, so an instance
 * covers exactly one inflated tree.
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

public final class TvFragmentTitleEpisodesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout episodeContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainerEpisode;

    @NonNull
    public final LoadingView tvLoadingView;

    private TvFragmentTitleEpisodesBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout episodeContainer, @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerViewContainerEpisode,
            @NonNull LoadingView tvLoadingView) {
        this.rootView = rootView;
        this.episodeContainer = episodeContainer;
        this.recyclerView = recyclerView;
        this.shimmerViewContainerEpisode = shimmerViewContainerEpisode;
        this.tvLoadingView = tvLoadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvFragmentTitleEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvFragmentTitleEpisodesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attach is false, so the inflater can still derive the root's
        // layout params from it. Attaching is done by hand below, and it needs a non-null parent
        // because addView is called on it directly.
        View root = inflater.inflate(ResourceIds.layout.tv_fragment_title_episodes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvFragmentTitleEpisodesBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes its id before searching, so a break leaves id naming the first view
        // not found, and the lookups after it are skipped.
        missingId: {
            FrameLayout episodeContainer = (FrameLayout) rootView;

            id = ResourceIds.id.recyclerView;
            // The generic result is cast to RecyclerView on assignment, so a view with this id but
            // of another class throws ClassCastException rather than reaching the null check.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.id.shimmer_view_container_episode;
            ShimmerFrameLayout shimmerViewContainerEpisode = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainerEpisode == null) {
                break missingId;
            }

            id = ResourceIds.id.tvLoadingView;
            LoadingView tvLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingView == null) {
                break missingId;
            }

            return new TvFragmentTitleEpisodesBinding((FrameLayout) rootView, episodeContainer,
                    recyclerView, shimmerViewContainerEpisode, tvLoadingView);
        }
        // getResourceName turns the number into text such as package:id/recyclerView, so the
        // exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
