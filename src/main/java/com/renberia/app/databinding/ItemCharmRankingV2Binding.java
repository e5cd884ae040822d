/*
 * Binds the item_charm_ranking_v2 layout to typed fields. The layout is a ConstraintLayout row
 * with an avatar, a charm icon and four text views. The root is exposed twice, as the private
 * rootView returned by getRoot and as the public itemCharm, and both fields refer to the same
 * object. Both inflate overloads lead to bind, which checks the six children in order and throws
 * naming the first one missing.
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
import com.renberia.app.widget.card.CardCircleImageView;

public final class ItemCharmRankingV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a child, so it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemCharm;

  @NonNull
  public final CardCircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCharmIcon;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRankingSmall;

  @NonNull
  public final TextView tvUsername;

  private ItemCharmRankingV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCharm, @NonNull CardCircleImageView ivAvatar,
      @NonNull ImageView ivCharmIcon, @NonNull TextView tvCharmValue, @NonNull TextView tvRanking,
      @NonNull TextView tvRankingSmall, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.itemCharm = itemCharm;
    this.ivAvatar = ivAvatar;
    this.ivCharmIcon = ivCharmIcon;
    this.tvCharmValue = tvCharmValue;
    this.tvRanking = tvRanking;
    this.tvRankingSmall = tvRankingSmall;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharmRankingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached row with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharmRankingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; if attachToParent is true, parent must not be
    // null or addView fails.
    View root = inflater.inflate(R.layout.item_charm_ranking_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharmRankingV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The root is reused as itemCharm without any lookup. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException before any id is checked.
      ConstraintLayout itemCharm = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup, so a failure always reports the view that came
      // back null.
      id = R.id.ivAvatar;
      CardCircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCharmIcon;
      ImageView ivCharmIcon = rootView.findViewById(id);
      if (ivCharmIcon == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      TextView tvRanking = rootView.findViewById(id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tvRankingSmall;
      TextView tvRankingSmall = rootView.findViewById(id);
      if (tvRankingSmall == null) {
        break missingId;
      }

      // tvUsername is the last of the six checks; reaching the return below means all of them
      // succeeded.
      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The same root object fills both the root and the itemCharm parameters.
      return new ItemCharmRankingV2Binding((ConstraintLayout) rootView, itemCharm, ivAvatar,
          ivCharmIcon, tvCharmValue, tvRanking, tvRankingSmall, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
