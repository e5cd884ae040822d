/*
 * Wraps the dialog_diamond_reward_challenge layout so callers get its two images, a
 * LinearScaleAnimaLayout, a LinearLayout and two text views as non-null typed fields. Either
 * inflate overload builds the tree and hands its root to bind. bind looks up the six children by
 * ID in order, throws on the first one missing, and otherwise builds the binding. getRoot returns
 * the ConstraintLayout root.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.LinearScaleAnimaLayout;

public final class DialogDiamondRewardChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAwardIcon;

  @NonNull
  public final ImageView ivBackground;

  /**
   * The view carrying this ID must be a LinearScaleAnimaLayout, or the assignment from
   * findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearScaleAnimaLayout ivClaimRight;

  @NonNull
  public final LinearLayout llClaimTitle;

  @NonNull
  public final TextView tvClaimTitle;

  @NonNull
  public final TextView tvDiamondValue;

  private DialogDiamondRewardChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAwardIcon, @NonNull ImageView ivBackground,
      @NonNull LinearScaleAnimaLayout ivClaimRight, @NonNull LinearLayout llClaimTitle,
      @NonNull TextView tvClaimTitle, @NonNull TextView tvDiamondValue) {
    this.rootView = rootView;
    this.ivAwardIcon = ivAwardIcon;
    this.ivBackground = ivBackground;
    this.ivClaimRight = ivClaimRight;
    this.llClaimTitle = llClaimTitle;
    this.tvClaimTitle = tvClaimTitle;
    this.tvDiamondValue = tvDiamondValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiamondRewardChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller is responsible for placing the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiamondRewardChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, not the parent, so bind receives
    // the layout's top view.
    View root = inflater.inflate(R.layout.dialog_diamond_reward_challenge, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent causes NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiamondRewardChallengeBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // Each failed lookup jumps past the return with id still set to the ID just searched.
    missingId: {
      id = R.id.ivAwardIcon;
      ImageView ivAwardIcon = rootView.findViewById(id);
      if (ivAwardIcon == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivClaimRight;
      LinearScaleAnimaLayout ivClaimRight = rootView.findViewById(id);
      if (ivClaimRight == null) {
        break missingId;
      }

      id = R.id.llClaimTitle;
      LinearLayout llClaimTitle = rootView.findViewById(id);
      if (llClaimTitle == null) {
        break missingId;
      }

      id = R.id.tvClaimTitle;
      TextView tvClaimTitle = rootView.findViewById(id);
      if (tvClaimTitle == null) {
        break missingId;
      }

      id = R.id.tvDiamondValue;
      TextView tvDiamondValue = rootView.findViewById(id);
      if (tvDiamondValue == null) {
        break missingId;
      }

      // Reached only when all six lookups found views; the root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new DialogDiamondRewardChallengeBinding((ConstraintLayout) rootView, ivAwardIcon,
          ivBackground, ivClaimRight, llClaimTitle, tvClaimTitle, tvDiamondValue);
    }
    // Example: if tvClaimTitle is missing, the four earlier lookups succeed and id holds
    // R.id.tvClaimTitle, whose full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
