/*
 * Binds the item_title_episodes_synopsis_header layout, a single TextView that is both root and
 * header. Both inflate overloads hand the inflated root to bind, which checks it for null and
 * casts it. No id lookup takes place, so the layout must have a TextView as its root.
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

public final class ItemTitleEpisodesSynopsisHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView header;

    private ItemTitleEpisodesSynopsisHeaderBinding(@NonNull TextView rootView,
                                                   @NonNull TextView header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after inflating with attach false returns the TextView instead of the
        // parent. If attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_synopsis_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // The cast throws ClassCastException for a non-TextView root; once it succeeds, header and
        // the root are the same view.
        return new ItemTitleEpisodesSynopsisHeaderBinding(textView, textView);
    }
}
