package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the item_title_feature_itemplaceholder layout.
 * <p>To get an instance, call the {@code inflate} static method or {@code bind} to bind the layout
 * to any view hierarchy.</p>
 */
public final class ItemTitleFeatureItemplaceholderBinding implements ViewBinding {
    /**
     * Every field is non-null once constructed. bind throws rather than returning a binding with
     * missing views.
     */
    private final ConstraintLayout rootView;
    public final TextView runtime;
    public final TextView runtimeLabel;
    public final ImageView thumbnail;
    private ItemTitleFeatureItemplaceholderBinding(
        ConstraintLayout rootView,
        TextView runtime,
        TextView runtimeLabel,
        ImageView thumbnail
    ) {
        this.rootView = rootView;
        this.runtime = runtime;
        this.runtimeLabel = runtimeLabel;
        this.thumbnail = thumbnail;
    }
    /**
     * Inflates the view for this binding class.
     * @param inflater The LayoutInflater to inflate the view.
     * @return a new instance of ItemTitleFeatureItemplaceholderBinding.
     */
    public static ItemTitleFeatureItemplaceholderBinding inflate(LayoutInflater inflater) {
        return ItemTitleFeatureItemplaceholderBinding.inflate(inflater, null, false);
    }
    /**
     * Inflates and adds the view for this binding class to the provided parent.
     * @param inflater The LayoutInflater to inflate the view.
     * @param parent The parent to which the view is to be added.
     * @param addToParent If the view is to be added to the parent.
     * @return a new instance of ItemTitleFeatureItemplaceholderBinding.
     */
    public static ItemTitleFeatureItemplaceholderBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean addToParent) {
        // attachToRoot is false so inflate returns the layout root, not parent, which bind needs.
        // Attaching happens below, so parent must be non-null when addToParent is true.
        View root = inflater.inflate(ResourceIds.layout.item_title_feature_itemplaceholder, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return ItemTitleFeatureItemplaceholderBinding.bind(root);
    }
    /**
     * Binds the provided view to an instance of {@link ItemTitleFeatureItemplaceholderBinding}.
     * @param rootView The root view to bind to the binding instance.
     * @return The bound instance.
     */
    public static ItemTitleFeatureItemplaceholderBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out to the error path after this block. id is set before each
        // lookup, so the message names the first missing view, in the order runtime, runtimeLabel,
        // thumbnail.
        missingId: {
        id = ResourceIds.id.runtime;
        TextView runtime = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (runtime == null) {
            break missingId;
        }

        id = ResourceIds.id.runtimeLabel;
        TextView runtimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (runtimeLabel == null) {
            break missingId;
        }

        id = ResourceIds.id.thumbnail;
        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (thumbnail == null) {
            break missingId;
        }

        // The root must be a ConstraintLayout, or ClassCastException is thrown.
        return new ItemTitleFeatureItemplaceholderBinding((ConstraintLayout) rootView, runtime,
            runtimeLabel, thumbnail);
        }
        // Reached only through a break. The resource name gives a readable id in the message.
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
