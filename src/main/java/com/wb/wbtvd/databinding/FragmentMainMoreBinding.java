/*
 * Gives typed access to an inflated fragment_main_more layout whose FrameLayout root holds five
 * LinearLayout rows and a logout Button. The inflate overloads create the tree and pass it to
 * bind. bind checks only the root for null and stores whatever findViewById returns for each
 * child, so a returned binding can have null child fields while its root is always set.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.wb.wbtvd.ResourceIds;

/**
 * Binding for fragment_main_more, written from what its callers read.
 */
public final class FragmentMainMoreBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to FrameLayout before storing it.
   */
  private final FrameLayout rootView;

  /**
   * This and the other five child fields hold findViewById results unchecked, so any of them is
   * null when its id is absent from the layout.
   */
  public final LinearLayout fragmentMoreAppSettings;

  public final LinearLayout fragmentMoreFavorites;

  public final LinearLayout fragmentMoreMyAccount;

  public final LinearLayout fragmentMorePrivacy;

  public final LinearLayout fragmentMoreSupport;

  public final Button moreLogoutButton;

  private FragmentMainMoreBinding(FrameLayout rootView, LinearLayout fragmentMoreAppSettings,
      LinearLayout fragmentMoreFavorites, LinearLayout fragmentMoreMyAccount,
      LinearLayout fragmentMorePrivacy, LinearLayout fragmentMoreSupport, Button moreLogoutButton) {
    this.rootView = rootView;
    this.fragmentMoreAppSettings = fragmentMoreAppSettings;
    this.fragmentMoreFavorites = fragmentMoreFavorites;
    this.fragmentMoreMyAccount = fragmentMoreMyAccount;
    this.fragmentMorePrivacy = fragmentMorePrivacy;
    this.fragmentMoreSupport = fragmentMoreSupport;
    this.moreLogoutButton = moreLogoutButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMainMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned; addView attaches it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(ResourceIds.layout.fragment_main_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainMoreBinding bind(View rootView) {
    // A null root fails here with the message "rootView", before any cast or lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // findViewById also checks the root itself; an absent id gives null for that field, while a
    // view of another type under one of these ids makes its cast throw ClassCastException.
    return new FragmentMainMoreBinding((FrameLayout) rootView,
        (LinearLayout) rootView.findViewById(ResourceIds.id.fragmentMoreAppSettings),
        (LinearLayout) rootView.findViewById(ResourceIds.id.fragmentMoreFavorites),
        (LinearLayout) rootView.findViewById(ResourceIds.id.fragmentMoreMyAccount),
        (LinearLayout) rootView.findViewById(ResourceIds.id.fragmentMorePrivacy),
        (LinearLayout) rootView.findViewById(ResourceIds.id.fragmentMoreSupport),
        (Button) rootView.findViewById(ResourceIds.id.moreLogoutButton));
  }
}
