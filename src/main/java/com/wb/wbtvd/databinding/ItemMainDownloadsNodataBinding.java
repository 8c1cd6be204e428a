/*
 * Binds the item_main_downloads_nodata layout, whose root is itself a TextView. That single view
 * is exposed both through getRoot and as the message field. inflate creates the view, and bind
 * wraps it without looking up any children.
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

public final class ItemMainDownloadsNodataBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView message;

  private ItemMainDownloadsNodataBinding(@NonNull TextView rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDownloadsNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDownloadsNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_main_downloads_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDownloadsNodataBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this check is the only rejection of a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // message is the root view itself, not a child; the cast throws ClassCastException if the
    // layout root is not a TextView.
    TextView message = (TextView) rootView;

    return new ItemMainDownloadsNodataBinding((TextView) rootView, message);
  }
}
