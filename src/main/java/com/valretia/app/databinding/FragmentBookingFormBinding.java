/*
 * Binds the fragment_booking_form layout, whose root is a ScrollView, to thirteen typed child
 * views. These are two buttons, two cards, four LinearLayout containers, two text inputs, a
 * progress bar and two text views. inflate creates the tree without attaching it and hands the
 * root to bind. bind looks up each id in a fixed order, stops at the first that is absent, and
 * passes only a full set to the private constructor. Every field is final and non-null, so calling
 * code can use any of them without null checks. A layout change that drops or changes the type of
 * one of these views becomes a runtime exception in bind.
 */
package com.valretia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretia.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentBookingFormBinding implements ViewBinding {
  /**
   * The root is typed ScrollView so getRoot can return it without a cast; bind therefore requires
   * the passed root to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCompleteProfile;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialCardView cardClinicalData;

  @NonNull
  public final MaterialCardView cardProfileWarning;

  /**
   * The four containers are plain LinearLayouts, resolved like any other child. Nothing in this
   * class sets their visibility; that is left to the code holding the binding.
   */
  @NonNull
  public final LinearLayout containerAutoFill;

  @NonNull
  public final LinearLayout containerBookingForm;

  @NonNull
  public final LinearLayout containerManualInput;

  @NonNull
  public final LinearLayout containerQuestionnaire;

  @NonNull
  public final TextInputEditText etBookingDate;

  @NonNull
  public final TextInputEditText etFaskesName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAssessmentDate;

  @NonNull
  public final TextView tvRiskLevel;

  private FragmentBookingFormBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCompleteProfile, @NonNull Button btnSubmit,
      @NonNull MaterialCardView cardClinicalData, @NonNull MaterialCardView cardProfileWarning,
      @NonNull LinearLayout containerAutoFill, @NonNull LinearLayout containerBookingForm,
      @NonNull LinearLayout containerManualInput, @NonNull LinearLayout containerQuestionnaire,
      @NonNull TextInputEditText etBookingDate, @NonNull TextInputEditText etFaskesName,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAssessmentDate,
      @NonNull TextView tvRiskLevel) {
    this.rootView = rootView;
    this.btnCompleteProfile = btnCompleteProfile;
    this.btnSubmit = btnSubmit;
    this.cardClinicalData = cardClinicalData;
    this.cardProfileWarning = cardProfileWarning;
    this.containerAutoFill = containerAutoFill;
    this.containerBookingForm = containerBookingForm;
    this.containerManualInput = containerManualInput;
    this.containerQuestionnaire = containerQuestionnaire;
    this.etBookingDate = etBookingDate;
    this.etFaskesName = etFaskesName;
    this.progressBar = progressBar;
    this.tvAssessmentDate = tvAssessmentDate;
    this.tvRiskLevel = tvRiskLevel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent with attach set to false, so the root receives layout params
    // from that parent. Adding it is left to the addView call, which is skipped when
    // attachToParent is false and throws when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_booking_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    missingId: {
      // Lookups run in field order. If both btnCompleteProfile and tvRiskLevel are missing, only
      // btnCompleteProfile is reported, and the twelve lookups after it never run.
      id = R.id.btnCompleteProfile;
      Button btnCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteProfile == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardClinicalData;
      MaterialCardView cardClinicalData = ViewBindings.findChildViewById(rootView, id);
      if (cardClinicalData == null) {
        break missingId;
      }

      id = R.id.cardProfileWarning;
      MaterialCardView cardProfileWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileWarning == null) {
        break missingId;
      }

      id = R.id.containerAutoFill;
      LinearLayout containerAutoFill = ViewBindings.findChildViewById(rootView, id);
      if (containerAutoFill == null) {
        break missingId;
      }

      id = R.id.containerBookingForm;
      LinearLayout containerBookingForm = ViewBindings.findChildViewById(rootView, id);
      if (containerBookingForm == null) {
        break missingId;
      }

      id = R.id.containerManualInput;
      LinearLayout containerManualInput = ViewBindings.findChildViewById(rootView, id);
      if (containerManualInput == null) {
        break missingId;
      }

      id = R.id.containerQuestionnaire;
      LinearLayout containerQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (containerQuestionnaire == null) {
        break missingId;
      }

      id = R.id.etBookingDate;
      TextInputEditText etBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (etBookingDate == null) {
        break missingId;
      }

      id = R.id.etFaskesName;
      TextInputEditText etFaskesName = ViewBindings.findChildViewById(rootView, id);
      if (etFaskesName == null) {
        break missingId;
      }

      // R.id.progressBar is the same id name used by the booking history layout. The lookup is
      // limited to this root, so a view with the same id in another tree cannot satisfy it.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAssessmentDate;
      TextView tvAssessmentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessmentDate == null) {
        break missingId;
      }

      id = R.id.tvRiskLevel;
      TextView tvRiskLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskLevel == null) {
        break missingId;
      }

      // The thirteen children and the cast root go to the constructor in the order of its
      // parameters. Swapping two arguments of the same type, such as the two buttons or the four
      // containers, still compiles but binds the wrong views.
      return new FragmentBookingFormBinding((ScrollView) rootView, btnCompleteProfile, btnSubmit,
          cardClinicalData, cardProfileWarning, containerAutoFill, containerBookingForm,
          containerManualInput, containerQuestionnaire, etBookingDate, etFaskesName, progressBar,
          tvAssessmentDate, tvRiskLevel);
    }
    // id still holds the last attempted lookup, so getResourceName names exactly the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
