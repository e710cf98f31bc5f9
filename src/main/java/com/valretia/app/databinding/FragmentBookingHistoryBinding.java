/*
 * Binds the fragment_booking_history layout to its three children: an empty-state container, a
 * progress bar and a RecyclerView. Both inflate overloads inflate the layout and pass the root to
 * bind. bind checks all three ids and throws if any is absent, so a returned binding never has a
 * null field.
 */
package com.valretia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretia.app.R;

public final class FragmentBookingHistoryBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout; bind casts to that type so getRoot can return it without a
   * further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHistory;

  private FragmentBookingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.progressBar = progressBar;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root gets layout params from it. addView runs
    // only when attachToParent is true, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_booking_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    missingId: {
      // The order containerEmpty, progressBar, rvHistory decides which id is reported when several
      // are missing. With progressBar and rvHistory both absent, the message names progressBar.
      id = R.id.containerEmpty;
      LinearLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentBookingHistoryBinding((ConstraintLayout) rootView, containerEmpty,
          progressBar, rvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
