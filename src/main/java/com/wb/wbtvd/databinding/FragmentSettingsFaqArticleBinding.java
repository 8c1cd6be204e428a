/*
 * Wraps the fragment_settings_faq_article layout, a ScrollView root with a single TextView.
 * inflate builds the tree and passes it to bind. bind requires the message view and throws
 * NullPointerException naming it when it is absent.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class FragmentSettingsFaqArticleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView message;

  private FragmentSettingsFaqArticleBinding(@NonNull ScrollView rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFaqArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFaqArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; the addView below attaches when asked, and needs a non-null
    // parent then.
    View root = inflater.inflate(ResourceIds.layout.fragment_settings_faq_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFaqArticleBinding bind(@NonNull View rootView) {

    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // There is only one lookup, so any missing-view error always names message.
    missingId: {
      id = ResourceIds.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a ScrollView; otherwise the cast throws ClassCastException.
      return new FragmentSettingsFaqArticleBinding((ScrollView) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
