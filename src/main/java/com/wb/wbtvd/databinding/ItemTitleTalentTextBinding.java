/*
 * Binds a layout whose root is a TextView, exposed both as talentDisplayName and through getRoot.
 * Each inflate call inflates the layout and attaches it only when asked. It then hands the view to
 * bind for the null check and cast.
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

public final class ItemTitleTalentTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same instance as rootView because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final TextView talentDisplayName;

  private ItemTitleTalentTextBinding(@NonNull TextView rootView,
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
  public static ItemTitleTalentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTalentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_title_talent_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTalentTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView talentDisplayName = (TextView) rootView;

    return new ItemTitleTalentTextBinding((TextView) rootView, talentDisplayName);
  }
}
