/*
 * Holds typed references to the views of the dialog_card_upgrade layout, so callers reach them as
 * fields instead of repeating lookups. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or by calling bind directly on a root that was inflated
 * elsewhere. bind looks up 39 required child views by ID in a fixed order and throws at the first
 * one that is absent, naming its resource, so a returned binding never holds a null view. getRoot
 * hands back the ConstraintLayout root under which every field was found.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;
import com.renberia.app.widget.card.BevelImageView;

/**
 * Every view field is final and set once by the private constructor, so inflate and bind are the
 * only ways to get an instance, and the references never change after construction.
 */
public final class DialogCardUpgradeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first ID checked in bind, so if several views are missing from the layout, the error
   * message names this one before any later field.
   */
  @NonNull
  public final RoundedImageView blurIv;

  @NonNull
  public final AppCompatButton btnClaimCard;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout flCurCard;

  @NonNull
  public final ConstraintLayout flNextCard;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivCharmRightIcon;

  @NonNull
  public final BevelImageView ivCurBevel;

  @NonNull
  public final RoundedImageView ivCurCardBg;

  @NonNull
  public final ImageView ivCurCardRarity;

  /**
   * The six current-card stars are separate fields rather than an array, so any code that shows a
   * star count has to address each one by name; a seventh star would need a new layout ID, field,
   * constructor parameter, assignment and bind step.
   */
  @NonNull
  public final ImageView ivCurStar1;

  @NonNull
  public final ImageView ivCurStar2;

  @NonNull
  public final ImageView ivCurStar3;

  @NonNull
  public final ImageView ivCurStar4;

  @NonNull
  public final ImageView ivCurStar5;

  @NonNull
  public final ImageView ivCurStar6;

  @NonNull
  public final BevelImageView ivNextBevel;

  @NonNull
  public final RoundedImageView ivNextCardBg;

  @NonNull
  public final ImageView ivNextCardRarity;

  /**
   * These mirror ivCurStar1 to ivCurStar6 for the next card, and any change to the star count has
   * to be made on both sides to keep the two rows matched.
   */
  @NonNull
  public final ImageView ivNextStar1;

  @NonNull
  public final ImageView ivNextStar2;

  @NonNull
  public final ImageView ivNextStar3;

  @NonNull
  public final ImageView ivNextStar4;

  @NonNull
  public final ImageView ivNextStar5;

  @NonNull
  public final ImageView ivNextStar6;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llCardNum;

  @NonNull
  public final LinearLayout llCurStars;

  @NonNull
  public final LinearLayout llNextStars;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final TextView tvCardUpgradeName;

  @NonNull
  public final TextView tvCurCardNum;

  @NonNull
  public final TextView tvCurCharm;

  @NonNull
  public final TextView tvCurStar;

  @NonNull
  public final TextView tvMaxCardNum;

  @NonNull
  public final TextView tvMaxStar;

  @NonNull
  public final TextView tvMaxTips;

  @NonNull
  public final TextView tvNextCharm;

  /**
   * Only bind calls this, and its argument list must follow this parameter order exactly: many
   * neighbouring parameters share a type such as ImageView or TextView, so swapping two of them
   * would still compile but would wire the wrong view to a field.
   */
  private DialogCardUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView blurIv, @NonNull AppCompatButton btnClaimCard,
      @NonNull TextView btnUpgrade, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout flCurCard, @NonNull ConstraintLayout flNextCard,
      @NonNull ImageView imageView8, @NonNull ImageView ivCharmRightIcon,
      @NonNull BevelImageView ivCurBevel, @NonNull RoundedImageView ivCurCardBg,
      @NonNull ImageView ivCurCardRarity, @NonNull ImageView ivCurStar1,
      @NonNull ImageView ivCurStar2, @NonNull ImageView ivCurStar3, @NonNull ImageView ivCurStar4,
      @NonNull ImageView ivCurStar5, @NonNull ImageView ivCurStar6,
      @NonNull BevelImageView ivNextBevel, @NonNull RoundedImageView ivNextCardBg,
      @NonNull ImageView ivNextCardRarity, @NonNull ImageView ivNextStar1,
      @NonNull ImageView ivNextStar2, @NonNull ImageView ivNextStar3,
      @NonNull ImageView ivNextStar4, @NonNull ImageView ivNextStar5,
      @NonNull ImageView ivNextStar6, @NonNull LinearLayout llCard, @NonNull LinearLayout llCardNum,
      @NonNull LinearLayout llCurStars, @NonNull LinearLayout llNextStars,
      @NonNull RelativeLayout rlCard, @NonNull TextView tvCardUpgradeName,
      @NonNull TextView tvCurCardNum, @NonNull TextView tvCurCharm, @NonNull TextView tvCurStar,
      @NonNull TextView tvMaxCardNum, @NonNull TextView tvMaxStar, @NonNull TextView tvMaxTips,
      @NonNull TextView tvNextCharm) {
    this.rootView = rootView;
    this.blurIv = blurIv;
    this.btnClaimCard = btnClaimCard;
    this.btnUpgrade = btnUpgrade;
    this.clBg = clBg;
    this.flCurCard = flCurCard;
    this.flNextCard = flNextCard;
    this.imageView8 = imageView8;
    this.ivCharmRightIcon = ivCharmRightIcon;
    this.ivCurBevel = ivCurBevel;
    this.ivCurCardBg = ivCurCardBg;
    this.ivCurCardRarity = ivCurCardRarity;
    this.ivCurStar1 = ivCurStar1;
    this.ivCurStar2 = ivCurStar2;
    this.ivCurStar3 = ivCurStar3;
    this.ivCurStar4 = ivCurStar4;
    this.ivCurStar5 = ivCurStar5;
    this.ivCurStar6 = ivCurStar6;
    this.ivNextBevel = ivNextBevel;
    this.ivNextCardBg = ivNextCardBg;
    this.ivNextCardRarity = ivNextCardRarity;
    this.ivNextStar1 = ivNextStar1;
    this.ivNextStar2 = ivNextStar2;
    this.ivNextStar3 = ivNextStar3;
    this.ivNextStar4 = ivNextStar4;
    this.ivNextStar5 = ivNextStar5;
    this.ivNextStar6 = ivNextStar6;
    this.llCard = llCard;
    this.llCardNum = llCardNum;
    this.llCurStars = llCurStars;
    this.llNextStars = llNextStars;
    this.rlCard = rlCard;
    this.tvCardUpgradeName = tvCardUpgradeName;
    this.tvCurCardNum = tvCurCardNum;
    this.tvCurCharm = tvCurCharm;
    this.tvCurStar = tvCurStar;
    this.tvMaxCardNum = tvMaxCardNum;
    this.tvMaxStar = tvMaxStar;
    this.tvMaxTips = tvMaxTips;
    this.tvNextCharm = tvNextCharm;
  }

  /**
   * Returns the same object bind received as rootView, not a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's own layout_ attributes on the root have no parent to
   * be resolved against, and the caller must attach the returned root itself.
   */
  @NonNull
  public static DialogCardUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is only
    // used to build layout params for the root, and the attaching happens once, through addView
    // below.
    View root = inflater.inflate(R.layout.dialog_card_upgrade, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating always goes through bind, so the missing-view check applies to freshly inflated
    // layouts as well as to roots passed in by callers.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the final constructor call throws
   * ClassCastException. It must also contain every ID checked below.
   */
  @NonNull
  public static DialogCardUpgradeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the first view that
    // could not be found.
    int id;
    // A break from this labelled block skips the return and jumps to the error code after it; only
    // a pass in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.blurIv;
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth in the layout.
      RoundedImageView blurIv = rootView.findViewById(id);
      if (blurIv == null) {
        break missingId;
      }

      id = R.id.btnClaimCard;
      AppCompatButton btnClaimCard = rootView.findViewById(id);
      if (btnClaimCard == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      TextView btnUpgrade = rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.clBg;
      ConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.flCurCard;
      ConstraintLayout flCurCard = rootView.findViewById(id);
      if (flCurCard == null) {
        break missingId;
      }

      id = R.id.flNextCard;
      ConstraintLayout flNextCard = rootView.findViewById(id);
      if (flNextCard == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.ivCharmRightIcon;
      ImageView ivCharmRightIcon = rootView.findViewById(id);
      if (ivCharmRightIcon == null) {
        break missingId;
      }

      id = R.id.ivCurBevel;
      BevelImageView ivCurBevel = rootView.findViewById(id);
      if (ivCurBevel == null) {
        break missingId;
      }

      id = R.id.ivCurCardBg;
      RoundedImageView ivCurCardBg = rootView.findViewById(id);
      if (ivCurCardBg == null) {
        break missingId;
      }

      id = R.id.ivCurCardRarity;
      ImageView ivCurCardRarity = rootView.findViewById(id);
      if (ivCurCardRarity == null) {
        break missingId;
      }

      id = R.id.ivCurStar1;
      ImageView ivCurStar1 = rootView.findViewById(id);
      if (ivCurStar1 == null) {
        break missingId;
      }

      id = R.id.ivCurStar2;
      ImageView ivCurStar2 = rootView.findViewById(id);
      if (ivCurStar2 == null) {
        break missingId;
      }

      id = R.id.ivCurStar3;
      ImageView ivCurStar3 = rootView.findViewById(id);
      if (ivCurStar3 == null) {
        break missingId;
      }

      id = R.id.ivCurStar4;
      ImageView ivCurStar4 = rootView.findViewById(id);
      if (ivCurStar4 == null) {
        break missingId;
      }

      id = R.id.ivCurStar5;
      ImageView ivCurStar5 = rootView.findViewById(id);
      if (ivCurStar5 == null) {
        break missingId;
      }

      id = R.id.ivCurStar6;
      ImageView ivCurStar6 = rootView.findViewById(id);
      if (ivCurStar6 == null) {
        break missingId;
      }

      id = R.id.ivNextBevel;
      BevelImageView ivNextBevel = rootView.findViewById(id);
      if (ivNextBevel == null) {
        break missingId;
      }

      id = R.id.ivNextCardBg;
      RoundedImageView ivNextCardBg = rootView.findViewById(id);
      if (ivNextCardBg == null) {
        break missingId;
      }

      id = R.id.ivNextCardRarity;
      ImageView ivNextCardRarity = rootView.findViewById(id);
      if (ivNextCardRarity == null) {
        break missingId;
      }

      id = R.id.ivNextStar1;
      ImageView ivNextStar1 = rootView.findViewById(id);
      if (ivNextStar1 == null) {
        break missingId;
      }

      id = R.id.ivNextStar2;
      ImageView ivNextStar2 = rootView.findViewById(id);
      if (ivNextStar2 == null) {
        break missingId;
      }

      id = R.id.ivNextStar3;
      ImageView ivNextStar3 = rootView.findViewById(id);
      if (ivNextStar3 == null) {
        break missingId;
      }

      id = R.id.ivNextStar4;
      ImageView ivNextStar4 = rootView.findViewById(id);
      if (ivNextStar4 == null) {
        break missingId;
      }

      id = R.id.ivNextStar5;
      ImageView ivNextStar5 = rootView.findViewById(id);
      if (ivNextStar5 == null) {
        break missingId;
      }

      id = R.id.ivNextStar6;
      ImageView ivNextStar6 = rootView.findViewById(id);
      if (ivNextStar6 == null) {
        break missingId;
      }

      id = R.id.llCard;
      LinearLayout llCard = rootView.findViewById(id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llCardNum;
      LinearLayout llCardNum = rootView.findViewById(id);
      if (llCardNum == null) {
        break missingId;
      }

      id = R.id.llCurStars;
      LinearLayout llCurStars = rootView.findViewById(id);
      if (llCurStars == null) {
        break missingId;
      }

      id = R.id.llNextStars;
      LinearLayout llNextStars = rootView.findViewById(id);
      if (llNextStars == null) {
        break missingId;
      }

      id = R.id.rlCard;
      RelativeLayout rlCard = rootView.findViewById(id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.tvCardUpgradeName;
      TextView tvCardUpgradeName = rootView.findViewById(id);
      if (tvCardUpgradeName == null) {
        break missingId;
      }

      id = R.id.tvCurCardNum;
      TextView tvCurCardNum = rootView.findViewById(id);
      if (tvCurCardNum == null) {
        break missingId;
      }

      id = R.id.tvCurCharm;
      TextView tvCurCharm = rootView.findViewById(id);
      if (tvCurCharm == null) {
        break missingId;
      }

      id = R.id.tvCurStar;
      TextView tvCurStar = rootView.findViewById(id);
      if (tvCurStar == null) {
        break missingId;
      }

      id = R.id.tvMaxCardNum;
      TextView tvMaxCardNum = rootView.findViewById(id);
      if (tvMaxCardNum == null) {
        break missingId;
      }

      id = R.id.tvMaxStar;
      TextView tvMaxStar = rootView.findViewById(id);
      if (tvMaxStar == null) {
        break missingId;
      }

      id = R.id.tvMaxTips;
      TextView tvMaxTips = rootView.findViewById(id);
      if (tvMaxTips == null) {
        break missingId;
      }

      id = R.id.tvNextCharm;
      TextView tvNextCharm = rootView.findViewById(id);
      if (tvNextCharm == null) {
        break missingId;
      }

      // The root is cast only here, after all 39 lookups, so a root of the wrong type fails with
      // ClassCastException only when every ID was found.
      return new DialogCardUpgradeBinding((ConstraintLayout) rootView, blurIv, btnClaimCard,
          btnUpgrade, clBg, flCurCard, flNextCard, imageView8, ivCharmRightIcon, ivCurBevel,
          ivCurCardBg, ivCurCardRarity, ivCurStar1, ivCurStar2, ivCurStar3, ivCurStar4, ivCurStar5,
          ivCurStar6, ivNextBevel, ivNextCardBg, ivNextCardRarity, ivNextStar1, ivNextStar2,
          ivNextStar3, ivNextStar4, ivNextStar5, ivNextStar6, llCard, llCardNum, llCurStars,
          llNextStars, rlCard, tvCardUpgradeName, tvCurCardNum, tvCurCharm, tvCurStar, tvMaxCardNum,
          tvMaxStar, tvMaxTips, tvNextCharm);
    }
    // For example, if ivCurStar4 is absent, id still equals R.id.ivCurStar4, getResourceName
    // returns a name of the form package:id/ivCurStar4, and the exception message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind and on both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
