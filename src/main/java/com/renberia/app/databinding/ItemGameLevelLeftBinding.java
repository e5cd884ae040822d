/*
 * Binds the item_game_level_left layout to the same eighteen typed child references, under a
 * FrameLayout root, that ItemGameLevelBinding uses for its own layout. The inflate overloads
 * create the views and pass the root to bind. bind fetches each child by id in field order and
 * returns a holder only when all are present; otherwise it throws with the first missing id's
 * resource name. Fields are final and assigned once in the private constructor, so callers obtain
 * a holder only through inflate or bind.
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

public final class ItemGameLevelLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as LinearLayout, so the layout's clConstraint view must be a LinearLayout. A
   * different type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout clConstraint;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Declared as an ImageView, so the flLevelBox view must be an ImageView or a subclass for bind
   * to complete.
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
   * Declared as a RelativeLayout, so bind needs the iv_game_energy view in this layout to be one.
   */
  @NonNull
  public final RelativeLayout ivGameEnergy;

  @NonNull
  public final LinearLayout llLevel;

  /**
   * Declared as a ConstraintLayout, so bind needs the llLevelNeed view to be one.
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
   * Called only from bind once all eighteen lookups have succeeded, so every field holds a view
   * and none stays null.
   */
  private ItemGameLevelLeftBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clConstraint, @NonNull ConstraintLayout clRootView,
      @NonNull FrameLayout flContent, @NonNull ImageView flLevelBox,
      @NonNull ImageView flLevelStateBg, @NonNull ImageView flLevelStateIcon,
      @NonNull ImageView gameLevelEnergy, @NonNull TextView gameLevelEnergyTv,
      @NonNull RelativeLayout ivGameEnergy, @NonNull LinearLayout llLevel,
      @NonNull ConstraintLayout llLevelNeed, @NonNull RoundedImageView rvChallengeBg,
      @NonNull RoundedImageView rvChallengeLock, @NonNull TextView tvChallengeName,
      @NonNull TextView tvClaim, @NonNull TextView tvLevel, @NonNull TextView tvLevelNeed,
      @NonNull TextView tvLevelNeedExplain) {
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
  public static ItemGameLevelLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLevelLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params, and addView attaches manually afterwards.
    // Passing attachToParent true with a null parent therefore fails there.
    View root = inflater.inflate(R.layout.item_game_level_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLevelLeftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing one.
    int id;
    // A failed lookup jumps straight to the throw, so ids after it are not checked. If llLevel and
    // tvLevel are both absent, only llLevel appears in the message.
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

      // From here through iv_game_energy the resource ids are underscored. A missing one is
      // reported by that resource name, for example iv_game_energy, not by the field name
      // ivGameEnergy.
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

      // Reached only after every check passed. The cast requires the layout root to be a
      // FrameLayout, and each child was searched for inside that root.
      return new ItemGameLevelLeftBinding((FrameLayout) rootView, clConstraint, clRootView,
          flContent, flLevelBox, flLevelStateBg, flLevelStateIcon, gameLevelEnergy, gameLevelEnergyTv,
          ivGameEnergy, llLevel, llLevelNeed, rvChallengeBg, rvChallengeLock, tvChallengeName,
          tvClaim, tvLevel, tvLevelNeed, tvLevelNeedExplain);
    }
    // getResourceName maps the int id back to its package:type/name string, for example one ending
    // in id/tvClaim when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
