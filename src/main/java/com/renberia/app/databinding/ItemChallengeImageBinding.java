/*
 * Gives typed access to the eight views of the item_challenge_image layout, whose root is a
 * CardView. The layout holds two RoundedImageViews, a star icon, two containers and two text
 * views. Both inflate overloads inflate the layout and then call bind. bind resolves the seven
 * children one by one and stops at the first missing id, so a binding exists only when every view
 * was found.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemChallengeImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView itemChallengeIv;

  @NonNull
  public final ImageView ivStarIcon;

  @NonNull
  public final LinearLayout llChallengeStar;

  @NonNull
  public final ConstraintLayout llNeedStar;

  @NonNull
  public final RoundedImageView riLock;

  @NonNull
  public final TextView tvStarDescription;

  @NonNull
  public final TextView tvStarScore;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ItemChallengeImageBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView itemChallengeIv, @NonNull ImageView ivStarIcon,
      @NonNull LinearLayout llChallengeStar, @NonNull ConstraintLayout llNeedStar,
      @NonNull RoundedImageView riLock, @NonNull TextView tvStarDescription,
      @NonNull TextView tvStarScore) {
    this.rootView = rootView;
    this.itemChallengeIv = itemChallengeIv;
    this.ivStarIcon = ivStarIcon;
    this.llChallengeStar = llChallengeStar;
    this.llNeedStar = llNeedStar;
    this.riLock = riLock;
    this.tvStarDescription = tvStarDescription;
    this.tvStarScore = tvStarScore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for the CardView root; it is attached only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_challenge_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The field itemChallengeIv is filled from the layout id item_challenge_iv, which is the one
      // id here that is not already in camel case.
      id = R.id.item_challenge_iv;
      RoundedImageView itemChallengeIv = rootView.findViewById(id);
      if (itemChallengeIv == null) {
        break missingId;
      }

      id = R.id.ivStarIcon;
      ImageView ivStarIcon = rootView.findViewById(id);
      if (ivStarIcon == null) {
        break missingId;
      }

      id = R.id.llChallengeStar;
      LinearLayout llChallengeStar = rootView.findViewById(id);
      if (llChallengeStar == null) {
        break missingId;
      }

      id = R.id.llNeedStar;
      // findViewById is generic, so the result is cast to ConstraintLayout on assignment; a view
      // of another class under this id throws ClassCastException rather than taking the missing
      // path.
      ConstraintLayout llNeedStar = rootView.findViewById(id);
      if (llNeedStar == null) {
        break missingId;
      }

      // The seven lookups follow a fixed order: if both riLock and tvStarScore were absent, only
      // riLock's id would be reported, because it is checked first.
      id = R.id.riLock;
      RoundedImageView riLock = rootView.findViewById(id);
      if (riLock == null) {
        break missingId;
      }

      id = R.id.tvStarDescription;
      TextView tvStarDescription = rootView.findViewById(id);
      if (tvStarDescription == null) {
        break missingId;
      }

      id = R.id.tvStarScore;
      TextView tvStarScore = rootView.findViewById(id);
      if (tvStarScore == null) {
        break missingId;
      }

      // The root itself is not looked up; it must be a CardView for this cast to hold.
      return new ItemChallengeImageBinding((CardView) rootView, itemChallengeIv, ivStarIcon,
          llChallengeStar, llNeedStar, riLock, tvStarDescription, tvStarScore);
    }
    // id still holds the lookup that failed, so the message names that layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
