/*
 * Binds a layout whose root is a LinearLayout holding a TextView and a RecyclerView. bind finds
 * displayName and then recyclerView by id. If either lookup returns null it reports that id's
 * resource name in a NullPointerException; otherwise it casts the root and returns the holder.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTitleTalentRolePlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayName;

  /**
   * Returned as found by id; this class attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemTitleTalentRolePlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayName, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTalentRolePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTalentRolePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_title_talent_role_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTalentRolePlaceholderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it names the child that was missing;
    // with displayName found and recyclerView absent, the message names recyclerView.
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

      // The root cast happens after both lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ItemTitleTalentRolePlaceholderBinding((LinearLayout) rootView, displayName,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
