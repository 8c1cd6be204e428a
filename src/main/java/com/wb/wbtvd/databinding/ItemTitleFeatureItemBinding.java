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
 * A view binding class for the item_title_feature_item layout.
 * <p>To get an instance, call the {@code inflate} static method or {@code bind} to bind the layout
 * to any view hierarchy.</p>
 */
public final class ItemTitleFeatureItemBinding implements ViewBinding {
    /**
     * Every field is non-null once constructed. bind throws rather than returning a binding with
     * missing views.
     */
    private final ConstraintLayout rootView;
    public final TextView assetTag;
    public final TextView displayName;
    public final DownloadButton download;
    public final ImageView expired;
    public final ImageView mfaLock;
    public final ProgressBar progressBar;
    public final TextView runtime;
    public final ImageView thumbnail;
    private ItemTitleFeatureItemBinding(
        ConstraintLayout rootView,
        TextView assetTag,
        TextView displayName,
        DownloadButton download,
        ImageView expired,
        ImageView mfaLock,
        ProgressBar progressBar,
        TextView runtime,
        ImageView thumbnail
    ) {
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
    /**
     * Inflates the view for this binding class.
     * @param inflater The LayoutInflater to inflate the view.
     * @return a new instance of ItemTitleFeatureItemBinding.
     */
    public static ItemTitleFeatureItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the view is left unattached and the layout params declared on the XML
        // root are not generated.
        return ItemTitleFeatureItemBinding.inflate(inflater, null, false);
    }
    /**
     * Inflates and adds the view for this binding class to the provided parent.
     * @param inflater The LayoutInflater to inflate the view.
     * @param parent The parent to which the view is to be added.
     * @param addToParent If the view is to be added to the parent.
     * @return a new instance of ItemTitleFeatureItemBinding.
     */
    public static ItemTitleFeatureItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean addToParent) {
        // attachToRoot is false so inflate returns the layout root, not parent, which bind needs.
        // Attaching happens below, so parent must be non-null when addToParent is true.
        View root = inflater.inflate(ResourceIds.layout.item_title_feature_item, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return ItemTitleFeatureItemBinding.bind(root);
    }
    /**
     * Binds the provided view to an instance of {@link ItemTitleFeatureItemBinding}.
     * @param rootView The root view to bind to the binding instance.
     * @return The bound instance.
     */
    public static ItemTitleFeatureItemBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out to the error path after this block. id is assigned before
        // each lookup, so the message names the first view not found. Lookups run in field order:
        // if both download and runtime are absent, the message names download.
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

        // The layout root must be a ConstraintLayout. Any other root throws ClassCastException
        // even though all children were found.
        return new ItemTitleFeatureItemBinding((ConstraintLayout) rootView, assetTag, displayName,
            download, expired, mfaLock, progressBar, runtime, thumbnail);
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
