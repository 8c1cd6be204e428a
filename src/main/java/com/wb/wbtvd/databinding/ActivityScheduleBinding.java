/*
 * Gives typed access to the views of the activity_schedule layout: a root ConstraintLayout holding
 * a loadError text, a loading progress bar, a refresh image, a toolbar and a WebView. Either
 * inflate overload builds the view tree and passes its root to bind. bind finds each child by id
 * and builds the holder, and callers then read the public final fields or getRoot().
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadError;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  private ActivityScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loadError,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView refresh, @NonNull Toolbar toolbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.loadError = loadError;
    this.loadingProgress = loadingProgress;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params for the root from parent
    // without attaching it; attachment happens below only when asked. attachToParent true needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name it.
    int id;
    missingId: {
      id = ResourceIds.id.loadError;
      // A null result means no view below rootView has this id, and the break jumps straight to
      // the exception.
      TextView loadError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadError == null) {
        break missingId;
      }

      id = ResourceIds.id.loadingProgress;
      ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = ResourceIds.id.refresh;
      ImageView refresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.webview;
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityScheduleBinding((ConstraintLayout) rootView, loadError, loadingProgress,
          refresh, toolbar, webview);
    }
    // Reached only by a break. Example: if loadError and loadingProgress are found but refresh is
    // not, id holds ResourceIds.id.refresh, so the message names refresh in the package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
