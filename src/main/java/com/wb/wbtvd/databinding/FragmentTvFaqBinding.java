/*
 * Binds the views of the fragment_tv_faq layout to typed fields. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind looks up the list and the text input by ID,
 * then either builds the holder or throws an exception that names the first ID it could not find.
 * The holder keeps the root as a ConstraintLayout and exposes the two children as final public
 * fields, each set once by the private constructor.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentTvFaqBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextInputEditText searchView;

    private FragmentTvFaqBinding(@NonNull ConstraintLayout rootView,
                                @NonNull RecyclerView recyclerView,
                                @NonNull TextInputEditText searchView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the layout's root gets no layout params from a
     * parent and is left for the caller to add to a container.
     */
    public static FragmentTvFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the call returns the layout's own root rather than the
     * parent, which is what bind needs. Attaching is then done separately through addView. When
     * attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static FragmentTvFaqBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        int layoutResId = com.wb.wbtvd.ResourceIds.layout.fragment_tv_faq;
        View root = inflater.inflate(layoutResId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first miss, recyclerView before searchView.
     * colorSpan1 ends up holding the ID of the view that was not found. For example, if
     * recyclerView exists but searchView does not, the message names searchView. The root must be
     * a ConstraintLayout or the cast throws ClassCastException.
     */
    public static FragmentTvFaqBinding bind(@NonNull View rootView) {
        int colorSpan1;
        int colorResId = com.wb.wbtvd.ResourceIds.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, colorResId);
        if (recyclerView != null) {
            int id = com.wb.wbtvd.ResourceIds.id.searchView;
            TextInputEditText searchView = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchView != null) {
                return new FragmentTvFaqBinding((ConstraintLayout) rootView, recyclerView, searchView);
            }
            colorSpan1 = id;
        } else {
            colorSpan1 = colorResId;
        }
        // getResourceName turns the integer ID into its package:type/entry name, so the exception
        // text says which view is missing instead of showing a bare number.
        String colorString = rootView.getResources().getResourceName(colorSpan1);
        throw new NullPointerException("Missing required view with ID: ".concat(colorString));
    }
}
