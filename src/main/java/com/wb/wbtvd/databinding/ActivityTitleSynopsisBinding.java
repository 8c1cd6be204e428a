/*
 * Binds the synopsis screen's layout, which has a LinearLayout root, to typed fields. inflate
 * builds the view tree from activity_title_synopsis and hands it to bind. bind looks up the close
 * button, the list, the scroll view and two included item layouts by id, then builds the instance
 * through the private constructor. Every lookup must succeed: the first absent id stops bind and
 * is reported by name in a NullPointerException. Callers read the public final fields once inflate
 * or bind has returned.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class ActivityTitleSynopsisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemTitleSynopsisHeaderBinding tvHeader;

  @NonNull
  public final ItemTitleSynopsisMessageBinding tvMessage;

  @NonNull
  public final ScrollView tvSynopsisView;

  private ActivityTitleSynopsisBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView recyclerView, @NonNull ItemTitleSynopsisHeaderBinding tvHeader,
      @NonNull ItemTitleSynopsisMessageBinding tvMessage, @NonNull ScrollView tvSynopsisView) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerView = recyclerView;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvSynopsisView = tvSynopsisView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleSynopsisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params here. Adding
    // happens below and only when attachToParent is true, so in that case parent must be non-null.
    View root = inflater.inflate(ResourceIds.layout.activity_title_synopsis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleSynopsisBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = ResourceIds.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.tvHeader;
      View tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding type before the message lookup runs, so the
      // tvHeader field holds that binding rather than the raw view.
      ItemTitleSynopsisHeaderBinding binding_tvHeader = ItemTitleSynopsisHeaderBinding.bind(tvHeader);

      id = ResourceIds.id.tvMessage;
      View tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      ItemTitleSynopsisMessageBinding binding_tvMessage = ItemTitleSynopsisMessageBinding.bind(tvMessage);

      id = ResourceIds.id.tvSynopsisView;
      ScrollView tvSynopsisView = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsisView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Any other root class fails this cast with
      // ClassCastException, even after every lookup has passed.
      return new ActivityTitleSynopsisBinding((LinearLayout) rootView, close, recyclerView,
          binding_tvHeader, binding_tvMessage, tvSynopsisView);
    }
    // Example: if tvMessage is absent, id still holds ResourceIds.id.tvMessage. The message then
    // reads "Missing required view with ID: " followed by getResourceName's package:id/tvMessage
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
