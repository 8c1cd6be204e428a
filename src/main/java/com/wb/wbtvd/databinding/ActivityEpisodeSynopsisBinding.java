/*
 * Wraps the episode synopsis layout so callers reach its views through typed fields: a
 * LinearLayout root holding a close ImageView and a RecyclerView. Either inflate overload builds
 * the view tree and hands its root to bind. bind looks up each required child and builds the
 * holder only when both are present.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEpisodeSynopsisBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView close;

  public final RecyclerView recyclerView;

  private ActivityEpisodeSynopsisBinding(LinearLayout rootView, ImageView close,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerView = recyclerView;
  }

  public static ActivityEpisodeSynopsisBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEpisodeSynopsisBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // receives the right view. The parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(ResourceIds.layout.activity_episode_synopsis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEpisodeSynopsisBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityEpisodeSynopsisBinding((LinearLayout) rootView, close, recyclerView);
    }
    // Control reaches here only through a break, so id still holds the lookup that failed. For
    // example, if close is found but recyclerView is not, the message names the recyclerView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
