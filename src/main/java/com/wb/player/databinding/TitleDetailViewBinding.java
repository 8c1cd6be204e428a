/*
 * Binds the eight views of the title detail layout, whose root must be a ConstraintLayout. inflate
 * creates a standalone root and adds it to a parent only when asked, and bind works on that root
 * rather than on a parent. All eight fields are required, and bind casts the root to
 * ConstraintLayout only after every lookup has succeeded.
 */
package com.wb.player.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.wb.player.ResourceIds;

public final class TitleDetailViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView detailsImageView;

  @NonNull
  public final TextView detailsTextView;

  @NonNull
  public final MaterialButton fromBeginningButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ratingImageView;

  @NonNull
  public final TextView topDisplayName;

  private TitleDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionView, @NonNull ImageView detailsImageView,
      @NonNull TextView detailsTextView, @NonNull MaterialButton fromBeginningButton,
      @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull ImageView ratingImageView, @NonNull TextView topDisplayName) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.detailsImageView = detailsImageView;
    this.detailsTextView = detailsTextView;
    this.fromBeginningButton = fromBeginningButton;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.ratingImageView = ratingImageView;
    this.topDisplayName = topDisplayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters from the layout's root element
   * are not generated until a caller adds the root somewhere.
   */
  @NonNull
  public static TitleDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent is used only to build the root's layout
    // params, so root is the inflated view itself and the explicit addView below does any
    // attaching.
    View root = inflater.inflate(ResourceIds.layout.title_detail_view, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDetailViewBinding bind(@NonNull View rootView) {
    // Each view records its id first so a missing one can be reported.
    int id;
    // A failed lookup breaks out leaving id on that view; for example if imageView2 is missing
    // while the five views before it were found, the message names ResourceIds.id.imageView2.
    missingId: {
      id = ResourceIds.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ResourceIds.id.detailsImageView;
      ImageView detailsImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailsImageView == null) {
        break missingId;
      }

      id = ResourceIds.id.detailsTextView;
      TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.fromBeginningButton;
      MaterialButton fromBeginningButton = ViewBindings.findChildViewById(rootView, id);
      if (fromBeginningButton == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ResourceIds.id.ratingImageView;
      ImageView ratingImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratingImageView == null) {
        break missingId;
      }

      id = ResourceIds.id.topDisplayName;
      TextView topDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (topDisplayName == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new TitleDetailViewBinding((ConstraintLayout) rootView, descriptionView,
          detailsImageView, detailsTextView, fromBeginningButton, imageView, imageView2,
          ratingImageView, topDisplayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
