/*
 * Holds typed references to the views of the activity_assessment layout, so the assessment screen
 * can reach them without repeated lookups. Either call inflate, which hands the new root to bind,
 * or call bind on a root that already exists. bind finds each required child by ID and builds the
 * holder only when all of them are present. The root must be a CoordinatorLayout, since bind casts
 * it.
 */
package com.valretia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretia.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityAssessmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabSubmit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout questionsContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressPercentage;

  private ActivityAssessmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fabSubmit, @NonNull ProgressBar progressBar,
          @NonNull LinearLayout questionsContainer, @NonNull NestedScrollView scrollView,
              @NonNull MaterialToolbar toolbar, @NonNull TextView tvProgress,
                  @NonNull TextView tvProgressPercentage) {
    this.rootView = rootView;
    this.fabSubmit = fabSubmit;
    this.progressBar = progressBar;
    this.questionsContainer = questionsContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvProgress = tvProgress;
    this.tvProgressPercentage = tvProgressPercentage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the XML until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, with layout params taken from parent, and is added
    // by hand below; with attachToParent true, a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssessmentBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; reaching the
    // return means all seven views exist.
    missingId: {
      id = R.id.fabSubmit;
      ExtendedFloatingActionButton fabSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fabSubmit == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionsContainer;
      LinearLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionsContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressPercentage;
      TextView tvProgressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercentage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CoordinatorLayout.
      return new ActivityAssessmentBinding((CoordinatorLayout) rootView, fabSubmit, progressBar,
          questionsContainer, scrollView, toolbar, tvProgress, tvProgressPercentage);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
