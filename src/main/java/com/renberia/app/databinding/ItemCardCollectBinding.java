/*
 * Binds the item_card_collect layout. Its root is a FrameLayoutScaleAnimaLayout that contains a
 * property ConstraintLayout, a rounded background image, label and rarity images, six star images
 * in a star row, and count and name texts. inflate builds the view hierarchy and passes its root
 * to bind; bind can also be called on a view inflated elsewhere. bind looks up the thirteen
 * children by ID in a fixed order. It either returns a binding that holds all of them or throws a
 * NullPointerException naming the first ID not found.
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
import com.renberia.app.widget.animation.FrameLayoutScaleAnimaLayout;

public final class ItemCardCollectBinding implements ViewBinding {
  /**
   * Every public field is resolved by ID in bind rather than taken from this root.
   */
  @NonNull
  private final FrameLayoutScaleAnimaLayout rootView;

  @NonNull
  public final ConstraintLayout flCardProperty;

  @NonNull
  public final RoundedImageView ivCardBackground;

  @NonNull
  public final ImageView ivCardLabel;

  @NonNull
  public final ImageView ivCardRarity;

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
  public final LinearLayout llStars;

  @NonNull
  public final TextView tvCardCount;

  @NonNull
  public final TextView tvCardName;

  /**
   * Private, so instances come only from bind, which passes only views whose lookups returned
   * non-null.
   */
  private ItemCardCollectBinding(@NonNull FrameLayoutScaleAnimaLayout rootView,
      @NonNull ConstraintLayout flCardProperty, @NonNull RoundedImageView ivCardBackground,
      @NonNull ImageView ivCardLabel, @NonNull ImageView ivCardRarity, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5, @NonNull ImageView ivStar6, @NonNull LinearLayout llStars,
      @NonNull TextView tvCardCount, @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.flCardProperty = flCardProperty;
    this.ivCardBackground = ivCardBackground;
    this.ivCardLabel = ivCardLabel;
    this.ivCardRarity = ivCardRarity;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.llStars = llStars;
    this.tvCardCount = tvCardCount;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public FrameLayoutScaleAnimaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; with true, inflate would return parent
    // and bind would search from it. parent here only provides layout params.
    View root = inflater.inflate(R.layout.item_card_collect, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardCollectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // flCardProperty is looked up as a descendant rather than taken from the root.
      id = R.id.flCardProperty;
      ConstraintLayout flCardProperty = rootView.findViewById(id);
      if (flCardProperty == null) {
        break missingId;
      }

      id = R.id.ivCardBackground;
      RoundedImageView ivCardBackground = rootView.findViewById(id);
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

      // The six star lookups run in number order, so if ivStar2 and ivStar5 are both absent, the
      // exception names ivStar2.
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

      id = R.id.llStars;
      LinearLayout llStars = rootView.findViewById(id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.tvCardCount;
      TextView tvCardCount = rootView.findViewById(id);
      if (tvCardCount == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds. A root of the wrong type that has
      // all thirteen children therefore passes every lookup and then throws ClassCastException
      // here.
      return new ItemCardCollectBinding((FrameLayoutScaleAnimaLayout) rootView,
          flCardProperty, ivCardBackground, ivCardLabel, ivCardRarity, ivStar1,
          ivStar2, ivStar3, ivStar4, ivStar5, ivStar6, llStars, tvCardCount,
          tvCardName);
    }
    // Reached only through a break, with id holding the ID of the failed lookup; getResourceName
    // turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
