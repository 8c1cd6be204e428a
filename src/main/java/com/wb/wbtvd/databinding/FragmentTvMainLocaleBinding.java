/*
 * Binds the fragment_tv_main_locale layout to a holder with a description TextView, a FrameLayout
 * for the locale list, and a swipeRefresh reference. swipeRefresh is not looked up: it is the root
 * ConstraintLayout itself, so swipeRefresh and getRoot return the same object. inflate builds the
 * view tree and passes the root to bind. bind resolves the two child IDs in order or throws,
 * naming the first one missing.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTvMainLocaleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final FrameLayout localeList;

    /**
     * Points at the root ConstraintLayout rather than a separate child. Anything applied through
     * it affects the entire layout.
     */
    @NonNull
    public final ConstraintLayout swipeRefresh;

    private FragmentTvMainLocaleBinding(@NonNull ConstraintLayout rootView,
                          @NonNull TextView descriptionView,
                          @NonNull FrameLayout localeList,
                          @NonNull ConstraintLayout swipeRefresh) {
        this.rootView = rootView;
        this.descriptionView = descriptionView;
        this.localeList = localeList;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTvMainLocaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the layout root is returned and can be bound. When
     * attachToParent is true, parent must be non-null for the addView call.
     */
    public static FragmentTvMainLocaleBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup parent,
                                    boolean attachToParent) {
        int layoutResId = com.wb.wbtvd.ResourceIds.layout.fragment_tv_main_locale;
        View root = inflater.inflate(layoutResId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * descriptionView is resolved before localeList, and the second lookup happens only if the
     * first succeeds. colorSpan1 stores the ID that failed. If both are absent, the message names
     * descriptionView because the search stops at the first miss.
     */
    public static FragmentTvMainLocaleBinding bind(@NonNull View rootView) {
        int colorSpan1;
        int colorResId = com.wb.wbtvd.ResourceIds.id.descriptionView;
        TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, colorResId);
        if (descriptionView != null) {
            int id = com.wb.wbtvd.ResourceIds.id.localeList;
            FrameLayout localeList = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (localeList != null) {
                // The root appears twice, as rootView and as swipeRefresh. Each cast throws
                // ClassCastException if the layout root is not a ConstraintLayout.
                return new FragmentTvMainLocaleBinding((ConstraintLayout) rootView, descriptionView, localeList,
                        (ConstraintLayout) rootView);
            }
            colorSpan1 = id;
        } else {
            colorSpan1 = colorResId;
        }
        // Turns the stored ID into a package:type/entry resource name for the exception text.
        String colorString = rootView.getResources().getResourceName(colorSpan1);
        throw new NullPointerException("Missing required view with ID: ".concat(colorString));
    }
}
