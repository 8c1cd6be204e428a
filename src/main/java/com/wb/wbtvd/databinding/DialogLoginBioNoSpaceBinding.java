/*
 * Binds ResourceIds.layout.dialog_login_bio_no_space: a ScrollView root with one required
 * LinearLayout child. inflate builds the tree and hands it to bind. bind looks up the child by ID
 * and throws a NullPointerException with the resource name when it is absent. Otherwise getRoot()
 * returns the ScrollView and linearLayout the child.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class DialogLoginBioNoSpaceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private: only bind creates instances, after its null check.
   */
  private DialogLoginBioNoSpaceBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBioNoSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBioNoSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, only when requested, and it needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.dialog_login_bio_no_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBioNoSpaceBinding bind(@NonNull View rootView) {
    int id;
    // Single lookup; a missing view always produces an error naming linearLayout.
    missingId: {
      id = ResourceIds.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // A root of any class other than ScrollView throws ClassCastException here.
      return new DialogLoginBioNoSpaceBinding((ScrollView) rootView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
