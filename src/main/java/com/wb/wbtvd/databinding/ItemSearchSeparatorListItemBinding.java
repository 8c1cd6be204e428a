/*
 * Binds the item_search_separator_list_item layout, a ConstraintLayout root exposed both through
 * getRoot and the root field, plus a required searchAutoCompleteYear TextView. inflate inflates
 * the layout and hands it to bind. bind casts the root, looks up the child by id, and throws a
 * NullPointerException naming that id if it is missing.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ItemSearchSeparatorListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast root for both.
   */
  public final ConstraintLayout root;

  public final TextView searchAutoCompleteYear;

  private ItemSearchSeparatorListItemBinding(ConstraintLayout rootView, ConstraintLayout root,
      TextView searchAutoCompleteYear) {
    this.rootView = rootView;
    this.root = root;
    this.searchAutoCompleteYear = searchAutoCompleteYear;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSearchSeparatorListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchSeparatorListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(ResourceIds.layout.item_search_separator_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchSeparatorListItemBinding bind(View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the missing-view check is reached.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The only lookup here, so reaching the throw always means searchAutoCompleteYear is absent.
      id = ResourceIds.id.searchAutoCompleteYear;
      TextView searchAutoCompleteYear = ViewBindings.findChildViewById(rootView, id);
      if (searchAutoCompleteYear == null) {
        break missingId;
      }

      return new ItemSearchSeparatorListItemBinding((ConstraintLayout) rootView, root,
          searchAutoCompleteYear);
    }
    // getResourceName turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
