/*
 * Binds the activity_settings layout to typed fields: a root LinearLayout holding a FrameLayout
 * container, a title text and a toolbar. inflate creates the tree and calls bind. bind finds the
 * children in the order settings_container, title, toolbar and stops at the first one that is
 * missing.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout settingsContainer, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.settingsContainer = settingsContainer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attachment happens below, and attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(ResourceIds.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name it.
    int id;
    missingId: {
      id = ResourceIds.id.settings_container;
      // Lookups run in this fixed order, so when several views are missing only the first of them
      // in this order is reported.
      FrameLayout settingsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, settingsContainer, title, toolbar);
    }
    // Example: settings_container found, title missing leaves id as ResourceIds.id.title, and
    // toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
