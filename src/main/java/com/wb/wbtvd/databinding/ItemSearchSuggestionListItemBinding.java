/*
 * Binds the item_search_suggestion_list_item layout: a ConstraintLayout root, also exposed as
 * searchSuggestionRoot, with a required close ImageButton and a text view. inflate inflates the
 * layout and passes it to bind. bind looks up the two children in a fixed order, casts the root
 * between them, and throws a NullPointerException naming the first missing child.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ItemSearchSuggestionListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton searchSuggestionClose;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both fields.
   */
  public final ConstraintLayout searchSuggestionRoot;

  public final TextView searchSuggestionText;

  private ItemSearchSuggestionListItemBinding(ConstraintLayout rootView,
      ImageButton searchSuggestionClose, ConstraintLayout searchSuggestionRoot,
      TextView searchSuggestionText) {
    this.rootView = rootView;
    this.searchSuggestionClose = searchSuggestionClose;
    this.searchSuggestionRoot = searchSuggestionRoot;
    this.searchSuggestionText = searchSuggestionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSearchSuggestionListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchSuggestionListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached with the parent used for layout params. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_search_suggestion_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchSuggestionListItemBinding bind(View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    missingId: {
      // searchSuggestionClose is looked up first, so if both children are missing, the message
      // names searchSuggestionClose.
      id = ResourceIds.id.searchSuggestionClose;
      ImageButton searchSuggestionClose = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionClose == null) {
        break missingId;
      }

      // The cast comes after the close-button lookup, so a missing close button is reported before
      // a wrong root type would throw ClassCastException.
      ConstraintLayout searchSuggestionRoot = (ConstraintLayout) rootView;

      id = ResourceIds.id.searchSuggestionText;
      TextView searchSuggestionText = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionText == null) {
        break missingId;
      }

      // The same cast root is passed twice, filling both rootView and searchSuggestionRoot.
      return new ItemSearchSuggestionListItemBinding((ConstraintLayout) rootView,
          searchSuggestionClose, searchSuggestionRoot, searchSuggestionText);
    }
    // id holds whichever lookup failed last, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
