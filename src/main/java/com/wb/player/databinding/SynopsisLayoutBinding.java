/*
 * Binds the close button, scroll view and text view of the synopsis layout; inflate attaches the
 * layout to a required parent and binds over it, and bind fails with a NullPointerException naming
 * the first of the three it cannot find.
 */
package com.wb.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.player.ResourceIds;

public final class SynopsisLayoutBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent rather than a newly inflated root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton synopsisClose;

  @NonNull
  public final ScrollView synopsisScrollView;

  @NonNull
  public final TextView synopsisTextView;

  private SynopsisLayoutBinding(@NonNull View rootView, @NonNull ImageButton synopsisClose,
      @NonNull ScrollView synopsisScrollView, @NonNull TextView synopsisTextView) {
    this.rootView = rootView;
    this.synopsisClose = synopsisClose;
    this.synopsisScrollView = synopsisScrollView;
    this.synopsisTextView = synopsisTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SynopsisLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the layout is attached to it and the binding is built
    // over it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.synopsis_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SynopsisLayoutBinding bind(@NonNull View rootView) {
    // Each view records its id first so a missing one can be reported.
    int id;
    // A failed lookup breaks out with id naming that view; for example if only synopsisTextView is
    // missing, id is ResourceIds.id.synopsisTextView when the exception message is built below.
    missingId: {
      id = ResourceIds.id.synopsisClose;
      ImageButton synopsisClose = ViewBindings.findChildViewById(rootView, id);
      if (synopsisClose == null) {
        break missingId;
      }

      id = ResourceIds.id.synopsisScrollView;
      ScrollView synopsisScrollView = ViewBindings.findChildViewById(rootView, id);
      if (synopsisScrollView == null) {
        break missingId;
      }

      id = ResourceIds.id.synopsisTextView;
      TextView synopsisTextView = ViewBindings.findChildViewById(rootView, id);
      if (synopsisTextView == null) {
        break missingId;
      }

      return new SynopsisLayoutBinding(rootView, synopsisClose, synopsisScrollView,
          synopsisTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
