/*
 * Binds the home download list layout, whose root is a ConstraintLayout, to its heading,
 * empty-list label, RecyclerView and summary link. inflate creates the layout and forwards its
 * root to bind. bind exposes the root as DownloadsHomeRoot as well, then finds the four children
 * in order. It builds the binding only if none is missing, and otherwise throws with the first
 * absent id's name.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout DownloadsHomeRoot;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView emptyDownloadListLabel;

  @NonNull
  public final RecyclerView recyclerViewDownload;

  @NonNull
  public final TextView summaryLink;

  private ItemHomeDownloadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout DownloadsHomeRoot, @NonNull TextView displayName,
      @NonNull TextView emptyDownloadListLabel, @NonNull RecyclerView recyclerViewDownload,
      @NonNull TextView summaryLink) {
    this.rootView = rootView;
    this.DownloadsHomeRoot = DownloadsHomeRoot;
    this.displayName = displayName;
    this.emptyDownloadListLabel = emptyDownloadListLabel;
    this.recyclerViewDownload = recyclerViewDownload;
    this.summaryLink = summaryLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself; addView below attaches
    // it only on request.
    View root = inflater.inflate(ResourceIds.layout.item_home_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDownloadListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout DownloadsHomeRoot = (ConstraintLayout) rootView;

      // id is set before each search, so a break leaves it naming the first missing view. For
      // example, if recyclerViewDownload is absent, id holds ResourceIds.id.recyclerViewDownload
      // and summaryLink is never searched.
      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.emptyDownloadListLabel;
      TextView emptyDownloadListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyDownloadListLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.recyclerViewDownload;
      RecyclerView recyclerViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDownload == null) {
        break missingId;
      }

      id = ResourceIds.id.summaryLink;
      TextView summaryLink = ViewBindings.findChildViewById(rootView, id);
      if (summaryLink == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as DownloadsHomeRoot.
      return new ItemHomeDownloadListBinding((ConstraintLayout) rootView, DownloadsHomeRoot,
          displayName, emptyDownloadListLabel, recyclerViewDownload, summaryLink);
    }
    // Looks up the resource name of the failing id so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
