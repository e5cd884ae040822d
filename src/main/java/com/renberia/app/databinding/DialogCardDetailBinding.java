/*
 * Binds the card-detail dialog: a ConstraintLayout root with three card images, six star images
 * and two text views. inflate produces the tree and bind finds the eleven views in field order.
 * bind constructs the object only after all are found, so no field is ever null. A missing view
 * ends binding with a NullPointerException naming the first absent id in that order.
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

/**
 * Binds the views of R.layout.dialog_card_detail; bind requires each listed id to be present.
 */
public final class DialogCardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardBackground;

  @NonNull
  public final ImageView ivCardLabel;

  @NonNull
  public final ImageView ivCardRarity;

  /**
   * The six star fields are separate views with ids ivStar1 through ivStar6. There is no array, so
   * code that updates the stars must touch each field by name.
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
  public final TextView tvCardDescription;

  @NonNull
  public final TextView tvCardName;

  private DialogCardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCardBackground, @NonNull ImageView ivCardLabel,
      @NonNull ImageView ivCardRarity, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3, @NonNull ImageView ivStar4, @NonNull ImageView ivStar5,
      @NonNull ImageView ivStar6, @NonNull TextView tvCardDescription,
      @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.ivCardBackground = ivCardBackground;
    this.ivCardLabel = ivCardLabel;
    this.ivCardRarity = ivCardRarity;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.tvCardDescription = tvCardDescription;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes the parent only for layout params and leaves attaching to the addView
    // below. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before findViewById, so a break leaves id on the failing view and the
    // catch-all message below names it.
    missingId: {
      id = R.id.ivCardBackground;
      ImageView ivCardBackground = rootView.findViewById(id);
      if (ivCardBackground == null) {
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

      // The stars are checked from 1 to 6. If ivStar3 and ivStar5 are both missing, the lookup
      // stops at ivStar3 and ivStar5 is never searched.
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

      id = R.id.tvCardDescription;
      // A view under this id that is not a TextView throws ClassCastException on assignment, so it
      // never reaches the null check.
      TextView tvCardDescription = rootView.findViewById(id);
      if (tvCardDescription == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed. A root of
      // another class throws ClassCastException here.
      return new DialogCardDetailBinding((ConstraintLayout) rootView, ivCardBackground, ivCardLabel,
          ivCardRarity, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivStar6, tvCardDescription,
          tvCardName);
    }
    // getResourceName turns the failing int id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
