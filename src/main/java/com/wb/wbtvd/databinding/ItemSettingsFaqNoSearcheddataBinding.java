/*
 * Wraps a layout whose root is a single TextView and exposes that same view as message. Both
 * inflate overloads funnel into bind, and bind into the private constructor, so every binding goes
 * through the same null check and cast.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class ItemSettingsFaqNoSearcheddataBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView message;

  private ItemSettingsFaqNoSearcheddataBinding(@NonNull TextView rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsFaqNoSearcheddataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsFaqNoSearcheddataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. The explicit addView below attaches it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(ResourceIds.layout.item_settings_faq_no_searcheddata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsFaqNoSearcheddataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // message is the root itself, not a child, so no id lookup is needed and both fields hold one
    // object.
    TextView message = (TextView) rootView;

    return new ItemSettingsFaqNoSearcheddataBinding((TextView) rootView, message);
  }
}
