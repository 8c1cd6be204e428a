/*
 * Binds a ConstraintLayout-rooted layout with two TextViews and an ImageView, all required. Both
 * inflate methods end in bind. bind resolves the children by id one at a time and either returns a
 * holder with all three or throws naming the first id it could not find.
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

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTitleTalentPhotoplaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView characterDisplayName;

  @NonNull
  public final TextView talentDisplayName;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Private, so instances come only from bind, which passes only views it actually found.
   */
  private ItemTitleTalentPhotoplaceholderBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTitleTalentPhotoplaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTalentPhotoplaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_title_talent_photoplaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTalentPhotoplaceholderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    // Each failed lookup leaves the block with id still set to the child that was missing; the
    // statements after the block use it for the error, while a full match returns from inside and
    // never reaches them.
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

      // The root is cast only here, after all three lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException after the id checks.
      return new ItemTitleTalentPhotoplaceholderBinding((ConstraintLayout) rootView,
          characterDisplayName, talentDisplayName, thumbnail);
    }
    // Builds the message from the resource name of the missing id, for example the thumbnail id
    // when only thumbnail is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
