/*
 * Binds the dialog_review_assessment layout to two buttons and five answer text views, exposed as
 * public final fields. Both inflate overloads lead into bind, which looks up the seven ids in
 * declaration order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first absent id, so callers never see a null field. getRoot
 * returns the LinearLayout root.
 */
package com.valretia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretia.app.R;
import com.google.android.material.button.MaterialButton;

public final class DialogReviewAssessmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnEdit;

  /**
   * tvAnswer1 through tvAnswer5 are separate fields rather than an array, so code that fills them
   * must address each one by name. A layout with fewer than five answer views fails in bind.
   */
  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvAnswer3;

  @NonNull
  public final TextView tvAnswer4;

  @NonNull
  public final TextView tvAnswer5;

  private DialogReviewAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnEdit,
      @NonNull TextView tvAnswer1, @NonNull TextView tvAnswer2, @NonNull TextView tvAnswer3,
      @NonNull TextView tvAnswer4, @NonNull TextView tvAnswer5) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnEdit = btnEdit;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
    this.tvAnswer4 = tvAnswer4;
    this.tvAnswer5 = tvAnswer5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params that match the
    // parent. Attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_review_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewAssessmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // The answer views are checked in order from 1 to 5; if tvAnswer3 and tvAnswer5 are both
      // absent, the exception names tvAnswer3.
      id = R.id.tvAnswer1;
      TextView tvAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tvAnswer2;
      TextView tvAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tvAnswer3;
      TextView tvAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer3 == null) {
        break missingId;
      }

      id = R.id.tvAnswer4;
      TextView tvAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer4 == null) {
        break missingId;
      }

      id = R.id.tvAnswer5;
      TextView tvAnswer5 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout,
      // even after every child lookup has succeeded.
      return new DialogReviewAssessmentBinding((LinearLayout) rootView, btnConfirm, btnEdit,
          tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvAnswer5);
    }
    // getResourceName gives the full package:id/entry form of whatever id the last attempted
    // lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
