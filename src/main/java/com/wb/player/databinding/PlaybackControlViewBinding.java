/*
 * Binds the views of the playback control layout to typed fields so callers can reach them without
 * repeated id lookups. inflate puts the layout into a caller-supplied parent and then hands that
 * parent to bind, which looks up each id under it; bind can also be called on a view tree built
 * elsewhere. Views declared @NonNull must be found or bind throws, naming the first missing one in
 * lookup order, while the @Nullable ones are stored as null when absent. The binding holds only
 * final references, fixed at the moment bind ran.
 */
package com.wb.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitmovin.player.SubtitleView;
import com.wb.player.ResourceIds;
import com.wb.player.view.MorphView;
import com.wb.player.view.TitleDetailView;
import com.wb.player.view.WbSeekBar;

public final class PlaybackControlViewBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a freshly inflated
   * root, so getRoot hands that same parent back.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView assetNameView;

  @Nullable
  public final ImageButton audioOptions;

  @Nullable
  public final LinearLayout centralControls;

  @NonNull
  public final LinearLayout controls;

  @Nullable
  public final TitleDetailView detailsRootView;

  @Nullable
  public final TextView detailsView;

  @NonNull
  public final View dimView;

  @Nullable
  public final LinearLayout durationViewRoot;

  @Nullable
  public final ImageButton favoriteToggle;

  @Nullable
  public final TextView ffText;

  @NonNull
  public final TextView infoAssetBitrate;

  @NonNull
  public final TextView infoAssetDrm;

  @NonNull
  public final TextView infoAssetId;

  @NonNull
  public final TextView infoAssetMediaKey;

  @NonNull
  public final TextView infoAssetName;

  @NonNull
  public final TextView infoAssetResolution;

  @NonNull
  public final TextView infoAssetStreamURL;

  @NonNull
  public final LinearLayout infoLayout;

  @Nullable
  public final TextView playerInfoView;

  @NonNull
  public final MorphView playerPausePlay;

  @Nullable
  public final TextView rewindText;

  @NonNull
  public final SubtitleView subtitleInnerView;

  @Nullable
  public final ImageButton subtitleOptions;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView titleView;

  @Nullable
  public final View touchControls;

  @NonNull
  public final ImageButton videoSettings;

  @NonNull
  public final TextView wbDduration;

  @Nullable
  public final ImageButton wbFfwd;

  @NonNull
  public final TextView wbPosition;

  @Nullable
  public final ImageButton wbRew;

  @NonNull
  public final WbSeekBar wbSeekBar;

  private PlaybackControlViewBinding(@NonNull View rootView, @NonNull TextView assetNameView,
      @Nullable ImageButton audioOptions, @Nullable LinearLayout centralControls,
      @NonNull LinearLayout controls, @Nullable TitleDetailView detailsRootView,
      @Nullable TextView detailsView, @NonNull View dimView,
      @Nullable LinearLayout durationViewRoot, @Nullable ImageButton favoriteToggle,
      @Nullable TextView ffText, @NonNull TextView infoAssetBitrate, @NonNull TextView infoAssetDrm,
      @NonNull TextView infoAssetId, @NonNull TextView infoAssetMediaKey,
      @NonNull TextView infoAssetName, @NonNull TextView infoAssetResolution,
      @NonNull TextView infoAssetStreamURL, @NonNull LinearLayout infoLayout,
      @Nullable TextView playerInfoView, @NonNull MorphView playerPausePlay,
      @Nullable TextView rewindText, @NonNull SubtitleView subtitleInnerView,
      @Nullable ImageButton subtitleOptions, @NonNull ImageView thumbnailView,
      @NonNull TextView titleView, @Nullable View touchControls, @NonNull ImageButton videoSettings,
      @NonNull TextView wbDduration, @Nullable ImageButton wbFfwd, @NonNull TextView wbPosition,
      @Nullable ImageButton wbRew, @NonNull WbSeekBar wbSeekBar) {
    this.rootView = rootView;
    this.assetNameView = assetNameView;
    this.audioOptions = audioOptions;
    this.centralControls = centralControls;
    this.controls = controls;
    this.detailsRootView = detailsRootView;
    this.detailsView = detailsView;
    this.dimView = dimView;
    this.durationViewRoot = durationViewRoot;
    this.favoriteToggle = favoriteToggle;
    this.ffText = ffText;
    this.infoAssetBitrate = infoAssetBitrate;
    this.infoAssetDrm = infoAssetDrm;
    this.infoAssetId = infoAssetId;
    this.infoAssetMediaKey = infoAssetMediaKey;
    this.infoAssetName = infoAssetName;
    this.infoAssetResolution = infoAssetResolution;
    this.infoAssetStreamURL = infoAssetStreamURL;
    this.infoLayout = infoLayout;
    this.playerInfoView = playerInfoView;
    this.playerPausePlay = playerPausePlay;
    this.rewindText = rewindText;
    this.subtitleInnerView = subtitleInnerView;
    this.subtitleOptions = subtitleOptions;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.touchControls = touchControls;
    this.videoSettings = videoSettings;
    this.wbDduration = wbDduration;
    this.wbFfwd = wbFfwd;
    this.wbPosition = wbPosition;
    this.wbRew = wbRew;
    this.wbSeekBar = wbSeekBar;
  }

  /**
   * Returns the exact view bind was given, typed as plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the @NonNull annotation alone does not stop a null at runtime;
    // failing here gives a NullPointerException with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated views to parent;
    // its return value is not kept since the binding is built over parent.
    inflater.inflate(ResourceIds.layout.playback_control_view, parent);
    // Binding over parent means the lookups search everything under parent, including the views
    // just attached.
    return bind(parent);
  }

  /**
   * Looks up each field's id under rootView in declaration order and builds the binding only once
   * every required view is found; the first missing required view aborts the bind and no partial
   * binding is returned.
   */
  @NonNull
  public static PlaybackControlViewBinding bind(@NonNull View rootView) {
    // Required views record their id first so a missing one can be reported.
    int id;
    // The labeled block lets any failed required lookup jump past the constructor call to the
    // error path below with id still holding that view's resource id, while the success path
    // returns from inside the block.
    missingId: {
      id = ResourceIds.id.assetNameView;
      // The generic result is cast to the local variable's type, so a view that has this id but an
      // incompatible class fails here with ClassCastException rather than coming back as null.
      TextView assetNameView = ViewBindings.findChildViewById(rootView, id);
      if (assetNameView == null) {
        break missingId;
      }

      // Optional lookups pass the id directly and are never checked, so they leave id unchanged
      // and a null result simply becomes a null field.
      ImageButton audioOptions = ViewBindings.findChildViewById(rootView,
          ResourceIds.id.audioOptions);

      LinearLayout centralControls = ViewBindings.findChildViewById(rootView,
          ResourceIds.id.centralControls);

      // Example: if assetNameView was found but this lookup returns null, id now equals
      // ResourceIds.id.controls, so the exception names the controls view rather than
      // assetNameView.
      id = ResourceIds.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      TitleDetailView detailsRootView = ViewBindings.findChildViewById(rootView,
          ResourceIds.id.detailsRootView);

      TextView detailsView = ViewBindings.findChildViewById(rootView,
          ResourceIds.id.detailsView);

      id = ResourceIds.id.dimView;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      LinearLayout durationViewRoot = ViewBindings.findChildViewById(rootView,
          ResourceIds.id.durationViewRoot);

      ImageButton favoriteToggle = ViewBindings.findChildViewById(rootView,
          ResourceIds.id.favoriteToggle);

      TextView ffText = ViewBindings.findChildViewById(rootView, ResourceIds.id.ffText);

      id = ResourceIds.id.infoAssetBitrate;
      TextView infoAssetBitrate = ViewBindings.findChildViewById(rootView, id);
      if (infoAssetBitrate == null) {
        break missingId;
      }

      id = ResourceIds.id.infoAssetDrm;
      TextView infoAssetDrm = ViewBindings.findChildViewById(rootView, id);
      if (infoAssetDrm == null) {
        break missingId;
      }

      id = ResourceIds.id.infoAssetId;
      TextView infoAssetId = ViewBindings.findChildViewById(rootView, id);
      if (infoAssetId == null) {
        break missingId;
      }

      id = ResourceIds.id.infoAssetMediaKey;
      TextView infoAssetMediaKey = ViewBindings.findChildViewById(rootView, id);
      if (infoAssetMediaKey == null) {
        break missingId;
      }

      id = ResourceIds.id.infoAssetName;
      TextView infoAssetName = ViewBindings.findChildViewById(rootView, id);
      if (infoAssetName == null) {
        break missingId;
      }

      id = ResourceIds.id.infoAssetResolution;
      TextView infoAssetResolution = ViewBindings.findChildViewById(rootView, id);
      if (infoAssetResolution == null) {
        break missingId;
      }

      id = ResourceIds.id.infoAssetStreamURL;
      TextView infoAssetStreamURL = ViewBindings.findChildViewById(rootView, id);
      if (infoAssetStreamURL == null) {
        break missingId;
      }

      id = ResourceIds.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      TextView playerInfoView = ViewBindings.findChildViewById(rootView,
          ResourceIds.id.playerInfoView);

      id = ResourceIds.id.playerPausePlay;
      MorphView playerPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (playerPausePlay == null) {
        break missingId;
      }

      TextView rewindText = ViewBindings.findChildViewById(rootView, ResourceIds.id.rewindText);

      id = ResourceIds.id.subtitleInnerView;
      SubtitleView subtitleInnerView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleInnerView == null) {
        break missingId;
      }

      ImageButton subtitleOptions = ViewBindings.findChildViewById(rootView,
          ResourceIds.id.subtitleOptions);

      id = ResourceIds.id.thumbnailView;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = ResourceIds.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      View touchControls = ViewBindings.findChildViewById(rootView, ResourceIds.id.touchControls);

      id = ResourceIds.id.videoSettings;
      ImageButton videoSettings = ViewBindings.findChildViewById(rootView, id);
      if (videoSettings == null) {
        break missingId;
      }

      id = ResourceIds.id.wbDduration;
      TextView wbDduration = ViewBindings.findChildViewById(rootView, id);
      if (wbDduration == null) {
        break missingId;
      }

      ImageButton wbFfwd = ViewBindings.findChildViewById(rootView, ResourceIds.id.wbFfwd);

      id = ResourceIds.id.wbPosition;
      TextView wbPosition = ViewBindings.findChildViewById(rootView, id);
      if (wbPosition == null) {
        break missingId;
      }

      ImageButton wbRew = ViewBindings.findChildViewById(rootView, ResourceIds.id.wbRew);

      id = ResourceIds.id.wbSeekBar;
      WbSeekBar wbSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (wbSeekBar == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; arguments follow constructor order,
      // which matches field declaration order.
      return new PlaybackControlViewBinding(rootView, assetNameView, audioOptions, centralControls,
          controls, detailsRootView, detailsView, dimView, durationViewRoot, favoriteToggle,
          ffText, infoAssetBitrate, infoAssetDrm, infoAssetId, infoAssetMediaKey, infoAssetName,
          infoAssetResolution, infoAssetStreamURL, infoLayout, playerInfoView, playerPausePlay,
          rewindText, subtitleInnerView, subtitleOptions, thumbnailView, titleView, touchControls,
          videoSettings, wbDduration, wbFfwd, wbPosition, wbRew, wbSeekBar);
    }
    // Converts the numeric id into its full package:type/entry resource name so the message
    // identifies the view; getResourceName throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so code that wants to
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
