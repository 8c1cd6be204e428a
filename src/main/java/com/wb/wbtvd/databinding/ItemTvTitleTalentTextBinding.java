/*
 * Binds item_tv_title_talent_text, a FocusFixLayout root with one talentDisplayName TextView.
 * inflate creates the views and delegates to bind, which finds that child by id. If the child is
 * absent, bind throws a NullPointerException with the id's resource name; otherwise it wraps the
 * cast root and the child.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.FocusFixLayout;

public final class ItemTvTitleTalentTextBinding implements ViewBinding {
  @NonNull
  private final FocusFixLayout rootView;

  @NonNull
  public final TextView talentDisplayName;

  private ItemTvTitleTalentTextBinding(@NonNull FocusFixLayout rootView,
      @NonNull TextView talentDisplayName) {
    this.rootView = rootView;
    this.talentDisplayName = talentDisplayName;
  }

  @Override
  @NonNull
  public FocusFixLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvTitleTalentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvTitleTalentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches; addView below does it only when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_talent_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvTitleTalentTextBinding bind(@NonNull View rootView) {
    int id = ResourceIds.id.talentDisplayName;
    TextView talentDisplayName = ViewBindings.findChildViewById(rootView, id);
    if (talentDisplayName == null) {
      // The resource name gives the message a readable id in package:type/entry form instead of a
      // raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a FocusFixLayout.
    return new ItemTvTitleTalentTextBinding((FocusFixLayout) rootView, talentDisplayName);
  }
}
