/*
 * Binds the placeholder version of an extras row: a ConstraintLayout root with displayName text
 * and a thumbnail image. Both inflate overloads create the item_title_extras_itemplaceholder
 * layout and pass its root to bind, which either returns a binding with both children set or
 * throws. Compared with the full extras row, only these two children are required.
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

public final class ItemTitleExtrasItemplaceholderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView displayName;

    @NonNull
    public final ImageView thumbnail;

    private ItemTitleExtrasItemplaceholderBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull TextView displayName,
                                                  @NonNull ImageView thumbnail) {
        this.rootView = rootView;
        this.displayName = displayName;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleExtrasItemplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleExtrasItemplaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the ConstraintLayout is returned rather than the parent; it is
        // attached by hand when requested, which needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.item_title_extras_itemplaceholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleExtrasItemplaceholderBinding bind(@NonNull View rootView) {
        int id;
        // displayName is checked before thumbnail, and id is set before each search. If both are
        // missing, the error names displayName, because the first failed lookup ends the block.
        missingId:
        {
            id = ResourceIds.id.displayName;
            TextView displayName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (displayName == null) {
                break missingId;
            }

            id = ResourceIds.id.thumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout runs last, so missing children are reported first;
            // a root of another type then throws ClassCastException.
            return new ItemTitleExtrasItemplaceholderBinding((ConstraintLayout) rootView, displayName,
                    thumbnail);
        }
        // The numeric id becomes its package:type/entry resource name, so the exception message
        // shows which child was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
