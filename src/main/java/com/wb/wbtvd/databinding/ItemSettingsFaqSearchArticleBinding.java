/*
 * Binds a layout with a LinearLayout root that holds two required TextViews, content and
 * displayName. inflate produces the tree and calls bind, which looks up the children in a fixed
 * order. bind then either builds the binding or throws an exception naming the first child it
 * could not find.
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

public final class ItemSettingsFaqSearchArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView displayName;

  private ItemSettingsFaqSearchArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView displayName) {
    this.rootView = rootView;
    this.content = content;
    this.displayName = displayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsFaqSearchArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsFaqSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached even when a parent is given. Attachment, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_settings_faq_search_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsFaqSearchArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // content is looked up first, so if both children are absent, only content is named in the
      // exception.
      id = ResourceIds.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      return new ItemSettingsFaqSearchArticleBinding((LinearLayout) rootView, content, displayName);
    }
    // getResourceName turns the last attempted id into a package:type/entry string. For example,
    // the message ends in id/displayName when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
