/*
 * Binds the item_title_episodes_synopsis_message layout, one TextView that serves both as root and
 * as message. Both inflate overloads reach bind, which needs no id lookup, only a null check and a
 * cast. Text written to message is therefore text on the root view.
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

public final class ItemTitleEpisodesSynopsisMessageBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView message;

    private ItemTitleEpisodesSynopsisMessageBinding(@NonNull TextView rootView,
                                                    @NonNull TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is kept false so that the returned view is this layout's TextView; addView then
        // attaches it when asked. That step needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_synopsis_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisMessageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // A root that is not a TextView throws ClassCastException. Otherwise the same view object
        // is passed for both the root and message.
        return new ItemTitleEpisodesSynopsisMessageBinding(textView, textView);
    }
}
