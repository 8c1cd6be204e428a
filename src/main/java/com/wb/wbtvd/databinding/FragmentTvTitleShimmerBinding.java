/*
 * Wraps the fragment_tv_title_shimmer layout in a typed holder of six descendant views plus its
 * ConstraintLayout root. The inflate methods build the tree from that resource and pass the root
 * to bind. bind looks up each view by id in order and throws on the first one missing. When all
 * are present, the private constructor stores them in final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

/**
 * The root here is a ConstraintLayout, and getRoot is the only way to reach it.
 */
public final class FragmentTvTitleShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleBox;

  @NonNull
  public final TextView titleDisplayName;

  /**
   * This field is typed as a plain View, so any view class under this id passes the lookup. The
   * title layout's binding types the same id as ImageView.
   */
  @NonNull
  public final View titleImage;

  @NonNull
  public final TextView titleReleaseDate;

  @NonNull
  public final TextView titleSynopsis;

  @NonNull
  public final LinearLayout tvTitleMainLinear;

  private FragmentTvTitleShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleBox, @NonNull TextView titleDisplayName,
      @NonNull View titleImage, @NonNull TextView titleReleaseDate,
      @NonNull TextView titleSynopsis, @NonNull LinearLayout tvTitleMainLinear) {
    this.rootView = rootView;
    this.titleBox = titleBox;
    this.titleDisplayName = titleDisplayName;
    this.titleImage = titleImage;
    this.titleReleaseDate = titleReleaseDate;
    this.titleSynopsis = titleSynopsis;
    this.tvTitleMainLinear = tvTitleMainLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvTitleShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvTitleShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's root. With attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(ResourceIds.layout.fragment_tv_title_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvTitleShimmerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // These ids share names with FragmentTvTitleBinding. Each lookup searches only beneath this
      // rootView, so matches in the other layout's tree are not seen.
      id = ResourceIds.id.titleBox;
      ConstraintLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = ResourceIds.id.titleDisplayName;
      TextView titleDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (titleDisplayName == null) {
        break missingId;
      }

      id = ResourceIds.id.titleImage;
      View titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = ResourceIds.id.titleReleaseDate;
      TextView titleReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (titleReleaseDate == null) {
        break missingId;
      }

      id = ResourceIds.id.titleSynopsis;
      TextView titleSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (titleSynopsis == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTitleMainLinear;
      LinearLayout tvTitleMainLinear = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMainLinear == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException, and
      // only after all six lookups succeed.
      return new FragmentTvTitleShimmerBinding((ConstraintLayout) rootView, titleBox, titleDisplayName,
          titleImage, titleReleaseDate, titleSynopsis, tvTitleMainLinear);
    }
    // getResourceName gives the readable entry name of the id that was left in the variable when
    // the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
