/*
 * Binds the item_title_episodes_nodata layout, whose root is itself a single TextView, and exposes
 * that view both as the root and as message. Both inflate overloads pass the root to bind, which
 * does no child lookup: it only checks for null and casts.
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

public final class ItemTitleEpisodesNodataBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView message;

    private ItemTitleEpisodesNodataBinding(@NonNull TextView rootView, @NonNull TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleEpisodesNodataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesNodataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand after inflating with attach false, so the returned view is
        // the TextView and not the parent. Setting attachToParent true with a null parent throws
        // at addView.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_nodata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesNodataBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // The same TextView fills both fields, so text set through message shows on getRoot(). A
        // root of any other type throws ClassCastException.
        return new ItemTitleEpisodesNodataBinding(textView, textView);
    }
}
