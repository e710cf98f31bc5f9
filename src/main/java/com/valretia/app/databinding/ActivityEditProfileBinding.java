/*
 * Binds the activity_edit_profile layout to ten typed view fields used by the profile editing
 * screen. A caller gets a holder either from inflate, which inflates the layout and passes the new
 * root to bind, or from bind directly on an existing root. bind looks up each view by its ID in a
 * fixed order. It stops at the first one not found and throws with that ID's name; otherwise it
 * returns a holder whose fields are all non-null.
 */
package com.valretia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretia.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etDateOfBirth;

  @NonNull
  public final TextInputEditText etNik;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilNik;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private: the only way to get a holder is bind, which passes in views already checked for null.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText etAddress,
          @NonNull TextInputEditText etDateOfBirth, @NonNull TextInputEditText etNik,
              @NonNull TextInputEditText etPhone, @NonNull ImageView ivAvatar,
                  @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilNik,
                      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etDateOfBirth = etDateOfBirth;
    this.etNik = etNik;
    this.etPhone = etPhone;
    this.ivAvatar = ivAvatar;
    this.progressBar = progressBar;
    this.tilNik = tilNik;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is fixed here, and attachment is done by addView below, so bind always
    // receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and can be reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etDateOfBirth;
      TextInputEditText etDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (etDateOfBirth == null) {
        break missingId;
      }

      // Example: in a layout without etNik, this check breaks after btnBack, btnSave, etAddress
      // and etDateOfBirth were found; id is R.id.etNik, and the message carries its resource name.
      id = R.id.etNik;
      TextInputEditText etNik = ViewBindings.findChildViewById(rootView, id);
      if (etNik == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilNik;
      TextInputLayout tilNik = ViewBindings.findChildViewById(rootView, id);
      if (tilNik == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityEditProfileBinding((LinearLayout) rootView, btnBack, btnSave, etAddress,
          etDateOfBirth, etNik, etPhone, ivAvatar, progressBar, tilNik, tvUserName);
    }
    // getResourceName gives the full package:type/name form, which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
