/*
 * Binds the item_search_auto_complete_list_item_tv layout, where the text view is a child of a
 * FocusFrameLayout root instead of being the root. inflate inflates the layout detached and
 * optionally adds it to the parent, then calls bind. bind finds the child by id and throws a
 * NullPointerException naming it if it is absent.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.domain.search.FocusFrameLayout;

public final class ItemSearchAutoCompleteListItemTvBinding implements ViewBinding {
  /**
   * The root is held as the concrete FocusFrameLayout, so getRoot returns that type and callers
   * need no cast.
   */
  private final FocusFrameLayout rootView;

  public final TextView searchSAutoCompleteText;

  private ItemSearchAutoCompleteListItemTvBinding(FocusFrameLayout rootView,
      TextView searchSAutoCompleteText) {
    this.rootView = rootView;
    this.searchSAutoCompleteText = searchSAutoCompleteText;
  }

  @Override
  public FocusFrameLayout getRoot() {
    return rootView;
  }

  public static ItemSearchAutoCompleteListItemTvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchAutoCompleteListItemTvBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToParent true requires a non-null parent
    // for the addView that follows.
    View root = inflater.inflate(ResourceIds.layout.item_search_auto_complete_list_item_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchAutoCompleteListItemTvBinding bind(View rootView) {
    // The last looked-up id is reported when a required view is missing.
    int id;
    // There is only one required child, so reaching the throw always means searchSAutoCompleteText
    // was not found under the root.
    missingId: {
      id = ResourceIds.id.searchSAutoCompleteText;
      TextView searchSAutoCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (searchSAutoCompleteText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FocusFrameLayout.
      return new ItemSearchAutoCompleteListItemTvBinding((FocusFrameLayout) rootView,
          searchSAutoCompleteText);
    }
    // getResourceName turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
