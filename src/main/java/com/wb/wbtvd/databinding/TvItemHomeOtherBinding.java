/*
 * Binds the tv_item_home_other layout, whose root is a ConstraintLayout, to fields for two
 * TextViews and two ImageViews. inflate builds the tree unattached, optionally adds it to a
 * parent, then calls bind. bind finds autosizeDisplayName, favIcon, image and viewAll in that
 * order. Only when all four exist is the instance built; otherwise a NullPointerException names
 * the first missing id.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class TvItemHomeOtherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView autosizeDisplayName;

    @NonNull
    public final ImageView favIcon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView viewAll;

    private TvItemHomeOtherBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView autosizeDisplayName, @NonNull ImageView favIcon, @NonNull ImageView image,
            @NonNull TextView viewAll) {
        this.rootView = rootView;
        this.autosizeDisplayName = autosizeDisplayName;
        this.favIcon = favIcon;
        this.image = image;
        this.viewAll = viewAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvItemHomeOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvItemHomeOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.layout.tv_item_home_other, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvItemHomeOtherBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, after a break, the code below can name exactly
        // which view was missing.
        missingId: {
            id = ResourceIds.id.autosizeDisplayName;
            TextView autosizeDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (autosizeDisplayName == null) {
                break missingId;
            }

            id = ResourceIds.id.favIcon;
            ImageView favIcon = ViewBindings.findChildViewById(rootView, id);
            if (favIcon == null) {
                break missingId;
            }

            id = ResourceIds.id.image;
            // The result is cast to ImageView on assignment, so a view with this id but of another
            // class throws ClassCastException instead of being treated as missing.
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.id.viewAll;
            TextView viewAll = ViewBindings.findChildViewById(rootView, id);
            if (viewAll == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all four lookups pass; a root
            // of another type throws ClassCastException at this point.
            return new TvItemHomeOtherBinding((ConstraintLayout) rootView, autosizeDisplayName, favIcon,
                    image, viewAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
