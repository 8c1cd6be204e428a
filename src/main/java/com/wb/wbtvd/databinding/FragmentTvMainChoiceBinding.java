/*
 * Binds the fragment_tv_main_choice layout to a holder with a choice list container, a description
 * TextView and a swipeRefresh reference. Only choiceList and descriptionView are looked up as
 * children. swipeRefresh is the root view itself, so swipeRefresh and getRoot return the same
 * object. inflate builds the tree and passes the root to bind, which throws and names the first
 * absent ID.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTvMainChoiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout choiceList;

    @NonNull
    public final TextView descriptionView;

    /**
     * Refers to the same ConstraintLayout as rootView, not to a child. Changes made through this
     * field apply to the whole layout root.
     */
    @NonNull
    public final ConstraintLayout swipeRefresh;

    private FragmentTvMainChoiceBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ConstraintLayout choiceList,
                          @NonNull TextView descriptionView,
                          @NonNull ConstraintLayout swipeRefresh) {
        this.rootView = rootView;
        this.choiceList = choiceList;
        this.descriptionView = descriptionView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTvMainChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the call returns the layout's root, which bind needs. Attaching
     * is done by addView when requested, and parent must then be non-null.
     */
    public static FragmentTvMainChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup parent,
                                    boolean attachToParent) {
        int layoutResId = com.wb.wbtvd.ResourceIds.layout.fragment_tv_main_choice;
        View root = inflater.inflate(layoutResId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * choiceList is looked up before descriptionView, and a miss on the first skips the second.
     * colorSpan1 keeps the failed ID for the message. If choiceList is present but descriptionView
     * is not, the message names descriptionView.
     */
    public static FragmentTvMainChoiceBinding bind(@NonNull View rootView) {
        int colorSpan1;
        int colorResId = com.wb.wbtvd.ResourceIds.id.choiceList;
        ConstraintLayout choiceList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, colorResId);
        if (choiceList != null) {
            int id = com.wb.wbtvd.ResourceIds.id.descriptionView;
            TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionView != null) {
                // The root is passed twice, once as rootView and once as swipeRefresh. Both casts
                // require the root to be a ConstraintLayout.
                return new FragmentTvMainChoiceBinding((ConstraintLayout) rootView, choiceList, descriptionView,
                        (ConstraintLayout) rootView);
            }
            colorSpan1 = id;
        } else {
            colorSpan1 = colorResId;
        }
        // Converts the failed ID to its full resource name, so the exception says which view the
        // layout lacks.
        String colorString = rootView.getResources().getResourceName(colorSpan1);
        throw new NullPointerException("Missing required view with ID: ".concat(colorString));
    }
}
