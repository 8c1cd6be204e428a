/*
 * Binds the single watermark text view; inflate attaches the layout to a required parent and binds
 * over it, and bind throws a NullPointerException naming the id if the text view is absent.
 */
package com.wb.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wb.player.ResourceIds;

public final class ViewWatermarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView watermarkText;

  private ViewWatermarkBinding(@NonNull View rootView, @NonNull TextView watermarkText) {
    this.rootView = rootView;
    this.watermarkText = watermarkText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.view_watermark, parent);
    // The parent, not a new root, becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static ViewWatermarkBinding bind(@NonNull View rootView) {
    // With only one required view no labeled block is needed; the id is kept in a local so the
    // error path can name it.
    int id = ResourceIds.id.watermarkText;
    TextView watermarkText = ViewBindings.findChildViewById(rootView, id);
    if (watermarkText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewWatermarkBinding(rootView, watermarkText);
  }
}
