/*
 * Binds the item_title_episodes_synopsis_talentplaceholder layout, a lone TextView root with no
 * named child, so the binding stores only that root. Both inflate overloads inflate the layout and
 * pass the root to bind, which checks it for null and casts it. Callers reach the view through
 * getRoot().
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

public final class ItemTitleEpisodesSynopsisTalentplaceholderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemTitleEpisodesSynopsisTalentplaceholderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisTalentplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisTalentplaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that this TextView, not the parent, is returned;
        // addView runs only when asked and requires a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_synopsis_talentplaceholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisTalentplaceholderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // A root of any other view type throws ClassCastException here.
        return new ItemTitleEpisodesSynopsisTalentplaceholderBinding(textView);
    }
}
