/*
 * Inflates or wraps the item_top_ranking layout and keeps typed references to the views of three
 * ranking slots, each with an avatar, a charm value text and a name text. It also holds three
 * ranking images, another image and two layout containers. Both inflate overloads end in bind.
 * bind first treats the root itself as clRootView, then looks up fifteen children in order, and
 * either returns a fully filled binding or throws a NullPointerException naming the first missing
 * ID. Unlike the other child fields, clRootView is the root view object itself, not a child.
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

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ItemTopRankingBinding implements ViewBinding {
  /**
   * Holds the same object as clRootView, since bind passes the root in both constructor positions.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by ID: bind sets it by casting the root, so it is always the very view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView rankingIv1;

  @NonNull
  public final ImageView rankingIv2;

  @NonNull
  public final ImageView rankingIv3;

  @NonNull
  public final CardCircleImageView top1Avatar;

  @NonNull
  public final TextView top1CharmValue;

  @NonNull
  public final ConstraintLayout top1Cl;

  @NonNull
  public final TextView top1Name;

  @NonNull
  public final CardCircleImageView top2Avatar;

  @NonNull
  public final TextView top2CharmValue;

  @NonNull
  public final TextView top2Name;

  @NonNull
  public final CardCircleImageView top3Avatar;

  @NonNull
  public final TextView top3CharmValue;

  @NonNull
  public final TextView top3Name;

  /**
   * Private; bind is its only caller, and it gets there only after all fifteen lookups have
   * returned views.
   */
  private ItemTopRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView2, @NonNull ImageView rankingIv1, @NonNull ImageView rankingIv2,
      @NonNull ImageView rankingIv3, @NonNull CardCircleImageView top1Avatar,
      @NonNull TextView top1CharmValue, @NonNull ConstraintLayout top1Cl, @NonNull TextView top1Name,
      @NonNull CardCircleImageView top2Avatar, @NonNull TextView top2CharmValue,
      @NonNull TextView top2Name, @NonNull CardCircleImageView top3Avatar,
      @NonNull TextView top3CharmValue, @NonNull TextView top3Name) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.constraintLayout = constraintLayout;
    this.imageView2 = imageView2;
    this.rankingIv1 = rankingIv1;
    this.rankingIv2 = rankingIv2;
    this.rankingIv3 = rankingIv3;
    this.top1Avatar = top1Avatar;
    this.top1CharmValue = top1CharmValue;
    this.top1Cl = top1Cl;
    this.top1Name = top1Name;
    this.top2Avatar = top2Avatar;
    this.top2CharmValue = top2CharmValue;
    this.top2Name = top2Name;
    this.top3Avatar = top3Avatar;
    this.top3CharmValue = top3CharmValue;
    this.top3Name = top3Name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only provides layout params; addView attaches afterwards when
    // asked. A null parent with attachToParent true fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_top_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopRankingBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a ConstraintLayout fails at once with a
    // ClassCastException, before any missing-ID check runs.
    ConstraintLayout clRootView = (ConstraintLayout) rootView;

    // Records the ID being looked up, so that after a break the exception names that view; if
    // top2_name is absent, the message names top2_name.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ranking_iv_1;
      ImageView rankingIv1 = rootView.findViewById(id);
      if (rankingIv1 == null) {
        break missingId;
      }

      id = R.id.ranking_iv_2;
      ImageView rankingIv2 = rootView.findViewById(id);
      if (rankingIv2 == null) {
        break missingId;
      }

      id = R.id.ranking_iv_3;
      ImageView rankingIv3 = rootView.findViewById(id);
      if (rankingIv3 == null) {
        break missingId;
      }

      // The three slots repeat the avatar, charm value and name lookups; only slot 1 also requires
      // a container, top1_cl, found between its charm value and its name.
      id = R.id.top1_avatar;
      CardCircleImageView top1Avatar = rootView.findViewById(id);
      if (top1Avatar == null) {
        break missingId;
      }

      id = R.id.top1_charm_value;
      TextView top1CharmValue = rootView.findViewById(id);
      if (top1CharmValue == null) {
        break missingId;
      }

      id = R.id.top1_cl;
      ConstraintLayout top1Cl = rootView.findViewById(id);
      if (top1Cl == null) {
        break missingId;
      }

      id = R.id.top1_name;
      TextView top1Name = rootView.findViewById(id);
      if (top1Name == null) {
        break missingId;
      }

      id = R.id.top2_avatar;
      CardCircleImageView top2Avatar = rootView.findViewById(id);
      if (top2Avatar == null) {
        break missingId;
      }

      id = R.id.top2_charm_value;
      TextView top2CharmValue = rootView.findViewById(id);
      if (top2CharmValue == null) {
        break missingId;
      }

      id = R.id.top2_name;
      TextView top2Name = rootView.findViewById(id);
      if (top2Name == null) {
        break missingId;
      }

      id = R.id.top3_avatar;
      CardCircleImageView top3Avatar = rootView.findViewById(id);
      if (top3Avatar == null) {
        break missingId;
      }

      id = R.id.top3_charm_value;
      TextView top3CharmValue = rootView.findViewById(id);
      if (top3CharmValue == null) {
        break missingId;
      }

      id = R.id.top3_name;
      TextView top3Name = rootView.findViewById(id);
      if (top3Name == null) {
        break missingId;
      }

      // The second cast of rootView repeats the one done for clRootView, so it cannot fail here;
      // both arguments are the same object.
      return new ItemTopRankingBinding((ConstraintLayout) rootView, clRootView, constraintLayout,
          imageView2, rankingIv1, rankingIv2, rankingIv3, top1Avatar, top1CharmValue, top1Cl,
          top1Name, top2Avatar, top2CharmValue, top2Name, top3Avatar, top3CharmValue, top3Name);
    }
    // Reached only through a break; the int ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
