/*
 * Binds the item_nested_nodata layout, whose root is itself a TextView. That view is exposed both
 * as the root and as the message field. bind wraps it directly, without looking up any children.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wb.wbtvd.ResourceIds;

public final class ItemNestedNodataBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView message;

  private ItemNestedNodataBinding(@NonNull TextView rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestedNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_nested_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedNodataBinding bind(@NonNull View rootView) {
    // No child lookup follows, so only this check rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as message; the cast throws ClassCastException if the layout root is not a
    // TextView.
    TextView message = (TextView) rootView;

    return new ItemNestedNodataBinding((TextView) rootView, message);
  }
}
