/*
 * Binds the dialog_forgot_password layout to typed fields for its email text input and the
 * TextInputLayout around it, checked once when the binding is built. inflate creates the tree
 * without attaching it, optionally adds the root to the parent, and passes it to bind. bind throws
 * rather than return a binding with a missing view.
 */
package com.valretia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretia.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etEmailReset;

  @NonNull
  public final TextInputLayout tilEmailReset;

  private DialogForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etEmailReset, @NonNull TextInputLayout tilEmailReset) {
    this.rootView = rootView;
    this.etEmailReset = etEmailReset;
    this.tilEmailReset = tilEmailReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from the
    // parent. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.dialog_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgotPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    missingId: {
      id = R.id.etEmailReset;
      TextInputEditText etEmailReset = ViewBindings.findChildViewById(rootView, id);
      if (etEmailReset == null) {
        break missingId;
      }

      id = R.id.tilEmailReset;
      TextInputLayout tilEmailReset = ViewBindings.findChildViewById(rootView, id);
      if (tilEmailReset == null) {
        break missingId;
      }

      // This is reached only when both lookups found a view; the cast requires the root to be a
      // LinearLayout.
      return new DialogForgotPasswordBinding((LinearLayout) rootView, etEmailReset,
          tilEmailReset);
    }
    // If etEmailReset is missing, tilEmailReset is never looked up, so the message reports only
    // that first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
