/*
 * Wraps one inflated ConstraintLayout row and keeps typed references to its displayName and
 * synopsis text views and its thumbnail image, so callers can fill the row without repeated
 * lookups. Both inflate overloads build the item_title_episodes_itemplaceholder layout and pass
 * its root to bind. bind can also be called alone on a view that is already inflated, such as a
 * recycled row. All fields are final, so one binding stays tied to one view tree.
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

public final class ItemTitleEpisodesItemplaceholderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView displayName;

    @NonNull
    public final TextView synopsis;

    @NonNull
    public final ImageView thumbnail;

    private ItemTitleEpisodesItemplaceholderBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull TextView displayName,
                                                    @NonNull TextView synopsis,
                                                    @NonNull ImageView thumbnail) {
        this.rootView = rootView;
        this.displayName = displayName;
        this.synopsis = synopsis;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleEpisodesItemplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesItemplaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the parent's layout params and returns the
        // layout's own root rather than the parent; the root is then attached by hand. Passing
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_itemplaceholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesItemplaceholderBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out leaves the id of the first
        // child not found for the error below. Children are checked in field order: if displayName
        // and thumbnail are both absent, the message names displayName.
        missingId:
        {
            id = ResourceIds.id.displayName;
            TextView displayName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (displayName == null) {
                break missingId;
            }

            id = ResourceIds.id.synopsis;
            TextView synopsis = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (synopsis == null) {
                break missingId;
            }

            id = ResourceIds.id.thumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after all
            // three children have been found.
            return new ItemTitleEpisodesItemplaceholderBinding((ConstraintLayout) rootView, displayName,
                    synopsis, thumbnail);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
