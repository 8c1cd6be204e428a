/*
 * Binds ResourceIds.layout.dialog_login_bio_no_hardware, whose root must be a ScrollView with a
 * LinearLayout child. The inflate overloads create the tree and call bind. bind finds the child by
 * ID and throws a NullPointerException naming the ID when it is missing. The binding then gives
 * back the ScrollView from getRoot() and the child as linearLayout.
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

public final class DialogLoginBioNoHardwareBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private: bind is its only caller, so linearLayout is non-null.
   */
  private DialogLoginBioNoHardwareBinding(@NonNull ScrollView rootView,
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
  public static DialogLoginBioNoHardwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: nothing is attached, and no layout params are derived.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBioNoHardwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below runs only for attachToParent true and needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.layout.dialog_login_bio_no_hardware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBioNoHardwareBinding bind(@NonNull View rootView) {
    int id;
    // Only one required child, so a failed lookup always names linearLayout.
    missingId: {
      id = ResourceIds.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the root class is not ScrollView.
      return new DialogLoginBioNoHardwareBinding((ScrollView) rootView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
