/*
 * Binds the TV login screen's layout to typed view references: inflate builds the view tree from
 * the activity_tv_login layout, and bind finds each required child by its resource ID and hands
 * them all to a private constructor. The resulting object exposes the login form, the QR-code
 * area, the locale and switch rows, the progress and timer views, and the root ConstraintLayout as
 * final fields. bind either returns a fully populated binding or throws, so callers never see a
 * binding with a null view. Both inflate overloads end in bind, which can also be called directly
 * on a view tree inflated elsewhere.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTvLoginBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot; it is the same object as the public
   * root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView changeLanguage;

  @NonNull
  public final ConstraintLayout changeLocale;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView keepLoggedInText;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextView loginAppVersion;

  @NonNull
  public final ImageView logo;

  /**
   * A Guideline is a ConstraintLayout positioning helper and shows no content, but it is still a
   * required view and bind fails if it is absent.
   */
  @NonNull
  public final Guideline middle;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView qrNote1;

  @NonNull
  public final TextView qrNote2;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView selectedLocale;

  @NonNull
  public final ConstraintLayout switchLogIn;

  @NonNull
  public final ImageView switchLogInCheck;

  @NonNull
  public final ConstraintLayout switchUAT;

  @NonNull
  public final ImageView switchUATCheck;

  @NonNull
  public final TextView timerView;

  @NonNull
  public final TextView topDisplayName;

  @NonNull
  public final TextView uatText;

  @NonNull
  public final TextInputEditText userId;

  private ActivityTvLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView changeLanguage,
      @NonNull ConstraintLayout changeLocale, @NonNull ImageView chevron, @NonNull TextView copyright,
      @NonNull TextView descriptionView, @NonNull TextInputLayout emailLayout,
      @NonNull TextView keepLoggedInText, @NonNull MaterialButton login,
      @NonNull TextView loginAppVersion, @NonNull ImageView logo, @NonNull Guideline middle,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull ProgressBar progressView, @NonNull ImageView qrImage, @NonNull TextView qrNote1,
      @NonNull TextView qrNote2, @NonNull ConstraintLayout root, @NonNull TextView selectedLocale,
      @NonNull ConstraintLayout switchLogIn, @NonNull ImageView switchLogInCheck,
      @NonNull ConstraintLayout switchUAT, @NonNull ImageView switchUATCheck,
      @NonNull TextView timerView, @NonNull TextView topDisplayName, @NonNull TextView uatText,
      @NonNull TextInputEditText userId) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.changeLanguage = changeLanguage;
    this.changeLocale = changeLocale;
    this.chevron = chevron;
    this.copyright = copyright;
    this.descriptionView = descriptionView;
    this.emailLayout = emailLayout;
    this.keepLoggedInText = keepLoggedInText;
    this.login = login;
    this.loginAppVersion = loginAppVersion;
    this.logo = logo;
    this.middle = middle;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.progressView = progressView;
    this.qrImage = qrImage;
    this.qrNote1 = qrNote1;
    this.qrNote2 = qrNote2;
    this.root = root;
    this.selectedLocale = selectedLocale;
    this.switchLogIn = switchLogIn;
    this.switchLogInCheck = switchLogInCheck;
    this.switchUAT = switchUAT;
    this.switchUATCheck = switchUATCheck;
    this.timerView = timerView;
    this.topDisplayName = topDisplayName;
    this.uatText = uatText;
    this.userId = userId;
  }

  /**
   * Satisfies ViewBinding; callers pass this view to setContentView or add it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTvLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the inflated root;
    // attachToParent is deliberately false here and attaching is done below, so the root is fully
    // inflated before it is added.
    View root = inflater.inflate(ResourceIds.layout.activity_tv_login, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these IDs, for example one inflated by a framework rather
   * than through inflate.
   */
  @NonNull
  public static ActivityTvLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block has two exits: the return at its end when every view is found, or a break
    // that skips to the throw below with id naming the view that failed.
    missingId: {
      // id is set before each lookup so that if this lookup breaks out, id still holds the missing
      // view's ID for the error message; reordering the assignment and the lookup would report the
      // wrong view.
      id = ResourceIds.id.backgroundImage;
      // A view with this ID but a different class fails here with ClassCastException instead of
      // the missing-view message.
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.id.changeLanguage;
      TextView changeLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeLanguage == null) {
        break missingId;
      }

      id = ResourceIds.id.changeLocale;
      ConstraintLayout changeLocale = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeLocale == null) {
        break missingId;
      }

      id = ResourceIds.id.chevron;
      ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = ResourceIds.id.copyright;
      TextView copyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = ResourceIds.id.descriptionView;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ResourceIds.id.emailLayout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.keepLoggedInText;
      TextView keepLoggedInText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keepLoggedInText == null) {
        break missingId;
      }

      id = ResourceIds.id.login;
      MaterialButton login = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = ResourceIds.id.loginAppVersion;
      TextView loginAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginAppVersion == null) {
        break missingId;
      }

      id = ResourceIds.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ResourceIds.id.middle;
      Guideline middle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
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

      id = ResourceIds.id.progressView;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.id.qrImage;
      ImageView qrImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = ResourceIds.id.qrNote1;
      TextView qrNote1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qrNote1 == null) {
        break missingId;
      }

      id = ResourceIds.id.qrNote2;
      TextView qrNote2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qrNote2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no null check; a root that is not a
      // ConstraintLayout fails with ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ResourceIds.id.selectedLocale;
      TextView selectedLocale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedLocale == null) {
        break missingId;
      }

      id = ResourceIds.id.switchLogIn;
      ConstraintLayout switchLogIn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchLogIn == null) {
        break missingId;
      }

      id = ResourceIds.id.switchLogInCheck;
      ImageView switchLogInCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchLogInCheck == null) {
        break missingId;
      }

      id = ResourceIds.id.switchUAT;
      ConstraintLayout switchUAT = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchUAT == null) {
        break missingId;
      }

      id = ResourceIds.id.switchUATCheck;
      ImageView switchUATCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchUATCheck == null) {
        break missingId;
      }

      id = ResourceIds.id.timerView;
      TextView timerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = ResourceIds.id.topDisplayName;
      TextView topDisplayName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topDisplayName == null) {
        break missingId;
      }

      id = ResourceIds.id.uatText;
      TextView uatText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uatText == null) {
        break missingId;
      }

      id = ResourceIds.id.userId;
      TextInputEditText userId = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; the views are all typed, so
      // swapping two with the same type, such as two TextViews, would compile and silently
      // misassign fields.
      return new ActivityTvLoginBinding((ConstraintLayout) rootView, backgroundImage,
          changeLanguage, changeLocale, chevron, copyright, descriptionView, emailLayout,
          keepLoggedInText, login, loginAppVersion, logo, middle, password, passwordLayout,
          progressView, qrImage, qrNote1, qrNote2, root, selectedLocale, switchLogIn,
          switchLogInCheck, switchUAT, switchUATCheck, timerView, topDisplayName, uatText, userId);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it; it signals that the layout
    // and this binding disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
