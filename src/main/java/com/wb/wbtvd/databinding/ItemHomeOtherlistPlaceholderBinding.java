/*
 * Gives typed access to an inflated item_home_otherlist_placeholder layout whose LinearLayout root
 * holds one RecyclerView. The inflate overloads call bind, which throws naming that id if the
 * RecyclerView is absent.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.ResourceIds;

/**
 * Binding for item_home_otherlist_placeholder, written from what its callers read.
 */
public final class ItemHomeOtherlistPlaceholderBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayout and getRoot returns it.
   */
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  private ItemHomeOtherlistPlaceholderBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHomeOtherlistPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeOtherlistPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root for bind's cast; addView
    // attaches it only on request and requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_home_otherlist_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomeOtherlistPlaceholderBinding bind(View rootView) {
    int id;
    missingId: {
      // The only lookup, so a break here always means recyclerView was missing and id still holds
      // ResourceIds.id.recyclerView.
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when recyclerView was found; a root that is not a LinearLayout makes the cast
      // throw.
      return new ItemHomeOtherlistPlaceholderBinding((LinearLayout) rootView, recyclerView);
    }
    // The full resource name of the missing id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
