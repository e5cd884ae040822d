/*
 * Binds the item_pk_card layout, a ConstraintLayout root, to public final fields. These cover the
 * card poster, rarity image, six star images, NPC icon, the name and HP texts, the HP progress bar
 * and the containers around them. Both inflate overloads inflate the layout and pass the result to
 * bind, which can also take a view the caller already has. bind resolves each child by ID and
 * builds the binding only when all of them are present. clRootView is the root view itself, so
 * rootView and clRootView refer to one object.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;
import com.renberia.app.widget.card.CardCircleImageView;
import com.renberia.app.widget.progress.ProgressBar;

public final class ItemPkCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCurrentCard;

  @NonNull
  public final ConstraintLayout clNpcState;

  @NonNull
  public final ConstraintLayout clOpponentContent;

  /**
   * Same object as rootView. bind fills it by casting the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final FrameLayout flAnimal;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivCardPoster;

  @NonNull
  public final ImageView ivCardRarity;

  @NonNull
  public final CardCircleImageView ivNpcIcon;

  /**
   * The six stars are held as six separate fields with no array, so code that walks them must name
   * each one.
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
  public final LinearLayout llStars;

  /**
   * The type is the app's own ProgressBar from its progress widget package, not
   * android.widget.ProgressBar, as the import shows.
   */
  @NonNull
  public final ProgressBar pbHP;

  @NonNull
  public final TextView tvNpcHPNumber;

  @NonNull
  public final TextView tvNpcHPNumberCount;

  @NonNull
  public final TextView tvNpcName;

  private ItemPkCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCurrentCard, @NonNull ConstraintLayout clNpcState,
      @NonNull ConstraintLayout clOpponentContent, @NonNull ConstraintLayout clRootView,
      @NonNull FrameLayout flAnimal, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivCardPoster, @NonNull ImageView ivCardRarity,
      @NonNull CardCircleImageView ivNpcIcon, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5, @NonNull ImageView ivStar6, @NonNull LinearLayout llStars,
      @NonNull ProgressBar pbHP, @NonNull TextView tvNpcHPNumber,
      @NonNull TextView tvNpcHPNumberCount, @NonNull TextView tvNpcName) {
    this.rootView = rootView;
    this.clCurrentCard = clCurrentCard;
    this.clNpcState = clNpcState;
    this.clOpponentContent = clOpponentContent;
    this.clRootView = clRootView;
    this.flAnimal = flAnimal;
    this.ivBack = ivBack;
    this.ivCardPoster = ivCardPoster;
    this.ivCardRarity = ivCardRarity;
    this.ivNpcIcon = ivNpcIcon;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.llStars = llStars;
    this.pbHP = pbHP;
    this.tvNpcHPNumber = tvNpcHPNumber;
    this.tvNpcHPNumberCount = tvNpcHPNumberCount;
    this.tvNpcName = tvNpcName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes get no parent to build layout parameters
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, since passing true would make inflate return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.item_pk_card, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Before each break, id holds the ID just searched, which the message after the block reports.
    // With clCurrentCard and clNpcState present but clOpponentContent absent, the message names
    // clOpponentContent.
    missingId: {
      id = R.id.clCurrentCard;
      ConstraintLayout clCurrentCard = rootView.findViewById(id);
      if (clCurrentCard == null) {
        break missingId;
      }

      id = R.id.clNpcState;
      ConstraintLayout clNpcState = rootView.findViewById(id);
      if (clNpcState == null) {
        break missingId;
      }

      id = R.id.clOpponentContent;
      ConstraintLayout clOpponentContent = rootView.findViewById(id);
      if (clOpponentContent == null) {
        break missingId;
      }

      // This cast sits between the lookups. If the first three children were found but the root is
      // not a ConstraintLayout, bind throws ClassCastException here before flAnimal or any later
      // view is checked.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.flAnimal;
      FrameLayout flAnimal = rootView.findViewById(id);
      if (flAnimal == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCardPoster;
      RoundedImageView ivCardPoster = rootView.findViewById(id);
      if (ivCardPoster == null) {
        break missingId;
      }

      id = R.id.ivCardRarity;
      ImageView ivCardRarity = rootView.findViewById(id);
      if (ivCardRarity == null) {
        break missingId;
      }

      id = R.id.ivNpcIcon;
      CardCircleImageView ivNpcIcon = rootView.findViewById(id);
      if (ivNpcIcon == null) {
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

      id = R.id.pbHP;
      ProgressBar pbHP = rootView.findViewById(id);
      if (pbHP == null) {
        break missingId;
      }

      id = R.id.tvNpcHPNumber;
      TextView tvNpcHPNumber = rootView.findViewById(id);
      if (tvNpcHPNumber == null) {
        break missingId;
      }

      id = R.id.tvNpcHPNumberCount;
      TextView tvNpcHPNumberCount = rootView.findViewById(id);
      if (tvNpcHPNumberCount == null) {
        break missingId;
      }

      id = R.id.tvNpcName;
      TextView tvNpcName = rootView.findViewById(id);
      if (tvNpcName == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts yield the same object, so
      // rootView and clRootView are identical.
      return new ItemPkCardBinding((ConstraintLayout) rootView, clCurrentCard, clNpcState,
          clOpponentContent, clRootView, flAnimal, ivBack, ivCardPoster, ivCardRarity, ivNpcIcon,
          ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivStar6, llStars, pbHP, tvNpcHPNumber,
          tvNpcHPNumberCount, tvNpcName);
    }
    // Reached only through a break, and every break follows an assignment to id, so id is an ID
    // looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException makes a missing child fail at bind time instead of on the first use
    // of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
