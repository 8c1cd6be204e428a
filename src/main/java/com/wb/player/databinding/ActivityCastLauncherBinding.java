/*
 * Gives callers typed access to the cast launcher layout's logo image and text view. The inflate
 * overloads build the view tree and pass its root to bind. bind resolves each required child once
 * and returns a populated instance, or throws naming the first id it could not find.
 */
package com.wb.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.player.ResourceIds;

public final class ActivityCastLauncherBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView appLogo;

  public final TextView textView;

  private ActivityCastLauncherBinding(ConstraintLayout rootView,
      ImageView appLogo, TextView textView) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCastLauncherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCastLauncherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so bind receives the layout's own root. The parent only supplies
    // layout parameters, and passing true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.activity_cast_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCastLauncherBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = ResourceIds.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityCastLauncherBinding((ConstraintLayout) rootView, appLogo, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
