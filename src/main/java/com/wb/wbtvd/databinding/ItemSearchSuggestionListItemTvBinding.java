/*
 * Binds the item_search_suggestion_list_item_tv layout, with the same fields and lookup order as
 * the binding for item_search_suggestion_list_item. A ConstraintLayout root, also exposed as
 * searchSuggestionRoot, must contain a close ImageButton and a text view. inflate inflates the
 * layout and calls bind, which throws a NullPointerException naming the first missing child.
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

public final class ItemSearchSuggestionListItemTvBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton searchSuggestionClose;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both fields.
   */
  public final ConstraintLayout searchSuggestionRoot;

  public final TextView searchSuggestionText;

  private ItemSearchSuggestionListItemTvBinding(ConstraintLayout rootView,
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

  public static ItemSearchSuggestionListItemTvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchSuggestionListItemTvBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. attachToParent true means parent must be non-null
    // for addView.
    View root = inflater.inflate(ResourceIds.layout.item_search_suggestion_list_item_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchSuggestionListItemTvBinding bind(View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    missingId: {
      // The close button is checked first. For example, if searchSuggestionClose exists but
      // searchSuggestionText does not, id ends as ResourceIds.id.searchSuggestionText and that
      // name is reported.
      id = ResourceIds.id.searchSuggestionClose;
      ImageButton searchSuggestionClose = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionClose == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a missing close button wins over a wrong
      // root type, while a wrong root type wins over a missing text view.
      ConstraintLayout searchSuggestionRoot = (ConstraintLayout) rootView;

      id = ResourceIds.id.searchSuggestionText;
      TextView searchSuggestionText = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionText == null) {
        break missingId;
      }

      // The one cast root fills both rootView and searchSuggestionRoot.
      return new ItemSearchSuggestionListItemTvBinding((ConstraintLayout) rootView,
          searchSuggestionClose, searchSuggestionRoot, searchSuggestionText);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
