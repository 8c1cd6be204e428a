/*
 * Binds the loading view's contents, which inflate attaches straight into a caller's container.
 * That container becomes the binding's root. bind searches it for the linear layout, progress bar,
 * retry button and text, and throws with the first missing id's name. Unlike the other bindings,
 * there is no parentless inflate and the root is kept as a plain View without a cast.
 */
package com.wb.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.player.ResourceIds;

public final class LoadingViewBinding implements ViewBinding {
  private final View rootView;

  public final LinearLayout loadingViewLinearLayout;

  public final ProgressBar loadingViewProgressBar;

  public final Button loadingViewRetryButton;

  public final TextView loadingViewText;

  private LoadingViewBinding(View rootView,
      LinearLayout loadingViewLinearLayout,
      ProgressBar loadingViewProgressBar, Button loadingViewRetryButton,
      TextView loadingViewText) {
    this.rootView = rootView;
    this.loadingViewLinearLayout = loadingViewLinearLayout;
    this.loadingViewProgressBar = loadingViewProgressBar;
    this.loadingViewRetryButton = loadingViewRetryButton;
    this.loadingViewText = loadingViewText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LoadingViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the inflated content is attached to it, so null is rejected
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The parent, not the
    // returned view, is therefore what bind must search.
    inflater.inflate(ResourceIds.layout.loading_view, parent);
    return bind(parent);
  }

  public static LoadingViewBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.loading_view_linear_layout;
      LinearLayout loadingViewLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewLinearLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.loading_view_progress_bar;
      ProgressBar loadingViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewProgressBar == null) {
        break missingId;
      }

      id = ResourceIds.id.loading_view_retry_button;
      Button loadingViewRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewRetryButton == null) {
        break missingId;
      }

      id = ResourceIds.id.loading_view_text;
      TextView loadingViewText = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewText == null) {
        break missingId;
      }

      // rootView is stored uncast, so getRoot returns the container that was given to inflate or
      // bind.
      return new LoadingViewBinding(rootView, loadingViewLinearLayout, loadingViewProgressBar,
          loadingViewRetryButton, loadingViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
