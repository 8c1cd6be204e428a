/*
 * Binds the item_title_episodes_synopsis_headerplaceholder layout, whose root is a lone TextView
 * with no named child, so the binding holds only the root. Both inflate overloads inflate the
 * layout and pass its root to bind, which checks it for null and casts it. Callers reach the view
 * only through getRoot().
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

public final class ItemTitleEpisodesSynopsisHeaderplaceholderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemTitleEpisodesSynopsisHeaderplaceholderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisHeaderplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisHeaderplaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView yields the TextView root rather
        // than the parent. A true flag with a null parent throws.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_synopsis_headerplaceholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisHeaderplaceholderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // The cast throws ClassCastException if the root is not a TextView.
        return new ItemTitleEpisodesSynopsisHeaderplaceholderBinding(textView);
    }
}
