/*
 * Binds item_view_all, a layout that is a single TextView, exposed both as the root and as
 * viewAllTv. bind checks the root for null and casts it; no child lookup is done.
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

public final class ItemViewAllBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView viewAllTv;

  private ItemViewAllBinding(@NonNull TextView rootView, @NonNull TextView viewAllTv) {
    this.rootView = rootView;
    this.viewAllTv = viewAllTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; addView below is the only attaching step.
    View root = inflater.inflate(ResourceIds.layout.item_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAllBinding bind(@NonNull View rootView) {
    // The explicit check gives the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewAllTv and rootView are the same object; a root that is not a TextView throws
    // ClassCastException.
    TextView viewAllTv = (TextView) rootView;
    return new ItemViewAllBinding((TextView) rootView, viewAllTv);
  }
}
