/*
 * Binds the reward-claimed dialog layout to typed view references. inflate builds the tree from
 * R.layout.dialog_reward_claimed and passes its root to bind, which finds five child views by ID
 * and stores them, with the root, in final fields. bind can also be called on a tree that was
 * inflated elsewhere.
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
import com.renberia.app.widget.animation.LinearScaleAnimaLayout;

public final class DialogRewardClaimedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAwardIcon;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearScaleAnimaLayout ivClaimRight;

  @NonNull
  public final LinearLayout llClaimTitle;

  @NonNull
  public final TextView tvClaimTitle;

  private DialogRewardClaimedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAwardIcon, @NonNull ImageView ivBackground,
      @NonNull LinearScaleAnimaLayout ivClaimRight, @NonNull LinearLayout llClaimTitle,
      @NonNull TextView tvClaimTitle) {
    this.rootView = rootView;
    this.ivAwardIcon = ivAwardIcon;
    this.ivBackground = ivBackground;
    this.ivClaimRight = ivClaimRight;
    this.llClaimTitle = llClaimTitle;
    this.tvClaimTitle = tvClaimTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardClaimedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardClaimedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the root take parent's layout parameters without
    // being attached. Attachment happens below only when requested, and in that case parent must
    // not be null or addView fails.
    View root = inflater.inflate(R.layout.dialog_reward_claimed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardClaimedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the first
    // missing view. Lookups run in field order and stop at the first gap.
    missingId: {
      id = R.id.ivAwardIcon;
      ImageView ivAwardIcon = rootView.findViewById(id);
      if (ivAwardIcon == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivClaimRight;
      LinearScaleAnimaLayout ivClaimRight = rootView.findViewById(id);
      if (ivClaimRight == null) {
        break missingId;
      }

      id = R.id.llClaimTitle;
      LinearLayout llClaimTitle = rootView.findViewById(id);
      if (llClaimTitle == null) {
        break missingId;
      }

      id = R.id.tvClaimTitle;
      TextView tvClaimTitle = rootView.findViewById(id);
      if (tvClaimTitle == null) {
        break missingId;
      }

      return new DialogRewardClaimedBinding((ConstraintLayout) rootView, ivAwardIcon, ivBackground,
          ivClaimRight, llClaimTitle, tvClaimTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
