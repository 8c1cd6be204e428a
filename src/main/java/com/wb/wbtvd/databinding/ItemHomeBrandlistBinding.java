/*
 * Binds a brand list layout, whose root is a LinearLayout, to its heading text and its
 * RecyclerView. inflate creates the layout and passes its root to bind. bind finds both children
 * in order and builds the binding only when both exist. Otherwise it throws, naming the first id
 * not found.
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

public final class ItemHomeBrandlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemHomeBrandlistBinding(@NonNull LinearLayout rootView, @NonNull TextView displayName,
      @NonNull RecyclerView recyclerView) {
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
  public static ItemHomeBrandlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBrandlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs; attaching is done
    // separately.
    View root = inflater.inflate(ResourceIds.layout.item_home_brandlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBrandlistBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves it naming the missing view. For
    // example, if displayName is absent, recyclerView is never looked up.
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

      // Unlike most layouts in this package, this root must be a LinearLayout; any other type
      // makes the cast throw ClassCastException.
      return new ItemHomeBrandlistBinding((LinearLayout) rootView, displayName, recyclerView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
