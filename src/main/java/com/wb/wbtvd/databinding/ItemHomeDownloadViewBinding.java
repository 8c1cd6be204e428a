package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.DownloadButton;

/**
 * Binding for item_home_download_view, written from what its callers read.
 */
public final class ItemHomeDownloadViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final DownloadButton download;

  private ItemHomeDownloadViewBinding(ConstraintLayout rootView, DownloadButton download) {
    this.rootView = rootView;
    this.download = download;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemHomeDownloadViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeDownloadViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_home_download_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomeDownloadViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.download;
      DownloadButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      return new ItemHomeDownloadViewBinding((ConstraintLayout) rootView, download);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
