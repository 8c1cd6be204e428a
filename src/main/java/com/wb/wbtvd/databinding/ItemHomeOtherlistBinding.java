/*
 * Gives typed access to an inflated item_home_otherlist layout whose LinearLayout root holds a
 * displayName TextView, a RecyclerView and a summaryLink TextView. Both inflate overloads end in
 * bind, which resolves the three in order and throws naming the first one missing, so a returned
 * binding has every field set.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.ResourceIds;

/**
 * Binding for item_home_otherlist, written from what its callers read.
 */
public final class ItemHomeOtherlistBinding implements ViewBinding {
  /**
   * Root of the inflated layout, a LinearLayout here; getRoot returns it.
   */
  private final LinearLayout rootView;

  public final TextView displayName;

  public final RecyclerView recyclerView;

  public final TextView summaryLink;

  /**
   * displayName and summaryLink are both TextViews passed by position, so swapping them would
   * compile and bind the wrong views.
   */
  private ItemHomeOtherlistBinding(LinearLayout rootView, TextView displayName, RecyclerView recyclerView, TextView summaryLink) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.recyclerView = recyclerView;
    this.summaryLink = summaryLink;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHomeOtherlistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeOtherlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root itself; addView attaches it only when
    // attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(ResourceIds.layout.item_home_otherlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomeOtherlistBinding bind(View rootView) {
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found.
    int id;
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = ResourceIds.id.summaryLink;
      TextView summaryLink = ViewBindings.findChildViewById(rootView, id);
      // Example: with displayName and recyclerView present but summaryLink absent, the message
      // names ResourceIds.id.summaryLink.
      if (summaryLink == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ItemHomeOtherlistBinding((LinearLayout) rootView, displayName, recyclerView, summaryLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
