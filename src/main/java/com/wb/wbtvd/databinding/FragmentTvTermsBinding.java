/*
 * Binds the fragment_tv_terms layout, holding its root and eleven required child views as typed
 * final fields. The inflate overloads create the tree and pass the root to bind. bind searches for
 * each child by id in a fixed order and builds the binding only when none is missing. The first
 * absent id ends the lookups, and its resource name is reported in a NullPointerException, so a
 * caller never receives a binding with a null field.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The fields are final and set once by the private constructor. A binding therefore always refers
 * to the one tree it was created from.
 */
public final class FragmentTvTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final TextView contentTerms;

  @NonNull
  public final TextView contentTermsAccept;

  @NonNull
  public final MaterialButton decline;

  /**
   * Typed as plain View, so any view class with this id is accepted. Only its absence makes bind
   * fail.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView linkSeparator;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final FrameLayout termsProgress;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private FragmentTvTermsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton accept,
      @NonNull TextView contentTerms, @NonNull TextView contentTermsAccept,
      @NonNull MaterialButton decline, @NonNull View divider, @NonNull TextView linkSeparator,
      @NonNull ImageView logo, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView privacyPolicy, @NonNull TextView termsOfUse,
      @NonNull FrameLayout termsProgress) {
    this.rootView = rootView;
    this.accept = accept;
    this.contentTerms = contentTerms;
    this.contentTermsAccept = contentTermsAccept;
    this.decline = decline;
    this.divider = divider;
    this.linkSeparator = linkSeparator;
    this.logo = logo;
    this.nestedScrollView = nestedScrollView;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
    this.termsProgress = termsProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached anywhere; the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout's own root, which bind needs. Attaching,
    // when requested, happens by hand below.
    View root = inflater.inflate(ResourceIds.layout.fragment_tv_terms, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvTermsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. The
    // successful path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = ResourceIds.id.accept;
      // findChildViewById returns null for an absent id. A view of a different class fails with
      // ClassCastException on assignment rather than through the break.
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = ResourceIds.id.contentTerms;
      TextView contentTerms = ViewBindings.findChildViewById(rootView, id);
      if (contentTerms == null) {
        break missingId;
      }

      id = ResourceIds.id.contentTermsAccept;
      TextView contentTermsAccept = ViewBindings.findChildViewById(rootView, id);
      if (contentTermsAccept == null) {
        break missingId;
      }

      id = ResourceIds.id.decline;
      MaterialButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = ResourceIds.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.id.linkSeparator;
      TextView linkSeparator = ViewBindings.findChildViewById(rootView, id);
      if (linkSeparator == null) {
        break missingId;
      }

      id = ResourceIds.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ResourceIds.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ResourceIds.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = ResourceIds.id.termsOfUse;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = ResourceIds.id.termsProgress;
      // Example: if termsProgress were absent, the ten earlier lookups succeed, id becomes
      // ResourceIds.id.termsProgress, and the message names that resource.
      FrameLayout termsProgress = ViewBindings.findChildViewById(rootView, id);
      if (termsProgress == null) {
        break missingId;
      }

      // The root is cast rather than found, so a layout whose top element is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentTvTermsBinding((ConstraintLayout) rootView, accept, contentTerms,
          contentTermsAccept, decline, divider, linkSeparator, logo, nestedScrollView,
          privacyPolicy, termsOfUse, termsProgress);
    }
    // Only reached after a break. getResourceName turns the saved id into a readable name for the
    // unchecked exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
