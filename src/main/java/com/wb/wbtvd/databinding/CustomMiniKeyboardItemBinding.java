/*
 * Binds ten views of ResourceIds.layout.custom_mini_keyboard_item, whose root must be a
 * RelativeLayout: image views, LinearLayout containers, a TextView and a RecyclerView. inflate
 * creates the tree and hands it to bind. bind resolves each child by ID in declaration order and
 * throws a NullPointerException naming the first missing one. Instances come only from bind, so
 * every public field is non-null after construction. getRoot() returns the RelativeLayout root.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.wbtvd.ResourceIds;

public final class CustomMiniKeyboardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCancle;

  @NonNull
  public final LinearLayout imgCancle1;

  @NonNull
  public final LinearLayout imgCapital;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout imgClear1;

  /**
   * The only RecyclerView here. This binding only finds it; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvKeyPads;

  @NonNull
  public final TextView tvHashicon;

  @NonNull
  public final LinearLayout tvSpace;

  @NonNull
  public final ImageView tvSpaceImage;

  @NonNull
  public final ImageView upIconImg;

  /**
   * Takes the views in the same order bind finds them; bind is its only caller.
   */
  private CustomMiniKeyboardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCancle, @NonNull LinearLayout imgCancle1,
      @NonNull LinearLayout imgCapital, @NonNull ImageView imgClear,
      @NonNull LinearLayout imgClear1, @NonNull RecyclerView rvKeyPads,
      @NonNull TextView tvHashicon, @NonNull LinearLayout tvSpace,
      @NonNull ImageView tvSpaceImage, @NonNull ImageView upIconImg) {
    this.rootView = rootView;
    this.imgCancle = imgCancle;
    this.imgCancle1 = imgCancle1;
    this.imgCapital = imgCapital;
    this.imgClear = imgClear;
    this.imgClear1 = imgClear1;
    this.rvKeyPads = rvKeyPads;
    this.tvHashicon = tvHashicon;
    this.tvSpace = tvSpace;
    this.tvSpaceImage = tvSpaceImage;
    this.upIconImg = upIconImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMiniKeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMiniKeyboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding the root. The addView below handles attachment and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.custom_mini_keyboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMiniKeyboardItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the failed ID. For example, a layout lacking only up_icon_img passes nine checks and then
    // reports up_icon_img.
    missingId: {
      id = ResourceIds.id.img_cancle;
      ImageView imgCancle = ViewBindings.findChildViewById(rootView, id);
      if (imgCancle == null) {
        break missingId;
      }

      id = ResourceIds.id.img_cancle1;
      // findChildViewById is generic and returns the type of the target variable. If this ID ever
      // belongs to a view that is not a LinearLayout, the assignment throws ClassCastException
      // instead of taking the missing-ID path. The same holds for each typed lookup in this
      // method.
      LinearLayout imgCancle1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCancle1 == null) {
        break missingId;
      }

      id = ResourceIds.id.img_capital;
      LinearLayout imgCapital = ViewBindings.findChildViewById(rootView, id);
      if (imgCapital == null) {
        break missingId;
      }

      id = ResourceIds.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = ResourceIds.id.img_clear1;
      LinearLayout imgClear1 = ViewBindings.findChildViewById(rootView, id);
      if (imgClear1 == null) {
        break missingId;
      }

      id = ResourceIds.id.rv_keyPads;
      RecyclerView rvKeyPads = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyPads == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_hashicon;
      TextView tvHashicon = ViewBindings.findChildViewById(rootView, id);
      if (tvHashicon == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_space;
      LinearLayout tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_space_image;
      ImageView tvSpaceImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceImage == null) {
        break missingId;
      }

      id = ResourceIds.id.up_icon_img;
      ImageView upIconImg = ViewBindings.findChildViewById(rootView, id);
      if (upIconImg == null) {
        break missingId;
      }

      // RelativeLayout cast: a root of another class fails here with ClassCastException, not with
      // the missing-view message.
      return new CustomMiniKeyboardItemBinding((RelativeLayout) rootView, imgCancle, imgCancle1,
          imgCapital, imgClear, imgClear1, rvKeyPads, tvHashicon, tvSpace, tvSpaceImage, upIconImg);
    }
    // Only reached through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
