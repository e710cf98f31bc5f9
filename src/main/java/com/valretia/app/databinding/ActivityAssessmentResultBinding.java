/*
 * Gives the assessment result screen typed, non-null handles to the thirteen views of
 * activity_assessment_result, each looked up once when the holder is built. The inflate overloads
 * create the layout and pass its root to bind, and bind can also be called alone on a root
 * inflated elsewhere. bind checks the views in a fixed order. It either returns a complete holder
 * or throws naming the first missing ID, so a holder never has a null field. The root is cast to
 * LinearLayout and must be one.
 */
package com.valretia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretia.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAssessmentResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBackToDashboard;

  @NonNull
  public final MaterialButton btnBookSadanis;

  @NonNull
  public final MaterialCardView cardResult;

  @NonNull
  public final ImageView ivResultIcon;

  @NonNull
  public final ProgressBar progressGenetic;

  @NonNull
  public final ProgressBar progressLifestyle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvGeneticScore;

  @NonNull
  public final TextView tvLifestyleScore;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvRecommendation;

  @NonNull
  public final TextView tvRiskLevel;

  @NonNull
  public final TextView tvScore;

  /**
   * Private, so a holder only comes from bind after every lookup has succeeded.
   */
  private ActivityAssessmentResultBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBackToDashboard, @NonNull MaterialButton btnBookSadanis,
          @NonNull MaterialCardView cardResult, @NonNull ImageView ivResultIcon,
              @NonNull ProgressBar progressGenetic, @NonNull ProgressBar progressLifestyle,
                  @NonNull MaterialToolbar toolbar, @NonNull TextView tvGeneticScore,
                      @NonNull TextView tvLifestyleScore, @NonNull TextView tvPercentage,
                          @NonNull TextView tvRecommendation, @NonNull TextView tvRiskLevel,
                              @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.btnBackToDashboard = btnBackToDashboard;
    this.btnBookSadanis = btnBookSadanis;
    this.cardResult = cardResult;
    this.ivResultIcon = ivResultIcon;
    this.progressGenetic = progressGenetic;
    this.progressLifestyle = progressLifestyle;
    this.toolbar = toolbar;
    this.tvGeneticScore = tvGeneticScore;
    this.tvLifestyleScore = tvLifestyleScore;
    this.tvPercentage = tvPercentage;
    this.tvRecommendation = tvRecommendation;
    this.tvRiskLevel = tvRiskLevel;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssessmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false is the only valid combination here, since a true
    // flag would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssessmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means the returned root is always the layout's
    // own root view, never the parent, which inflate would return if attaching.
    View root = inflater.inflate(R.layout.activity_assessment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so an inflated layout that lacks a view fails here as well.
    return bind(root);
  }

  @NonNull
  public static ActivityAssessmentResultBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so the error path after the block knows which view
    // was missing.
    int id;
    missingId: {
      id = R.id.btnBackToDashboard;
      MaterialButton btnBackToDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToDashboard == null) {
        break missingId;
      }

      // Example: if btnBookSadanis is absent, id still holds R.id.btnBookSadanis when the break
      // happens, and the message names that ID.
      id = R.id.btnBookSadanis;
      MaterialButton btnBookSadanis = ViewBindings.findChildViewById(rootView, id);
      if (btnBookSadanis == null) {
        break missingId;
      }

      id = R.id.cardResult;
      MaterialCardView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.ivResultIcon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.progressGenetic;
      ProgressBar progressGenetic = ViewBindings.findChildViewById(rootView, id);
      if (progressGenetic == null) {
        break missingId;
      }

      id = R.id.progressLifestyle;
      ProgressBar progressLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (progressLifestyle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGeneticScore;
      TextView tvGeneticScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneticScore == null) {
        break missingId;
      }

      id = R.id.tvLifestyleScore;
      TextView tvLifestyleScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLifestyleScore == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvRecommendation;
      TextView tvRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendation == null) {
        break missingId;
      }

      id = R.id.tvRiskLevel;
      TextView tvRiskLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskLevel == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast fails if the root is not a
      // LinearLayout.
      return new ActivityAssessmentResultBinding((LinearLayout) rootView, btnBackToDashboard,
          btnBookSadanis, cardResult, ivResultIcon, progressGenetic, progressLifestyle, toolbar,
              tvGeneticScore, tvLifestyleScore, tvPercentage, tvRecommendation, tvRiskLevel,
                  tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying the resource name, at bind
    // time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
