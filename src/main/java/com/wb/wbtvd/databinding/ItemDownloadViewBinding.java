/*
 * Binds a download-row layout, whose root is a ConstraintLayout, to typed references for its
 * eleven child views: text labels, images, a progress bar and a DownloadButton. Callers either
 * call inflate, which creates the layout and hands its root to bind, or pass an existing root
 * straight to bind. bind looks up every child before it builds the object, so any instance it
 * returns holds all eleven views. If a view is missing, bind throws instead, naming the first id
 * it could not find.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.DownloadButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDownloadViewBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; each public field below is a view found under this root
   * by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetTag;

  @NonNull
  public final DownloadButton download;

  @NonNull
  public final ImageView expired;

  @NonNull
  public final TextView fileQuality;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView licenseRemaining;

  @NonNull
  public final ImageView mfaLock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView runtime;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView videoDisplayName;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ItemDownloadViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView assetTag,
      @NonNull DownloadButton download, @NonNull ImageView expired, @NonNull TextView fileQuality,
      @NonNull TextView fileSize, @NonNull TextView licenseRemaining, @NonNull ImageView mfaLock,
      @NonNull ProgressBar progressBar, @NonNull TextView runtime, @NonNull ImageView thumbnail,
      @NonNull TextView videoDisplayName) {
    this.rootView = rootView;
    this.assetTag = assetTag;
    this.download = download;
    this.expired = expired;
    this.fileQuality = fileQuality;
    this.fileSize = fileSize;
    this.licenseRemaining = licenseRemaining;
    this.mfaLock = mfaLock;
    this.progressBar = progressBar;
    this.runtime = runtime;
    this.thumbnail = thumbnail;
    this.videoDisplayName = videoDisplayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, while the
    // parent still supplies layout params. Attaching separately below keeps that root available
    // for bind.
    View root = inflater.inflate(ResourceIds.layout.item_download_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // set to the first view that was absent. For example, if expired is missing, assetTag and
    // download were found, id holds ResourceIds.id.expired, and the eight later lookups never run.
    missingId: {
      id = ResourceIds.id.assetTag;
      TextView assetTag = ViewBindings.findChildViewById(rootView, id);
      if (assetTag == null) {
        break missingId;
      }

      id = ResourceIds.id.download;
      DownloadButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = ResourceIds.id.expired;
      ImageView expired = ViewBindings.findChildViewById(rootView, id);
      if (expired == null) {
        break missingId;
      }

      id = ResourceIds.id.fileQuality;
      TextView fileQuality = ViewBindings.findChildViewById(rootView, id);
      if (fileQuality == null) {
        break missingId;
      }

      id = ResourceIds.id.fileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = ResourceIds.id.licenseRemaining;
      TextView licenseRemaining = ViewBindings.findChildViewById(rootView, id);
      if (licenseRemaining == null) {
        break missingId;
      }

      id = ResourceIds.id.mfaLock;
      ImageView mfaLock = ViewBindings.findChildViewById(rootView, id);
      if (mfaLock == null) {
        break missingId;
      }

      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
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

      id = ResourceIds.id.videoDisplayName;
      TextView videoDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (videoDisplayName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ItemDownloadViewBinding((ConstraintLayout) rootView, assetTag, download, expired,
          fileQuality, fileSize, licenseRemaining, mfaLock, progressBar, runtime, thumbnail,
          videoDisplayName);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
