/*
 * Gives typed access to the views of the activity_viewall layout, whose root is a DrawerLayout
 * holding an app bar, a toolbar, a search button, two text labels and a recycler view. The inflate
 * overloads build the tree and call bind. bind resolves six descendants by id in order, takes the
 * drawer from the root itself, and passes everything to the private constructor, which only stores
 * the references. A missing id ends bind with a NullPointerException naming it.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityViewallBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here; drawerLayout
   * and getRoot return one DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final TextView sortLabel;

  @NonNull
  public final TextView titleCount;

  @NonNull
  public final Toolbar toolbar;

  private ActivityViewallBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull DrawerLayout drawerLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton searchButton, @NonNull TextView sortLabel, @NonNull TextView titleCount,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.sortLabel = sortLabel;
    this.titleCount = titleCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller has to attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout params; with attachToParent
    // true, a null parent fails in addView.
    View root = inflater.inflate(ResourceIds.layout.activity_viewall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewallBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // For example, if sortLabel is absent, appbar, recyclerView and searchButton are found first
    // and id is left at ResourceIds.id.sortLabel when the block breaks.
    missingId: {
      id = ResourceIds.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it is taken by a cast rather than by
      // findChildViewById, which searches only below rootView; the cast throws ClassCastException
      // if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.searchButton;
      ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ResourceIds.id.sortLabel;
      TextView sortLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.titleCount;
      TextView titleCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleCount == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and both casts yield the same
      // reference.
      return new ActivityViewallBinding((DrawerLayout) rootView, appbar, drawerLayout, recyclerView,
          searchButton, sortLabel, titleCount, toolbar);
    }
    // Converts the id of the first failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
