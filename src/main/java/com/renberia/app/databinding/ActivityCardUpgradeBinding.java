/*
 * Inflates the activity_card_upgrade layout and turns it into one object that holds a typed,
 * non-null reference to each named view it needs, so callers read fields instead of calling
 * findViewById. Control runs from inflate to bind to the private constructor: inflate builds the
 * view tree, bind looks up every required id under the root and stops at the first one that is
 * absent, and only when all are found does the constructor store them. The views come in a current
 * group and a next group of matching types, each with a container, a bevel view, a rounded
 * background, a rarity image, six star images, a star row and a charm text. Nothing here changes
 * the views after lookup; the binding is a fixed set of references into one inflated tree.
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
import com.renberia.app.widget.RoundedImageView;
import com.renberia.app.widget.card.BevelImageView;

/**
 * Final, with a private constructor, so an instance can only come from bind, which means every
 * field below was checked non-null before it was stored.
 */
public final class ActivityCardUpgradeBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to ConstraintLayout, so the layout's
   * root must be that type or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClaimCard;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ConstraintLayout flCurCard;

  @NonNull
  public final ConstraintLayout flNextCard;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivCardBg;

  /**
   * Custom view class from the app's widget package; the lookup result for this id is assigned to
   * BevelImageView, so the layout must use that class or a subclass under ivCurBevel.
   */
  @NonNull
  public final BevelImageView ivCurBevel;

  @NonNull
  public final RoundedImageView ivCurCardBg;

  @NonNull
  public final ImageView ivCurCardRarity;

  /**
   * The six star images of each group are separate fields rather than an array, so code that walks
   * them has to build its own list of the six.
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

  /**
   * Mirrors ivCurBevel for the next group, with the same type but its own id.
   */
  @NonNull
  public final BevelImageView ivNextBevel;

  @NonNull
  public final RoundedImageView ivNextCardBg;

  @NonNull
  public final ImageView ivNextCardRarity;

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
  public final LinearLayout llCardNum;

  @NonNull
  public final LinearLayout llCurStars;

  @NonNull
  public final LinearLayout llNextStars;

  @NonNull
  public final TextView tvCardName;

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
   * Only bind calls this, and it stores each argument as given; the argument order must match the
   * parameter list exactly, because many neighbours share the type ImageView or TextView, and a
   * swap would still compile but wire the wrong view into a field.
   */
  private ActivityCardUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClaimCard, @NonNull TextView btnUpgrade,
      @NonNull ConstraintLayout flCurCard, @NonNull ConstraintLayout flNextCard,
      @NonNull ImageView imageView8, @NonNull ImageView ivBack2, @NonNull ImageView ivCardBg,
      @NonNull BevelImageView ivCurBevel, @NonNull RoundedImageView ivCurCardBg,
      @NonNull ImageView ivCurCardRarity, @NonNull ImageView ivCurStar1,
      @NonNull ImageView ivCurStar2, @NonNull ImageView ivCurStar3, @NonNull ImageView ivCurStar4,
      @NonNull ImageView ivCurStar5, @NonNull ImageView ivCurStar6,
      @NonNull BevelImageView ivNextBevel, @NonNull RoundedImageView ivNextCardBg,
      @NonNull ImageView ivNextCardRarity, @NonNull ImageView ivNextStar1,
      @NonNull ImageView ivNextStar2, @NonNull ImageView ivNextStar3,
      @NonNull ImageView ivNextStar4, @NonNull ImageView ivNextStar5, @NonNull ImageView ivNextStar6,
      @NonNull LinearLayout llCardNum, @NonNull LinearLayout llCurStars,
      @NonNull LinearLayout llNextStars, @NonNull TextView tvCardName,
      @NonNull TextView tvCardUpgradeName, @NonNull TextView tvCurCardNum,
      @NonNull TextView tvCurCharm, @NonNull TextView tvCurStar, @NonNull TextView tvMaxCardNum,
      @NonNull TextView tvMaxStar, @NonNull TextView tvMaxTips, @NonNull TextView tvNextCharm) {
    this.rootView = rootView;
    this.btnClaimCard = btnClaimCard;
    this.btnUpgrade = btnUpgrade;
    this.flCurCard = flCurCard;
    this.flNextCard = flNextCard;
    this.imageView8 = imageView8;
    this.ivBack2 = ivBack2;
    this.ivCardBg = ivCardBg;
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
    this.llCardNum = llCardNum;
    this.llCurStars = llCurStars;
    this.llNextStars = llNextStars;
    this.tvCardName = tvCardName;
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
   * Returns the same root instance on every call; the ViewBinding contract exposes it as the top
   * view of the bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivityCardUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself afterwards, so parent is used
   * only to build layout params during inflation; attachToParent true with a null parent fails
   * with NullPointerException at addView.
   */
  @NonNull
  public static ActivityCardUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_upgrade, parent, false);
    // Adding here rather than inside inflate keeps inflate's return value equal to the layout's
    // own root, which bind needs to cast; with attachToRoot true the inflater would return the
    // parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, as long as that tree contains every id below;
   * each lookup searches the root and its descendants.
   */
  @NonNull
  public static ActivityCardUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before testing for null, and a null breaks out of this
    // block; id is declared outside the block so the code after it knows which view was absent.
    // Example: if btnClaimCard and btnUpgrade exist but flCurCard does not, id ends as
    // R.id.flCurCard and no later lookups run.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the error names only the
      // first of them in this order.
      id = R.id.btnClaimCard;
      TextView btnClaimCard = rootView.findViewById(id);
      if (btnClaimCard == null) {
        // Breaking instead of throwing here sends every failure through the same two lines after
        // the block.
        break missingId;
      }

      id = R.id.btnUpgrade;
      TextView btnUpgrade = rootView.findViewById(id);
      if (btnUpgrade == null) {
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

      id = R.id.ivBack2;
      ImageView ivBack2 = rootView.findViewById(id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      ImageView ivCardBg = rootView.findViewById(id);
      if (ivCardBg == null) {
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

      id = R.id.tvCardName;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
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

      // Reached only when every lookup above returned a view; the cast of rootView fails if the
      // root is not a ConstraintLayout.
      return new ActivityCardUpgradeBinding((ConstraintLayout) rootView, btnClaimCard, btnUpgrade,
          flCurCard, flNextCard, imageView8, ivBack2, ivCardBg, ivCurBevel, ivCurCardBg,
          ivCurCardRarity, ivCurStar1, ivCurStar2, ivCurStar3, ivCurStar4, ivCurStar5, ivCurStar6,
          ivNextBevel, ivNextCardBg, ivNextCardRarity, ivNextStar1, ivNextStar2, ivNextStar3,
          ivNextStar4, ivNextStar5, ivNextStar6, llCardNum, llCurStars, llNextStars, tvCardName,
          tvCardUpgradeName, tvCurCardNum, tvCurCharm, tvCurStar, tvMaxCardNum, tvMaxStar,
          tvMaxTips, tvNextCharm);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry,
    // ending in id/flCurCard in the example above; it throws Resources.NotFoundException if the id
    // does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local variable share the name missingId, which Java allows because labels
    // live in their own namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
