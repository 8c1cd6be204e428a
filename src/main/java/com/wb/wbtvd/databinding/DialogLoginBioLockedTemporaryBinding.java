/*
 * Binds ResourceIds.layout.dialog_login_bio_locked_temporary, a ScrollView root that must contain
 * a LinearLayout child. inflate builds the tree and passes it to bind. bind resolves the child by
 * ID and throws a NullPointerException naming it if absent. Otherwise it returns a binding whose
 * getRoot() is the ScrollView and whose linearLayout field is that child.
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

public final class DialogLoginBioLockedTemporaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, reached only from bind once the lookup has succeeded.
   */
  private DialogLoginBioLockedTemporaryBinding(@NonNull ScrollView rootView,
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
  public static DialogLoginBioLockedTemporaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBioLockedTemporaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The optional addView after inflation needs it
    // non-null.
    View root = inflater.inflate(ResourceIds.layout.dialog_login_bio_locked_temporary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBioLockedTemporaryBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the label's break always leads to an error naming linearLayout.
    missingId: {
      id = ResourceIds.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here.
      return new DialogLoginBioLockedTemporaryBinding((ScrollView) rootView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
