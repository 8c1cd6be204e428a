/*
 * Binds the item_title_episodes_synopsis_talent layout, a single TextView that serves as both the
 * root and talentDisplayName. Both inflate overloads go through bind, which checks the root for
 * null and casts it to TextView. No id lookup is made, so the layout's root type is the only
 * requirement.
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

public final class ItemTitleEpisodesSynopsisTalentBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView talentDisplayName;

    private ItemTitleEpisodesSynopsisTalentBinding(@NonNull TextView rootView,
                                                   @NonNull TextView talentDisplayName) {
        this.rootView = rootView;
        this.talentDisplayName = talentDisplayName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisTalentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisTalentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after inflating with attach false returns the TextView instead of the
        // parent, while the parent's layout params still apply. A null parent with attachToParent
        // true throws.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_synopsis_talent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisTalentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // talentDisplayName and the root are the same object. A root that is not a TextView throws
        // ClassCastException.
        return new ItemTitleEpisodesSynopsisTalentBinding(textView, textView);
    }
}
