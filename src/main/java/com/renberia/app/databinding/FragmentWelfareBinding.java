/*
 * Maps the fragment_welfare layout onto eleven public final view fields under a FrameLayout root.
 * inflate creates the tree from the layout resource and delegates to bind. bind also works on a
 * tree inflated elsewhere, provided its root is a FrameLayout. bind checks the ids one after
 * another and either returns a complete binding or throws. The lookups follow the field order, so
 * when several views are missing, the one reported is the first in that order.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class FragmentWelfareBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot. The child fields below are all descendants of it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as LinearLayout, so bind requires the view with this id to be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout btnGoToShare;

  @NonNull
  public final ImageView ivDailyBenefitsTitle;

  @NonNull
  public final ImageView ivRecommendationIcon;

  @NonNull
  public final ImageView ivRecommendedBenefitsTitle;

  @NonNull
  public final LinearLayout llDailyBenefits;

  @NonNull
  public final LinearLayout llRecommendedBenefits;

  /**
   * The only list view in this binding. Its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView rcDailyList;

  @NonNull
  public final TextView tvReadingDuration;

  @NonNull
  public final TextView tvRecommendationName;

  @NonNull
  public final TextView tvRecommendationRewardAmount;

  @NonNull
  public final TextView tvRecommendationRewardConditions;

  /**
   * Private. Callers obtain instances only through bind or inflate, never with partly null fields.
   */
  private FragmentWelfareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnGoToShare, @NonNull ImageView ivDailyBenefitsTitle,
      @NonNull ImageView ivRecommendationIcon, @NonNull ImageView ivRecommendedBenefitsTitle,
      @NonNull LinearLayout llDailyBenefits, @NonNull LinearLayout llRecommendedBenefits,
      @NonNull RecyclerView rcDailyList, @NonNull TextView tvReadingDuration,
      @NonNull TextView tvRecommendationName, @NonNull TextView tvRecommendationRewardAmount,
      @NonNull TextView tvRecommendationRewardConditions) {
    this.rootView = rootView;
    this.btnGoToShare = btnGoToShare;
    this.ivDailyBenefitsTitle = ivDailyBenefitsTitle;
    this.ivRecommendationIcon = ivRecommendationIcon;
    this.ivRecommendedBenefitsTitle = ivRecommendedBenefitsTitle;
    this.llDailyBenefits = llDailyBenefits;
    this.llRecommendedBenefits = llRecommendedBenefits;
    this.rcDailyList = rcDailyList;
    this.tvReadingDuration = tvReadingDuration;
    this.tvRecommendationName = tvRecommendationName;
    this.tvRecommendationRewardAmount = tvRecommendationRewardAmount;
    this.tvRecommendationRewardConditions = tvRecommendationRewardConditions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent, so no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root's layout params
    // from parent without adding it. The optional addView call follows and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // The labeled block stands in for early returns. Each break carries control past the
    // constructor call to the throw, with id still naming the failed lookup.
    missingId: {
      id = R.id.btnGoToShare;
      // A view of the wrong class for this id fails the implicit cast with ClassCastException, not
      // with the missing-view exception below.
      LinearLayout btnGoToShare = rootView.findViewById(id);
      if (btnGoToShare == null) {
        break missingId;
      }

      id = R.id.ivDailyBenefitsTitle;
      ImageView ivDailyBenefitsTitle = rootView.findViewById(id);
      if (ivDailyBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.ivRecommendationIcon;
      ImageView ivRecommendationIcon = rootView.findViewById(id);
      if (ivRecommendationIcon == null) {
        break missingId;
      }

      id = R.id.ivRecommendedBenefitsTitle;
      ImageView ivRecommendedBenefitsTitle = rootView.findViewById(id);
      if (ivRecommendedBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.llDailyBenefits;
      LinearLayout llDailyBenefits = rootView.findViewById(id);
      if (llDailyBenefits == null) {
        break missingId;
      }

      id = R.id.llRecommendedBenefits;
      LinearLayout llRecommendedBenefits = rootView.findViewById(id);
      if (llRecommendedBenefits == null) {
        break missingId;
      }

      id = R.id.rcDailyList;
      RecyclerView rcDailyList = rootView.findViewById(id);
      if (rcDailyList == null) {
        break missingId;
      }

      id = R.id.tvReadingDuration;
      TextView tvReadingDuration = rootView.findViewById(id);
      if (tvReadingDuration == null) {
        break missingId;
      }

      id = R.id.tvRecommendationName;
      TextView tvRecommendationName = rootView.findViewById(id);
      if (tvRecommendationName == null) {
        break missingId;
      }

      id = R.id.tvRecommendationRewardAmount;
      TextView tvRecommendationRewardAmount = rootView.findViewById(id);
      if (tvRecommendationRewardAmount == null) {
        break missingId;
      }

      id = R.id.tvRecommendationRewardConditions;
      TextView tvRecommendationRewardConditions = rootView.findViewById(id);
      if (tvRecommendationRewardConditions == null) {
        break missingId;
      }

      // The cast to FrameLayout throws if the root of the tree is some other ViewGroup.
      return new FragmentWelfareBinding((FrameLayout) rootView, btnGoToShare, ivDailyBenefitsTitle,
          ivRecommendationIcon, ivRecommendedBenefitsTitle, llDailyBenefits, llRecommendedBenefits,
          rcDailyList, tvReadingDuration, tvRecommendationName, tvRecommendationRewardAmount,
          tvRecommendationRewardConditions);
    }
    // For example, with tvReadingDuration missing, the message carries the resource name of
    // R.id.tvReadingDuration, and the three tvRecommendation lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
