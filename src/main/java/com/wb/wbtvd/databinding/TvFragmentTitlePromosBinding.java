/*
 * Wraps the tv_fragment_title_promos layout in an object with one final field per needed view.
 * Fragments can then reach the RecyclerView, its shimmer placeholder and the LoadingView without
 * repeated lookups. Both inflate overloads funnel into bind, which checks the children in a fixed
 * order and constructs the instance only when all are present. swipeRefresh and rootView refer to
 * the same root FrameLayout.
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

public final class TvFragmentTitlePromosBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainerPromos;

    @NonNull
    public final FrameLayout swipeRefresh;

    @NonNull
    public final LoadingView tvLoadingView;

    private TvFragmentTitlePromosBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerViewContainerPromos, @NonNull FrameLayout swipeRefresh,
            @NonNull LoadingView tvLoadingView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.shimmerViewContainerPromos = shimmerViewContainerPromos;
        this.swipeRefresh = swipeRefresh;
        this.tvLoadingView = tvLoadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvFragmentTitlePromosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root stays detached and its layout params are not derived
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvFragmentTitlePromosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.layout.tv_fragment_title_promos, parent, false);
        // Attaching is kept out of the inflater call and done here, so a true flag with a null
        // parent throws when addView is called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvFragmentTitlePromosBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned just before its lookup; breaking out keeps that id so the message
        // below names the first missing view.
        missingId: {
            id = ResourceIds.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.id.shimmer_view_container_promos;
            ShimmerFrameLayout shimmerViewContainerPromos = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainerPromos == null) {
                break missingId;
            }

            // Unlike the other fields, this one is the root itself, cast rather than searched for,
            // so it does not touch id.
            FrameLayout swipeRefresh = (FrameLayout) rootView;

            id = ResourceIds.id.tvLoadingView;
            LoadingView tvLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingView == null) {
                break missingId;
            }

            return new TvFragmentTitlePromosBinding((FrameLayout) rootView, recyclerView,
                    shimmerViewContainerPromos, swipeRefresh, tvLoadingView);
        }
        // The missing id is turned into its resource name, for example package:id/tvLoadingView,
        // and thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
