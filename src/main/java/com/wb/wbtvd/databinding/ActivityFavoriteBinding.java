/*
 * Binds the favorites layout, whose root is a DrawerLayout, to typed fields for its app bar,
 * toolbar, fragment container and five row-and-icon pairs. inflate builds the view tree and passes
 * its root to bind. bind checks each required child in a fixed order and throws as soon as one is
 * absent, so the private constructor only ever receives non-null views.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFavoriteBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; drawerLayout holds this same object.
   */
  private final DrawerLayout rootView;

  public final AppBarLayout appbar;

  /**
   * This is not looked up by id: bind casts the root view itself, so this field and getRoot()
   * refer to one view.
   */
  public final DrawerLayout drawerLayout;

  public final FrameLayout fragmentContainer;

  public final LinearLayout relevance;

  public final ImageView relevanceIcon;

  public final LinearLayout showFilm;

  public final ImageView showFilmIcon;

  public final LinearLayout showTv;

  public final ImageView showTvIcon;

  public final LinearLayout sortNameAsc;

  public final ImageView sortNameAscIcon;

  public final LinearLayout sortNameDesc;

  public final ImageView sortNameDescIcon;

  public final Toolbar toolbar;

  private ActivityFavoriteBinding(DrawerLayout rootView, AppBarLayout appbar,
      DrawerLayout drawerLayout, FrameLayout fragmentContainer, LinearLayout relevance,
      ImageView relevanceIcon, LinearLayout showFilm, ImageView showFilmIcon, LinearLayout showTv,
      ImageView showTvIcon, LinearLayout sortNameAsc, ImageView sortNameAscIcon,
      LinearLayout sortNameDesc, ImageView sortNameDescIcon, Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.relevance = relevance;
    this.relevanceIcon = relevanceIcon;
    this.showFilm = showFilm;
    this.showFilmIcon = showFilmIcon;
    this.showTv = showTv;
    this.showTvIcon = showTvIcon;
    this.sortNameAsc = sortNameAsc;
    this.sortNameAscIcon = sortNameAscIcon;
    this.sortNameDesc = sortNameDesc;
    this.sortNameDescIcon = sortNameDescIcon;
    this.toolbar = toolbar;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * This overload uses no parent and does no attaching, so the inflated root gets no layout params
   * derived from a parent.
   */
  public static ActivityFavoriteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  public static ActivityFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself, which bind needs; attaching
    // happens separately just below.
    View root = inflater.inflate(ResourceIds.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFavoriteBinding bind(View rootView) {
    int id;
    // Each required lookup first stores its id, so a break leaves the failing id behind for the
    // error message after this block.
    missingId: {
      id = ResourceIds.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // This cast runs once appbar has been found. If the root is not a DrawerLayout, it throws
      // ClassCastException instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = ResourceIds.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.relevance;
      LinearLayout relevance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (relevance == null) {
        break missingId;
      }

      id = ResourceIds.id.relevanceIcon;
      ImageView relevanceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (relevanceIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.showFilm;
      LinearLayout showFilm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (showFilm == null) {
        break missingId;
      }

      id = ResourceIds.id.showFilmIcon;
      ImageView showFilmIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showFilmIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.showTv;
      LinearLayout showTv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (showTv == null) {
        break missingId;
      }

      id = ResourceIds.id.showTvIcon;
      ImageView showTvIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showTvIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.sortNameAsc;
      LinearLayout sortNameAsc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortNameAsc == null) {
        break missingId;
      }

      id = ResourceIds.id.sortNameAscIcon;
      ImageView sortNameAscIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortNameAscIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.sortNameDesc;
      LinearLayout sortNameDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortNameDesc == null) {
        break missingId;
      }

      id = ResourceIds.id.sortNameDescIcon;
      ImageView sortNameDescIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sortNameDescIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups have returned non-null views.
      return new ActivityFavoriteBinding((DrawerLayout) rootView, appbar, drawerLayout,
          fragmentContainer, relevance, relevanceIcon, showFilm, showFilmIcon, showTv, showTvIcon,
          sortNameAsc, sortNameAscIcon, sortNameDesc, sortNameDescIcon, toolbar);
    }
    // getResourceName turns the failing id into its qualified resource name. For example, if
    // showTv is found but showTvIcon is not, id holds ResourceIds.id.showTvIcon and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
