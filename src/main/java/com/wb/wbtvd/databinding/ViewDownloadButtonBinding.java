/*
 * Binds a download button's two children, a Lottie animation view and a progress text view, to
 * typed fields. The layout's views go directly into a caller-supplied ViewGroup, so getRoot
 * returns the caller's own view rather than one created by the layout. bind looks up the icon
 * first and then the progress text, and throws naming the first id it cannot find.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDownloadButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView downloadIcon;

  @NonNull
  public final TextView downloadProgress;

  private ViewDownloadButtonBinding(@NonNull View rootView,
      @NonNull LottieAnimationView downloadIcon, @NonNull TextView downloadProgress) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.downloadProgress = downloadProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout's views are inflated straight into parent, which then serves as the root.
  @NonNull
  public static ViewDownloadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is used both as the inflation target and as the view handed to bind, so it is checked
    // explicitly before either use.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.view_download_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDownloadButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.downloadIcon;
      LottieAnimationView downloadIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.downloadProgress;
      TextView downloadProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // rootView is not cast here, so bind accepts any view whose descendants hold both ids.
      return new ViewDownloadButtonBinding(rootView, downloadIcon, downloadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
