/*
 * Binds one extras row built on a ConstraintLayout and keeps typed references to its eight
 * children: three text views, a DownloadButton, three image views and a ProgressBar. Both inflate
 * overloads create the item_title_extras_item layout and pass its root to bind. bind can also be
 * called alone, for example on a recycled row, and it either returns a binding in which every
 * field is non-null or throws. Fields are final, so a binding never points at a different tree
 * later.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.DownloadButton;

public final class ItemTitleExtrasItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView assetTag;

    @NonNull
    public final TextView displayName;

    /**
     * download is typed as the app's DownloadButton view, so the layout must place that exact
     * class under this id, or the cast in bind fails.
     */
    @NonNull
    public final DownloadButton download;

    @NonNull
    public final ImageView expired;

    @NonNull
    public final ImageView mfaLock;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView runtime;

    @NonNull
    public final ImageView thumbnail;

    private ItemTitleExtrasItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView assetTag,
                                       @NonNull TextView displayName, @NonNull DownloadButton download,
                                       @NonNull ImageView expired, @NonNull ImageView mfaLock,
                                       @NonNull ProgressBar progressBar, @NonNull TextView runtime,
                                       @NonNull ImageView thumbnail) {
        this.rootView = rootView;
        this.assetTag = assetTag;
        this.displayName = displayName;
        this.download = download;
        this.expired = expired;
        this.mfaLock = mfaLock;
        this.progressBar = progressBar;
        this.runtime = runtime;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleExtrasItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleExtrasItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attach false means the parent supplies layout params but the returned
        // view is the row's ConstraintLayout; addView attaches it afterwards only when asked. If
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(ResourceIds.layout.item_title_extras_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleExtrasItemBinding bind(@NonNull View rootView) {
        int id;
        // The eight children are looked up in a fixed order, and each step sets id before
        // searching. The first null breaks out with that id still held: if a layout lacks both
        // mfaLock and runtime, id holds mfaLock's id when the break happens, because mfaLock is
        // checked fifth and runtime seventh. The cast on each result throws ClassCastException if
        // a view with the right id has the wrong type.
        missingId:
        {
            id = ResourceIds.id.assetTag;
            TextView assetTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (assetTag == null) {
                break missingId;
            }

            id = ResourceIds.id.displayName;
            TextView displayName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (displayName == null) {
                break missingId;
            }

            id = ResourceIds.id.download;
            // findChildViewById returns a plain View, so the cast to DownloadButton is what
            // enforces the child's class.
            DownloadButton download = (DownloadButton) ViewBindings.findChildViewById(rootView, id);
            if (download == null) {
                break missingId;
            }

            id = ResourceIds.id.expired;
            ImageView expired = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (expired == null) {
                break missingId;
            }

            id = ResourceIds.id.mfaLock;
            ImageView mfaLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mfaLock == null) {
                break missingId;
            }

            id = ResourceIds.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.id.runtime;
            TextView runtime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (runtime == null) {
                break missingId;
            }

            id = ResourceIds.id.thumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eight children are found, so a
            // missing child is reported ahead of a wrong root type.
            return new ItemTitleExtrasItemBinding((ConstraintLayout) rootView, assetTag, displayName, download,
                    expired, mfaLock, progressBar, runtime, thumbnail);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // names exactly which required child was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
