/*
 * Binds the tv_fragment_title_extras layout to typed fields: a RecyclerView, a ShimmerFrameLayout,
 * a LoadingView and the root FrameLayout, which appears both as rootView and as swipeRefresh.
 * inflate always creates the tree unattached, optionally adds it to the parent, then calls bind,
 * so both routes share one lookup path. bind throws on the first required child it cannot find, so
 * a returned instance has every child found.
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

public final class TvFragmentTitleExtrasBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainerExtras;

    /**
     * Holds the same object as rootView; bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final FrameLayout swipeRefresh;

    @NonNull
    public final LoadingView tvLoadingView;

    private TvFragmentTitleExtrasBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerViewContainerExtras, @NonNull FrameLayout swipeRefresh,
            @NonNull LoadingView tvLoadingView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.shimmerViewContainerExtras = shimmerViewContainerExtras;
        this.swipeRefresh = swipeRefresh;
        this.tvLoadingView = tvLoadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvFragmentTitleExtrasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvFragmentTitleExtrasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false in this call even when attachToParent is true. The parent only
        // supplies layout params here, and the manual addView below does the attaching.
        View root = inflater.inflate(ResourceIds.layout.tv_fragment_title_extras, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvFragmentTitleExtrasBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup, control leaves this block with id still set to the id that failed,
        // and the code after the block builds the error.
        missingId: {
            id = ResourceIds.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.id.shimmer_view_container_extras;
            ShimmerFrameLayout shimmerViewContainerExtras = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainerExtras == null) {
                break missingId;
            }

            FrameLayout swipeRefresh = (FrameLayout) rootView;

            id = ResourceIds.id.tvLoadingView;
            LoadingView tvLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingView == null) {
                break missingId;
            }

            return new TvFragmentTitleExtrasBinding((FrameLayout) rootView, recyclerView,
                    shimmerViewContainerExtras, swipeRefresh, tvLoadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message ends with the
        // resource name, for example package:id/shimmer_view_container_extras when that view is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
