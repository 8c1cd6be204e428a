/*
 * Binds a download-quality preference layout: a header, a title, and three option rows, each with
 * a container, a subtitle, a summary text and a tick image. Either inflate overload inflates the
 * layout and passes its root to bind, which resolves all fourteen children in a fixed order and
 * fails at the first one absent. The title is looked up by the platform id android.R.id.title
 * rather than an app id, so the layout must use that id for it.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPreferenceDownloadqualityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout header;

  /**
   * Containers of the three option rows; the number in each name matches the subtitle, summary and
   * tick fields bound for the same row.
   */
  @NonNull
  public final ConstraintLayout quality1080;

  @NonNull
  public final ConstraintLayout quality540;

  @NonNull
  public final ConstraintLayout quality720;

  @NonNull
  public final TextView subsummary1080;

  @NonNull
  public final TextView subsummary540;

  @NonNull
  public final TextView subsummary720;

  @NonNull
  public final TextView subtitle1080;

  @NonNull
  public final TextView subtitle540;

  @NonNull
  public final TextView subtitle720;

  /**
   * One tick image per row; each is a separate view found by its own id.
   */
  @NonNull
  public final ImageView tick1080;

  @NonNull
  public final ImageView tick540;

  @NonNull
  public final ImageView tick720;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, whose call passes arguments in this same parameter
   * order; reordering parameters here requires the same change at that call.
   */
  private ViewPreferenceDownloadqualityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout header, @NonNull ConstraintLayout quality1080,
      @NonNull ConstraintLayout quality540, @NonNull ConstraintLayout quality720,
      @NonNull TextView subsummary1080, @NonNull TextView subsummary540,
      @NonNull TextView subsummary720, @NonNull TextView subtitle1080,
      @NonNull TextView subtitle540, @NonNull TextView subtitle720, @NonNull ImageView tick1080,
      @NonNull ImageView tick540, @NonNull ImageView tick720, @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.quality1080 = quality1080;
    this.quality540 = quality540;
    this.quality720 = quality720;
    this.subsummary1080 = subsummary1080;
    this.subsummary540 = subsummary540;
    this.subsummary720 = subsummary720;
    this.subtitle1080 = subtitle1080;
    this.subtitle540 = subtitle540;
    this.subtitle720 = subtitle720;
    this.tick1080 = tick1080;
    this.tick540 = tick540;
    this.tick720 = tick720;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceDownloadqualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreferenceDownloadqualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView runs only when attachToParent is true, and bind then runs on the
    // root in either case.
    View root = inflater.inflate(ResourceIds.layout.view_preference_downloadquality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreferenceDownloadqualityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run header, the three containers, summaries, subtitles, ticks, then title; if both
    // tick540 and title are absent, the exception names tick540 because it is reached first.
    missingId: {
      id = ResourceIds.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.id.quality1080;
      ConstraintLayout quality1080 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (quality1080 == null) {
        break missingId;
      }

      id = ResourceIds.id.quality540;
      ConstraintLayout quality540 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (quality540 == null) {
        break missingId;
      }

      id = ResourceIds.id.quality720;
      ConstraintLayout quality720 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (quality720 == null) {
        break missingId;
      }

      id = ResourceIds.id.subsummary1080;
      TextView subsummary1080 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subsummary1080 == null) {
        break missingId;
      }

      id = ResourceIds.id.subsummary540;
      TextView subsummary540 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subsummary540 == null) {
        break missingId;
      }

      id = ResourceIds.id.subsummary720;
      TextView subsummary720 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subsummary720 == null) {
        break missingId;
      }

      id = ResourceIds.id.subtitle1080;
      TextView subtitle1080 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle1080 == null) {
        break missingId;
      }

      id = ResourceIds.id.subtitle540;
      TextView subtitle540 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle540 == null) {
        break missingId;
      }

      id = ResourceIds.id.subtitle720;
      TextView subtitle720 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle720 == null) {
        break missingId;
      }

      id = ResourceIds.id.tick1080;
      ImageView tick1080 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tick1080 == null) {
        break missingId;
      }

      id = ResourceIds.id.tick540;
      ImageView tick540 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tick540 == null) {
        break missingId;
      }

      id = ResourceIds.id.tick720;
      ImageView tick720 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tick720 == null) {
        break missingId;
      }

      // Uses the framework title id, so for this case the exception text comes from resolving a
      // resource name in the android package.
      id = android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, and
      // it is reached only after all fourteen lookups succeed.
      return new ViewPreferenceDownloadqualityBinding((ConstraintLayout) rootView, header,
          quality1080, quality540, quality720, subsummary1080, subsummary540, subsummary720,
          subtitle1080, subtitle540, subtitle720, tick1080, tick540, tick720, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
