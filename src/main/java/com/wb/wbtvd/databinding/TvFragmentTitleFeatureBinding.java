/*
 * Maps the tv_fragment_title_feature layout onto typed fields so code can use its list, shimmer
 * placeholder and loading view directly. Creation always ends in bind: inflate builds the tree and
 * forwards the root, while bind alone wraps a tree built elsewhere. bind looks up recyclerView,
 * shimmer_view_container_feature and tvLoadingView in that order and throws on the first miss. The
 * root FrameLayout serves as both rootView and swipeRefresh.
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

public final class TvFragmentTitleFeatureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainerFeature;

    @NonNull
    public final FrameLayout swipeRefresh;

    @NonNull
    public final LoadingView tvLoadingView;

    private TvFragmentTitleFeatureBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerViewContainerFeature, @NonNull FrameLayout swipeRefresh,
            @NonNull LoadingView tvLoadingView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.shimmerViewContainerFeature = shimmerViewContainerFeature;
        this.swipeRefresh = swipeRefresh;
        this.tvLoadingView = tvLoadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvFragmentTitleFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvFragmentTitleFeatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is given to the inflater only for layout params, since attach is
        // false. The root is attached below only when attachToParent is true, which then requires
        // a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.tv_fragment_title_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvFragmentTitleFeatureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.id.recyclerView;
            // Lookups search the views below rootView. The generic return is cast on assignment,
            // so a view of the wrong class with this id ends in ClassCastException, not the null
            // branch.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.id.shimmer_view_container_feature;
            ShimmerFrameLayout shimmerViewContainerFeature = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainerFeature == null) {
                break missingId;
            }

            // The root has no id lookup; this cast throws ClassCastException if the layout's root
            // is not a FrameLayout.
            FrameLayout swipeRefresh = (FrameLayout) rootView;

            id = ResourceIds.id.tvLoadingView;
            LoadingView tvLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingView == null) {
                break missingId;
            }

            return new TvFragmentTitleFeatureBinding((FrameLayout) rootView, recyclerView,
                    shimmerViewContainerFeature, swipeRefresh, tvLoadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
