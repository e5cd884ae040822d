/*
 * Gives typed, null-checked references to the views of R.layout.layout_chat_title. The inflate
 * overloads inflate that layout, optionally attach it to a parent, and pass the root to bind. bind
 * looks up each id in order and stops at the first one missing, reporting it by resource name.
 * Unlike the other fields, flTitleBar is not looked up at all: it is the root view itself.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutChatTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clEnergy;

  /**
   * Refers to the same object as rootView, so flTitleBar and getRoot() return the identical
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final ImageView ivCrystalIcon;

  @NonNull
  public final ImageView ivDiamondIcon;

  @NonNull
  public final ImageView ivEnergyIcon;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout llCrystal;

  @NonNull
  public final ConstraintLayout llDiamond;

  /**
   * Typed as ImageView despite the tv prefix; the same holds for tvEnergyAdd.
   */
  @NonNull
  public final ImageView tvCrystalAdd;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvDiamondValue;

  @NonNull
  public final ImageView tvEnergyAdd;

  @NonNull
  public final TextView tvEnergyValue;

  /**
   * Stores references only. Several neighbouring parameters share ImageView or ConstraintLayout,
   * so its order must match the argument list in bind exactly.
   */
  private LayoutChatTitleBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clEnergy, @NonNull FrameLayout flTitleBar,
      @NonNull ImageView ivBackArrow, @NonNull ImageView ivCrystalIcon,
      @NonNull ImageView ivDiamondIcon, @NonNull ImageView ivEnergyIcon,
      @NonNull ImageView ivSetting, @NonNull ConstraintLayout llCrystal,
      @NonNull ConstraintLayout llDiamond, @NonNull ImageView tvCrystalAdd,
      @NonNull TextView tvCrystalValue, @NonNull TextView tvDiamondValue,
      @NonNull ImageView tvEnergyAdd, @NonNull TextView tvEnergyValue) {
    this.rootView = rootView;
    this.clEnergy = clEnergy;
    this.flTitleBar = flTitleBar;
    this.ivBackArrow = ivBackArrow;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivDiamondIcon = ivDiamondIcon;
    this.ivEnergyIcon = ivEnergyIcon;
    this.ivSetting = ivSetting;
    this.llCrystal = llCrystal;
    this.llDiamond = llDiamond;
    this.tvCrystalAdd = tvCrystalAdd;
    this.tvCrystalValue = tvCrystalValue;
    this.tvDiamondValue = tvDiamondValue;
    this.tvEnergyAdd = tvEnergyAdd;
    this.tvEnergyValue = tvEnergyValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind needs, while parent, if
    // given, still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_chat_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Labeled block: a break leaves id at the failing lookup and skips to the throw below.
    missingId: {
      id = R.id.clEnergy;
      ConstraintLayout clEnergy = (ConstraintLayout) rootView.findViewById(id);
      if (clEnergy == null) {
        break missingId;
      }

      // The root is taken as flTitleBar instead of being looked up, so this step cannot produce a
      // missing-id error. Because the cast happens here, a root that is not a FrameLayout throws
      // ClassCastException before any of the remaining lookups run.
      FrameLayout flTitleBar = (FrameLayout) rootView;

      id = R.id.ivBackArrow;
      ImageView ivBackArrow = (ImageView) rootView.findViewById(id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.ivCrystalIcon;
      ImageView ivCrystalIcon = (ImageView) rootView.findViewById(id);
      if (ivCrystalIcon == null) {
        break missingId;
      }

      id = R.id.ivDiamondIcon;
      ImageView ivDiamondIcon = (ImageView) rootView.findViewById(id);
      if (ivDiamondIcon == null) {
        break missingId;
      }

      id = R.id.ivEnergyIcon;
      ImageView ivEnergyIcon = (ImageView) rootView.findViewById(id);
      if (ivEnergyIcon == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = (ImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llCrystal;
      ConstraintLayout llCrystal = (ConstraintLayout) rootView.findViewById(id);
      if (llCrystal == null) {
        break missingId;
      }

      id = R.id.llDiamond;
      ConstraintLayout llDiamond = (ConstraintLayout) rootView.findViewById(id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.tvCrystalAdd;
      ImageView tvCrystalAdd = (ImageView) rootView.findViewById(id);
      if (tvCrystalAdd == null) {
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

      id = R.id.tvEnergyAdd;
      ImageView tvEnergyAdd = (ImageView) rootView.findViewById(id);
      if (tvEnergyAdd == null) {
        break missingId;
      }

      id = R.id.tvEnergyValue;
      TextView tvEnergyValue = (TextView) rootView.findViewById(id);
      if (tvEnergyValue == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, making rootView and flTitleBar the same
      // reference.
      return new LayoutChatTitleBinding((FrameLayout) rootView, clEnergy, flTitleBar, ivBackArrow,
          ivCrystalIcon, ivDiamondIcon, ivEnergyIcon, ivSetting, llCrystal, llDiamond, tvCrystalAdd,
          tvCrystalValue, tvDiamondValue, tvEnergyAdd, tvEnergyValue);
    }
    // Names only the first missing view: if every lookup through ivEnergyIcon succeeds but
    // ivSetting is absent, the message ends in id/ivSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
