/*
 * Inflates or wraps the item_ranking_user_info layout and gives typed access to ten of its child
 * views, including a button, an avatar image, a ProgressBar and four text views. inflate creates
 * the view tree and passes its root to bind; bind looks up each id one after another and stops at
 * the first one that is absent, throwing with its resource name. Only a view tree holding all ten
 * ids, with a ConstraintLayout at its root, produces a binding, so every field is filled once
 * construction succeeds.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.card.CardCircleImageView;
import com.renberia.app.widget.progress.ProgressBar;

public final class ItemRankingUserInfoBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; a view of another type passed to bind fails at the cast with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGoToRecruit;

  @NonNull
  public final CardCircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCharm;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llUsername;

  /**
   * The project's own ProgressBar widget, not the platform android.widget.ProgressBar, so a layout
   * holding the platform class under this id would fail the assignment in bind.
   */
  @NonNull
  public final ProgressBar pbLevelProgress;

  @NonNull
  public final TextView tvCharmInfo;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvUsername;

  /**
   * Reached only from bind once all ten lookups have succeeded, so no argument here is null.
   */
  private ItemRankingUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGoToRecruit, @NonNull CardCircleImageView ivAvatar,
      @NonNull ImageView ivCharm, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout llUsername, @NonNull ProgressBar pbLevelProgress,
      @NonNull TextView tvCharmInfo, @NonNull TextView tvCharmValue, @NonNull TextView tvLevel,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnGoToRecruit = btnGoToRecruit;
    this.ivAvatar = ivAvatar;
    this.ivCharm = ivCharm;
    this.linearLayout2 = linearLayout2;
    this.llUsername = llUsername;
    this.pbLevelProgress = pbLevelProgress;
    this.tvCharmInfo = tvCharmInfo;
    this.tvCharmValue = tvCharmValue;
    this.tvLevel = tvLevel;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout's own root rather than the parent;
    // attaching, when asked, is done by hand afterwards.
    View root = inflater.inflate(R.layout.item_ranking_user_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the listed order and none after a miss are made: if ivCharm is absent,
    // btnGoToRecruit and ivAvatar were found, the break leaves with id set to R.id.ivCharm, and
    // linearLayout2 through tvUsername are never searched.
    missingId: {
      id = R.id.btnGoToRecruit;
      AppCompatButton btnGoToRecruit = rootView.findViewById(id);
      if (btnGoToRecruit == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CardCircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCharm;
      ImageView ivCharm = rootView.findViewById(id);
      if (ivCharm == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llUsername;
      LinearLayout llUsername = rootView.findViewById(id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.pbLevelProgress;
      ProgressBar pbLevelProgress = rootView.findViewById(id);
      if (pbLevelProgress == null) {
        break missingId;
      }

      id = R.id.tvCharmInfo;
      TextView tvCharmInfo = rootView.findViewById(id);
      if (tvCharmInfo == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every child is found, so a missing child is
      // reported before a wrong root type would be.
      return new ItemRankingUserInfoBinding((ConstraintLayout) rootView, btnGoToRecruit, ivAvatar,
          ivCharm, linearLayout2, llUsername, pbLevelProgress, tvCharmInfo, tvCharmValue, tvLevel,
          tvUsername);
    }
    // The id here is the one that broke out of the block, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
