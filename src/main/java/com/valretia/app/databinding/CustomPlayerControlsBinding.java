/*
 * Wraps the view tree of the custom_player_controls layout and gives typed, non-null references to
 * its control views in one object. Both inflate overloads inflate the layout and pass the root to
 * bind, and bind can also be called directly on a root that is already inflated. bind resolves
 * every child id in a fixed order. It either builds the instance through the private constructor
 * or throws an exception naming the first id it could not find, so a returned binding holds every
 * field. Five of the ids come from the media3 UI library rather than from the app's own resources.
 */
package com.valretia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretia.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CustomPlayerControlsBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; it is typed RelativeLayout because bind casts
   * the passed root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnClose;

  @NonNull
  public final ImageButton btnFullscreenCustom;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvVideoCategory;

  @NonNull
  public final TextView tvVideoTitle;

  private CustomPlayerControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnClose, @NonNull ImageButton btnFullscreenCustom,
      @NonNull ImageButton btnSettings, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPlayPause,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew, @NonNull LinearLayout topBar, @NonNull TextView tvVideoCategory,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFullscreenCustom = btnFullscreenCustom;
    this.btnSettings = btnSettings;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.topBar = topBar;
    this.tvVideoCategory = tvVideoCategory;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it; the
   * one-argument overload always passes null and false.
   */
  @NonNull
  public static CustomPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false, so LayoutInflater builds the root's layout
    // params from the parent's type. The actual adding is left to the addView step below.
    View root = inflater.inflate(R.layout.custom_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlayerControlsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    missingId: {
      id = R.id.btnClose;
      FloatingActionButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen_custom;
      ImageButton btnFullscreenCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreenCustom == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // These ids belong to media3's UI resources, which its player controller looks up by id. The
      // duration, position, time bar and rewind, play and fast-forward views must keep these ids
      // and types for that library to find them.
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvVideoCategory;
      TextView tvVideoCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCategory == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded; the cast throws ClassCastException
      // if the passed root is not a RelativeLayout.
      return new CustomPlayerControlsBinding((RelativeLayout) rootView, btnClose,
          btnFullscreenCustom, btnSettings, exoDuration, exoFfwd, exoPlayPause, exoPosition,
          exoProgress, exoRew, topBar, tvVideoCategory, tvVideoTitle);
    }
    // getResourceName turns the int id into its full package:id/entry name. With btnClose and
    // btnSettings both absent, the message names btnClose, because the lookup order above decides
    // which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
