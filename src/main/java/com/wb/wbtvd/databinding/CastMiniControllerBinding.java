/*
 * Gives typed access to the views of the layout resource ResourceIds.layout.cast_mini_controller,
 * whose root must be a LinearLayout. Both inflate overloads create the view tree and pass it to
 * bind. bind finds each required child by ID, stops at the first one that is absent, and otherwise
 * hands every view to the private constructor. The resulting object holds only final references,
 * which callers read after construction. containerAll and getRoot() return the same root view.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class CastMiniControllerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(). In this class it is also stored as
   * containerAll.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView button0;

  @NonNull
  public final ImageView button1;

  @NonNull
  public final ImageView button2;

  @NonNull
  public final View center;

  /**
   * Not found by ID: bind assigns the cast root itself, so this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout containerAll;

  @NonNull
  public final RelativeLayout containerCurrent;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private CastMiniControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageView button0,
      @NonNull ImageView button1, @NonNull ImageView button2, @NonNull View center,
      @NonNull LinearLayout containerAll, @NonNull RelativeLayout containerCurrent,
      @NonNull ImageView iconView, @NonNull ProgressBar progressBar,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.center = center;
    this.containerAll = containerAll;
    this.containerCurrent = containerCurrent;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastMiniControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastMiniControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // never happens inside inflate(); it is done below only when asked. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.cast_mini_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastMiniControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so on a break the error names the first missing view.
    // For example, if button_0 and button_1 exist but button_2 does not, the message carries
    // button_2's resource name, and the later IDs are never checked.
    missingId: {
      id = ResourceIds.id.button_0;
      ImageView button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = ResourceIds.id.button_1;
      ImageView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ResourceIds.id.button_2;
      ImageView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ResourceIds.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so no missing-ID check applies. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout containerAll = (LinearLayout) rootView;

      id = ResourceIds.id.container_current;
      RelativeLayout containerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (containerCurrent == null) {
        break missingId;
      }

      id = ResourceIds.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new CastMiniControllerBinding((LinearLayout) rootView, button0, button1, button2,
          center, containerAll, containerCurrent, iconView, progressBar, subtitleView, titleView);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
