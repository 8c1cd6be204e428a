/*
 * Binds the item_title_episodes_synopsis_sectionplaceholder layout, whose only view is a TextView
 * root that is also exposed as sectionName. Both inflate overloads inflate the layout and pass its
 * root to bind. bind checks for null and casts, and looks up no children, so the layout must have
 * a TextView at its root.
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

public final class ItemTitleEpisodesSynopsisSectionplaceholderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView sectionName;

    private ItemTitleEpisodesSynopsisSectionplaceholderBinding(@NonNull TextView rootView,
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
    public static ItemTitleEpisodesSynopsisSectionplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisSectionplaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the returned root is this TextView and not the
        // parent; addView attaches it afterwards when requested, which requires a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.item_title_episodes_synopsis_sectionplaceholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleEpisodesSynopsisSectionplaceholderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        // The cast throws ClassCastException on a non-TextView root. On success, one view fills
        // both fields, so text set on sectionName appears on getRoot().
        return new ItemTitleEpisodesSynopsisSectionplaceholderBinding(textView, textView);
    }
}
