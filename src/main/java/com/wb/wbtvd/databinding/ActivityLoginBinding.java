/*
 * Binds the login layout, rooted at a ScrollView, to typed fields for its text inputs, switches,
 * progress button, text views and images. inflate builds the tree, and bind looks up each child in
 * field order. All but two children are required, and the first required one found missing stops
 * binding with a NullPointerException naming its id. The two optional lookups may leave their
 * fields null, so code using the binding must test them first.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The ScrollView the layout is rooted at; the scrollView field holds this same object.
   */
  private final ScrollView rootView;

  public final TextView appVersionView;

  public final ImageView backgroundImage;

  public final SwitchMaterial biometric;

  /**
   * bind stores this lookup without checking it, so the field may be null and must be tested
   * before use.
   */
  public final ConstraintLayout centerContainer;

  public final LinearLayout changeLocale;

  public final TextView copyright;

  public final TextInputLayout emailLayout;

  public final TextView forgotPassword;

  /**
   * Like centerContainer, this may be null and must be tested before use.
   */
  public final Guideline guide;

  public final TextView infoLinks;

  public final CircularProgressButton login;

  public final ImageView logo;

  public final TextInputEditText password;

  public final TextInputLayout passwordLayout;

  /**
   * Unlike rootView, this is a ConstraintLayout child found by id, so root and getRoot() are
   * different views.
   */
  public final ConstraintLayout root;

  /**
   * This is the same object as rootView, obtained by casting the root rather than by a lookup.
   */
  public final ScrollView scrollView;

  public final SwitchMaterial uatSwitch;

  public final TextInputEditText userId;

  private ActivityLoginBinding(ScrollView rootView, TextView appVersionView,
      ImageView backgroundImage, SwitchMaterial biometric, ConstraintLayout centerContainer,
      LinearLayout changeLocale, TextView copyright, TextInputLayout emailLayout,
      TextView forgotPassword, Guideline guide, TextView infoLinks, CircularProgressButton login,
      ImageView logo, TextInputEditText password, TextInputLayout passwordLayout,
      ConstraintLayout root, ScrollView scrollView, SwitchMaterial uatSwitch,
      TextInputEditText userId) {
    this.rootView = rootView;
    this.appVersionView = appVersionView;
    this.backgroundImage = backgroundImage;
    this.biometric = biometric;
    this.centerContainer = centerContainer;
    this.changeLocale = changeLocale;
    this.copyright = copyright;
    this.emailLayout = emailLayout;
    this.forgotPassword = forgotPassword;
    this.guide = guide;
    this.infoLinks = infoLinks;
    this.login = login;
    this.logo = logo;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.root = root;
    this.scrollView = scrollView;
    this.uatSwitch = uatSwitch;
    this.userId = userId;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind, while the parent still
    // shapes its layout params.
    View root = inflater.inflate(ResourceIds.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    int id;
    // The lookups run in a fixed order and id is set before each required one. So the exception
    // reports the first required view that is absent, even if later ones are missing too.
    missingId: {
      id = ResourceIds.id.appVersionView;
      TextView appVersionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersionView == null) {
        break missingId;
      }

      id = ResourceIds.id.backgroundImage;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.id.biometric;
      SwitchMaterial biometric = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (biometric == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ConstraintLayout centerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          ResourceIds.id.centerContainer);

      // The optional lookup above does not touch id, and id is reset here before the next required
      // lookup, so an optional view's absence is never the one reported.
      id = ResourceIds.id.changeLocale;
      LinearLayout changeLocale = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeLocale == null) {
        break missingId;
      }

      id = ResourceIds.id.copyright;
      TextView copyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = ResourceIds.id.emailLayout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.forgotPassword;
      TextView forgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      Guideline guide = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.id.guide);

      id = ResourceIds.id.infoLinks;
      TextView infoLinks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoLinks == null) {
        break missingId;
      }

      id = ResourceIds.id.login;
      CircularProgressButton login = (CircularProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = ResourceIds.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ResourceIds.id.password;
      TextInputEditText password = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = ResourceIds.id.passwordLayout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.root;
      ConstraintLayout root = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot break to the error. A root of another type
      // throws ClassCastException here, after the earlier required views were found.
      ScrollView scrollView = (ScrollView) rootView;

      id = ResourceIds.id.uatSwitch;
      SwitchMaterial uatSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (uatSwitch == null) {
        break missingId;
      }

      id = ResourceIds.id.userId;
      TextInputEditText userId = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // centerContainer and guide may be null in this call; every other view argument has passed a
      // null check.
      return new ActivityLoginBinding((ScrollView) rootView, appVersionView, backgroundImage,
          biometric, centerContainer, changeLocale, copyright, emailLayout, forgotPassword, guide,
          infoLinks, login, logo, password, passwordLayout, root, scrollView, uatSwitch, userId);
    }
    // For example, if userId is the only view absent, every earlier check passes, id holds
    // ResourceIds.id.userId, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
