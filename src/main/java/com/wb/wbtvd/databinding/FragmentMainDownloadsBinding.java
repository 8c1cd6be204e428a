/*
 * Wraps an inflated fragment_main_downloads layout with a FrameLayout root and gives typed
 * references to emptyData, its emptyDataDownloadButton and an ExpandableListView. Both inflate
 * overloads build the view tree and then call bind; callers holding an already inflated root can
 * call bind directly. bind looks up every child once, in a fixed order, and throws at the first
 * one that is absent, so a binding that is returned never holds a null field.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.DownloadButton;

/**
 * Binding for fragment_main_downloads, written from what its callers read.
 */
public final class FragmentMainDownloadsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to FrameLayout in bind; getRoot returns this same object.
   */
  private final FrameLayout rootView;

  public final LinearLayout emptyData;

  public final DownloadButton emptyDataDownloadButton;

  public final ExpandableListView expandableListView;

  private FragmentMainDownloadsBinding(FrameLayout rootView, LinearLayout emptyData, DownloadButton emptyDataDownloadButton, ExpandableListView expandableListView) {
    this.rootView = rootView;
    this.emptyData = emptyData;
    this.emptyDataDownloadButton = emptyDataDownloadButton;
    this.expandableListView = expandableListView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  public static FragmentMainDownloadsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainDownloadsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind casts; parent still supplies layout params. Passing attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(ResourceIds.layout.fragment_main_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainDownloadsBinding bind(View rootView) {
    // Reassigned before each lookup, so after a break it names the first view that was not found.
    int id;
    // Each break jumps past this block to the throw; the return inside is reached only when all
    // three lookups succeed.
    missingId: {
      id = ResourceIds.id.emptyData;
      LinearLayout emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }
      id = ResourceIds.id.emptyDataDownloadButton;
      DownloadButton emptyDataDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataDownloadButton == null) {
        break missingId;
      }
      id = ResourceIds.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a FrameLayout.
      return new FragmentMainDownloadsBinding((FrameLayout) rootView, emptyData, emptyDataDownloadButton, expandableListView);
    }
    // Example: if emptyData and emptyDataDownloadButton are found but expandableListView is not,
    // id still holds ResourceIds.id.expandableListView and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
