/*
 * Binds the item_title_episodes_sectionplaceholder layout, whose whole content is one TextView
 * root, and exposes it again as sectionName. Both inflate overloads end in bind, which checks the
 * root for null, casts it and stores it twice. No child is looked up by id, so a root of the right
 * type is the only requirement.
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

public final class ItemTitleEpisodesSectionplaceholderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView sectionName;

    private ItemTitleEpisodesSectionplaceholderBinding(@NonNull TextView rootView,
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
    public static ItemTitleEpisodesSectionplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesSectionplaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here and addView follows, so the parent still sizes the view while the
        // returned root is the TextView itself. A null parent with attachToParent true throws at
        // addView.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_sectionplaceholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesSectionplaceholderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // sectionName and the root are one object, so writing sectionName changes the view that
        // getRoot() returns.
        return new ItemTitleEpisodesSectionplaceholderBinding(textView, textView);
    }
}
