/*
 * Connects the tv_fragment_title_talent layout to typed fields for its RecyclerView, shimmer
 * placeholder, LoadingView and root FrameLayout. A caller either inflates the layout, which builds
 * the tree and immediately binds it, or calls bind on a tree already built. bind succeeds only if
 * all three child ids resolve. The root needs no lookup and is stored as both rootView and
 * swipeRefresh.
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

public final class TvFragmentTitleTalentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainerTalent;

    @NonNull
    public final FrameLayout swipeRefresh;

    @NonNull
    public final LoadingView tvLoadingView;

    private TvFragmentTitleTalentBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerViewContainerTalent, @NonNull FrameLayout swipeRefresh,
            @NonNull LoadingView tvLoadingView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.shimmerViewContainerTalent = shimmerViewContainerTalent;
        this.swipeRefresh = swipeRefresh;
        this.tvLoadingView = tvLoadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvFragmentTitleTalentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvFragmentTitleTalentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params to the root here, while attach is always false. Attaching
        // happens below and needs a non-null parent when the flag is true.
        View root = inflater.inflate(ResourceIds.layout.tv_fragment_title_talent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvFragmentTitleTalentBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out with id still set to that view's id; views later in the
        // order are not checked.
        missingId: {
            id = ResourceIds.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Found by id among the views under the root and cast to ShimmerFrameLayout on
            // assignment, so a view of another class with this id throws ClassCastException.
            id = ResourceIds.id.shimmer_view_container_talent;
            ShimmerFrameLayout shimmerViewContainerTalent = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainerTalent == null) {
                break missingId;
            }

            FrameLayout swipeRefresh = (FrameLayout) rootView;

            id = ResourceIds.id.tvLoadingView;
            LoadingView tvLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingView == null) {
                break missingId;
            }

            return new TvFragmentTitleTalentBinding((FrameLayout) rootView, recyclerView,
                    shimmerViewContainerTalent, swipeRefresh, tvLoadingView);
        }
        // Produces the message for the first missing view, such as one ending in
        // id/shimmer_view_container_talent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
