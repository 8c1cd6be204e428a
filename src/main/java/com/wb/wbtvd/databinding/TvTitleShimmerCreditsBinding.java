/*
 * Gives typed access to the tv_title_shimmer_credits layout: two TextViews, a nested
 * ConstraintLayout and a thumbnail held as a plain View, all under a ConstraintLayout root.
 * inflate builds the tree and always finishes in bind, which looks up the four children by id in a
 * fixed order. A missing child stops the lookup and throws a NullPointerException naming its id.
 * The root is cast only when the instance is built.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class TvTitleShimmerCreditsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView characterDisplayName;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final TextView talentDisplayName;

    /**
     * Typed as plain View, so whatever class the layout uses for this id is accepted.
     */
    @NonNull
    public final View thumbnail;

    private TvTitleShimmerCreditsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView characterDisplayName,
            @NonNull ConstraintLayout constraintLayout2, @NonNull TextView talentDisplayName,
            @NonNull View thumbnail) {
        this.rootView = rootView;
        this.characterDisplayName = characterDisplayName;
        this.constraintLayout2 = constraintLayout2;
        this.talentDisplayName = talentDisplayName;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvTitleShimmerCreditsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvTitleShimmerCreditsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, provides layout params only, since attach is false. Attaching
        // happens below and needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.tv_title_shimmer_credits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvTitleShimmerCreditsBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the lookup in progress, so breaking out leaves it set to the view
        // that was not found.
        missingId: {
            id = ResourceIds.id.characterDisplayName;
            TextView characterDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (characterDisplayName == null) {
                break missingId;
            }

            id = ResourceIds.id.constraintLayout2;
            // Searched for among the views under the root; a view of another class with this id
            // throws ClassCastException on assignment.
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = ResourceIds.id.talentDisplayName;
            TextView talentDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (talentDisplayName == null) {
                break missingId;
            }

            id = ResourceIds.id.thumbnail;
            View thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            return new TvTitleShimmerCreditsBinding((ConstraintLayout) rootView, characterDisplayName,
                    constraintLayout2, talentDisplayName, thumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if thumbnail is absent, the message ends in id/thumbnail.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
