/*
 * Holds typed references to the two buttons and the password field of the dialog_settings_bio
 * layout under a LinearLayout root. Callers either inflate the layout or hand bind a view. In both
 * cases bind looks up each child by id, so an instance exists only once all three are found.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.wb.wbtvd.ResourceIds;

/**
 * Binding for dialog_settings_bio, written from what its callers read.
 */
public final class DialogSettingsBioBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button firstButton;

  public final TextInputEditText password;

  public final Button secondButton;

  private DialogSettingsBioBinding(LinearLayout rootView, Button firstButton, TextInputEditText password, Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.password = password;
    this.secondButton = secondButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is never
   * attached.
   */
  public static DialogSettingsBioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached and added afterwards only when attachToParent is true;
   * true with a null parent throws NullPointerException at addView.
   */
  public static DialogSettingsBioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.dialog_settings_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSettingsBioBinding bind(View rootView) {
    // Set before each lookup, so after a break it names the first child not found: for example
    // password, when firstButton exists but password does not.
    int id;
    missingId: {
      id = ResourceIds.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      id = ResourceIds.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }
      id = ResourceIds.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout, even when all three
      // children were found.
      return new DialogSettingsBioBinding((LinearLayout) rootView, firstButton, password, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
