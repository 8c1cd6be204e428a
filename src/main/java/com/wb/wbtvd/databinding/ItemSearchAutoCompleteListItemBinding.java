/*
 * Binds the item_search_auto_complete_list_item layout, whose root TextView is also exposed as
 * searchSAutoCompleteText, so both fields refer to one view. Both inflate overloads end in bind,
 * which only checks for null and casts.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemSearchAutoCompleteListItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView searchSAutoCompleteText;

  private ItemSearchAutoCompleteListItemBinding(TextView rootView,
      TextView searchSAutoCompleteText) {
    this.rootView = rootView;
    this.searchSAutoCompleteText = searchSAutoCompleteText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemSearchAutoCompleteListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchAutoCompleteListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is a separate addView, so attachToParent
    // true with a null parent is not allowed.
    View root = inflater.inflate(ResourceIds.layout.item_search_auto_complete_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchAutoCompleteListItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text field is the root itself, not a child looked up by id. A layout whose root is not a
    // TextView therefore throws ClassCastException here.
    TextView searchSAutoCompleteText = (TextView) rootView;

    return new ItemSearchAutoCompleteListItemBinding((TextView) rootView,
        searchSAutoCompleteText);
  }
}
