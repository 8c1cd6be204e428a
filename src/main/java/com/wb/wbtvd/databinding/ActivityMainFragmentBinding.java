/*
 * Binds a layout rooted at a NestedScrollView, holding a fragment container and a toolbar, to
 * typed fields. inflate builds the tree and passes its root to bind. bind requires both children
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainFragmentBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final FrameLayout fragmentContainer;

  public final Toolbar mainToolbar;

  private ActivityMainFragmentBinding(NestedScrollView rootView, FrameLayout fragmentContainer,
      Toolbar mainToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mainToolbar = mainToolbar;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivityMainFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind, while attaching is done
    // by hand below.
    View root = inflater.inflate(ResourceIds.layout.activity_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.mainToolbar;
      Toolbar mainToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The NestedScrollView cast runs after both lookups, so an absent child is reported before a
      // wrong root type.
      return new ActivityMainFragmentBinding((NestedScrollView) rootView, fragmentContainer,
          mainToolbar);
    }
    // If fragmentContainer is absent, mainToolbar is never looked up and the message names the
    // fragmentContainer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
