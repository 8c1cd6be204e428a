/*
 * Binds the player settings dialog: labels, a title container, radio groups for audio, captions
 * and quality, a check box, a scroll view, an options container and a button, with the root also
 * exposed as dialogRoot. The inflate overloads produce a detached layout root, attach it only when
 * asked, and pass it to bind. bind checks thirteen children in a fixed order and stops at the
 * first absent one, so the exception names that one id even if later children are also missing. A
 * successful bind fills every field once, and the final fields are never reassigned.
 */
package com.wb.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.player.ResourceIds;

public final class DialogSettingsPlayerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView audioLabel;

  /**
   * The same object as the root view, typed as ConstraintLayout. It is filled by casting the root,
   * not by an id lookup.
   */
  public final ConstraintLayout dialogRoot;

  public final LinearLayout optionsViewGroup;

  public final TextView preferencesTitle;

  public final RadioGroup radioGroupAudio;

  public final RadioGroup radioGroupCaptions;

  public final CheckBox radioGroupInfo;

  public final TextView radioGroupInfoLabel;

  public final RadioGroup radioGroupQuality;

  public final ScrollView scrollView;

  public final Button settingPlayerButton;

  public final TextView subtitleLabel;

  public final RelativeLayout titleContainer;

  public final TextView videoQualityLabel;

  private DialogSettingsPlayerBinding(ConstraintLayout rootView,
      TextView audioLabel, ConstraintLayout dialogRoot,
      LinearLayout optionsViewGroup, TextView preferencesTitle,
      RadioGroup radioGroupAudio, RadioGroup radioGroupCaptions,
      CheckBox radioGroupInfo, TextView radioGroupInfoLabel,
      RadioGroup radioGroupQuality, ScrollView scrollView,
      Button settingPlayerButton, TextView subtitleLabel,
      RelativeLayout titleContainer, TextView videoQualityLabel) {
    this.rootView = rootView;
    this.audioLabel = audioLabel;
    this.dialogRoot = dialogRoot;
    this.optionsViewGroup = optionsViewGroup;
    this.preferencesTitle = preferencesTitle;
    this.radioGroupAudio = radioGroupAudio;
    this.radioGroupCaptions = radioGroupCaptions;
    this.radioGroupInfo = radioGroupInfo;
    this.radioGroupInfoLabel = radioGroupInfoLabel;
    this.radioGroupQuality = radioGroupQuality;
    this.scrollView = scrollView;
    this.settingPlayerButton = settingPlayerButton;
    this.subtitleLabel = subtitleLabel;
    this.titleContainer = titleContainer;
    this.videoQualityLabel = videoQualityLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogSettingsPlayerBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and stays unattached.
    // Callers that need those parameters use the three-argument overload.
    return inflate(inflater, null, false);
  }

  public static DialogSettingsPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflated root as the view handed to bind. With attachToParent true, the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.dialog_settings_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSettingsPlayerBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.id.audioLabel;
      TextView audioLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioLabel == null) {
        break missingId;
      }

      // Casting before the remaining lookups means a root that is not a ConstraintLayout throws
      // ClassCastException at this point, after only audioLabel has been checked.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = ResourceIds.id.optionsViewGroup;
      LinearLayout optionsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsViewGroup == null) {
        break missingId;
      }

      id = ResourceIds.id.preferencesTitle;
      TextView preferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (preferencesTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.radioGroupAudio;
      RadioGroup radioGroupAudio = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAudio == null) {
        break missingId;
      }

      id = ResourceIds.id.radioGroupCaptions;
      RadioGroup radioGroupCaptions = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCaptions == null) {
        break missingId;
      }

      id = ResourceIds.id.radioGroupInfo;
      // The found view is cast to the variable's type. A view with this id that is not a CheckBox
      // therefore fails with ClassCastException rather than with the missing-view exception.
      CheckBox radioGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupInfo == null) {
        break missingId;
      }

      id = ResourceIds.id.radioGroupInfoLabel;
      TextView radioGroupInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupInfoLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.radioGroupQuality;
      RadioGroup radioGroupQuality = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupQuality == null) {
        break missingId;
      }

      id = ResourceIds.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.id.settingPlayerButton;
      Button settingPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayerButton == null) {
        break missingId;
      }

      id = ResourceIds.id.subtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.titleContainer;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.videoQualityLabel;
      TextView videoQualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root is passed twice: once as rootView
      // for getRoot and once as dialogRoot.
      return new DialogSettingsPlayerBinding((ConstraintLayout) rootView, audioLabel, dialogRoot,
          optionsViewGroup, preferencesTitle, radioGroupAudio, radioGroupCaptions, radioGroupInfo,
          radioGroupInfoLabel, radioGroupQuality, scrollView, settingPlayerButton, subtitleLabel,
          titleContainer, videoQualityLabel);
    }
    // id still holds the value set just before the failing lookup. For example, if scrollView is
    // absent, the lookups stop there, the message ends with its resource name, and later children
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
