package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.DownloadButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the item_title_promos_item layout.
 * <p>To get an instance, call the {@code inflate} static method or {@code bind} to bind the layout
 * to any view hierarchy.</p>
 */
public final class ItemTitlePromosItemBinding implements ViewBinding {
    /**
     * Every field is non-null once constructed. Unlike the feature item binding, there is no
     * expired view.
     */
    private final ConstraintLayout rootView;
    public final TextView assetTag;
    public final TextView displayName;
    public final DownloadButton download;
    public final ImageView mfaLock;
    public final ProgressBar progressBar;
    public final TextView runtime;
    public final ImageView thumbnail;
    private ItemTitlePromosItemBinding(
        ConstraintLayout rootView,
        TextView assetTag,
        TextView displayName,
        DownloadButton download,
        ImageView mfaLock,
        ProgressBar progressBar,
        TextView runtime,
        ImageView thumbnail
    ) {
        this.rootView = rootView;
        this.assetTag = assetTag;
        this.displayName = displayName;
        this.download = download;
        this.mfaLock = mfaLock;
        this.progressBar = progressBar;
        this.runtime = runtime;
        this.thumbnail = thumbnail;
    }
    /**
     * Inflates the view for this binding class.
     * @param inflater The LayoutInflater to inflate the view.
     * @return a new instance of ItemTitlePromosItemBinding.
     */
    public static ItemTitlePromosItemBinding inflate(LayoutInflater inflater) {
        return ItemTitlePromosItemBinding.inflate(inflater, null, false);
    }
    /**
     * Inflates and adds the view for this binding class to the provided parent.
     * @param inflater The LayoutInflater to inflate the view.
     * @param parent The parent to which the view is to be added.
     * @param addToParent If the view is to be added to the parent.
     * @return a new instance of ItemTitlePromosItemBinding.
     */
    public static ItemTitlePromosItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean addToParent) {
        // attachToRoot is false so inflate returns the layout root, not parent, which bind needs.
        // Attaching happens below, so parent must be non-null when addToParent is true.
        View root = inflater.inflate(ResourceIds.layout.item_title_promos_item, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return ItemTitlePromosItemBinding.bind(root);
    }
    /**
     * Binds the provided view to an instance of {@link ItemTitlePromosItemBinding}.
     * @param rootView The root view to bind to the binding instance.
     * @return The bound instance.
     */
    public static ItemTitlePromosItemBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out to the error path after this block. id is assigned before
        // each lookup, so the message names the first view not found. Lookups run in field order:
        // with both mfaLock and thumbnail absent, the message names mfaLock.
        missingId: {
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
        DownloadButton download = (DownloadButton) ViewBindings.findChildViewById(rootView, id);
        if (download == null) {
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

        // The layout root must be a ConstraintLayout. Any other root throws ClassCastException
        // even though all children were found.
        return new ItemTitlePromosItemBinding((ConstraintLayout) rootView, assetTag, displayName,
            download, mfaLock, progressBar, runtime, thumbnail);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    /**
     * Gets the root view of the layout.
     * @return the root view of the layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
