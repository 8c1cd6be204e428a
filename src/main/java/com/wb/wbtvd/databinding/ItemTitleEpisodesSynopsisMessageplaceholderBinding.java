/*
 * Binds the item_title_episodes_synopsis_messageplaceholder layout, a single TextView with nothing
 * else to reference, so only the root is kept. Both inflate overloads build the layout and pass
 * its root to bind, which checks it for null and casts it. getRoot() is the only accessor.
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

public final class ItemTitleEpisodesSynopsisMessageplaceholderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemTitleEpisodesSynopsisMessageplaceholderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisMessageplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisMessageplaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the TextView, not the parent, comes back; it
        // is attached afterwards only when asked, and that step needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_synopsis_messageplaceholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisMessageplaceholderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // If the root is any view type other than TextView, the cast throws ClassCastException.
        return new ItemTitleEpisodesSynopsisMessageplaceholderBinding(textView);
    }
}
