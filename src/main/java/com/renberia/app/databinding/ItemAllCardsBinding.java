/*
 * Wraps the item_all_cards layout, a FrameLayout root with twelve child views, in a binding whose
 * public final fields are filled once by bind. Both inflate overloads load the layout and then
 * call bind on the new root. bind looks the ids up in a fixed order and throws at the first one
 * absent, so callers never get a binding with a missing view. The six star images are separate
 * fields rather than an array, so code that picks a star by number has to choose the field itself.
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

public final class ItemAllCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as ConstraintLayout, so the view with this id must be a ConstraintLayout or a
   * subclass of it.
   */
  @NonNull
  public final ConstraintLayout flCardProperty;

  @NonNull
  public final RoundedImageView ivCardBackground;

  @NonNull
  public final ImageView ivCardRarity;

  @NonNull
  public final ImageView ivCheck;

  /**
   * ivStar1 through ivStar6 are looked up from the root, not from llStars. bind finds them
   * anywhere in the tree, whether or not they sit inside llStars.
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

  @NonNull
  public final TextView tvCardName;

  /**
   * Private. Every argument has already been null-checked by bind.
   */
  private ItemAllCardsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flCardProperty, @NonNull RoundedImageView ivCardBackground,
      @NonNull ImageView ivCardRarity, @NonNull ImageView ivCheck, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5, @NonNull ImageView ivStar6, @NonNull LinearLayout llStars,
      @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.flCardProperty = flCardProperty;
    this.ivCardBackground = ivCardBackground;
    this.ivCardRarity = ivCardRarity;
    this.ivCheck = ivCheck;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the root is done by the branch below,
    // which dereferences parent.
    View root = inflater.inflate(R.layout.item_all_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllCardsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw after it.
    missingId: {
      id = R.id.flCardProperty;
      ConstraintLayout flCardProperty = rootView.findViewById(id);
      if (flCardProperty == null) {
        break missingId;
      }

      id = R.id.ivCardBackground;
      // Uses the app's RoundedImageView type. A plain ImageView under this id fails the implicit
      // cast with ClassCastException.
      RoundedImageView ivCardBackground = rootView.findViewById(id);
      if (ivCardBackground == null) {
        break missingId;
      }

      id = R.id.ivCardRarity;
      ImageView ivCardRarity = rootView.findViewById(id);
      if (ivCardRarity == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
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

      id = R.id.tvCardName;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ItemAllCardsBinding((FrameLayout) rootView, flCardProperty, ivCardBackground,
          ivCardRarity, ivCheck, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivStar6, llStars,
          tvCardName);
    }
    // If, say, ivStar4 is missing, ivStar1 to ivStar3 were found, and the message names
    // R.id.ivStar4. ivStar5, ivStar6, llStars and tvCardName are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
