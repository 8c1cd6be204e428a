/*
 * Binds a placeholder row with a ConstraintLayout root, an ImageView (image) and a TextView
 * (talentDisplayName). inflate builds the row and defers to bind. bind finds both children in
 * order and returns a binding, or throws an exception naming the child that is missing.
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

public final class ItemTalentTitlePlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView talentDisplayName;

  private ItemTalentTitlePlaceholderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView talentDisplayName) {
    this.rootView = rootView;
    this.image = image;
    this.talentDisplayName = talentDisplayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalentTitlePlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalentTitlePlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added by hand only on request, so parent may be null
    // unless attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.item_talent_title_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalentTitlePlaceholderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This line is reached only after image was found. If this lookup fails, id now names
      // talentDisplayName for the error below.
      id = ResourceIds.id.talentDisplayName;
      TextView talentDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (talentDisplayName == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root type could
      // raise ClassCastException.
      return new ItemTalentTitlePlaceholderItemBinding((ConstraintLayout) rootView, image,
          talentDisplayName);
    }
    // getResourceName formats the failed id as a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
