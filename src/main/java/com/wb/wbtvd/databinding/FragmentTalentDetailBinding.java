/*
 * Gives typed access to the fragment_talent_detail layout: a ConstraintLayout root holding a
 * ShimmerFrameLayout, a bio TextView, an ImageView and an inner ConstraintLayout. inflate builds
 * the tree from the layout and passes it to bind. bind finds the four children in field order and
 * throws NullPointerException naming the id of any missing one. All fields are set together in the
 * constructor, so a returned binding has no null field.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.wb.wbtvd.ResourceIds;

public final class FragmentTalentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id shimmer_view_container_talent, which differs in form from the field name,
   * so searching by field name will not find the id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerTalent;

  @NonNull
  public final TextView talentBio;

  @NonNull
  public final ImageView talentImage;

  /**
   * A child ConstraintLayout, separate from rootView even though both have the same type; only
   * rootView is returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout talentTitleRowsContainer;

  private FragmentTalentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewContainerTalent, @NonNull TextView talentBio,
      @NonNull ImageView talentImage, @NonNull ConstraintLayout talentTitleRowsContainer) {
    this.rootView = rootView;
    this.shimmerViewContainerTalent = shimmerViewContainerTalent;
    this.talentBio = talentBio;
    this.talentImage = talentImage;
    this.talentTitleRowsContainer = talentTitleRowsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below does the attaching and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.fragment_talent_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalentDetailBinding bind(@NonNull View rootView) {

    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw below with id still on that lookup. For example, if
    // talentImage is absent after the first two succeed, the message names talentImage.
    missingId: {
      id = ResourceIds.id.shimmer_view_container_talent;
      ShimmerFrameLayout shimmerViewContainerTalent = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainerTalent == null) {
        break missingId;
      }

      id = ResourceIds.id.talentBio;
      TextView talentBio = ViewBindings.findChildViewById(rootView, id);
      if (talentBio == null) {
        break missingId;
      }

      id = ResourceIds.id.talentImage;
      ImageView talentImage = ViewBindings.findChildViewById(rootView, id);
      if (talentImage == null) {
        break missingId;
      }

      id = ResourceIds.id.talentTitleRowsContainer;
      ConstraintLayout talentTitleRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (talentTitleRowsContainer == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentTalentDetailBinding((ConstraintLayout) rootView,
          shimmerViewContainerTalent, talentBio, talentImage, talentTitleRowsContainer);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
