/*
 * Binds ResourceIds.layout.dialog_login_bio_hardware_unavailable, whose root must be a ScrollView
 * with one required child, a LinearLayout. inflate creates the tree and passes it to bind. bind
 * looks that child up by ID and either builds the binding or throws a NullPointerException naming
 * the ID. getRoot() returns the ScrollView and linearLayout holds the child.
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

public final class DialogLoginBioHardwareUnavailableBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so only bind, after its null check, creates instances.
   */
  private DialogLoginBioHardwareUnavailableBinding(@NonNull ScrollView rootView,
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
  public static DialogLoginBioHardwareUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is left detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBioHardwareUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens below when requested and
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.dialog_login_bio_hardware_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBioHardwareUnavailableBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so any failure reports linearLayout.
    missingId: {
      id = ResourceIds.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new DialogLoginBioHardwareUnavailableBinding((ScrollView) rootView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
