/*
 * Binds the activity_screen_saver layout, whose root is a RelativeLayout, to typed fields for a
 * background image, a logo image and a LinearLayout. inflate builds the tree and passes the root
 * to bind. bind looks up the three children in order and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScreenSaverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout imageMain;

  /**
   * Holds the same object as rootView, so rootLayout and getRoot() can be used interchangeably.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ActivityScreenSaverBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull ImageView imageLogo, @NonNull LinearLayout imageMain,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.background = background;
    this.imageLogo = imageLogo;
    this.imageMain = imageMain;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenSaverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView attaches the root when asked, so
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(ResourceIds.layout.activity_screen_saver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenSaverBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name it.
    int id;
    missingId: {
      id = ResourceIds.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ResourceIds.id.image_logo;
      ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = ResourceIds.id.image_main;
      LinearLayout imageMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      // Taken from rootView itself rather than looked up, so it can never be missing; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivityScreenSaverBinding((RelativeLayout) rootView, background, imageLogo,
          imageMain, rootLayout);
    }
    // Example: if background and image_logo are found but image_main is not, id holds
    // ResourceIds.id.image_main and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
