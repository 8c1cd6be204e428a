/*
 * Binds the six views of the simple up-next layout to typed fields; inflate adds the layout to a
 * required parent and then binds over that parent, while bind can also be used on an existing
 * tree. Every field is required, so bind either returns a complete binding or throws naming the
 * first id, in declaration order, that it could not find.
 */
package com.wb.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.player.ResourceIds;

public final class SimpleUpNextBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate it is the caller's parent, which getRoot
   * returns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView simpleUpNextImage;

  @NonNull
  public final TextView simpleUpNextLabel;

  @NonNull
  public final LinearLayout simpleUpNextLinear;

  @NonNull
  public final ImageButton simpleUpNextPlay;

  @NonNull
  public final ImageButton simpleUpNextStop;

  @NonNull
  public final TextView simpleUpNextTitle;

  private SimpleUpNextBinding(@NonNull View rootView, @NonNull ImageView simpleUpNextImage,
      @NonNull TextView simpleUpNextLabel, @NonNull LinearLayout simpleUpNextLinear,
      @NonNull ImageButton simpleUpNextPlay, @NonNull ImageButton simpleUpNextStop,
      @NonNull TextView simpleUpNextTitle) {
    this.rootView = rootView;
    this.simpleUpNextImage = simpleUpNextImage;
    this.simpleUpNextLabel = simpleUpNextLabel;
    this.simpleUpNextLinear = simpleUpNextLinear;
    this.simpleUpNextPlay = simpleUpNextPlay;
    this.simpleUpNextStop = simpleUpNextStop;
    this.simpleUpNextTitle = simpleUpNextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with the message "parent" before the inflater
    // runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so the binding has no separate root of its own.
    inflater.inflate(ResourceIds.layout.simple_up_next, parent);
    return bind(parent);
  }

  @NonNull
  public static SimpleUpNextBinding bind(@NonNull View rootView) {
    // Each view records its id first so a missing one can be reported.
    int id;
    // On a null lookup the break skips the return and leaves id set to that view's resource id;
    // for example a missing play button leaves id equal to ResourceIds.id.simpleUpNextPlay, and
    // the message names it even though image, label and linear layout were found.
    missingId: {
      id = ResourceIds.id.simpleUpNextImage;
      ImageView simpleUpNextImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleUpNextImage == null) {
        break missingId;
      }

      id = ResourceIds.id.simpleUpNextLabel;
      TextView simpleUpNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (simpleUpNextLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.simpleUpNextLinear;
      LinearLayout simpleUpNextLinear = ViewBindings.findChildViewById(rootView, id);
      if (simpleUpNextLinear == null) {
        break missingId;
      }

      id = ResourceIds.id.simpleUpNextPlay;
      ImageButton simpleUpNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (simpleUpNextPlay == null) {
        break missingId;
      }

      id = ResourceIds.id.simpleUpNextStop;
      ImageButton simpleUpNextStop = ViewBindings.findChildViewById(rootView, id);
      if (simpleUpNextStop == null) {
        break missingId;
      }

      id = ResourceIds.id.simpleUpNextTitle;
      TextView simpleUpNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleUpNextTitle == null) {
        break missingId;
      }

      return new SimpleUpNextBinding(rootView, simpleUpNextImage, simpleUpNextLabel,
          simpleUpNextLinear, simpleUpNextPlay, simpleUpNextStop, simpleUpNextTitle);
    }
    // getResourceName turns the id into its full name for the message and itself throws if the
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
