/*
 * Binds the item_game_level layout: a FrameLayout root and eighteen child views found by id,
 * mixing image views, text views and nested layouts. The inflate overloads build the hierarchy and
 * forward its root to bind. bind resolves every child in the same order as the fields, and either
 * returns a holder with all of them or throws naming the first missing id. All references are
 * final and set once in the private constructor, so a holder is only obtained through inflate or
 * bind.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemGameLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout. bind's assignment from
   * findViewById casts it, and another widget type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout clConstraint;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Held as an ImageView, so the view behind this id must be an ImageView or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final ImageView flLevelBox;

  @NonNull
  public final ImageView flLevelStateBg;

  @NonNull
  public final ImageView flLevelStateIcon;

  @NonNull
  public final ImageView gameLevelEnergy;

  @NonNull
  public final TextView gameLevelEnergyTv;

  /**
   * Held as a RelativeLayout, so bind requires the view with id iv_game_energy to be one.
   */
  @NonNull
  public final RelativeLayout ivGameEnergy;

  @NonNull
  public final LinearLayout llLevel;

  /**
   * Held as a ConstraintLayout, so bind requires the llLevelNeed view to be one.
   */
  @NonNull
  public final ConstraintLayout llLevelNeed;

  @NonNull
  public final RoundedImageView rvChallengeBg;

  @NonNull
  public final RoundedImageView rvChallengeLock;

  @NonNull
  public final TextView tvChallengeName;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelNeed;

  @NonNull
  public final TextView tvLevelNeedExplain;

  /**
   * Only bind calls this, after every lookup returned non-null, so no field is ever null
   * afterwards.
   */
  private ItemGameLevelBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clConstraint,
      @NonNull ConstraintLayout clRootView, @NonNull FrameLayout flContent,
      @NonNull ImageView flLevelBox, @NonNull ImageView flLevelStateBg,
      @NonNull ImageView flLevelStateIcon, @NonNull ImageView gameLevelEnergy,
      @NonNull TextView gameLevelEnergyTv, @NonNull RelativeLayout ivGameEnergy,
      @NonNull LinearLayout llLevel, @NonNull ConstraintLayout llLevelNeed,
      @NonNull RoundedImageView rvChallengeBg, @NonNull RoundedImageView rvChallengeLock,
      @NonNull TextView tvChallengeName, @NonNull TextView tvClaim, @NonNull TextView tvLevel,
      @NonNull TextView tvLevelNeed, @NonNull TextView tvLevelNeedExplain) {
    this.rootView = rootView;
    this.clConstraint = clConstraint;
    this.clRootView = clRootView;
    this.flContent = flContent;
    this.flLevelBox = flLevelBox;
    this.flLevelStateBg = flLevelStateBg;
    this.flLevelStateIcon = flLevelStateIcon;
    this.gameLevelEnergy = gameLevelEnergy;
    this.gameLevelEnergyTv = gameLevelEnergyTv;
    this.ivGameEnergy = ivGameEnergy;
    this.llLevel = llLevel;
    this.llLevelNeed = llLevelNeed;
    this.rvChallengeBg = rvChallengeBg;
    this.rvChallengeLock = rvChallengeLock;
    this.tvChallengeName = tvChallengeName;
    this.tvClaim = tvClaim;
    this.tvLevel = tvLevel;
    this.tvLevelNeed = tvLevelNeed;
    this.tvLevelNeedExplain = tvLevelNeedExplain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, and attachment happens below. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_game_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLevelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing one.
    int id;
    // Lookups run one at a time, and the first null leaves the block for the throw, so later ids
    // are never checked. With flContent and tvClaim both absent, the message names flContent.
    missingId: {
      id = R.id.clConstraint;
      LinearLayout clConstraint = rootView.findViewById(id);
      if (clConstraint == null) {
        break missingId;
      }

      id = R.id.clRootView;
      ConstraintLayout clRootView = rootView.findViewById(id);
      if (clRootView == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flLevelBox;
      ImageView flLevelBox = rootView.findViewById(id);
      if (flLevelBox == null) {
        break missingId;
      }

      id = R.id.flLevelStateBg;
      ImageView flLevelStateBg = rootView.findViewById(id);
      if (flLevelStateBg == null) {
        break missingId;
      }

      id = R.id.flLevelStateIcon;
      ImageView flLevelStateIcon = rootView.findViewById(id);
      if (flLevelStateIcon == null) {
        break missingId;
      }

      // The next three ids use underscored resource names while the fields use camel case. The
      // exception text therefore shows the resource form, for example game_level_energy_tv rather
      // than gameLevelEnergyTv.
      id = R.id.game_level_energy;
      ImageView gameLevelEnergy = rootView.findViewById(id);
      if (gameLevelEnergy == null) {
        break missingId;
      }

      id = R.id.game_level_energy_tv;
      TextView gameLevelEnergyTv = rootView.findViewById(id);
      if (gameLevelEnergyTv == null) {
        break missingId;
      }

      id = R.id.iv_game_energy;
      RelativeLayout ivGameEnergy = rootView.findViewById(id);
      if (ivGameEnergy == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.llLevelNeed;
      ConstraintLayout llLevelNeed = rootView.findViewById(id);
      if (llLevelNeed == null) {
        break missingId;
      }

      id = R.id.rvChallengeBg;
      RoundedImageView rvChallengeBg = rootView.findViewById(id);
      if (rvChallengeBg == null) {
        break missingId;
      }

      id = R.id.rvChallengeLock;
      RoundedImageView rvChallengeLock = rootView.findViewById(id);
      if (rvChallengeLock == null) {
        break missingId;
      }

      id = R.id.tvChallengeName;
      TextView tvChallengeName = rootView.findViewById(id);
      if (tvChallengeName == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      TextView tvClaim = rootView.findViewById(id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelNeed;
      TextView tvLevelNeed = rootView.findViewById(id);
      if (tvLevelNeed == null) {
        break missingId;
      }

      id = R.id.tvLevelNeedExplain;
      TextView tvLevelNeedExplain = rootView.findViewById(id);
      if (tvLevelNeedExplain == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. It is the same view every findViewById above
      // searched from, so each child found lies inside it.
      return new ItemGameLevelBinding((FrameLayout) rootView, clConstraint, clRootView, flContent,
          flLevelBox, flLevelStateBg, flLevelStateIcon, gameLevelEnergy, gameLevelEnergyTv,
          ivGameEnergy, llLevel, llLevelNeed, rvChallengeBg, rvChallengeLock, tvChallengeName,
          tvClaim, tvLevel, tvLevelNeed, tvLevelNeedExplain);
    }
    // getResourceName turns the int id into its full package:type/name string, for example one
    // ending in id/tvLevelNeed when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
