/*
 * Binds the item_card_collect_new layout. Its FrameLayoutScaleAnimaLayout root holds a property
 * ConstraintLayout, a BevelImageView, a rounded background image, label, rarity and ivUpdate
 * images, six star images with their row, and count and name texts. inflate creates the hierarchy
 * and passes its root to bind, which is the only place instances are built. bind resolves the
 * fifteen children by ID in a fixed order and returns a binding only when every one of them
 * exists. At the first missing ID it stops and throws a NullPointerException naming that ID.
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
import com.renberia.app.widget.card.BevelImageView;

public final class ItemCardCollectNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field is a descendant resolved in bind, not this root.
   */
  @NonNull
  private final FrameLayoutScaleAnimaLayout rootView;

  @NonNull
  public final ConstraintLayout flCardProperty;

  /**
   * Typed as BevelImageView, so the assignment from the generic findViewById in bind requires the
   * view with this ID to be of that class, or ClassCastException is thrown.
   */
  @NonNull
  public final BevelImageView ivBevel;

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
  public final ImageView ivUpdate;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final TextView tvCardCount;

  @NonNull
  public final TextView tvCardName;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ItemCardCollectNewBinding(@NonNull FrameLayoutScaleAnimaLayout rootView,
      @NonNull ConstraintLayout flCardProperty, @NonNull BevelImageView ivBevel,
      @NonNull RoundedImageView ivCardBackground, @NonNull ImageView ivCardLabel,
      @NonNull ImageView ivCardRarity, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3, @NonNull ImageView ivStar4, @NonNull ImageView ivStar5,
      @NonNull ImageView ivStar6, @NonNull ImageView ivUpdate, @NonNull LinearLayout llStars,
      @NonNull TextView tvCardCount, @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.flCardProperty = flCardProperty;
    this.ivBevel = ivBevel;
    this.ivCardBackground = ivCardBackground;
    this.ivCardLabel = ivCardLabel;
    this.ivCardRarity = ivCardRarity;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.ivUpdate = ivUpdate;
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
  public static ItemCardCollectNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the returned root stands alone until the caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardCollectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; with true, inflate would return parent
    // and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.item_card_collect_new, parent, false);
    // Requires a non-null parent when true, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardCollectNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Each step sets id first, so a break leaves id holding exactly the lookup that returned
      // null.
      id = R.id.flCardProperty;
      ConstraintLayout flCardProperty = rootView.findViewById(id);
      if (flCardProperty == null) {
        break missingId;
      }

      id = R.id.ivBevel;
      BevelImageView ivBevel = rootView.findViewById(id);
      if (ivBevel == null) {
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

      // ivUpdate is checked after the six stars and before llStars, so when both ivStar6 and
      // ivUpdate are absent, ivStar6 is the one reported.
      id = R.id.ivUpdate;
      ImageView ivUpdate = rootView.findViewById(id);
      if (ivUpdate == null) {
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

      // The root cast happens only after all fifteen lookups succeed, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new ItemCardCollectNewBinding((FrameLayoutScaleAnimaLayout) rootView,
          flCardProperty, ivBevel, ivCardBackground, ivCardLabel, ivCardRarity,
          ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivStar6, ivUpdate, llStars,
          tvCardCount, tvCardName);
    }
    // Only a break reaches here. For example, a missing tvCardCount puts its resource name, in
    // package:type/entry form, after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
