/*
 * Gives typed access to the views of the app_widget layout, a LinearLayout with an image, a label,
 * a logo and a refresh button. inflate creates the view tree and passes it to bind, which resolves
 * the four children by id in that order. The private constructor then stores them with the root.
 * If any child is missing, bind throws a NullPointerException naming its id instead of returning.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appWidgetImage;

  @NonNull
  public final TextView appWidgetLabel;

  @NonNull
  public final ImageView appWidgetLogo;

  @NonNull
  public final ImageButton appWidgetRefresh;

  /**
   * Private, so only bind creates instances, and only after all four lookups succeed.
   */
  private AppWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView appWidgetImage,
      @NonNull TextView appWidgetLabel, @NonNull ImageView appWidgetLogo,
      @NonNull ImageButton appWidgetRefresh) {
    this.rootView = rootView;
    this.appWidgetImage = appWidgetImage;
    this.appWidgetLabel = appWidgetLabel;
    this.appWidgetLogo = appWidgetLogo;
    this.appWidgetRefresh = appWidgetRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(ResourceIds.layout.app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to the field's class, so a view of the wrong class throws
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public static AppWidgetBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // For example, with appWidgetLogo absent, appWidgetImage and appWidgetLabel are found and id
    // stays at ResourceIds.id.appWidgetLogo when the block is left.
    missingId: {
      id = ResourceIds.id.appWidgetImage;
      ImageView appWidgetImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appWidgetImage == null) {
        break missingId;
      }

      id = ResourceIds.id.appWidgetLabel;
      TextView appWidgetLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appWidgetLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.appWidgetLogo;
      ImageView appWidgetLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appWidgetLogo == null) {
        break missingId;
      }

      id = ResourceIds.id.appWidgetRefresh;
      ImageButton appWidgetRefresh = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (appWidgetRefresh == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout root is of
      // another class.
      return new AppWidgetBinding((LinearLayout) rootView, appWidgetImage, appWidgetLabel,
          appWidgetLogo, appWidgetRefresh);
    }
    // Turns the failed id into its resource name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
