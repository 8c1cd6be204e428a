/*
 * Binds a layout whose root is a ListView and nothing else. The same ListView is exposed both as
 * the root and as representationList.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class StartDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView representationList;

  private StartDownloadDialogBinding(@NonNull ListView rootView,
      @NonNull ListView representationList) {
    this.rootView = rootView;
    this.representationList = representationList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static StartDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.start_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartDownloadDialogBinding bind(@NonNull View rootView) {
    // No child lookups happen, so this is the only null check. A cast of null succeeds in Java, so
    // without it a null root would produce a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ListView fails here with a ClassCastException.
    ListView representationList = (ListView) rootView;

    return new StartDownloadDialogBinding((ListView) rootView, representationList);
  }
}
