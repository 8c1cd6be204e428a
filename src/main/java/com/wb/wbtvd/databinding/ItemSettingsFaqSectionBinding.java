/*
 * Binds a layout with a LinearLayout root and one required TextView, displayName, found among the
 * root's descendants. The inflate overloads build the tree and hand it to bind. bind returns the
 * binding or throws an error naming the missing child.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSettingsFaqSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayName;

  private ItemSettingsFaqSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayName) {
    this.rootView = rootView;
    this.displayName = displayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsFaqSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsFaqSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of the layout root, so
    // attaching is done by hand afterwards; parent must then be non-null.
    View root = inflater.inflate(ResourceIds.layout.item_settings_faq_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsFaqSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      // displayName has been found by this point. The root is cast only here, so a root that is
      // not a LinearLayout raises ClassCastException.
      return new ItemSettingsFaqSectionBinding((LinearLayout) rootView, displayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
