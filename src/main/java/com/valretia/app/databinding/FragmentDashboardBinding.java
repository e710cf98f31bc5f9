/*
 * Turns the inflated fragment_dashboard layout into one object that holds a typed, final reference
 * to each of its 22 named views, plus the NestedScrollView root. Both inflate overloads end in
 * bind, which looks every view up once under the given root, in declaration order. bind calls the
 * private constructor only when all of them are found. The first absent id stops the lookups and
 * becomes a NullPointerException naming that id, so a caller gets either a fully populated binding
 * or no binding at all.
 */
package com.valretia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

  /**
   * Instances come only from bind or inflate because the constructor is private, and the set of
   * fields matches the ids that bind requires.
   */
  public final class FragmentDashboardBinding implements ViewBinding {
    /**
     * The root is private and typed as NestedScrollView, and getRoot is its only accessor, so
     * callers get the scroll container without a cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public view field is final and assigned only by the constructor. None can be null,
     * because bind throws before construction if any view is missing.
     */
    @NonNull
    public final MaterialButton btnAudioHypno;

    @NonNull
    public final MaterialButton btnBookSadanis;

    @NonNull
    public final MaterialButton btnStartAnalysis;

    @NonNull
    public final CardView cardRiskAnalysis;

    @NonNull
    public final CircularProgressIndicator circularProgress;

    @NonNull
    public final PlayerView heroPlayerView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivGeneticWave;

    @NonNull
    public final ImageView ivHeroThumbnail;

    @NonNull
    public final ImageView ivLifestyleWave;

    @NonNull
    public final LinearLayout layoutHasData;

    @NonNull
    public final LinearLayout layoutNoData;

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
    public final TextView tvRiskMessage;

    @NonNull
    public final TextView tvRiskPercentage;

    @NonNull
    public final TextView tvRiskTitle;

    @NonNull
    public final TextView tvSeeAllVideos;

    @NonNull
    public final TextView tvUserName;

    /**
     * Stores each argument as given and does no lookup or checking of its own; it relies on bind
     * to have found every view first.
     */
    private FragmentDashboardBinding(@NonNull NestedScrollView rootView,
        @NonNull MaterialButton btnAudioHypno, @NonNull MaterialButton btnBookSadanis,
        @NonNull MaterialButton btnStartAnalysis, @NonNull CardView cardRiskAnalysis,
        @NonNull CircularProgressIndicator circularProgress, @NonNull PlayerView heroPlayerView,
        @NonNull ImageView ivAvatar, @NonNull ImageView ivGeneticWave,
        @NonNull ImageView ivHeroThumbnail, @NonNull ImageView ivLifestyleWave,
        @NonNull LinearLayout layoutHasData, @NonNull LinearLayout layoutNoData,
        @NonNull RecyclerView rvMotivation, @NonNull RecyclerView rvVideos,
        @NonNull TextView tvGeneticPercentage, @NonNull TextView tvGreeting,
        @NonNull TextView tvLifestylePercentage, @NonNull TextView tvRiskMessage,
        @NonNull TextView tvRiskPercentage, @NonNull TextView tvRiskTitle,
        @NonNull TextView tvSeeAllVideos, @NonNull TextView tvUserName) {
      this.rootView = rootView;
      this.btnAudioHypno = btnAudioHypno;
      this.btnBookSadanis = btnBookSadanis;
      this.btnStartAnalysis = btnStartAnalysis;
      this.cardRiskAnalysis = cardRiskAnalysis;
      this.circularProgress = circularProgress;
      this.heroPlayerView = heroPlayerView;
      this.ivAvatar = ivAvatar;
      this.ivGeneticWave = ivGeneticWave;
      this.ivHeroThumbnail = ivHeroThumbnail;
      this.ivLifestyleWave = ivLifestyleWave;
      this.layoutHasData = layoutHasData;
      this.layoutNoData = layoutNoData;
      this.rvMotivation = rvMotivation;
      this.rvVideos = rvVideos;
      this.tvGeneticPercentage = tvGeneticPercentage;
      this.tvGreeting = tvGreeting;
      this.tvLifestylePercentage = tvLifestylePercentage;
      this.tvRiskMessage = tvRiskMessage;
      this.tvRiskPercentage = tvRiskPercentage;
      this.tvRiskTitle = tvRiskTitle;
      this.tvSeeAllVideos = tvSeeAllVideos;
      this.tvUserName = tvUserName;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to NestedScrollView, which the cast in
     * bind guarantees.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
      return rootView;
    }

    /**
     * Builds a detached tree: there is no parent, nothing is attached, and the root gets no layout
     * params from any container.
     */
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step; when attachToParent is true, the root is also added to
     * parent as its last child.
     */
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach, and attaching is done by hand below. Passing
      // parent still lets the inflater build layout params for the root from the parent's type,
      // and it makes the inflater return the new root rather than parent, so bind searches the
      // right tree.
      View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after any attach, so if a view is missing, the exception comes when the root is
      // already inside parent.
      return bind(root);
    }

    /**
     * Accepts a root from any source, such as a view inflated elsewhere. The root must be a
     * NestedScrollView, or the cast at the end throws ClassCastException even after every lookup
     * has succeeded.
     */
    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
      // Each lookup records its id so a missing view can be named in the exception.
      int id;
      // Each break leaves this labelled block and skips the return, landing on the throw with id
      // still holding the id that failed. Getting to the end of the block means every view was
      // found.
      missingId: {
        id = R.id.btnAudioHypno;
        // findChildViewById searches the views below rootView, and a null result is the only thing
        // that triggers the missing-view path.
        MaterialButton btnAudioHypno = ViewBindings.findChildViewById(rootView, id);
        if (btnAudioHypno == null) {
          break missingId;
        }

        id = R.id.btnBookSadanis;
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

        id = R.id.circularProgress;
        // The lookup is generic, so the variable's declared type decides the cast. A view with
        // this id but of an unrelated class fails here with ClassCastException rather than the
        // missing-view message.
        CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
        if (circularProgress == null) {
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

        id = R.id.ivGeneticWave;
        ImageView ivGeneticWave = ViewBindings.findChildViewById(rootView, id);
        if (ivGeneticWave == null) {
          break missingId;
        }

        id = R.id.ivHeroThumbnail;
        ImageView ivHeroThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (ivHeroThumbnail == null) {
          break missingId;
        }

        id = R.id.ivLifestyleWave;
        ImageView ivLifestyleWave = ViewBindings.findChildViewById(rootView, id);
        if (ivLifestyleWave == null) {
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

        id = R.id.tvRiskMessage;
        TextView tvRiskMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvRiskMessage == null) {
          break missingId;
        }

        id = R.id.tvRiskPercentage;
        TextView tvRiskPercentage = ViewBindings.findChildViewById(rootView, id);
        if (tvRiskPercentage == null) {
          break missingId;
        }

        id = R.id.tvRiskTitle;
        TextView tvRiskTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvRiskTitle == null) {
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

        // Reached only when all 22 lookups are non-null. The argument order must match the
        // constructor's parameter order, because neighbours such as ivGeneticWave and
        // ivHeroThumbnail share a type, and a swap would still compile.
        return new FragmentDashboardBinding((NestedScrollView) rootView, btnAudioHypno,
            btnBookSadanis, btnStartAnalysis, cardRiskAnalysis, circularProgress, heroPlayerView,
            ivAvatar, ivGeneticWave, ivHeroThumbnail, ivLifestyleWave, layoutHasData, layoutNoData,
            rvMotivation, rvVideos, tvGeneticPercentage, tvGreeting, tvLifestylePercentage,
            tvRiskMessage, tvRiskPercentage, tvRiskTitle, tvSeeAllVideos, tvUserName);
      }
      // getResourceName yields the full "package:type/entry" form, e.g.
      // "com.valretia.app:id/tvUserName", which makes the message name the exact view.
      String missingId = rootView.getResources().getResourceName(id);
      // Only the first missing view is reported, even if several are absent. For example, if
      // tvRiskTitle is missing, the first 19 lookups succeed, the break fires with id set to
      // R.id.tvRiskTitle, the views already found are dropped, and the message ends in
      // ":id/tvRiskTitle".
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
