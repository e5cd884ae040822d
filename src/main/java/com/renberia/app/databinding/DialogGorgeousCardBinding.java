/*
 * Wraps the dialog_gorgeous_card layout so callers reach its 33 child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves every id in a fixed order and only then calls the private
 * constructor, so an instance exists only when all views were found. A missing id stops the search
 * at once and raises a NullPointerException naming that id, while a view of the wrong class fails
 * its cast. The object holds nothing beyond these references.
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
import com.renberia.app.widget.card.CardArcImageView;

public final class DialogGorgeousCardBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts it to FrameLayout, so a root element of another type fails
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btConfirm;

  @NonNull
  public final ImageView btDrawSingle;

  /**
   * This field and ivPosterShade are typed as the project's CardArcImageView, so the layout must
   * declare that class for both ids.
   */
  @NonNull
  public final CardArcImageView cardArcImageView;

  @NonNull
  public final ConstraintLayout clButton;

  /**
   * This is a ConstraintLayout despite its prefix, matching the cast in bind, and code must treat
   * it as one.
   */
  @NonNull
  public final ConstraintLayout flCardProperty;

  @NonNull
  public final FrameLayout flCosts;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCardBackground;

  @NonNull
  public final ImageView ivCardBook;

  @NonNull
  public final ImageView ivCardLabel;

  @NonNull
  public final ImageView ivCardRarity;

  @NonNull
  public final ImageView ivCongrats;

  @NonNull
  public final ImageView ivGuideLogoAgain;

  @NonNull
  public final ImageView ivGuideLogoConfirm;

  @NonNull
  public final ImageView ivMeiliIcon;

  @NonNull
  public final CardArcImageView ivPosterShade;

  /**
   * ivStar1 to ivStar6 are six separate fields rather than an array, so code showing a number of
   * stars must address each one by name.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final ImageView ivStar6;

  @NonNull
  public final LinearLayout llBookTips;

  @NonNull
  public final LinearLayout llCardName;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView tvCardBookName;

  @NonNull
  public final TextView tvCardCharm;

  @NonNull
  public final TextView tvCardDescription;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCostsDrawSingle;

  @NonNull
  public final TextView tvMeiliName;

  /**
   * The constructor is private so that bind is the only way to build an instance, which keeps all
   * 34 references non-null.
   */
  private DialogGorgeousCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView btConfirm,
      @NonNull ImageView btDrawSingle, @NonNull CardArcImageView cardArcImageView,
      @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout flCardProperty,
      @NonNull FrameLayout flCosts, @NonNull ImageView imageView7, @NonNull ImageView ivBackground,
      @NonNull ImageView ivCardBackground, @NonNull ImageView ivCardBook,
      @NonNull ImageView ivCardLabel, @NonNull ImageView ivCardRarity,
      @NonNull ImageView ivCongrats, @NonNull ImageView ivGuideLogoAgain,
      @NonNull ImageView ivGuideLogoConfirm, @NonNull ImageView ivMeiliIcon,
      @NonNull CardArcImageView ivPosterShade, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5, @NonNull ImageView ivStar6, @NonNull LinearLayout llBookTips,
      @NonNull LinearLayout llCardName, @NonNull LinearLayout llStars,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView tvCardBookName,
      @NonNull TextView tvCardCharm, @NonNull TextView tvCardDescription, @NonNull TextView tvCardName,
      @NonNull TextView tvCostsDrawSingle, @NonNull TextView tvMeiliName) {
    // Parameter order must match the argument order in bind's return statement; many parameters
    // share the ImageView type, so a swap would still compile and bind the wrong view.
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btDrawSingle = btDrawSingle;
    this.cardArcImageView = cardArcImageView;
    this.clButton = clButton;
    this.flCardProperty = flCardProperty;
    this.flCosts = flCosts;
    this.imageView7 = imageView7;
    this.ivBackground = ivBackground;
    this.ivCardBackground = ivCardBackground;
    this.ivCardBook = ivCardBook;
    this.ivCardLabel = ivCardLabel;
    this.ivCardRarity = ivCardRarity;
    this.ivCongrats = ivCongrats;
    this.ivGuideLogoAgain = ivGuideLogoAgain;
    this.ivGuideLogoConfirm = ivGuideLogoConfirm;
    this.ivMeiliIcon = ivMeiliIcon;
    this.ivPosterShade = ivPosterShade;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.llBookTips = llBookTips;
    this.llCardName = llCardName;
    this.llStars = llStars;
    this.relativeLayout2 = relativeLayout2;
    this.tvCardBookName = tvCardBookName;
    this.tvCardCharm = tvCardCharm;
    this.tvCardDescription = tvCardDescription;
    this.tvCardName = tvCardName;
    this.tvCostsDrawSingle = tvCostsDrawSingle;
    this.tvMeiliName = tvMeiliName;
  }

  /**
   * Returns the FrameLayout given to the constructor, typed narrower than View so callers can use
   * FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGorgeousCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the layout_width and
    // layout_height on its root element are ignored and whatever container later holds the view
    // decides its size.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the view is attached by calling addView
   * on it.
   */
  @NonNull
  public static DialogGorgeousCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent, which bind
    // needs; parent is still passed so the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.dialog_gorgeous_card, parent, false);
    // The root is attached before bind checks the children, so if bind throws, the root is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a tree inflated elsewhere, as long as it holds every required id;
   * findViewById searches rootView itself and all its descendants.
   */
  @NonNull
  public static DialogGorgeousCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on leaving the block it holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, and success
    // returns from inside it, so the constructor is never reached with a null view.
    missingId: {
      id = R.id.btConfirm;
      ImageView btConfirm = (ImageView) rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.btDrawSingle;
      ImageView btDrawSingle = (ImageView) rootView.findViewById(id);
      if (btDrawSingle == null) {
        break missingId;
      }

      id = R.id.cardArcImageView;
      // If the element with this id is a plain ImageView, the cast throws ClassCastException here
      // instead of the missing-view error.
      CardArcImageView cardArcImageView = (CardArcImageView) rootView.findViewById(id);
      if (cardArcImageView == null) {
        break missingId;
      }

      id = R.id.clButton;
      ConstraintLayout clButton = (ConstraintLayout) rootView.findViewById(id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.flCardProperty;
      ConstraintLayout flCardProperty = (ConstraintLayout) rootView.findViewById(id);
      if (flCardProperty == null) {
        break missingId;
      }

      id = R.id.flCosts;
      FrameLayout flCosts = (FrameLayout) rootView.findViewById(id);
      if (flCosts == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = (ImageView) rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = (ImageView) rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivCardBackground;
      ImageView ivCardBackground = (ImageView) rootView.findViewById(id);
      if (ivCardBackground == null) {
        break missingId;
      }

      id = R.id.ivCardBook;
      ImageView ivCardBook = (ImageView) rootView.findViewById(id);
      if (ivCardBook == null) {
        break missingId;
      }

      id = R.id.ivCardLabel;
      ImageView ivCardLabel = (ImageView) rootView.findViewById(id);
      if (ivCardLabel == null) {
        break missingId;
      }

      id = R.id.ivCardRarity;
      ImageView ivCardRarity = (ImageView) rootView.findViewById(id);
      if (ivCardRarity == null) {
        break missingId;
      }

      id = R.id.ivCongrats;
      ImageView ivCongrats = (ImageView) rootView.findViewById(id);
      if (ivCongrats == null) {
        break missingId;
      }

      id = R.id.ivGuideLogoAgain;
      ImageView ivGuideLogoAgain = (ImageView) rootView.findViewById(id);
      if (ivGuideLogoAgain == null) {
        break missingId;
      }

      id = R.id.ivGuideLogoConfirm;
      ImageView ivGuideLogoConfirm = (ImageView) rootView.findViewById(id);
      if (ivGuideLogoConfirm == null) {
        break missingId;
      }

      id = R.id.ivMeiliIcon;
      ImageView ivMeiliIcon = (ImageView) rootView.findViewById(id);
      if (ivMeiliIcon == null) {
        break missingId;
      }

      id = R.id.ivPosterShade;
      CardArcImageView ivPosterShade = (CardArcImageView) rootView.findViewById(id);
      if (ivPosterShade == null) {
        break missingId;
      }

      id = R.id.ivStar1;
      ImageView ivStar1 = (ImageView) rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      ImageView ivStar2 = (ImageView) rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      ImageView ivStar3 = (ImageView) rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      // Lookups run in field order: if only ivStar4 is absent, the three earlier star lookups
      // succeed, this one returns null, and id is left as R.id.ivStar4.
      id = R.id.ivStar4;
      ImageView ivStar4 = (ImageView) rootView.findViewById(id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      ImageView ivStar5 = (ImageView) rootView.findViewById(id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ivStar6;
      ImageView ivStar6 = (ImageView) rootView.findViewById(id);
      if (ivStar6 == null) {
        break missingId;
      }

      id = R.id.llBookTips;
      LinearLayout llBookTips = (LinearLayout) rootView.findViewById(id);
      if (llBookTips == null) {
        break missingId;
      }

      id = R.id.llCardName;
      LinearLayout llCardName = (LinearLayout) rootView.findViewById(id);
      if (llCardName == null) {
        break missingId;
      }

      id = R.id.llStars;
      LinearLayout llStars = (LinearLayout) rootView.findViewById(id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.tvCardBookName;
      TextView tvCardBookName = (TextView) rootView.findViewById(id);
      if (tvCardBookName == null) {
        break missingId;
      }

      id = R.id.tvCardCharm;
      TextView tvCardCharm = (TextView) rootView.findViewById(id);
      if (tvCardCharm == null) {
        break missingId;
      }

      id = R.id.tvCardDescription;
      TextView tvCardDescription = (TextView) rootView.findViewById(id);
      if (tvCardDescription == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = (TextView) rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCostsDrawSingle;
      TextView tvCostsDrawSingle = (TextView) rootView.findViewById(id);
      if (tvCostsDrawSingle == null) {
        break missingId;
      }

      id = R.id.tvMeiliName;
      TextView tvMeiliName = (TextView) rootView.findViewById(id);
      if (tvMeiliName == null) {
        break missingId;
      }

      // This is reached only when all 33 lookups returned non-null; the root is cast to
      // FrameLayout only here, so a wrong root type surfaces after every child was found.
      return new DialogGorgeousCardBinding((FrameLayout) rootView, btConfirm, btDrawSingle,
          cardArcImageView, clButton, flCardProperty, flCosts, imageView7, ivBackground,
          ivCardBackground, ivCardBook, ivCardLabel, ivCardRarity, ivCongrats, ivGuideLogoAgain,
          ivGuideLogoConfirm, ivMeiliIcon, ivPosterShade, ivStar1, ivStar2, ivStar3, ivStar4,
          ivStar5, ivStar6, llBookTips, llCardName, llStars, relativeLayout2, tvCardBookName,
          tvCardCharm, tvCardDescription, tvCardName, tvCostsDrawSingle, tvMeiliName);
    }
    // getResourceName returns the package:type/entry form, so in the example above the message
    // ends with id/ivStar4.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so nothing forces callers to handle it; a layout edit that drops
    // or renames any of these ids makes every bind of this dialog fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
