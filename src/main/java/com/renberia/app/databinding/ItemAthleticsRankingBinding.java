/*
 * Binds the item_athletics_ranking layout, whose ConstraintLayout root holds a CardCircleImageView
 * avatar, the ivPk image, the llTeam row and four text views for charm value, ranking, small
 * ranking and username. Callers get an instance through inflate, which inflates the layout and
 * delegates to bind, or call bind directly on a view inflated elsewhere. bind resolves each child
 * by ID and fails with a NullPointerException naming the first one missing. The root is exposed
 * twice: through getRoot and as clRootView.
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

public final class ItemAthleticsRankingBinding implements ViewBinding {
  /**
   * Same object as clRootView; bind passes the cast root for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final CardCircleImageView ivAvatar;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final LinearLayout llTeam;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRankingSmall;

  @NonNull
  public final TextView tvUsername;

  private ItemAthleticsRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull CardCircleImageView ivAvatar,
      @NonNull ImageView ivPk, @NonNull LinearLayout llTeam, @NonNull TextView tvCharmValue,
      @NonNull TextView tvRanking, @NonNull TextView tvRankingSmall, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.ivAvatar = ivAvatar;
    this.ivPk = ivPk;
    this.llTeam = llTeam;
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
  public static ItemAthleticsRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater with no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAthleticsRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, which uses parent only for layout
    // params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_athletics_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAthleticsRankingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The root is taken as clRootView without a lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      // Lookups run in declaration order, so when several views are missing only the first one,
      // starting from ivAvatar, is reported.
      id = R.id.ivAvatar;
      CardCircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPk;
      ImageView ivPk = rootView.findViewById(id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.llTeam;
      LinearLayout llTeam = rootView.findViewById(id);
      if (llTeam == null) {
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

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemAthleticsRankingBinding((ConstraintLayout) rootView, clRootView, ivAvatar,
          ivPk, llTeam, tvCharmValue, tvRanking, tvRankingSmall, tvUsername);
    }
    // id is definitely assigned here because every break follows an assignment. For example, a
    // missing tvRankingSmall puts its resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
