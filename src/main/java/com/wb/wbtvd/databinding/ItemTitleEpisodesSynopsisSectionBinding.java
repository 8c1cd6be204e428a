/*
 * Binds the item_title_episodes_synopsis_section layout, whose root is a single TextView that is
 * also exposed as sectionName. Both inflate overloads pass the inflated root to bind, which checks
 * it for null and casts it without any child lookup. The binding keeps no other state.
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

public final class ItemTitleEpisodesSynopsisSectionBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView sectionName;

    private ItemTitleEpisodesSynopsisSectionBinding(@NonNull TextView rootView,
                                                    @NonNull TextView sectionName) {
        this.rootView = rootView;
        this.sectionName = sectionName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the parent's layout params
        // and returns the TextView. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_synopsis_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisSectionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // Both fields receive the same TextView, so sectionName and getRoot() always refer to one
        // view. A root of another type throws ClassCastException.
        return new ItemTitleEpisodesSynopsisSectionBinding(textView, textView);
    }
}
