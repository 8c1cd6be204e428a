/*
 * Binds the fragment_tv_privacy_policy layout, which exposes no child views, only its root
 * ConstraintLayout. inflate builds the tree and passes the root to bind, which only checks for
 * null and wraps the root.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentTvPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentTvPrivacyPolicyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTvPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the layout root, not parent, is what gets bound. A true
     * attachToParent needs a non-null parent for addView.
     */
    public static FragmentTvPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        int layoutResId = com.wb.wbtvd.ResourceIds.layout.fragment_tv_privacy_policy;
        View root = inflater.inflate(layoutResId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to find, the null check is the only failure besides the cast. A null root
     * throws a NullPointerException whose message is "rootView", and a root that is not a
     * ConstraintLayout throws ClassCastException.
     */
    public static FragmentTvPrivacyPolicyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentTvPrivacyPolicyBinding((ConstraintLayout) rootView);
    }
}
