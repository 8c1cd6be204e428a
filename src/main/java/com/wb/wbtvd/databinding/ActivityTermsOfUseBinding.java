/*
 * Binds the activity_terms_of_use layout to typed fields under a root ConstraintLayout: accept and
 * decline buttons, contentTerms and contentTermsAccept texts, a divider, a linkSeparator text, a
 * logo, and privacyPolicy and termsOfUse texts. Either inflate overload builds the tree and passes
 * it to bind. bind looks up all nine children in alphabetical field order and constructs the
 * holder only when every one is found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final TextView contentTerms;

  @NonNull
  public final TextView contentTermsAccept;

  @NonNull
  public final Button decline;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView linkSeparator;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field
   * then refers to a view that was found.
   */
  private ActivityTermsOfUseBinding(@NonNull ConstraintLayout rootView, @NonNull Button accept,
      @NonNull TextView contentTerms, @NonNull TextView contentTermsAccept,
      @NonNull Button decline, @NonNull View divider, @NonNull TextView linkSeparator,
      @NonNull ImageView logo, @NonNull TextView privacyPolicy, @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.accept = accept;
    this.contentTerms = contentTerms;
    this.contentTermsAccept = contentTermsAccept;
    this.decline = decline;
    this.divider = divider;
    this.linkSeparator = linkSeparator;
    this.logo = logo;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches the root afterwards when asked, and in
    // that case parent must be non-null.
    View root = inflater.inflate(ResourceIds.layout.activity_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfUseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name it.
    int id;
    missingId: {
      id = ResourceIds.id.accept;
      Button accept = (Button) ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = ResourceIds.id.contentTerms;
      TextView contentTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTerms == null) {
        break missingId;
      }

      id = ResourceIds.id.contentTermsAccept;
      TextView contentTermsAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTermsAccept == null) {
        break missingId;
      }

      id = ResourceIds.id.decline;
      Button decline = (Button) ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = ResourceIds.id.divider;
      // No cast here, because the field is a plain View; a view of any type with this id is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.id.linkSeparator;
      TextView linkSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkSeparator == null) {
        break missingId;
      }

      id = ResourceIds.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ResourceIds.id.privacyPolicy;
      TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = ResourceIds.id.termsOfUse;
      TextView termsOfUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTermsOfUseBinding((ConstraintLayout) rootView, accept, contentTerms,
          contentTermsAccept, decline, divider, linkSeparator, logo, privacyPolicy, termsOfUse);
    }
    // Example: if the first five views are found and linkSeparator is not, id holds
    // ResourceIds.id.linkSeparator, logo, privacyPolicy and termsOfUse are never looked up, and
    // the message names linkSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
