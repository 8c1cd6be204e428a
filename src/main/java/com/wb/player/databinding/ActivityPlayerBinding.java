/*
 * Binds the player screen layout: a message text, a loading view, a toolbar with its title, an
 * up-next view and a watermark view, plus the root frame exposed a second time as
 * playerActivityRoot. Both inflate overloads lead into bind, which checks the children one by one
 * in a fixed order. bind stops at the first absent child and puts that id's resource name in the
 * thrown exception. Callers read the public final fields after a successful bind, and nothing here
 * changes them later.
 */
package com.wb.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.player.ResourceIds;
import com.wb.player.view.LoadingView;
import com.wb.player.view.UpNextView;
import com.wb.player.view.WatermarkView;

public final class ActivityPlayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView mfaText;

  public final FrameLayout playerActivityRoot;

  public final LoadingView playerLoadingView;

  public final Toolbar toolbarHome;

  public final TextView toolbarTitle;

  public final UpNextView upNextView;

  public final WatermarkView watermarkView;

  private ActivityPlayerBinding(FrameLayout rootView, TextView mfaText,
      FrameLayout playerActivityRoot, LoadingView playerLoadingView,
      Toolbar toolbarHome, TextView toolbarTitle,
      UpNextView upNextView, WatermarkView watermarkView) {
    this.rootView = rootView;
    this.mfaText = mfaText;
    this.playerActivityRoot = playerActivityRoot;
    this.playerLoadingView = playerLoadingView;
    this.toolbarHome = toolbarHome;
    this.toolbarTitle = toolbarTitle;
    this.upNextView = upNextView;
    this.watermarkView = watermarkView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root takes no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind needs.
    // addView below attaches it only on request, so a true flag needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlayerBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.mfaText;
      TextView mfaText = ViewBindings.findChildViewById(rootView, id);
      if (mfaText == null) {
        break missingId;
      }

      // Not a lookup: the root itself is the playerActivityRoot view. Casting here means a root of
      // another type throws ClassCastException before the remaining children are checked.
      FrameLayout playerActivityRoot = (FrameLayout) rootView;

      id = ResourceIds.id.playerLoadingView;
      LoadingView playerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (playerLoadingView == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar_home;
      Toolbar toolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHome == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.upNextView;
      UpNextView upNextView = ViewBindings.findChildViewById(rootView, id);
      if (upNextView == null) {
        break missingId;
      }

      id = ResourceIds.id.watermarkView;
      WatermarkView watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((FrameLayout) rootView, mfaText, playerActivityRoot,
          playerLoadingView, toolbarHome, toolbarTitle, upNextView, watermarkView);
    }
    // Reached only through a break, so id holds the first missing view in lookup order. For
    // example, if both the toolbar and its title are absent, only toolbar_home is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
