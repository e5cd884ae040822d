/*
 * Binds the item_profile_card layout, whose root is a FrameLayoutScaleAnimaLayout, to public final
 * fields for a card. These are its background image, label, rarity image, six stars with their
 * LinearLayout, count and name texts, and a ConstraintLayout property container. inflate, with or
 * without a parent, inflates the layout and hands the root to bind. bind looks up all thirteen
 * children and passes them, with the cast root, to the private constructor. A missing child stops
 * binding with an exception, so a constructed binding has every field set.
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

public final class ItemProfileCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutScaleAnimaLayout rootView;

  /**
   * Typed as ConstraintLayout. If the view under this ID is of another type, the assignment in
   * bind throws ClassCastException.
   */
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemProfileCardBinding(@NonNull FrameLayoutScaleAnimaLayout rootView,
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
  public static ItemProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout attributes that need a parent, so
    // callers that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build the root's layout parameters from it, while false
    // keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.item_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // If ivStar1 to ivStar3 are found and ivStar4 is not, the break leaves id at R.id.ivStar4, and
    // no later view such as ivStar5 or llStars is searched.
    missingId: {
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

      // The root cast comes last, so a root that is not a FrameLayoutScaleAnimaLayout yields
      // ClassCastException only after all thirteen lookups succeed.
      return new ItemProfileCardBinding((FrameLayoutScaleAnimaLayout) rootView, flCardProperty,
          ivCardBackground, ivCardLabel, ivCardRarity, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5,
          ivStar6, llStars, tvCardCount, tvCardName);
    }
    // The numeric ID is mapped back to its full resource name, so the message identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
