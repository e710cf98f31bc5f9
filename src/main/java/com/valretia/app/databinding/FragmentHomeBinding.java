/*
 * Turns the inflated fragment_home layout into one object that holds a typed, final reference to
 * each of its 18 named views, plus the NestedScrollView root. Unlike the dashboard binding, it
 * exposes the genetic and lifestyle figures through two ProgressBars and has no circular
 * indicator, wave images, audio button, or risk title and message. Both inflate overloads end in
 * bind, which checks each id in order and either builds the instance or throws for the first id it
 * cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretia.app.R;
import com.google.android.material.button.MaterialButton;

  /**
   * The private constructor makes bind and inflate the only ways to create an instance.
   */
  public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Reachable only through getRoot, which returns it already typed as the scroll container.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The view fields are final and set once by the constructor, and bind proves each one non-null
     * before that.
     */
    @NonNull
    public final MaterialButton btnBookSadanis;

    @NonNull
    public final MaterialButton btnStartAnalysis;

    @NonNull
    public final CardView cardRiskAnalysis;

    @NonNull
    public final PlayerView heroPlayerView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivHeroThumbnail;

    @NonNull
    public final LinearLayout layoutHasData;

    @NonNull
    public final LinearLayout layoutNoData;

    /**
     * A plain ProgressBar, so code that fills it uses the standard progress and max API of that
     * class.
     */
    @NonNull
    public final ProgressBar progressGenetic;

    @NonNull
    public final ProgressBar progressLifestyle;

    @NonNull
    public final RecyclerView rvMotivation;

    @NonNull
    public final RecyclerView rvVideos;

    @NonNull
    public final TextView tvGeneticPercentage;

    @NonNull
    public final TextView tvGreeting;

    @NonNull
    public final TextView tvLifestylePercentage;

    @NonNull
    public final TextView tvRiskPercentage;

    @NonNull
    public final TextView tvSeeAllVideos;

    @NonNull
    public final TextView tvUserName;

    /**
     * Assigns each argument to its field unchanged; all validation happens in bind before this is
     * called.
     */
    private FragmentHomeBinding(@NonNull NestedScrollView rootView,
        @NonNull MaterialButton btnBookSadanis, @NonNull MaterialButton btnStartAnalysis,
        @NonNull CardView cardRiskAnalysis, @NonNull PlayerView heroPlayerView,
        @NonNull ImageView ivAvatar, @NonNull ImageView ivHeroThumbnail,
        @NonNull LinearLayout layoutHasData, @NonNull LinearLayout layoutNoData,
        @NonNull ProgressBar progressGenetic, @NonNull ProgressBar progressLifestyle,
        @NonNull RecyclerView rvMotivation, @NonNull RecyclerView rvVideos,
        @NonNull TextView tvGeneticPercentage, @NonNull TextView tvGreeting,
        @NonNull TextView tvLifestylePercentage, @NonNull TextView tvRiskPercentage,
        @NonNull TextView tvSeeAllVideos, @NonNull TextView tvUserName) {
      this.rootView = rootView;
      this.btnBookSadanis = btnBookSadanis;
      this.btnStartAnalysis = btnStartAnalysis;
      this.cardRiskAnalysis = cardRiskAnalysis;
      this.heroPlayerView = heroPlayerView;
      this.ivAvatar = ivAvatar;
      this.ivHeroThumbnail = ivHeroThumbnail;
      this.layoutHasData = layoutHasData;
      this.layoutNoData = layoutNoData;
      this.progressGenetic = progressGenetic;
      this.progressLifestyle = progressLifestyle;
      this.rvMotivation = rvMotivation;
      this.rvVideos = rvVideos;
      this.tvGeneticPercentage = tvGeneticPercentage;
      this.tvGreeting = tvGreeting;
      this.tvLifestylePercentage = tvLifestylePercentage;
      this.tvRiskPercentage = tvRiskPercentage;
      this.tvSeeAllVideos = tvSeeAllVideos;
      this.tvUserName = tvUserName;
    }

    /**
     * Returns the NestedScrollView that bind cast from the view it was given.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
      return rootView;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be the container that receives the root.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is never asked to attach, so it returns the new root itself. If parent is
      // given, it still supplies layout params that match the parent's type.
      View root = inflater.inflate(R.layout.fragment_home, parent, false);
      if (attachToParent) {
        // Added by hand before binding, so a failed bind still leaves the new root inside parent.
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * The root must be a NestedScrollView and must contain every required id somewhere below it.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
      // Each lookup records its id so a missing view can be named in the exception.
      int id;
      // A break from any check jumps straight to the throw and skips the return at the end of this
      // block, with id naming the view that was not found.
      missingId: {
        id = R.id.btnBookSadanis;
        // Searches below rootView, not the root itself, and returns null when nothing has this id.
        MaterialButton btnBookSadanis = ViewBindings.findChildViewById(rootView, id);
        if (btnBookSadanis == null) {
          break missingId;
        }

        id = R.id.btnStartAnalysis;
        MaterialButton btnStartAnalysis = ViewBindings.findChildViewById(rootView, id);
        if (btnStartAnalysis == null) {
          break missingId;
        }

        id = R.id.cardRiskAnalysis;
        CardView cardRiskAnalysis = ViewBindings.findChildViewById(rootView, id);
        if (cardRiskAnalysis == null) {
          break missingId;
        }

        id = R.id.heroPlayerView;
        PlayerView heroPlayerView = ViewBindings.findChildViewById(rootView, id);
        if (heroPlayerView == null) {
          break missingId;
        }

        id = R.id.ivAvatar;
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
          break missingId;
        }

        id = R.id.ivHeroThumbnail;
        ImageView ivHeroThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (ivHeroThumbnail == null) {
          break missingId;
        }

        id = R.id.layoutHasData;
        LinearLayout layoutHasData = ViewBindings.findChildViewById(rootView, id);
        if (layoutHasData == null) {
          break missingId;
        }

        id = R.id.layoutNoData;
        LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
        if (layoutNoData == null) {
          break missingId;
        }

        id = R.id.progressGenetic;
        // The declared type of the variable sets the cast on the generic result, so a
        // non-ProgressBar view with this id throws ClassCastException here.
        ProgressBar progressGenetic = ViewBindings.findChildViewById(rootView, id);
        if (progressGenetic == null) {
          break missingId;
        }

        id = R.id.progressLifestyle;
        ProgressBar progressLifestyle = ViewBindings.findChildViewById(rootView, id);
        if (progressLifestyle == null) {
          break missingId;
        }

        id = R.id.rvMotivation;
        RecyclerView rvMotivation = ViewBindings.findChildViewById(rootView, id);
        if (rvMotivation == null) {
          break missingId;
        }

        id = R.id.rvVideos;
        RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
        if (rvVideos == null) {
          break missingId;
        }

        id = R.id.tvGeneticPercentage;
        TextView tvGeneticPercentage = ViewBindings.findChildViewById(rootView, id);
        if (tvGeneticPercentage == null) {
          break missingId;
        }

        id = R.id.tvGreeting;
        TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
        if (tvGreeting == null) {
          break missingId;
        }

        id = R.id.tvLifestylePercentage;
        TextView tvLifestylePercentage = ViewBindings.findChildViewById(rootView, id);
        if (tvLifestylePercentage == null) {
          break missingId;
        }

        id = R.id.tvRiskPercentage;
        TextView tvRiskPercentage = ViewBindings.findChildViewById(rootView, id);
        if (tvRiskPercentage == null) {
          break missingId;
        }

        id = R.id.tvSeeAllVideos;
        TextView tvSeeAllVideos = ViewBindings.findChildViewById(rootView, id);
        if (tvSeeAllVideos == null) {
          break missingId;
        }

        id = R.id.tvUserName;
        TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
        if (tvUserName == null) {
          break missingId;
        }

        // Reached only when all 18 lookups are non-null. The argument order must match the
        // constructor's parameter list, because adjacent parameters of the same type, such as
        // progressGenetic and progressLifestyle, would still compile if swapped.
        return new FragmentHomeBinding((NestedScrollView) rootView, btnBookSadanis,
            btnStartAnalysis, cardRiskAnalysis, heroPlayerView, ivAvatar, ivHeroThumbnail,
            layoutHasData, layoutNoData, progressGenetic, progressLifestyle, rvMotivation, rvVideos,
            tvGeneticPercentage, tvGreeting, tvLifestylePercentage, tvRiskPercentage,
            tvSeeAllVideos, tvUserName);
      }
      // The name comes out as "package:type/entry", e.g. "com.valretia.app:id/progressGenetic".
      String missingId = rootView.getResources().getResourceName(id);
      // For example, if progressLifestyle is missing, the first 9 lookups pass, the break fires
      // with id set to R.id.progressLifestyle, and the message ends in ":id/progressLifestyle";
      // any later missing ids go unreported.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
