/*
 * Gives typed access to the item_tv_title_talent_photo layout, whose root is a FocusFixLayout
 * holding characterDisplayName and talentDisplayName texts and a thumbnail image. inflate creates
 * the view tree and passes its root to bind, and bind can also be called on an existing root. bind
 * searches for the three children in a fixed order and throws a NullPointerException naming the
 * first missing id, so a returned binding has every field set.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.FocusFixLayout;

public final class ItemTvTitleTalentPhotoBinding implements ViewBinding {
  @NonNull
  private final FocusFixLayout rootView;

  @NonNull
  public final TextView characterDisplayName;

  @NonNull
  public final TextView talentDisplayName;

  @NonNull
  public final ImageView thumbnail;

  private ItemTvTitleTalentPhotoBinding(@NonNull FocusFixLayout rootView,
      @NonNull TextView characterDisplayName, @NonNull TextView talentDisplayName,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.characterDisplayName = characterDisplayName;
    this.talentDisplayName = talentDisplayName;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public FocusFixLayout getRoot() {
    // Returned as FocusFixLayout rather than as a plain View, so callers get that type without
    // casting.
    return rootView;
  }

  @NonNull
  public static ItemTvTitleTalentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvTitleTalentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params; attaching is left to the check below.
    View root = inflater.inflate(ResourceIds.layout.item_tv_title_talent_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvTitleTalentPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before every lookup, so the code after the block can report which one failed.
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

      // The root must be a FocusFixLayout, or the cast throws ClassCastException.
      return new ItemTvTitleTalentPhotoBinding((FocusFixLayout) rootView, characterDisplayName,
          talentDisplayName, thumbnail);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
