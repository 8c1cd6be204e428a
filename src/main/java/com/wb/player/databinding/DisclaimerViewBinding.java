/*
 * Binds the disclaimer layout: a countdown text, a disclaimer text, and the root frame, which is
 * also exposed as disclaimerRoot. inflate creates the root detached, attaches it on request, and
 * hands it to bind. bind resolves the two texts in order and throws with the resource name of the
 * first missing id.
 */
package com.wb.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.player.ResourceIds;

public final class DisclaimerViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView disclaimerCountdown;

  public final FrameLayout disclaimerRoot;

  public final TextView disclaimerTextView;

  private DisclaimerViewBinding(FrameLayout rootView,
      TextView disclaimerCountdown, FrameLayout disclaimerRoot,
      TextView disclaimerTextView) {
    this.rootView = rootView;
    this.disclaimerCountdown = disclaimerCountdown;
    this.disclaimerRoot = disclaimerRoot;
    this.disclaimerTextView = disclaimerTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DisclaimerViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DisclaimerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the value that gets bound. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(ResourceIds.layout.disclaimer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DisclaimerViewBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.disclaimerCountdown;
      TextView disclaimerCountdown = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerCountdown == null) {
        break missingId;
      }

      // The root doubles as disclaimerRoot. This cast throws ClassCastException for a
      // non-FrameLayout root, and it runs only after disclaimerCountdown has been found.
      FrameLayout disclaimerRoot = (FrameLayout) rootView;

      id = ResourceIds.id.disclaimerTextView;
      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      return new DisclaimerViewBinding((FrameLayout) rootView, disclaimerCountdown, disclaimerRoot,
          disclaimerTextView);
    }
    // Runs only after a break. id names disclaimerCountdown if that view is absent, and
    // disclaimerTextView otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
