/*
 * Wraps the views of the item_game_level_new layout in one object that holds typed references to
 * 22 views under a FrameLayout root, so callers use fields instead of repeated lookups. Both
 * inflate overloads build the view tree and hand it to bind. bind does every lookup once, in a
 * fixed order, and either returns an instance with every field set or throws, so a caller never
 * receives a partly filled binding. Instances have no setters and no other state, and the fields
 * never change after construction.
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

public final class ItemGameLevelNewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is the same object that was passed to bind,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field's type must match the class of the view that has that id. bind assigns the generic
   * findViewById result to a variable of this type, so a view of another class throws
   * ClassCastException there rather than taking the missing-view path.
   */
  @NonNull
  public final LinearLayout clConstraint;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final FrameLayout flContent;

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
   * The declared type, not the name, decides which methods callers can use: ivGameEnergy is a
   * RelativeLayout and llLevelNeed is a ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout ivGameEnergy;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final ConstraintLayout llLevelNeed;

  @NonNull
  public final LinearLayout llStars;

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
   * Private, so bind is the only way to create an instance. The arguments are stored without
   * checks because bind has already rejected every null lookup.
   */
  private ItemGameLevelNewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clConstraint, @NonNull ConstraintLayout clRootView,
      @NonNull FrameLayout flContent, @NonNull ImageView flLevelBox,
      @NonNull ImageView flLevelStateBg, @NonNull ImageView flLevelStateIcon,
      @NonNull ImageView gameLevelEnergy, @NonNull TextView gameLevelEnergyTv,
      @NonNull RelativeLayout ivGameEnergy, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3, @NonNull LinearLayout llLevel,
      @NonNull ConstraintLayout llLevelNeed, @NonNull LinearLayout llStars,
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
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.llLevel = llLevel;
    this.llLevelNeed = llLevelNeed;
    this.llStars = llStars;
    this.rvChallengeBg = rvChallengeBg;
    this.rvChallengeLock = rvChallengeLock;
    this.tvChallengeName = tvChallengeName;
    this.tvClaim = tvClaim;
    this.tvLevel = tvLevel;
    this.tvLevelNeed = tvLevelNeed;
    this.tvLevelNeedExplain = tvLevelNeedExplain;
  }

  /**
   * For the inflate paths this is the freshly inflated layout root, which is inside the parent
   * only when attachToParent was true.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes in the resource are not turned into LayoutParams,
   * and the view is not attached anywhere. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemGameLevelNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the parent build matching LayoutParams for the
   * root without attaching it. When attachToParent is true, parent must be non-null, because
   * parent.addView is called on it without a check.
   */
  @NonNull
  public static ItemGameLevelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_level_new, parent, false);
    // The view is added before bind runs, so if bind throws, the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants in field order, setting id before each search. When a
   * search returns null, the labeled break leaves id naming that view. Example: if only tvClaim is
   * absent, the eighteen earlier lookups succeed, id is set to R.id.tvClaim, the null check breaks
   * out, and the exception names tvClaim.
   */
  @NonNull
  public static ItemGameLevelNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break and carries the
    // failing id to the error message.
    int id;
    // The block can only be left through a break or the return at its end, so any code after it
    // runs only when a lookup failed.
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

      // These three lookups use underscore-style R.id names while the fields are camel case, so
      // renaming a field does not change the id it is looked up by.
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

      id = R.id.ivStar1;
      ImageView ivStar1 = rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      ImageView ivStar2 = rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      ImageView ivStar3 = rootView.findViewById(id);
      if (ivStar3 == null) {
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

      id = R.id.llStars;
      LinearLayout llStars = rootView.findViewById(id);
      if (llStars == null) {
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

      // The root is not looked up but cast, so a root that is not a FrameLayout throws
      // ClassCastException here, after all 22 lookups have succeeded.
      return new ItemGameLevelNewBinding((FrameLayout) rootView, clConstraint, clRootView, flContent,
          flLevelBox, flLevelStateBg, flLevelStateIcon, gameLevelEnergy, gameLevelEnergyTv,
          ivGameEnergy, ivStar1, ivStar2, ivStar3, llLevel, llLevelNeed, llStars, rvChallengeBg,
          rvChallengeLock, tvChallengeName, tvClaim, tvLevel, tvLevelNeed, tvLevelNeedExplain);
    }
    // Only the first missing view in lookup order is reported, even when several are absent. The
    // name is the full resource form, such as "com.renberia.app:id/tvClaim".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so every bind or inflate call either
    // yields a complete binding or aborts.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
