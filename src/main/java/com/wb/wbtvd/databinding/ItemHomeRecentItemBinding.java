/*
 * Gives typed access to an inflated item_home_recent_item layout rooted in a ConstraintLayout: an
 * image, a ProgressBar, a title TextView and an upNextView image. The inflate overloads create the
 * tree and pass it to bind, which looks up the four children in order and throws naming the first
 * one missing. A returned binding therefore has every field set.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.ResourceIds;

/**
 * Binding for item_home_recent_item, written from what its callers read.
 */
public final class ItemHomeRecentItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final ProgressBar progressBar;

  public final TextView title;

  public final ImageView upNextView;

  /**
   * image and upNextView are both ImageViews passed by position, so swapping them would compile
   * yet bind the wrong views.
   */
  private ItemHomeRecentItemBinding(ConstraintLayout rootView, ImageView image, ProgressBar progressBar, TextView title, ImageView upNextView) {
    this.rootView = rootView;
    this.image = image;
    this.progressBar = progressBar;
    this.title = title;
    this.upNextView = upNextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemHomeRecentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeRecentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind; addView attaches it
    // when asked and fails with a NullPointerException if parent is null.
    View root = inflater.inflate(ResourceIds.layout.item_home_recent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomeRecentItemBinding bind(View rootView) {
    // Holds the id of the lookup in progress so the exception can name the view that was absent.
    int id;
    missingId: {
      // Lookup order decides reporting: when several views are missing, only the first in this
      // sequence is named.
      id = ResourceIds.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = ResourceIds.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = ResourceIds.id.upNextView;
      ImageView upNextView = ViewBindings.findChildViewById(rootView, id);
      // Example: if image, progressBar and title are found but upNextView is not, this break
      // leaves id at ResourceIds.id.upNextView and that name ends the message.
      if (upNextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHomeRecentItemBinding((ConstraintLayout) rootView, image, progressBar, title, upNextView);
    }
    // getResourceName converts the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
