/*
 * Binds ResourceIds.layout.dialog_login_bio_locked_permanent: a ScrollView root and one required
 * LinearLayout child. Both inflate overloads build the tree and call bind. bind finds the child by
 * ID and throws a NullPointerException with its resource name when it is absent. Once built, the
 * binding exposes the root through getRoot() and the child as linearLayout.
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

public final class DialogLoginBioLockedPermanentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private: instances exist only after bind has found linearLayout.
   */
  private DialogLoginBioLockedPermanentBinding(@NonNull ScrollView rootView,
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
  public static DialogLoginBioLockedPermanentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBioLockedPermanentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, only when asked, and it requires parent to
    // be non-null.
    View root = inflater.inflate(ResourceIds.layout.dialog_login_bio_locked_permanent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBioLockedPermanentBinding bind(@NonNull View rootView) {
    int id;
    // Single check: if the layout has no view with this ID, the error always names linearLayout.
    missingId: {
      id = ResourceIds.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The ScrollView cast happens after the lookup, so a wrong root class throws
      // ClassCastException rather than the missing-view error.
      return new DialogLoginBioLockedPermanentBinding((ScrollView) rootView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
