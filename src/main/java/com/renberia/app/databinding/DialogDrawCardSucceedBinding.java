/*
 * Binds the draw-card result dialog, whose root is a ConstraintLayout, and exposes twenty-two
 * child views as final fields. The views cover images, six stars, a book-tip row and five text
 * views. inflate produces the tree and bind looks up each child by id in field order, constructing
 * the binding only when all are present. The first absent id in that order is reported in a
 * NullPointerException, and later ids are not searched. A view found under an id but of a
 * different class throws ClassCastException at its assignment instead.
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

/**
 * Binds the views of R.layout.dialog_draw_card_succeed; bind requires each listed id to be present.
 */
public final class DialogDrawCardSucceedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as an ImageView, so click handling attaches to an image rather than a button class.
   */
  @NonNull
  public final ImageView btConfirm;

  @NonNull
  public final ImageView btDrawSingle;

  /**
   * Declared as a ConstraintLayout, so the view with this id must be one, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final ConstraintLayout flCardProperty;

  @NonNull
  public final ImageView ivCardBackground;

  @NonNull
  public final ImageView ivCardBook;

  @NonNull
  public final ImageView ivCardLabel;

  @NonNull
  public final ImageView ivCardRarity;

  @NonNull
  public final ImageView ivGuideLogoAgain;

  @NonNull
  public final ImageView ivGuideLogoConfirm;

  @NonNull
  public final ImageView ivPosterShade;

  /**
   * The stars are six independent fields, ivStar1 through ivStar6, with no collection. Updating a
   * star count means setting each by name.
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

  /**
   * A LinearLayout in the layout, and the only LinearLayout this binding requires.
   */
  @NonNull
  public final LinearLayout llBookTips;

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

  /**
   * The parameter order matches the field order, so every argument in the single call from bind
   * must keep the same position. Several neighbouring parameters share a type, so swapping two
   * ImageViews would still compile but would bind the wrong views.
   */
  private DialogDrawCardSucceedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btConfirm, @NonNull ImageView btDrawSingle,
      @NonNull ConstraintLayout flCardProperty, @NonNull ImageView ivCardBackground,
      @NonNull ImageView ivCardBook, @NonNull ImageView ivCardLabel,
      @NonNull ImageView ivCardRarity, @NonNull ImageView ivGuideLogoAgain,
      @NonNull ImageView ivGuideLogoConfirm, @NonNull ImageView ivPosterShade,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull ImageView ivStar6,
      @NonNull LinearLayout llBookTips, @NonNull TextView tvCardBookName,
      @NonNull TextView tvCardCharm, @NonNull TextView tvCardDescription,
      @NonNull TextView tvCardName, @NonNull TextView tvCostsDrawSingle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btDrawSingle = btDrawSingle;
    this.flCardProperty = flCardProperty;
    this.ivCardBackground = ivCardBackground;
    this.ivCardBook = ivCardBook;
    this.ivCardLabel = ivCardLabel;
    this.ivCardRarity = ivCardRarity;
    this.ivGuideLogoAgain = ivGuideLogoAgain;
    this.ivGuideLogoConfirm = ivGuideLogoConfirm;
    this.ivPosterShade = ivPosterShade;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.llBookTips = llBookTips;
    this.tvCardBookName = tvCardBookName;
    this.tvCardCharm = tvCardCharm;
    this.tvCardDescription = tvCardDescription;
    this.tvCardName = tvCardName;
    this.tvCostsDrawSingle = tvCostsDrawSingle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrawCardSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrawCardSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachment is left to the addView below.
    // Passing attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_draw_card_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrawCardSucceedBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is reassigned, so after a break it holds exactly the view that was not
    // found. This is how one shared exit can report any of the twenty-two ids.
    missingId: {
      id = R.id.btConfirm;
      ImageView btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.btDrawSingle;
      ImageView btDrawSingle = rootView.findViewById(id);
      if (btDrawSingle == null) {
        break missingId;
      }

      id = R.id.flCardProperty;
      // If a view with this id exists but is not a ConstraintLayout, assignment throws
      // ClassCastException before the null check.
      ConstraintLayout flCardProperty = rootView.findViewById(id);
      if (flCardProperty == null) {
        break missingId;
      }

      id = R.id.ivCardBackground;
      ImageView ivCardBackground = rootView.findViewById(id);
      if (ivCardBackground == null) {
        break missingId;
      }

      id = R.id.ivCardBook;
      ImageView ivCardBook = rootView.findViewById(id);
      if (ivCardBook == null) {
        break missingId;
      }

      id = R.id.ivCardLabel;
      ImageView ivCardLabel = rootView.findViewById(id);
      if (ivCardLabel == null) {
        break missingId;
      }

      id = R.id.ivCardRarity;
      ImageView ivCardRarity = rootView.findViewById(id);
      if (ivCardRarity == null) {
        break missingId;
      }

      id = R.id.ivGuideLogoAgain;
      ImageView ivGuideLogoAgain = rootView.findViewById(id);
      if (ivGuideLogoAgain == null) {
        break missingId;
      }

      id = R.id.ivGuideLogoConfirm;
      ImageView ivGuideLogoConfirm = rootView.findViewById(id);
      if (ivGuideLogoConfirm == null) {
        break missingId;
      }

      id = R.id.ivPosterShade;
      ImageView ivPosterShade = rootView.findViewById(id);
      if (ivPosterShade == null) {
        break missingId;
      }

      // The stars are searched from 1 up to 6. If ivStar2 and ivStar6 are both missing, binding
      // stops at ivStar2 and only that id is reported.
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

      id = R.id.ivStar4;
      ImageView ivStar4 = rootView.findViewById(id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      ImageView ivStar5 = rootView.findViewById(id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ivStar6;
      ImageView ivStar6 = rootView.findViewById(id);
      if (ivStar6 == null) {
        break missingId;
      }

      id = R.id.llBookTips;
      LinearLayout llBookTips = rootView.findViewById(id);
      if (llBookTips == null) {
        break missingId;
      }

      id = R.id.tvCardBookName;
      TextView tvCardBookName = rootView.findViewById(id);
      if (tvCardBookName == null) {
        break missingId;
      }

      id = R.id.tvCardCharm;
      TextView tvCardCharm = rootView.findViewById(id);
      if (tvCardCharm == null) {
        break missingId;
      }

      id = R.id.tvCardDescription;
      TextView tvCardDescription = rootView.findViewById(id);
      if (tvCardDescription == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      // This is the last lookup. Reaching its null check means the previous twenty-one views were
      // all found.
      id = R.id.tvCostsDrawSingle;
      TextView tvCostsDrawSingle = rootView.findViewById(id);
      if (tvCostsDrawSingle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a different root
      // class fails here with ClassCastException.
      return new DialogDrawCardSucceedBinding((ConstraintLayout) rootView, btConfirm, btDrawSingle,
          flCardProperty, ivCardBackground, ivCardBook, ivCardLabel, ivCardRarity, ivGuideLogoAgain,
          ivGuideLogoConfirm, ivPosterShade, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivStar6,
          llBookTips, tvCardBookName, tvCardCharm, tvCardDescription, tvCardName,
          tvCostsDrawSingle);
    }
    // getResourceName converts the failing id to a readable name, which is joined to the fixed
    // prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
