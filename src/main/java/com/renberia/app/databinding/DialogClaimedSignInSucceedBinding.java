/*
 * Wraps the inflated dialog_claimed_sign_in_succeed layout and keeps direct references to its
 * claim button, its award image, and the rows and value texts for crystal, diamond, energy,
 * experience and VIP days. An instance can only be created through inflate or bind. inflate builds
 * the view tree from the layout resource and passes its root to bind. bind looks up each view by
 * ID and hands them all to the private constructor. After that the object holds no other state,
 * and each public field stays tied to the view found during bind.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogClaimedSignInSucceedBinding implements ViewBinding {
  /**
   * The layout root, stored as the ConstraintLayout that bind casts it to; it is private so
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClaimed;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCrystal;

  @NonNull
  public final LinearLayout llDiamondIcon;

  @NonNull
  public final LinearLayout llEnergy;

  @NonNull
  public final LinearLayout llExperienceIcon;

  @NonNull
  public final LinearLayout llVipDaysIcon;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvDiamondValue;

  @NonNull
  public final TextView tvEnergyValue;

  @NonNull
  public final TextView tvExperienceIconValue;

  @NonNull
  public final TextView tvVipDaysValue;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been found
   * in the tree and checked for null before it is stored.
   */
  private DialogClaimedSignInSucceedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClaimed, @NonNull ImageView ivAward,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llCrystal,
      @NonNull LinearLayout llDiamondIcon, @NonNull LinearLayout llEnergy,
      @NonNull LinearLayout llExperienceIcon, @NonNull LinearLayout llVipDaysIcon,
      @NonNull TextView tvCrystalValue, @NonNull TextView tvDiamondValue,
      @NonNull TextView tvEnergyValue, @NonNull TextView tvExperienceIconValue,
      @NonNull TextView tvVipDaysValue) {
    this.rootView = rootView;
    this.btnClaimed = btnClaimed;
    this.ivAward = ivAward;
    this.llContent = llContent;
    this.llCrystal = llCrystal;
    this.llDiamondIcon = llDiamondIcon;
    this.llEnergy = llEnergy;
    this.llExperienceIcon = llExperienceIcon;
    this.llVipDaysIcon = llVipDaysIcon;
    this.tvCrystalValue = tvCrystalValue;
    this.tvDiamondValue = tvDiamondValue;
    this.tvEnergyValue = tvEnergyValue;
    this.tvExperienceIconValue = tvExperienceIconValue;
    this.tvVipDaysValue = tvVipDaysValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout parameters from a parent and is not
   * attached; the caller has to place it, for example as a dialog's content view.
   */
  @NonNull
  public static DialogClaimedSignInSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added by hand afterwards. Passing
   * parent still lets the root's layout parameters be resolved against it. attachToParent true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogClaimedSignInSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_claimed_sign_in_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, the code writes that view's ID into id. When a lookup returns null and
   * breaks out of the labeled block, id still names the view that was missing. Lookups run in
   * field order and stop at the first gap: if both ivAward and llContent were absent, only ivAward
   * is reported. findViewById searches the root and all of its descendants.
   */
  @NonNull
  public static DialogClaimedSignInSucceedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClaimed;
      AppCompatButton btnClaimed = (AppCompatButton) rootView.findViewById(id);
      if (btnClaimed == null) {
        break missingId;
      }

      id = R.id.ivAward;
      ImageView ivAward = (ImageView) rootView.findViewById(id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llCrystal;
      LinearLayout llCrystal = (LinearLayout) rootView.findViewById(id);
      if (llCrystal == null) {
        break missingId;
      }

      id = R.id.llDiamondIcon;
      LinearLayout llDiamondIcon = (LinearLayout) rootView.findViewById(id);
      if (llDiamondIcon == null) {
        break missingId;
      }

      id = R.id.llEnergy;
      LinearLayout llEnergy = (LinearLayout) rootView.findViewById(id);
      if (llEnergy == null) {
        break missingId;
      }

      id = R.id.llExperienceIcon;
      LinearLayout llExperienceIcon = (LinearLayout) rootView.findViewById(id);
      if (llExperienceIcon == null) {
        break missingId;
      }

      id = R.id.llVipDaysIcon;
      LinearLayout llVipDaysIcon = (LinearLayout) rootView.findViewById(id);
      if (llVipDaysIcon == null) {
        break missingId;
      }

      id = R.id.tvCrystalValue;
      TextView tvCrystalValue = (TextView) rootView.findViewById(id);
      if (tvCrystalValue == null) {
        break missingId;
      }

      id = R.id.tvDiamondValue;
      TextView tvDiamondValue = (TextView) rootView.findViewById(id);
      if (tvDiamondValue == null) {
        break missingId;
      }

      id = R.id.tvEnergyValue;
      TextView tvEnergyValue = (TextView) rootView.findViewById(id);
      if (tvEnergyValue == null) {
        break missingId;
      }

      id = R.id.tvExperienceIconValue;
      TextView tvExperienceIconValue = (TextView) rootView.findViewById(id);
      if (tvExperienceIconValue == null) {
        break missingId;
      }

      id = R.id.tvVipDaysValue;
      TextView tvVipDaysValue = (TextView) rootView.findViewById(id);
      if (tvVipDaysValue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException,
      // rather than the missing-view error below, if the root is not a ConstraintLayout.
      return new DialogClaimedSignInSucceedBinding((ConstraintLayout) rootView, btnClaimed, ivAward,
          llContent, llCrystal, llDiamondIcon, llEnergy, llExperienceIcon, llVipDaysIcon,
          tvCrystalValue, tvDiamondValue, tvEnergyValue, tvExperienceIconValue, tvVipDaysValue);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the exception message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
