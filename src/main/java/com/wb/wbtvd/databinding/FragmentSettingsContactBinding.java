/*
 * Binds the fragment_settings_contact layout under a FrameLayout root. It holds text inputs and
 * their TextInputLayout wrappers, a topic AutoCompleteTextView, a ProgressBar and a
 * CircularProgressButton. inflate builds the tree and passes it to bind. bind checks the eight
 * child ids in field order and throws NullPointerException with the resource name of the first one
 * that is absent. The root field comes from no child lookup: it is the same FrameLayout that
 * getRoot returns.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wb.wbtvd.ResourceIds;

public final class FragmentSettingsContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText anonymousEmail;

  @NonNull
  public final TextInputLayout anonymousLayout;

  @NonNull
  public final TextInputEditText message;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; getRoot() and this field both give the layout root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextInputEditText subject;

  /**
   * CircularProgressButton comes from the loadingbutton library; bind requires it to be present,
   * like the other children.
   */
  @NonNull
  public final CircularProgressButton submit;

  @NonNull
  public final AutoCompleteTextView topic;

  @NonNull
  public final TextInputLayout topics;

  private FragmentSettingsContactBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText anonymousEmail, @NonNull TextInputLayout anonymousLayout,
      @NonNull TextInputEditText message, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout root, @NonNull TextInputEditText subject,
      @NonNull CircularProgressButton submit, @NonNull AutoCompleteTextView topic,
      @NonNull TextInputLayout topics) {
    this.rootView = rootView;
    this.anonymousEmail = anonymousEmail;
    this.anonymousLayout = anonymousLayout;
    this.message = message;
    this.progressBar = progressBar;
    this.root = root;
    this.subject = subject;
    this.submit = submit;
    this.topic = topic;
    this.topics = topics;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below does the attaching when requested, and
    // needs parent non-null then.
    View root = inflater.inflate(ResourceIds.layout.fragment_settings_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsContactBinding bind(@NonNull View rootView) {

    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Eight lookups run here, and any null result jumps to the throw below with id left on that
    // lookup. For example, a layout without the topics view is reported as topics once the first
    // seven pass.
    missingId: {
      id = ResourceIds.id.anonymousEmail;
      TextInputEditText anonymousEmail = ViewBindings.findChildViewById(rootView, id);
      if (anonymousEmail == null) {
        break missingId;
      }

      id = ResourceIds.id.anonymousLayout;
      TextInputLayout anonymousLayout = ViewBindings.findChildViewById(rootView, id);
      if (anonymousLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.message;
      TextInputEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taking the root needs no lookup, so id is not changed here; a root that is not a
      // FrameLayout makes this cast throw ClassCastException instead of the missing-view error.
      FrameLayout root = (FrameLayout) rootView;

      id = ResourceIds.id.subject;
      TextInputEditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = ResourceIds.id.submit;
      CircularProgressButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = ResourceIds.id.topic;
      AutoCompleteTextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = ResourceIds.id.topics;
      TextInputLayout topics = ViewBindings.findChildViewById(rootView, id);
      if (topics == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once cast directly and once through root, so both
      // fields share one object.
      return new FragmentSettingsContactBinding((FrameLayout) rootView, anonymousEmail,
          anonymousLayout, message, progressBar, root, subject, submit, topic, topics);
    }
    // Resolves the id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
