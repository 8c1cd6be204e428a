/*
 * Binds a language list row: a FrameLayout root with a language name text view, an inner
 * ConstraintLayout and an icon found below it. inflate builds the tree, and bind finds the three
 * children in a fixed order, failing on the first one that is absent. The holder then keeps the
 * root and those three references.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocaleListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView languageName;

  /**
   * Distinct from the root: it is found by ID below the FrameLayout, so changes made to it do not
   * alter the root's own properties.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView rightIcon;

  private LocaleListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView languageName,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.languageName = languageName;
    this.mainLayout = mainLayout;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocaleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocaleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.locale_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocaleListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.languageName;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = ResourceIds.id.mainLayout;
      // The generic return type of findChildViewById is inferred from this declaration. A view
      // with this ID that is not a ConstraintLayout would therefore fail with a ClassCastException
      // at this assignment.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new LocaleListItemBinding((FrameLayout) rootView, languageName, mainLayout, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
