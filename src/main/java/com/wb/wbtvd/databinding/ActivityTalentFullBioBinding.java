/*
 * Binds the activity_talent_full_bio layout to typed fields: a root ConstraintLayout holding a
 * close image and a text view named talentFullBio. inflate builds the tree and passes the root to
 * bind. bind looks up close, then talentFullBio, and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class ActivityTalentFullBioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView talentFullBio;

  private ActivityTalentFullBioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView talentFullBio) {
    this.rootView = rootView;
    this.close = close;
    this.talentFullBio = talentFullBio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalentFullBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalentFullBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the root; attachment happens below and needs a non-null
    // parent.
    View root = inflater.inflate(ResourceIds.layout.activity_talent_full_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalentFullBioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name it.
    int id;
    missingId: {
      id = ResourceIds.id.close;
      // A null result means no view below the root has this id; the break skips to the exception
      // with id still set.
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ResourceIds.id.talentFullBio;
      TextView talentFullBio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (talentFullBio == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityTalentFullBioBinding((ConstraintLayout) rootView, close, talentFullBio);
    }
    // Example: close is found but talentFullBio is missing, so id stays
    // ResourceIds.id.talentFullBio, and getResourceName turns it into the package:id/entry name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
