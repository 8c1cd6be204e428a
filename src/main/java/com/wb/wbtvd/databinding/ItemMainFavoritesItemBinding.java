/*
 * Holds typed references to the item_main_favorites_item layout: a ConstraintLayout root with two
 * TextViews and two ImageViews. The inflate overloads build the view tree and pass its root to
 * bind. bind requires all four children and builds the instance through the private constructor.
 * autosizeDisplayName and displayName are separate required views, so the layout must contain both
 * ids.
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

public final class ItemMainFavoritesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autosizeDisplayName;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final ImageView image;

  private ItemMainFavoritesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autosizeDisplayName, @NonNull TextView displayName,
      @NonNull ImageView favIcon, @NonNull ImageView image) {
    this.rootView = rootView;
    this.autosizeDisplayName = autosizeDisplayName;
    this.displayName = displayName;
    this.favIcon = favIcon;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainFavoritesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainFavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(ResourceIds.layout.item_main_favorites_item, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainFavoritesItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Order of lookup is autosizeDisplayName, displayName, favIcon, image. The first null breaks
    // out with id unchanged; for example, a missing favIcon stops the search before image is
    // checked.
    missingId: {
      id = ResourceIds.id.autosizeDisplayName;
      TextView autosizeDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (autosizeDisplayName == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.favIcon;
      ImageView favIcon = ViewBindings.findChildViewById(rootView, id);
      if (favIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemMainFavoritesItemBinding((ConstraintLayout) rootView, autosizeDisplayName,
          displayName, favIcon, image);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
