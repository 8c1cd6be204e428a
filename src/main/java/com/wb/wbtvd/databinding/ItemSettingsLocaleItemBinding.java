/*
 * Binds a list row with a ConstraintLayout root, two TextViews (code and displayName) and an
 * ImageView (tick). inflate creates the row and calls bind, which looks up the three children in
 * order and stores the root twice, as rootView and as quality540. If any child is absent, bind
 * throws an exception naming the first missing id.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSettingsLocaleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ConstraintLayout quality540;

  @NonNull
  public final ImageView tick;

  private ItemSettingsLocaleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView code,
      @NonNull TextView displayName, @NonNull ConstraintLayout quality540,
      @NonNull ImageView tick) {
    this.rootView = rootView;
    this.code = code;
    this.displayName = displayName;
    this.quality540 = quality540;
    this.tick = tick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsLocaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsLocaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so that the root, not the parent, is returned. addView then
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_settings_locale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsLocaleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      // quality540 is the root itself, not a looked-up child, so it needs no id and can never be
      // reported missing. A root that is not a ConstraintLayout fails this cast before tick is
      // looked up.
      ConstraintLayout quality540 = (ConstraintLayout) rootView;

      id = ResourceIds.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      return new ItemSettingsLocaleItemBinding((ConstraintLayout) rootView, code, displayName,
          quality540, tick);
    }
    // id holds whichever of code, displayName or tick was tried last, so the message names exactly
    // the view that stopped the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
