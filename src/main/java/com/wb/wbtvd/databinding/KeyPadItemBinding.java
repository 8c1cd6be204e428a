/*
 * Binds a keypad key layout whose LinearLayout root also serves as the keypad container field,
 * plus one text view for the key. bind casts the root once for that field, then searches below it
 * for the text view. It throws with the resource name if the text view is missing.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeyPadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object that getRoot returns, since bind assigns both from the one rootView.
   */
  @NonNull
  public final LinearLayout linearKeypad;

  @NonNull
  public final TextView tvKeyPad;

  private KeyPadItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearKeypad,
      @NonNull TextView tvKeyPad) {
    this.rootView = rootView;
    this.linearKeypad = linearKeypad;
    this.tvKeyPad = tvKeyPad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyPadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyPadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.key_pad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyPadItemBinding bind(@NonNull View rootView) {
    // The root layout doubles as the keypad container.
    LinearLayout linearKeypad = (LinearLayout) rootView;

    // findChildViewById searches only the root's descendants, not the root itself, which is why
    // the container above is taken by a cast rather than a lookup.
    int id;
    missingId: {
      id = ResourceIds.id.tv_keyPad;
      TextView tvKeyPad = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyPad == null) {
        break missingId;
      }

      return new KeyPadItemBinding((LinearLayout) rootView, linearKeypad, tvKeyPad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
