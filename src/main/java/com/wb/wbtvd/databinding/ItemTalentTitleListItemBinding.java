/*
 * Binds a row with a ConstraintLayout root that shows an ImageView and three TextViews:
 * talentDisplayName, talentTitleDisplayName and talentTitleSeriesNumber. inflate builds the row
 * and calls bind, which checks each required child in turn. bind then builds the binding or throws
 * an exception naming the first missing child. The root is exposed twice, through getRoot and
 * through the public root field.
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

public final class ItemTalentTitleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView talentDisplayName;

  @NonNull
  public final TextView talentTitleDisplayName;

  @NonNull
  public final TextView talentTitleSeriesNumber;

  private ItemTalentTitleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ConstraintLayout root,
      @NonNull TextView talentDisplayName, @NonNull TextView talentTitleDisplayName,
      @NonNull TextView talentTitleSeriesNumber) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
    this.talentDisplayName = talentDisplayName;
    this.talentTitleDisplayName = talentTitleDisplayName;
    this.talentTitleSeriesNumber = talentTitleSeriesNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalentTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalentTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflating so that the row itself reaches bind. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_talent_title_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalentTitleListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast here, after image has been found, so a root of another type raises
      // ClassCastException before the TextViews are checked.
      ConstraintLayout listItem = (ConstraintLayout) rootView;

      id = ResourceIds.id.talentDisplayName;
      TextView talentDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (talentDisplayName == null) {
        break missingId;
      }

      id = ResourceIds.id.talentTitleDisplayName;
      TextView talentTitleDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (talentTitleDisplayName == null) {
        break missingId;
      }

      // This is the last of the four lookups. If the first three children were found but this one
      // is absent, the exception names talentTitleSeriesNumber.
      id = ResourceIds.id.talentTitleSeriesNumber;
      TextView talentTitleSeriesNumber = ViewBindings.findChildViewById(rootView, id);
      if (talentTitleSeriesNumber == null) {
        break missingId;
      }

      return new ItemTalentTitleListItemBinding((ConstraintLayout) rootView, image, listItem,
          talentDisplayName, talentTitleDisplayName, talentTitleSeriesNumber);
    }
    // The message reports only one id, the one whose lookup failed; children after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
