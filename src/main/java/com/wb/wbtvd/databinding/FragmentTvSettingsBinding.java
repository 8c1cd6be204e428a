/*
 * Gives typed access to the root and twenty child views of the fragment_tv_settings layout. The
 * inflate overloads build that tree and hand its root to bind. bind finds each child by id, one
 * after another, and constructs the binding only when all twenty are present. If any id is absent,
 * no binding is returned. Instead, a NullPointerException reports the resource name of the first
 * missing view in lookup order.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once, so a binding stays tied to the single view tree passed
 * to bind. It never holds a partly filled set of views.
 */
public final class FragmentTvSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final TextView accountInfoText;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView appSettingText;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final LinearLayout changeLocaleLayout;

  @NonNull
  public final LinearLayout deleteCacheLayout;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout faqLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  /**
   * A Guideline only positions other views inside a ConstraintLayout, yet bind still requires it.
   * Removing this guideline from the layout makes bind throw even though nothing visible is lost.
   */
  @NonNull
  public final Guideline middle;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView selectedLocale;

  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final TextView supportText;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final LinearLayout userIdLayout;

  @NonNull
  public final TextView userIdValue;

  /**
   * Private; bind is the only caller, and it passes only views it has checked for null.
   */
  private FragmentTvSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountEmail, @NonNull TextView accountInfoText,
      @NonNull TextView accountName, @NonNull TextView appSettingText,
      @NonNull LinearLayout btnLogout, @NonNull LinearLayout changeLocaleLayout,
      @NonNull LinearLayout deleteCacheLayout, @NonNull LinearLayout emailLayout,
      @NonNull LinearLayout faqLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull Guideline middle, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout privacyLayout, @NonNull TextView selectedLocale,
      @NonNull ConstraintLayout settingsContainer, @NonNull LinearLayout supportLayout,
      @NonNull TextView supportText, @NonNull LinearLayout termsLayout,
      @NonNull LinearLayout userIdLayout, @NonNull TextView userIdValue) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountInfoText = accountInfoText;
    this.accountName = accountName;
    this.appSettingText = appSettingText;
    this.btnLogout = btnLogout;
    this.changeLocaleLayout = changeLocaleLayout;
    this.deleteCacheLayout = deleteCacheLayout;
    this.emailLayout = emailLayout;
    this.faqLayout = faqLayout;
    this.feedbackLayout = feedbackLayout;
    this.middle = middle;
    this.nameLayout = nameLayout;
    this.privacyLayout = privacyLayout;
    this.selectedLocale = selectedLocale;
    this.settingsContainer = settingsContainer;
    this.supportLayout = supportLayout;
    this.supportText = supportText;
    this.termsLayout = termsLayout;
    this.userIdLayout = userIdLayout;
    this.userIdValue = userIdValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. The caller must attach it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that inflate returns the layout's own root, not the parent. When
    // attaching is requested, it is done by hand on the next lines.
    View root = inflater.inflate(ResourceIds.layout.fragment_tv_settings, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a break exits this labeled block, id names
    // exactly the view that was not found. Only the final return leaves the block on success.
    missingId: {
      id = ResourceIds.id.accountEmail;
      // findChildViewById searches below the root and gives null when the id is absent. A view of
      // an unexpected class fails with ClassCastException on assignment, not through the break.
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = ResourceIds.id.accountInfoText;
      TextView accountInfoText = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoText == null) {
        break missingId;
      }

      id = ResourceIds.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = ResourceIds.id.appSettingText;
      TextView appSettingText = ViewBindings.findChildViewById(rootView, id);
      if (appSettingText == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_logout;
      // The resource id is btn_logout while the field is btnLogout. A text search for the field
      // name will not find the layout id.
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = ResourceIds.id.changeLocaleLayout;
      LinearLayout changeLocaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeLocaleLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.deleteCacheLayout;
      LinearLayout deleteCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteCacheLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.faqLayout;
      LinearLayout faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.middle;
      Guideline middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = ResourceIds.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.selectedLocale;
      TextView selectedLocale = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocale == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsContainer;
      ConstraintLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.supportLayout;
      LinearLayout supportLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.supportText;
      TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = ResourceIds.id.termsLayout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.userIdLayout;
      LinearLayout userIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.userIdValue;
      // Example: with only userIdValue absent, all nineteen earlier lookups still run and succeed.
      // Then id holds ResourceIds.id.userIdValue, this returns null, and the message names that
      // resource.
      TextView userIdValue = ViewBindings.findChildViewById(rootView, id);
      if (userIdValue == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout. Any other root
      // class throws ClassCastException here after all child lookups have passed.
      return new FragmentTvSettingsBinding((ConstraintLayout) rootView, accountEmail,
          accountInfoText, accountName, appSettingText, btnLogout, changeLocaleLayout,
          deleteCacheLayout, emailLayout, faqLayout, feedbackLayout, middle, nameLayout,
          privacyLayout, selectedLocale, settingsContainer, supportLayout, supportText,
          termsLayout, userIdLayout, userIdValue);
    }
    // Runs only after a break. getResourceName converts the saved numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and carries the resource name, so a layout missing a required
    // view fails at bind time instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
