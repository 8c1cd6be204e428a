/*
 * Ties the views of an episode shimmer layout to typed fields: a constraint container, three text
 * views and an image. Callers use either inflate overload, both of which end in bind, or call bind
 * directly on a hierarchy inflated elsewhere. bind looks up every child by id in a fixed order and
 * throws at the first one missing, so a successfully built instance holds non-null references for
 * every field.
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

public final class TvTitleShimmerEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView synopsis;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView time;

  private TvTitleShimmerEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView displayName,
      @NonNull TextView synopsis, @NonNull ImageView thumbnail, @NonNull TextView time) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.displayName = displayName;
    this.synopsis = synopsis;
    this.thumbnail = thumbnail;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvTitleShimmerEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvTitleShimmerEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; it is attached only through the
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.tv_title_shimmer_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvTitleShimmerEpisodeBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so the message after a break names that
    // view; for example, if thumbnail is absent, id still holds the thumbnail id when the break
    // happens.
    int id;
    missingId: {
      id = ResourceIds.id.constraintLayout2;
      ConstraintLayout constraintLayout22 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout22 == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName;
      TextView displayName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.synopsis;
      TextView synopsis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (synopsis == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new TvTitleShimmerEpisodeBinding((ConstraintLayout) rootView, constraintLayout22,
          displayName, synopsis, thumbnail, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
