/*
 * Binds the up-next layout's views, including a Material Components circular progress indicator,
 * to typed fields. inflate attaches the layout to a required parent and binds over that parent;
 * bind needs all seven views and throws a NullPointerException naming the first missing id in
 * declaration order.
 */
package com.wb.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.wb.player.ResourceIds;

public final class UpNextViewBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, which getRoot returns unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final ImageButton forceCloseButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView upNextEpisode;

  @NonNull
  public final ImageView upNextImage;

  /**
   * Typed as ImageView rather than ImageButton, so the view carrying this id only has to be an
   * ImageView.
   */
  @NonNull
  public final ImageView upNextPlay;

  @NonNull
  public final TextView upNextTitle;

  private UpNextViewBinding(@NonNull View rootView,
      @NonNull CircularProgressIndicator circularProgress,
      @NonNull ImageButton forceCloseButton, @NonNull TextView textView,
      @NonNull TextView upNextEpisode, @NonNull ImageView upNextImage,
      @NonNull ImageView upNextPlay, @NonNull TextView upNextTitle) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.forceCloseButton = forceCloseButton;
    this.textView = textView;
    this.upNextEpisode = upNextEpisode;
    this.upNextImage = upNextImage;
    this.upNextPlay = upNextPlay;
    this.upNextTitle = upNextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes the inflater attach the new views to it; the returned view is not
    // needed.
    inflater.inflate(ResourceIds.layout.up_next_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UpNextViewBinding bind(@NonNull View rootView) {
    // Each view records its id first so a missing one can be reported.
    int id;
    // A failed lookup breaks out with id set to that view's id; for example if circularProgress
    // exists but forceCloseButton does not, the message names ResourceIds.id.forceCloseButton.
    missingId: {
      id = ResourceIds.id.circularProgress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = ResourceIds.id.forceCloseButton;
      ImageButton forceCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (forceCloseButton == null) {
        break missingId;
      }

      id = ResourceIds.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.id.upNextEpisode;
      TextView upNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (upNextEpisode == null) {
        break missingId;
      }

      id = ResourceIds.id.upNextImage;
      ImageView upNextImage = ViewBindings.findChildViewById(rootView, id);
      if (upNextImage == null) {
        break missingId;
      }

      id = ResourceIds.id.upNextPlay;
      ImageView upNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (upNextPlay == null) {
        break missingId;
      }

      id = ResourceIds.id.upNextTitle;
      TextView upNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (upNextTitle == null) {
        break missingId;
      }

      return new UpNextViewBinding(rootView, circularProgress, forceCloseButton, textView,
          upNextEpisode, upNextImage, upNextPlay, upNextTitle);
    }
    // The numeric id becomes its resource name here; getResourceName throws its own exception if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
