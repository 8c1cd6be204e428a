/*
 * Binds the fragment_qr_scanner layout: a ConstraintLayout root with a CodeScannerView and two
 * TextViews. inflate builds the views from the layout and passes the root to bind. bind checks the
 * three ids in order. It either returns a binding with every field set or throws
 * NullPointerException naming the first id it could not find.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.wb.wbtvd.ResourceIds;

public final class FragmentQrScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeScannerView codeScannerView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private FragmentQrScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeScannerView codeScannerView, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.codeScannerView = codeScannerView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params; the addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrScannerBinding bind(@NonNull View rootView) {

    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the throw, with id still holding the failed lookup.
    // For example, if textView2 is absent, codeScannerView is found, id becomes textView2's id,
    // and that name is reported.
    missingId: {
      id = ResourceIds.id.codeScannerView;
      CodeScannerView codeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (codeScannerView == null) {
        break missingId;
      }

      id = ResourceIds.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ResourceIds.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The three children are already known to be non-null here; only the root cast to
      // ConstraintLayout can still fail.
      return new FragmentQrScannerBinding((ConstraintLayout) rootView, codeScannerView, textView2,
          textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
