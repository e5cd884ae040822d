/*
 * Binds the achievement dialog layout, whose root is a ConstraintLayout, and exposes fifteen views
 * as final fields. Fourteen of them are looked up by id under the root. clRootView is not looked
 * up: it is the root itself, cast to ConstraintLayout. inflate produces the tree and bind checks
 * the views in the listed order, so the first missing id is the one reported in the
 * NullPointerException. The constructor only stores the views bind found, so every public field is
 * non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Binds the views of R.layout.dialog_achievement; bind requires each listed id to be present.
 */
public final class DialogAchievementBinding implements ViewBinding {
  /**
   * Holds the same object as clRootView; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any widget class under this id is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View achievementRed;

  @NonNull
  public final ConstraintLayout clAchievement;

  /**
   * This is the root view itself, not a separate child, so it and getRoot refer to one object.
   * Changing one through either reference changes the other.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final FrameLayout flAchievementAward;

  @NonNull
  public final ImageView ivAchievement;

  @NonNull
  public final ImageView ivAchievementDiamond;

  @NonNull
  public final ImageView ivAchievementGold;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAchievementComplete;

  @NonNull
  public final TextView tvAchievementCompleteTime;

  @NonNull
  public final TextView tvAchievementDiamondNumber;

  @NonNull
  public final TextView tvAchievementProgress;

  @NonNull
  public final TextView tvAchievementTitle;

  private DialogAchievementBinding(@NonNull ConstraintLayout rootView, @NonNull View achievementRed,
      @NonNull ConstraintLayout clAchievement, @NonNull ConstraintLayout clRootView,
      @NonNull FrameLayout flAchievementAward, @NonNull ImageView ivAchievement,
      @NonNull ImageView ivAchievementDiamond, @NonNull ImageView ivAchievementGold,
      @NonNull ImageView ivArrowLeft, @NonNull ImageView ivArrowRight, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAchievementComplete, @NonNull TextView tvAchievementCompleteTime,
      @NonNull TextView tvAchievementDiamondNumber, @NonNull TextView tvAchievementProgress,
      @NonNull TextView tvAchievementTitle) {
    this.rootView = rootView;
    this.achievementRed = achievementRed;
    this.clAchievement = clAchievement;
    this.clRootView = clRootView;
    this.flAchievementAward = flAchievementAward;
    this.ivAchievement = ivAchievement;
    this.ivAchievementDiamond = ivAchievementDiamond;
    this.ivAchievementGold = ivAchievementGold;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.ivClose = ivClose;
    this.llAchievementComplete = llAchievementComplete;
    this.tvAchievementCompleteTime = tvAchievementCompleteTime;
    this.tvAchievementDiamondNumber = tvAchievementDiamondNumber;
    this.tvAchievementProgress = tvAchievementProgress;
    this.tvAchievementTitle = tvAchievementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent, because the addView below handles that. This means
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAchievementBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes a single exit for every missing view. id is always set before
    // findViewById, so after a break it points at the view that was not found.
    missingId: {
      id = R.id.achievementRed;
      View achievementRed = rootView.findViewById(id);
      if (achievementRed == null) {
        break missingId;
      }

      id = R.id.clAchievement;
      // If a view with this id exists but is not a ConstraintLayout, the assignment throws
      // ClassCastException rather than the missing-id exception.
      ConstraintLayout clAchievement = rootView.findViewById(id);
      if (clAchievement == null) {
        break missingId;
      }

      // There is no lookup and no id update here. The cast runs before the remaining twelve
      // lookups, so a root of another type throws ClassCastException even when later ids are also
      // missing. For example, with a FrameLayout root and tvAchievementTitle absent, the error is
      // the cast, not the missing title.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.flAchievementAward;
      FrameLayout flAchievementAward = rootView.findViewById(id);
      if (flAchievementAward == null) {
        break missingId;
      }

      id = R.id.ivAchievement;
      ImageView ivAchievement = rootView.findViewById(id);
      if (ivAchievement == null) {
        break missingId;
      }

      id = R.id.ivAchievementDiamond;
      ImageView ivAchievementDiamond = rootView.findViewById(id);
      if (ivAchievementDiamond == null) {
        break missingId;
      }

      id = R.id.ivAchievementGold;
      ImageView ivAchievementGold = rootView.findViewById(id);
      if (ivAchievementGold == null) {
        break missingId;
      }

      id = R.id.ivArrowLeft;
      ImageView ivArrowLeft = rootView.findViewById(id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This must be a LinearLayout in the layout, or assignment fails with ClassCastException.
      id = R.id.llAchievementComplete;
      LinearLayout llAchievementComplete = rootView.findViewById(id);
      if (llAchievementComplete == null) {
        break missingId;
      }

      id = R.id.tvAchievementCompleteTime;
      TextView tvAchievementCompleteTime = rootView.findViewById(id);
      if (tvAchievementCompleteTime == null) {
        break missingId;
      }

      id = R.id.tvAchievementDiamondNumber;
      TextView tvAchievementDiamondNumber = rootView.findViewById(id);
      if (tvAchievementDiamondNumber == null) {
        break missingId;
      }

      id = R.id.tvAchievementProgress;
      TextView tvAchievementProgress = rootView.findViewById(id);
      if (tvAchievementProgress == null) {
        break missingId;
      }

      // If this final lookup fails, id already holds tvAchievementTitle, so the message names it
      // even though every earlier view was found.
      id = R.id.tvAchievementTitle;
      TextView tvAchievementTitle = rootView.findViewById(id);
      if (tvAchievementTitle == null) {
        break missingId;
      }

      // The root is cast a second time here, and the result is the same object as clRootView.
      return new DialogAchievementBinding((ConstraintLayout) rootView, achievementRed,
          clAchievement, clRootView, flAchievementAward, ivAchievement, ivAchievementDiamond,
          ivAchievementGold, ivArrowLeft, ivArrowRight, ivClose, llAchievementComplete,
          tvAchievementCompleteTime, tvAchievementDiamondNumber, tvAchievementProgress,
          tvAchievementTitle);
    }
    // This resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
