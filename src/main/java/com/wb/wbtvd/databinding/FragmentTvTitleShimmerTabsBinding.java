/*
 * Wraps one inflated layout as typed references to its root ConstraintLayout and twenty-eight
 * required views beneath it. Callers either call inflate, which builds the tree from
 * ResourceIds.layout.fragment_tv_title_shimmer_tabs and passes its root to bind, or call bind on a
 * tree they already hold. bind looks up every required view by id and stops at the first one that
 * is absent. Only when all are found does it pass them to the private constructor, which stores
 * them in final fields. No field changes after construction, and getRoot returns the same root
 * that bind received.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class FragmentTvTitleShimmerTabsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which meets the ViewBinding contract; it is the root
   * itself, not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four ConstraintLayouts distinct from the root, each found by its own id; if an id occurs more
   * than once below the root, the match comes from the first direct child, in child order, whose
   * subtree holds it.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * displayName, synopsis, thumbnail and time each come in four copies with the suffixes none, 1,
   * 4 and 5; every copy is a separate required view with its own id, and nothing here links one
   * copy to another.
   */
  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView displayName1;

  @NonNull
  public final TextView displayName4;

  @NonNull
  public final TextView displayName5;

  /**
   * Field and lookup order follows the ids alphabetically, so it says nothing about the order of
   * these tab texts in the layout.
   */
  @NonNull
  public final TextView episodeTabText;

  @NonNull
  public final TextView extraTabText;

  @NonNull
  public final TextView featureTabText;

  @NonNull
  public final TextView promosTabText;

  /**
   * The only Button here; if the view with this id were of another type, bind would fail with
   * ClassCastException at its assignment.
   */
  @NonNull
  public final Button seasonButton;

  @NonNull
  public final TextView synopsis;

  @NonNull
  public final TextView synopsis1;

  @NonNull
  public final TextView synopsis4;

  @NonNull
  public final TextView synopsis5;

  @NonNull
  public final LinearLayout tabLinearLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView thumbnail1;

  @NonNull
  public final ImageView thumbnail4;

  @NonNull
  public final ImageView thumbnail5;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time4;

  @NonNull
  public final TextView time5;

  @NonNull
  public final TextView trailerTabText;

  @NonNull
  public final LinearLayout tvTitleMainLinear;

  /**
   * Private, so an instance can be obtained only through bind, directly or through inflate, which
   * has already checked every argument for null; the constructor itself stores the references
   * without checks.
   */
  private FragmentTvTitleShimmerTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull TextView displayName, @NonNull TextView displayName1, @NonNull TextView displayName4,
      @NonNull TextView displayName5, @NonNull TextView episodeTabText,
      @NonNull TextView extraTabText, @NonNull TextView featureTabText,
      @NonNull TextView promosTabText, @NonNull Button seasonButton, @NonNull TextView synopsis,
      @NonNull TextView synopsis1, @NonNull TextView synopsis4, @NonNull TextView synopsis5,
      @NonNull LinearLayout tabLinearLayout, @NonNull ImageView thumbnail,
      @NonNull ImageView thumbnail1, @NonNull ImageView thumbnail4, @NonNull ImageView thumbnail5,
      @NonNull TextView time, @NonNull TextView time1, @NonNull TextView time4,
      @NonNull TextView time5, @NonNull TextView trailerTabText,
      @NonNull LinearLayout tvTitleMainLinear) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.displayName = displayName;
    this.displayName1 = displayName1;
    this.displayName4 = displayName4;
    this.displayName5 = displayName5;
    this.episodeTabText = episodeTabText;
    this.extraTabText = extraTabText;
    this.featureTabText = featureTabText;
    this.promosTabText = promosTabText;
    this.seasonButton = seasonButton;
    this.synopsis = synopsis;
    this.synopsis1 = synopsis1;
    this.synopsis4 = synopsis4;
    this.synopsis5 = synopsis5;
    this.tabLinearLayout = tabLinearLayout;
    this.thumbnail = thumbnail;
    this.thumbnail1 = thumbnail1;
    this.thumbnail4 = thumbnail4;
    this.thumbnail5 = thumbnail5;
    this.time = time;
    this.time1 = time1;
    this.time4 = time4;
    this.time5 = time5;
    this.trailerTabText = trailerTabText;
    this.tvTitleMainLinear = tvTitleMainLinear;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, which holds because bind casts the
   * root before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when a parent should supply them.
   */
  @NonNull
  public static FragmentTvTitleShimmerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false and the root is added by hand afterwards, so parent,
   * when given, supplies layout params during inflation either way; attachToParent true needs a
   * non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static FragmentTvTitleShimmerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.fragment_tv_title_shimmer_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout holding all twenty-eight ids below it; an
   * absent id gives NullPointerException, a view of the wrong type gives ClassCastException at its
   * assignment, and a root of another type gives ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentTvTitleShimmerTabsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: if every view up to displayName4 is found and displayName5 is not, the break leaves
    // id equal to ResourceIds.id.displayName5, and the lookups from episodeTabText onward never
    // run.
    missingId: {
      id = ResourceIds.id.constraintLayout2;
      // Searches the subtrees of the root's direct children, not the root itself, and returns null
      // when nothing matches.
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = ResourceIds.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = ResourceIds.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName1;
      TextView displayName1 = ViewBindings.findChildViewById(rootView, id);
      if (displayName1 == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName4;
      TextView displayName4 = ViewBindings.findChildViewById(rootView, id);
      if (displayName4 == null) {
        break missingId;
      }

      id = ResourceIds.id.displayName5;
      TextView displayName5 = ViewBindings.findChildViewById(rootView, id);
      if (displayName5 == null) {
        break missingId;
      }

      id = ResourceIds.id.episodeTabText;
      TextView episodeTabText = ViewBindings.findChildViewById(rootView, id);
      if (episodeTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.extraTabText;
      TextView extraTabText = ViewBindings.findChildViewById(rootView, id);
      if (extraTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.featureTabText;
      TextView featureTabText = ViewBindings.findChildViewById(rootView, id);
      if (featureTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.promosTabText;
      TextView promosTabText = ViewBindings.findChildViewById(rootView, id);
      if (promosTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.seasonButton;
      Button seasonButton = ViewBindings.findChildViewById(rootView, id);
      if (seasonButton == null) {
        break missingId;
      }

      id = ResourceIds.id.synopsis;
      TextView synopsis = ViewBindings.findChildViewById(rootView, id);
      if (synopsis == null) {
        break missingId;
      }

      id = ResourceIds.id.synopsis1;
      TextView synopsis1 = ViewBindings.findChildViewById(rootView, id);
      if (synopsis1 == null) {
        break missingId;
      }

      id = ResourceIds.id.synopsis4;
      TextView synopsis4 = ViewBindings.findChildViewById(rootView, id);
      if (synopsis4 == null) {
        break missingId;
      }

      id = ResourceIds.id.synopsis5;
      TextView synopsis5 = ViewBindings.findChildViewById(rootView, id);
      if (synopsis5 == null) {
        break missingId;
      }

      id = ResourceIds.id.tabLinearLayout;
      LinearLayout tabLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLinearLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail1;
      ImageView thumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail1 == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail4;
      ImageView thumbnail4 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail4 == null) {
        break missingId;
      }

      id = ResourceIds.id.thumbnail5;
      ImageView thumbnail5 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail5 == null) {
        break missingId;
      }

      id = ResourceIds.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ResourceIds.id.time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = ResourceIds.id.time4;
      TextView time4 = ViewBindings.findChildViewById(rootView, id);
      if (time4 == null) {
        break missingId;
      }

      id = ResourceIds.id.time5;
      TextView time5 = ViewBindings.findChildViewById(rootView, id);
      if (time5 == null) {
        break missingId;
      }

      id = ResourceIds.id.trailerTabText;
      TextView trailerTabText = ViewBindings.findChildViewById(rootView, id);
      if (trailerTabText == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTitleMainLinear;
      LinearLayout tvTitleMainLinear = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMainLinear == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; because the root is cast here, after the
      // searches, a tree missing a view reports the missing id even when its root is not a
      // ConstraintLayout.
      return new FragmentTvTitleShimmerTabsBinding((ConstraintLayout) rootView, constraintLayout2,
          constraintLayout3, constraintLayout4, constraintLayout5, displayName, displayName1,
          displayName4, displayName5, episodeTabText, extraTabText, featureTabText, promosTabText,
          seasonButton, synopsis, synopsis1, synopsis4, synopsis5, tabLinearLayout, thumbnail,
          thumbnail1, thumbnail4, thumbnail5, time, time1, time4, time5, trailerTabText,
          tvTitleMainLinear);
    }
    // getResourceName gives the id's package:type/entry name, so the example above yields a
    // message ending in id/displayName5; this call itself throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
