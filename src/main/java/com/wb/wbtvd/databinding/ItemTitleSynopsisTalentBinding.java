/*
 * Holds a typed reference to a layout whose root is itself a TextView. Both inflate methods
 * inflate the layout and hand the root to bind. bind rejects null, casts the root and builds the
 * holder, so getRoot and talentDisplayName return the same TextView.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class ItemTitleSynopsisTalentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView, since bind passes one view for both constructor
   * arguments.
   */
  @NonNull
  public final TextView talentDisplayName;

  private ItemTitleSynopsisTalentBinding(@NonNull TextView rootView,
      @NonNull TextView talentDisplayName) {
    this.rootView = rootView;
    this.talentDisplayName = talentDisplayName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleSynopsisTalentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleSynopsisTalentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done separately below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.item_title_synopsis_talent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleSynopsisTalentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView talentDisplayName = (TextView) rootView;

    return new ItemTitleSynopsisTalentBinding((TextView) rootView, talentDisplayName);
  }
}
