/*
 * Binds a layout with a LinearLayout root and locates its one required TextView, displayName,
 * beneath that root. inflate builds the view tree and delegates to bind. bind either returns a
 * binding that holds both references or throws an exception naming the missing child.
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

public final class ItemSettingsFaqArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayName;

  private ItemSettingsFaqArticleBinding(@NonNull LinearLayout rootView,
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
  public static ItemSettingsFaqArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsFaqArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached by hand below only when attachToParent is true;
    // in that case parent must be non-null.
    View root = inflater.inflate(ResourceIds.layout.item_settings_faq_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsFaqArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        // Leaving the labeled block skips the return and falls through to the error path, with id
        // still set to displayName.
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view error.
      return new ItemSettingsFaqArticleBinding((LinearLayout) rootView, displayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
