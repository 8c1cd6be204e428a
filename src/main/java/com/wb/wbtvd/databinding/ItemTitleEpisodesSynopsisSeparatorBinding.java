/*
 * Binds the item_title_episodes_synopsis_separator layout, whose root is kept as a plain View with
 * no named children. Both inflate overloads pass the root to bind, which only checks it for null.
 * Because there is no cast, any view type is accepted as the root.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemTitleEpisodesSynopsisSeparatorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemTitleEpisodesSynopsisSeparatorBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is the separator itself; it is
        // added to the parent by hand only if attachToParent is true, and that requires a non-null
        // parent.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_synopsis_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisSeparatorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No type check or child lookup is made here.
        return new ItemTitleEpisodesSynopsisSeparatorBinding(rootView);
    }
}
