/*
 * Binds a preference-item layout whose root ConstraintLayout holds a title and a summary under the
 * platform ids android.R.id.title and android.R.id.summary. bind finds the two text views among
 * the root's descendants and reuses the root itself as switchContainer, so getRoot and
 * switchContainer return the same object. Summary is checked before title, so a layout lacking
 * both reports summary.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPreferenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView summary;

  @NonNull
  public final ConstraintLayout switchContainer;

  @NonNull
  public final TextView title;

  private ViewPreferenceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView summary,
      @NonNull ConstraintLayout switchContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.summary = summary;
    this.switchContainer = switchContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.view_preference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreferenceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here id is assigned only on the failure path, just before each break, so it is set on
      // every path that reaches the throw.
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.summary);
      if (summary == null) {
        id = android.R.id.summary;
        break missingId;
      }

      // The root doubles as the switch container, with no lookup, so this step cannot fail for
      // lack of an id, only with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout switchContainer = (ConstraintLayout) rootView;

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
        id = android.R.id.title;
        break missingId;
      }

      return new ViewPreferenceItemBinding((ConstraintLayout) rootView, summary, switchContainer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
