package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the item_title_synopsis_headerplaceholder layout.
 * <p>To get an instance, call the {@code inflate} static method or {@code bind} to bind the layout
 * to any view hierarchy.</p>
 */
public final class ItemTitleSynopsisHeaderplaceholderBinding implements ViewBinding {
    /**
     * No named child field exists. Callers reach the text only through getRoot, which returns this
     * TextView.
     */
    private final TextView rootView;
    private ItemTitleSynopsisHeaderplaceholderBinding(
        TextView rootView
    ) {
        this.rootView = rootView;
    }
    /**
     * Inflates the view for this binding class.
     * @param inflater The LayoutInflater to inflate the view.
     * @return a new instance of ItemTitleSynopsisHeaderplaceholderBinding.
     */
    public static ItemTitleSynopsisHeaderplaceholderBinding inflate(LayoutInflater inflater) {
        // With no parent, the view is left unattached and the layout params declared on the XML
        // root are not generated.
        return ItemTitleSynopsisHeaderplaceholderBinding.inflate(inflater, null, false);
    }
    /**
     * Inflates and adds the view for this binding class to the provided parent.
     * @param inflater The LayoutInflater to inflate the view.
     * @param parent The parent to which the view is to be added.
     * @param addToParent If the view is to be added to the parent.
     * @return a new instance of ItemTitleSynopsisHeaderplaceholderBinding.
     */
    public static ItemTitleSynopsisHeaderplaceholderBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean addToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // which bind needs. Attaching is done separately below.
        View root = inflater.inflate(ResourceIds.layout.item_title_synopsis_headerplaceholder, parent, false);
        // parent must be non-null whenever addToParent is true, or addView throws
        // NullPointerException.
        if (addToParent) {
            parent.addView(root);
        }
        return ItemTitleSynopsisHeaderplaceholderBinding.bind(root);
    }
    /**
     * Binds the provided view to an instance of {@link ItemTitleSynopsisHeaderplaceholderBinding}.
     * @param rootView The root view to bind to the binding instance.
     * @return The bound instance.
     */
    public static ItemTitleSynopsisHeaderplaceholderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast still requires a TextView root, and any other view type throws
        // ClassCastException.
        return new ItemTitleSynopsisHeaderplaceholderBinding((TextView) rootView);
    }
    /**
     * Gets the root view of the layout.
     * @return the root view of the layout.
     */
    @Override
    public TextView getRoot() {
        return rootView;
    }
}
