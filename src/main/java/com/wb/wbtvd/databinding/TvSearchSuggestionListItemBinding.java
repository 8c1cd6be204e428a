/*
 * Binds the tv_search_suggestion_list_item layout, a single TextView with no children. bind only
 * casts the root, so searchSuggestionText and getRoot() return the same view.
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

public final class TvSearchSuggestionListItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView searchSuggestionText;

    private TvSearchSuggestionListItemBinding(@NonNull TextView rootView,
            @NonNull TextView searchSuggestionText) {
        this.rootView = rootView;
        this.searchSuggestionText = searchSuggestionText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TvSearchSuggestionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvSearchSuggestionListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.layout.tv_search_suggestion_list_item, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvSearchSuggestionListItemBinding bind(@NonNull View rootView) {
        // Checked explicitly because a cast of null succeeds, and the constructor would otherwise
        // store null in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than TextView throws ClassCastException here.
        TextView searchSuggestionText = (TextView) rootView;

        return new TvSearchSuggestionListItemBinding((TextView) rootView, searchSuggestionText);
    }
}
