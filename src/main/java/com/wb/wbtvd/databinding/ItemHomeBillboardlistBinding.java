/*
 * Binds the billboard list layout, whose root is itself a RecyclerView. Both the private root and
 * the public recyclerViewBillboard field refer to that same view, so no child lookup takes place.
 * inflate creates the layout and hands it to bind, which only checks for null and casts.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.wbtvd.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class ItemHomeBillboardlistBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerViewBillboard;

  private ItemHomeBillboardlistBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewBillboard) {
    this.rootView = rootView;
    this.recyclerViewBillboard = recyclerViewBillboard;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBillboardlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBillboardlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_home_billboardlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBillboardlistBinding bind(@NonNull View rootView) {
    // Only the root is needed, so a null root is the only failure checked; it throws a
    // NullPointerException with message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the list view. The cast throws ClassCastException if the layout root is
    // not a RecyclerView.
    RecyclerView recyclerViewBillboard = (RecyclerView) rootView;

    return new ItemHomeBillboardlistBinding((RecyclerView) rootView, recyclerViewBillboard);
  }
}
