/*
 * Binds the item_card_select layout, whose LinearLayout root holds a ConstraintLayout for the card
 * content, rarity and empty-view images, a CardCircleImageView, six star images with their row,
 * and a tvSelectNumber text. inflate produces the hierarchy and hands its root to bind, which
 * looks up the twelve children by ID in a fixed order. A complete set yields a binding of final
 * fields. The first ID not found stops the lookups and is reported in a NullPointerException.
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
import com.renberia.app.widget.card.CardCircleImageView;

public final class ItemCardSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; here clCardContent is a separate child found by ID, not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCardContent;

  @NonNull
  public final ImageView ivCardRarity;

  @NonNull
  public final ImageView ivEmptyView;

  /**
   * Assigned from the generic findViewById, so the view with this ID must be a CardCircleImageView
   * or bind throws ClassCastException.
   */
  @NonNull
  public final CardCircleImageView ivSelectCard;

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
  public final TextView tvSelectNumber;

  /**
   * Private; bind is the only caller and passes only views whose lookups returned non-null.
   */
  private ItemCardSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCardContent, @NonNull ImageView ivCardRarity,
      @NonNull ImageView ivEmptyView, @NonNull CardCircleImageView ivSelectCard,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull ImageView ivStar6,
      @NonNull LinearLayout llStars, @NonNull TextView tvSelectNumber) {
    this.rootView = rootView;
    this.clCardContent = clCardContent;
    this.ivCardRarity = ivCardRarity;
    this.ivEmptyView = ivEmptyView;
    this.ivSelectCard = ivSelectCard;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.llStars = llStars;
    this.tvSelectNumber = tvSelectNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so adding the root to a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root itself; with true, inflate would return
    // parent and bind would search from it.
    View root = inflater.inflate(R.layout.item_card_select, parent, false);
    // A true flag with a null parent fails here with NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The content layout is looked up first, so it is reported before any image when several
      // views are missing.
      id = R.id.clCardContent;
      ConstraintLayout clCardContent = rootView.findViewById(id);
      if (clCardContent == null) {
        break missingId;
      }

      id = R.id.ivCardRarity;
      ImageView ivCardRarity = rootView.findViewById(id);
      if (ivCardRarity == null) {
        break missingId;
      }

      id = R.id.ivEmptyView;
      ImageView ivEmptyView = rootView.findViewById(id);
      if (ivEmptyView == null) {
        break missingId;
      }

      id = R.id.ivSelectCard;
      CardCircleImageView ivSelectCard = rootView.findViewById(id);
      if (ivSelectCard == null) {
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

      // This is the last lookup: if only this view is missing, every earlier check passes and the
      // message names tvSelectNumber.
      id = R.id.tvSelectNumber;
      TextView tvSelectNumber = rootView.findViewById(id);
      if (tvSelectNumber == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups, so a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      return new ItemCardSelectBinding((LinearLayout) rootView, clCardContent, ivCardRarity,
          ivEmptyView, ivSelectCard, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivStar6, llStars,
          tvSelectNumber);
    }
    // id still holds the ID whose lookup returned null; getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
