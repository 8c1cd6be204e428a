/*
 * Holds typed references to the twelve child views of the mfa_progress layout, under its root
 * LinearLayout. Both inflate overloads build the layout and pass its root to bind. bind looks each
 * view up by id in a fixed order and constructs the binding only when every lookup succeeds.
 * Otherwise it throws, naming the first id that was not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wb.wbtvd.R;

/**
 * View binding of the mfa_progress layout.
 */
public final class MfaProgressBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its type is LinearLayout because bind casts the
   * given root to it.
   */
  private final LinearLayout rootView;

  public final Button alternativeMfaButton;

  public final Button cancelButton;

  public final TextView description;

  public final LinearLayout lockedLayout;

  public final ProgressBar progressBar;

  public final Button skipButton;

  public final LinearLayout skipButtonLayout;

  public final ImageView statusIcon;

  public final TextView timerEmptyText;

  public final TextView timerText;

  public final TextView title;

  public final Button tryAgainButton;

  /**
   * Only bind calls this, after all twelve lookups succeeded, so no public field of a constructed
   * binding is null.
   */
  private MfaProgressBinding(LinearLayout rootView, Button alternativeMfaButton, Button cancelButton, TextView description, LinearLayout lockedLayout, ProgressBar progressBar, Button skipButton, LinearLayout skipButtonLayout, ImageView statusIcon, TextView timerEmptyText, TextView timerText, TextView title, Button tryAgainButton) {
    this.rootView = rootView;
    this.alternativeMfaButton = alternativeMfaButton;
    this.cancelButton = cancelButton;
    this.description = description;
    this.lockedLayout = lockedLayout;
    this.progressBar = progressBar;
    this.skipButton = skipButton;
    this.skipButtonLayout = skipButtonLayout;
    this.statusIcon = statusIcon;
    this.timerEmptyText = timerEmptyText;
    this.timerText = timerText;
    this.title = title;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MfaProgressBinding inflate(LayoutInflater inflater) {
    // With no parent the root is not attached, and LayoutInflater does not create layout
    // parameters for it from the root element's layout attributes.
    return inflate(inflater, null, false);
  }

  public static MfaProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and bind receives that root. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.mfa_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the constructor call throws ClassCastException
   * after all lookups have succeeded.
   */
  public static MfaProgressBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the code after the block can name the missing view. Lookups stop at the first
    // miss.
    missingId: {
      id = R.id.alternativeMfaButton;
      // findChildViewById searches the views under rootView, and it returns null rather than
      // throwing when the id is absent.
      Button alternativeMfaButton = ViewBindings.findChildViewById(rootView, id);
      if (alternativeMfaButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.lockedLayout;
      LinearLayout lockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockedLayout == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      id = R.id.skipButtonLayout;
      LinearLayout skipButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipButtonLayout == null) {
        break missingId;
      }
      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }
      id = R.id.timerEmptyText;
      TextView timerEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (timerEmptyText == null) {
        break missingId;
      }
      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.tryAgainButton;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Reached only when every lookup in the block returned a view.
      return new MfaProgressBinding((LinearLayout) rootView, alternativeMfaButton, cancelButton, description, lockedLayout, progressBar, skipButton, skipButtonLayout, statusIcon, timerEmptyText, timerText, title, tryAgainButton);
    }
    // getResourceName gives the id's full name in package:type/entry form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
