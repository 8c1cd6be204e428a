/*
 * Binds the main screen layout, a ConstraintLayout root, to typed fields for its bottom tab bar,
 * frame layout, inner layout, logo, up-next view, toolbar and blur view. inflate builds the tree
 * and hands its root to bind. bind requires each child in a fixed order and throws a
 * NullPointerException naming the first absent one, and the constructor only stores what bind
 * found.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.player.view.SimpleUpNextView;
import com.wb.wbtvd.ResourceIds;
import com.wb.wbtvd.view.BottomTabView;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final BottomTabView bottomTab;

  public final FrameLayout frameLayout;

  public final ConstraintLayout innerConstraint;

  public final LinearLayout linearLayout3;

  public final ImageView logoView;

  /**
   * This is the same object as rootView, cast from the root in bind, so root and getRoot() return
   * one view.
   */
  public final ConstraintLayout root;

  public final SimpleUpNextView simpleUpNext;

  public final Toolbar toolbar;

  public final BlurView topBlurView;

  private ActivityMainBinding(ConstraintLayout rootView, BottomTabView bottomTab,
      FrameLayout frameLayout, ConstraintLayout innerConstraint, LinearLayout linearLayout3,
      ImageView logoView, ConstraintLayout root, SimpleUpNextView simpleUpNext, Toolbar toolbar,
      BlurView topBlurView) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
    this.frameLayout = frameLayout;
    this.innerConstraint = innerConstraint;
    this.linearLayout3 = linearLayout3;
    this.logoView = logoView;
    this.root = root;
    this.simpleUpNext = simpleUpNext;
    this.toolbar = toolbar;
    this.topBlurView = topBlurView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, which is what bind
    // needs.
    View root = inflater.inflate(ResourceIds.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    // Eight children are required, and each is looked up after its id is stored, so a break leaves
    // the failing id for the message below.
    missingId: {
      id = ResourceIds.id.bottomTab;
      BottomTabView bottomTab = (BottomTabView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = ResourceIds.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.innerConstraint;
      ConstraintLayout innerConstraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerConstraint == null) {
        break missingId;
      }

      id = ResourceIds.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = ResourceIds.id.logoView;
      ImageView logoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // This cast sits between logoView and simpleUpNext. A root that is not a ConstraintLayout
      // throws ClassCastException here once the first five lookups have succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ResourceIds.id.simpleUpNext;
      SimpleUpNextView simpleUpNext = (SimpleUpNextView) ViewBindings.findChildViewById(rootView, id);
      if (simpleUpNext == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.topBlurView;
      BlurView topBlurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (topBlurView == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomTab, frameLayout,
          innerConstraint, linearLayout3, logoView, root, simpleUpNext, toolbar, topBlurView);
    }
    // For example, with toolbar present but topBlurView absent, id holds
    // ResourceIds.id.topBlurView and getResourceName turns it into the qualified name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
