/*
 * Binds the tv_item_search_nodata layout, whose whole tree is one TextView. bind does no id
 * lookups: the root itself becomes both rootView and message, so the two fields are one object.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class TvItemSearchNodataBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView message;

    private TvItemSearchNodataBinding(@NonNull TextView rootView, @NonNull TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TvItemSearchNodataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvItemSearchNodataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching, if wanted, is done below and requires
        // a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.tv_item_search_nodata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvItemSearchNodataBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the casts below and produce a binding with
        // null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a TextView.
        TextView message = (TextView) rootView;

        return new TvItemSearchNodataBinding((TextView) rootView, message);
    }
}
