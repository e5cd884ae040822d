/*
 * Holds typed references to the views of the item_arena_card layout, so callers can reach the
 * poster, the rarity image, six star images and the star row without doing their own lookups.
 * Either inflate overload inflates the layout and hands the new root to bind. bind looks up each
 * child by ID in a fixed order and builds the binding only when all of them are found. Otherwise
 * it throws a NullPointerException naming the first missing ID. The layout root also serves as
 * clCardContent.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemArenaCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clCardContent, since bind passes the root for
   * both constructor arguments.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clCardContent;

  @NonNull
  public final RoundedImageView ivCardPoster;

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

  private ItemArenaCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clCardContent,
      @NonNull RoundedImageView ivCardPoster, @NonNull ImageView ivCardRarity,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull ImageView ivStar6,
      @NonNull LinearLayout llStars) {
    this.rootView = rootView;
    this.clCardContent = clCardContent;
    this.ivCardPoster = ivCardPoster;
    this.ivCardRarity = ivCardRarity;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.llStars = llStars;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArenaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArenaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params and the root is
    // added by hand below. When attachToParent is true, parent must be non-null or addView is
    // called on null.
    View root = inflater.inflate(R.layout.item_arena_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArenaCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The root itself is used as clCardContent instead of a looked-up child, so a root that is
      // not a FrameLayout fails here with ClassCastException before any lookup runs.
      FrameLayout clCardContent = (FrameLayout) rootView;

      // id is set before each lookup so that, on a break, it still holds the ID of the view that
      // was not found.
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

      return new ItemArenaCardBinding((FrameLayout) rootView, clCardContent, ivCardPoster,
          ivCardRarity, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivStar6, llStars);
    }
    // Reached only through a break. For example, if ivStar4 is absent, id holds R.id.ivStar4 and
    // the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
