/*
 * Binds the item_tv_title_talent_photoplaceholder layout, a ConstraintLayout root with the same
 * three child ids that the talent photo binding looks up: characterDisplayName, talentDisplayName
 * and thumbnail. Both inflate overloads finish in bind, which resolves the children in that order
 * and stops at the first absent one with a NullPointerException carrying its resource name. On
 * success every public field is non-null and getRoot() returns the cast root.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ItemTvTitleTalentPhotoplaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView characterDisplayName;

  @NonNull
  public final TextView talentDisplayName;

  @NonNull
  public final ImageView thumbnail;

  private ItemTvTitleTalentPhotoplaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView characterDisplayName, @NonNull TextView talentDisplayName,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.characterDisplayName = characterDisplayName;
    this.talentDisplayName = talentDisplayName;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvTitleTalentPhotoplaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvTitleTalentPhotoplaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; whether the view joins parent is decided only by
    // attachToParent below.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_talent_photoplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvTitleTalentPhotoplaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order fixes which id is reported: if both text views are missing, the error names
    // characterDisplayName.
    missingId: {
      id = ResourceIds.id.characterDisplayName;
      TextView characterDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (characterDisplayName == null) {
        break missingId;
      }

      id = ResourceIds.id.talentDisplayName;
      TextView talentDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (talentDisplayName == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups have succeeded.
      return new ItemTvTitleTalentPhotoplaceholderBinding((ConstraintLayout) rootView,
          characterDisplayName, talentDisplayName, thumbnail);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
