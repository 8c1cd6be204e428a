/*
 * Holds typed references to the five views of the fragment_mobile_talent_detail layout, under a
 * ConstraintLayout root. The two inflate methods build the view tree from that layout and pass it
 * to bind. bind can also be called directly on a view that is already inflated. It looks each view
 * up by id in a fixed order and builds the object only once all are found, so every public field
 * of a returned binding is non-null.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.wb.wbtvd.ResourceIds;

public final class FragmentMobileTalentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView mobileTalentBio;

  @NonNull
  public final ImageView mobileTalentImage;

  @NonNull
  public final RecyclerView talentRoleRecycler;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMobileTalentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView mobileTalentBio,
      @NonNull ImageView mobileTalentImage, @NonNull RecyclerView talentRoleRecycler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mobileTalentBio = mobileTalentBio;
    this.mobileTalentImage = mobileTalentImage;
    this.talentRoleRecycler = talentRoleRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileTalentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileTalentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without adding
    // the view; addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.fragment_mobile_talent_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileTalentDetailBinding bind(@NonNull View rootView) {

    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block to the throw below. The checks run in
    // field order, so if both appbar and toolbar are missing, the error names appbar.
    missingId: {
      id = ResourceIds.id.appbar;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no view has this id.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = ResourceIds.id.mobileTalentBio;
      TextView mobileTalentBio = ViewBindings.findChildViewById(rootView, id);
      if (mobileTalentBio == null) {
        break missingId;
      }

      id = ResourceIds.id.mobileTalentImage;
      ImageView mobileTalentImage = ViewBindings.findChildViewById(rootView, id);
      if (mobileTalentImage == null) {
        break missingId;
      }

      id = ResourceIds.id.talentRoleRecycler;
      RecyclerView talentRoleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (talentRoleRecycler == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentMobileTalentDetailBinding((ConstraintLayout) rootView, appbar,
          mobileTalentBio, mobileTalentImage, talentRoleRecycler, toolbar);
    }
    // getResourceName turns the numeric id still held in id into its full resource name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
