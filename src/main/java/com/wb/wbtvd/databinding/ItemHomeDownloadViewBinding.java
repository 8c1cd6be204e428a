/*
 * Gives typed access to one inflated item_home_download_view row rooted in a ConstraintLayout: a
 * DownloadButton, four TextViews, three ImageViews and a ProgressBar. The inflate overloads create
 * the tree and call bind, which looks up the nine children in a fixed order and throws at the
 * first one missing. Callers thus get either a binding with every field set or an exception naming
 * exactly one id.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.DownloadButton;

/**
 * Binding for item_home_download_view, written from what its callers read.
 */
public final class ItemHomeDownloadViewBinding implements ViewBinding {
  /**
   * Root of the inflated row; bind casts it to ConstraintLayout and getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final DownloadButton download;

  public final TextView displayName;

  public final TextView downloadDisplayName;

  public final TextView downloadInfo;

  public final ImageView expired;

  public final ImageView mfaLock;

  public final ProgressBar progressBar;

  public final TextView runtime;

  public final ImageView thumbnail;

  /**
   * Arguments are positional and four TextViews and three ImageViews share types, so swapping two
   * of them would still compile yet store the wrong views; bind passes them in field order.
   */
  private ItemHomeDownloadViewBinding(ConstraintLayout rootView, DownloadButton download, TextView displayName, TextView downloadDisplayName, TextView downloadInfo, ImageView expired, ImageView mfaLock, ProgressBar progressBar, TextView runtime, ImageView thumbnail) {
    this.rootView = rootView;
    this.download = download;
    this.displayName = displayName;
    this.downloadDisplayName = downloadDisplayName;
    this.downloadInfo = downloadInfo;
    this.expired = expired;
    this.mfaLock = mfaLock;
    this.progressBar = progressBar;
    this.runtime = runtime;
    this.thumbnail = thumbnail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row gets no layout params from a container and is not attached.
   */
  public static ItemHomeDownloadViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeDownloadViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row's own root for bind's cast; adding it to
    // parent is left to addView and needs parent to be non-null.
    View root = inflater.inflate(ResourceIds.layout.item_home_download_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomeDownloadViewBinding bind(View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this
      // sequence is reported.
      id = ResourceIds.id.download;
      DownloadButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.downloadDisplayName;
      TextView downloadDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (downloadDisplayName == null) {
        break missingId;
      }

      id = ResourceIds.id.downloadInfo;
      TextView downloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfo == null) {
        break missingId;
      }

      id = ResourceIds.id.expired;
      ImageView expired = ViewBindings.findChildViewById(rootView, id);
      if (expired == null) {
        break missingId;
      }

      id = ResourceIds.id.mfaLock;
      ImageView mfaLock = ViewBindings.findChildViewById(rootView, id);
      if (mfaLock == null) {
        break missingId;
      }

      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      // Example: if download through mfaLock are found but progressBar is not, this break skips
      // the runtime and thumbnail lookups and the message names ResourceIds.id.progressBar.
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.id.runtime;
      TextView runtime = ViewBindings.findChildViewById(rootView, id);
      if (runtime == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ItemHomeDownloadViewBinding((ConstraintLayout) rootView, download, displayName, downloadDisplayName, downloadInfo, expired, mfaLock, progressBar, runtime, thumbnail);
    }
    // getResourceName converts the integer id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
