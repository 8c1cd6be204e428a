/*
 * Binds a ConstraintLayout-rooted layout holding a RecyclerView and a TextView. bind looks up
 * recyclerView, then talentRole. A missing one ends the labeled block and the code below throws a
 * NullPointerException with that view's resource name, while success returns a holder with both
 * and the cast root.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTitleTalentRoleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed for callers to configure; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView talentRole;

  private ItemTitleTalentRoleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView talentRole) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.talentRole = talentRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTalentRoleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTalentRoleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only supplies layout params; the root is attached below only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_title_talent_role_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTalentRoleItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    // Checking recyclerView first means that if both children are missing the error names
    // recyclerView, not talentRole.
    missingId: {
      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.talentRole;
      TextView talentRole = ViewBindings.findChildViewById(rootView, id);
      if (talentRole == null) {
        break missingId;
      }

      return new ItemTitleTalentRoleItemBinding((ConstraintLayout) rootView, recyclerView,
          talentRole);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
