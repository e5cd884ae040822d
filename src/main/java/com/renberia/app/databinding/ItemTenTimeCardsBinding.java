/*
 * Inflates or wraps the item_ten_time_cards layout, a ConstraintLayout root, and keeps typed
 * references to twelve required child views. These are a property container, a background view, a
 * rarity image, a shade view, six star images, their row and a name text. Both inflate overloads
 * end in bind. bind checks each ID in turn and builds the binding only when every view was found;
 * otherwise it throws a NullPointerException naming the first missing ID. All fields are final and
 * set once by the private constructor.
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
import com.renberia.app.widget.card.BevelImageView;
import com.renberia.app.widget.card.CardCoverImageView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ItemTenTimeCardsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flCardProperty;

  @NonNull
  public final CardCoverImageView ivCardBackground;

  @NonNull
  public final ImageView ivCardRarity;

  @NonNull
  public final BevelImageView ivPosterShade;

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
  public final TextView tvCardName;

  /**
   * Called only from bind after all twelve children are found, so no public field is ever null.
   */
  private ItemTenTimeCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flCardProperty, @NonNull CardCoverImageView ivCardBackground,
      @NonNull ImageView ivCardRarity, @NonNull BevelImageView ivPosterShade,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull ImageView ivStar6,
      @NonNull LinearLayout llStars, @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.flCardProperty = flCardProperty;
    this.ivCardBackground = ivCardBackground;
    this.ivCardRarity = ivCardRarity;
    this.ivPosterShade = ivPosterShade;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.llStars = llStars;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTenTimeCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the inflated root has no container-derived layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTenTimeCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; attaching is left to
    // addView so the binding can be built either way. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_ten_time_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTenTimeCardsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it still holds the ID that could not be
    // found for the exception message.
    int id;
    missingId: {
      // Lookup order sets which ID is reported when several are missing: the first absent one in
      // this sequence wins.
      id = R.id.flCardProperty;
      ConstraintLayout flCardProperty = rootView.findViewById(id);
      if (flCardProperty == null) {
        break missingId;
      }

      id = R.id.ivCardBackground;
      CardCoverImageView ivCardBackground = rootView.findViewById(id);
      if (ivCardBackground == null) {
        break missingId;
      }

      id = R.id.ivCardRarity;
      ImageView ivCardRarity = rootView.findViewById(id);
      if (ivCardRarity == null) {
        break missingId;
      }

      id = R.id.ivPosterShade;
      BevelImageView ivPosterShade = rootView.findViewById(id);
      if (ivPosterShade == null) {
        break missingId;
      }

      // Each of the six star views is required on its own; a layout with only five star IDs fails
      // at the first absent one, so the exception names ivStar6.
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

      id = R.id.tvCardName;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, after every child lookup; a root of
      // another type passes all lookups and then fails with a ClassCastException.
      return new ItemTenTimeCardsBinding((ConstraintLayout) rootView, flCardProperty,
          ivCardBackground, ivCardRarity, ivPosterShade, ivStar1, ivStar2, ivStar3, ivStar4,
          ivStar5, ivStar6, llStars, tvCardName);
    }
    // Only a break reaches this line; the name lookup turns the int ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
