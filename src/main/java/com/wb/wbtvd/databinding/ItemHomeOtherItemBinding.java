/*
 * Gives typed access to an inflated item_home_other_item layout rooted in a ConstraintLayout: two
 * TextViews, autosizeDisplayName and viewAll, and two ImageViews, favIcon and image. The inflate
 * overloads hand the tree to bind, which looks up the four children in order and throws at the
 * first one absent. A returned binding therefore has all four fields set.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.ResourceIds;

/**
 * Binding for item_home_other_item, written from what its callers read.
 */
public final class ItemHomeOtherItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it and getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final TextView autosizeDisplayName;

  public final ImageView favIcon;

  public final ImageView image;

  public final TextView viewAll;

  /**
   * Positional arguments of two TextViews and two ImageViews; swapping a same-typed pair would
   * compile yet store the wrong views.
   */
  private ItemHomeOtherItemBinding(ConstraintLayout rootView, TextView autosizeDisplayName, ImageView favIcon, ImageView image, TextView viewAll) {
    this.rootView = rootView;
    this.autosizeDisplayName = autosizeDisplayName;
    this.favIcon = favIcon;
    this.image = image;
    this.viewAll = viewAll;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemHomeOtherItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeOtherItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind; addView attaches it
    // when asked and needs parent to be non-null.
    View root = inflater.inflate(ResourceIds.layout.item_home_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomeOtherItemBinding bind(View rootView) {
    // Holds the id of the current lookup so the throw can name the missing view.
    int id;
    missingId: {
      // Order matters for reporting: with several views missing, only the first in this sequence
      // is named.
      id = ResourceIds.id.autosizeDisplayName;
      TextView autosizeDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (autosizeDisplayName == null) {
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
      id = ResourceIds.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      // Example: if the first three are found but viewAll is not, this break leaves id at
      // ResourceIds.id.viewAll and that name ends the message.
      if (viewAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHomeOtherItemBinding((ConstraintLayout) rootView, autosizeDisplayName, favIcon, image, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
