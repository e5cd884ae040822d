/*
 * Binds the dialog_crystal_conversion layout. Its ConstraintLayout root holds a reward icon, a
 * reward container, an animated claim text, and title, description, rule and amount texts. inflate
 * builds the view tree and passes its root to bind. bind looks up all eight views by ID in field
 * order and hands them to the private constructor. The first view that cannot be found stops
 * binding with a NullPointerException naming its resource ID.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.TextViewScaleAnima;

public final class DialogCrystalConversionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRewardIcon;

  /**
   * Despite its name prefix, this field is a ConstraintLayout, and bind casts the found view to
   * that type, throwing ClassCastException if the view has another class.
   */
  @NonNull
  public final ConstraintLayout llReward;

  @NonNull
  public final TextView tvBoxRule;

  /**
   * Typed as TextViewScaleAnima, so bind's cast requires the view with this ID to be that class or
   * a subclass.
   */
  @NonNull
  public final TextViewScaleAnima tvClaimReward;

  @NonNull
  public final TextView tvCrystalRule;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRewardAmount;

  @NonNull
  public final TextView tvTitle;

  private DialogCrystalConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRewardIcon, @NonNull ConstraintLayout llReward,
      @NonNull TextView tvBoxRule, @NonNull TextViewScaleAnima tvClaimReward,
      @NonNull TextView tvCrystalRule, @NonNull TextView tvDescription,
      @NonNull TextView tvRewardAmount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRewardIcon = ivRewardIcon;
    this.llReward = llReward;
    this.tvBoxRule = tvBoxRule;
    this.tvClaimReward = tvClaimReward;
    this.tvCrystalRule = tvCrystalRule;
    this.tvDescription = tvDescription;
    this.tvRewardAmount = tvRewardAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrystalConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; if attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static DialogCrystalConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_crystal_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before every lookup, so after a break it identifies the failing view. Example:
   * if only tvTitle is missing, the first seven lookups succeed, the block breaks with id equal to
   * R.id.tvTitle, and the exception message ends with that name. With several views missing, only
   * the earliest in this order is reported.
   */
  @NonNull
  public static DialogCrystalConversionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRewardIcon;
      ImageView ivRewardIcon = (ImageView) rootView.findViewById(id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      id = R.id.llReward;
      ConstraintLayout llReward = (ConstraintLayout) rootView.findViewById(id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.tvBoxRule;
      TextView tvBoxRule = (TextView) rootView.findViewById(id);
      if (tvBoxRule == null) {
        break missingId;
      }

      id = R.id.tvClaimReward;
      TextViewScaleAnima tvClaimReward = (TextViewScaleAnima) rootView.findViewById(id);
      if (tvClaimReward == null) {
        break missingId;
      }

      id = R.id.tvCrystalRule;
      TextView tvCrystalRule = (TextView) rootView.findViewById(id);
      if (tvCrystalRule == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRewardAmount;
      TextView tvRewardAmount = (TextView) rootView.findViewById(id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must also be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new DialogCrystalConversionBinding((ConstraintLayout) rootView, ivRewardIcon, llReward,
          tvBoxRule, tvClaimReward, tvCrystalRule, tvDescription, tvRewardAmount, tvTitle);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
