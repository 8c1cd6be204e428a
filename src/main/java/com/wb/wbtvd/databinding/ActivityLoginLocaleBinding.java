/*
 * Binds the login locale layout, a LinearLayout root with a RecyclerView and a Toolbar, to typed
 * fields. inflate builds the tree and passes its root to bind. bind requires both children and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginLocaleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private ActivityLoginLocaleBinding(LinearLayout rootView, RecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginLocaleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginLocaleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, so bind gets
    // the view it expects.
    View root = inflater.inflate(ResourceIds.layout.activity_login_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginLocaleBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ActivityLoginLocaleBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If recyclerView is absent, toolbar is never looked up and the message names the recyclerView
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
