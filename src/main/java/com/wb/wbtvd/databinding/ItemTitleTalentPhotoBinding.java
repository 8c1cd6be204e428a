/*
 * Binds a ConstraintLayout-rooted layout holding two TextViews and an ImageView. bind looks each
 * child up by id in a fixed order inside a labeled block; the first lookup that returns null
 * breaks out, and the code after the block turns the id in hand into its resource name and throws.
 * Only if all three are found is the holder built, with the root exposed both via getRoot and the
 * root field.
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

public final class ItemTitleTalentPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView characterDisplayName;

  /**
   * Same ConstraintLayout as rootView, cast in bind from the view being bound.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView talentDisplayName;

  @NonNull
  public final ImageView thumbnail;

  private ItemTitleTalentPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView characterDisplayName, @NonNull ConstraintLayout root,
      @NonNull TextView talentDisplayName, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.characterDisplayName = characterDisplayName;
    this.root = root;
    this.talentDisplayName = talentDisplayName;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTalentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTalentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_title_talent_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTalentPhotoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    // Lookups run in declaration order, so only the first missing view is reported; for example,
    // with characterDisplayName present but talentDisplayName absent, id holds the
    // talentDisplayName id when the break happens.
    missingId: {
      id = ResourceIds.id.characterDisplayName;
      TextView characterDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (characterDisplayName == null) {
        break missingId;
      }

      // The cast sits after the first lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once characterDisplayName has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new ItemTitleTalentPhotoBinding((ConstraintLayout) rootView, characterDisplayName,
          root, talentDisplayName, thumbnail);
    }
    // getResourceName yields the full package:type/entry name, making the message readable instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
