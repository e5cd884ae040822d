/*
 * Wraps the views of the dialog_user_competition layout so callers reach 27 child views through
 * typed final fields instead of searching the view tree each time. A caller either calls inflate,
 * which builds the layout, optionally adds it to a parent and then passes the root to bind, or
 * calls bind directly on a view that already holds this layout. bind looks up each id under the
 * root in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. Only when every lookup succeeds does it call the private constructor, and getRoot
 * then hands back the outer FrameLayout.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;

/**
 * Every field is final and set once in the private constructor, so an instance always points at
 * the views of the one root it was bound to; binding a different root needs a new instance from
 * bind.
 */
public final class DialogUserCompetitionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which can return it as a FrameLayout because
   * bind casts the root to that type before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ConstraintLayout clSpeak;

  @NonNull
  public final ConstraintLayout clUserPKInfo;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView flPkEd;

  @NonNull
  public final FrameLayout flPkIng;

  @NonNull
  public final FrameLayout flUserAvatar;

  @NonNull
  public final ImageView ivCompetitiveStatus;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivGuideBlack;

  @NonNull
  public final ImageView ivGuideClaimBox;

  @NonNull
  public final CircleImageView ivOpponentAvatar;

  @NonNull
  public final ImageView ivOpponentWinStatus;

  @NonNull
  public final ImageView ivRewardItem;

  @NonNull
  public final ImageView ivSwordLeft;

  @NonNull
  public final ImageView ivSwordRight;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ImageView ivUserWinStatus;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOpponentNickname;

  @NonNull
  public final TextView tvOpponentRanking;

  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvUserRanking;

  /**
   * Only bind calls this constructor, so no instance can exist with a null view field; most
   * parameters share a type (ImageView, TextView, FrameLayout), so swapping two arguments in the
   * call inside bind would still compile but wire the wrong view to a field.
   */
  private DialogUserCompetitionBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ConstraintLayout clSpeak, @NonNull ConstraintLayout clUserPKInfo,
      @NonNull FrameLayout flContent, @NonNull ImageView flPkEd, @NonNull FrameLayout flPkIng,
      @NonNull FrameLayout flUserAvatar, @NonNull ImageView ivCompetitiveStatus,
      @NonNull ImageView ivFace, @NonNull ImageView ivGuideBlack,
      @NonNull ImageView ivGuideClaimBox, @NonNull CircleImageView ivOpponentAvatar,
      @NonNull ImageView ivOpponentWinStatus, @NonNull ImageView ivRewardItem,
      @NonNull ImageView ivSwordLeft, @NonNull ImageView ivSwordRight,
      @NonNull CircleImageView ivUserAvatar, @NonNull ImageView ivUserWinStatus,
      @NonNull LinearLayout llReward, @NonNull TextView tvBack, @NonNull TextView tvLabel,
      @NonNull TextView tvOpponentNickname, @NonNull TextView tvOpponentRanking,
      @NonNull TextView tvRewardCount, @NonNull TextView tvTitle,
      @NonNull TextView tvUserNickname, @NonNull TextView tvUserRanking) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clSpeak = clSpeak;
    this.clUserPKInfo = clUserPKInfo;
    this.flContent = flContent;
    this.flPkEd = flPkEd;
    this.flPkIng = flPkIng;
    this.flUserAvatar = flUserAvatar;
    this.ivCompetitiveStatus = ivCompetitiveStatus;
    this.ivFace = ivFace;
    this.ivGuideBlack = ivGuideBlack;
    this.ivGuideClaimBox = ivGuideClaimBox;
    this.ivOpponentAvatar = ivOpponentAvatar;
    this.ivOpponentWinStatus = ivOpponentWinStatus;
    this.ivRewardItem = ivRewardItem;
    this.ivSwordLeft = ivSwordLeft;
    this.ivSwordRight = ivSwordRight;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserWinStatus = ivUserWinStatus;
    this.llReward = llReward;
    this.tvBack = tvBack;
    this.tvLabel = tvLabel;
    this.tvOpponentNickname = tvOpponentNickname;
    this.tvOpponentRanking = tvOpponentRanking;
    this.tvRewardCount = tvRewardCount;
    this.tvTitle = tvTitle;
    this.tvUserNickname = tvUserNickname;
    this.tvUserRanking = tvUserRanking;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout root, and bind needs the root; the parent is still passed so the root
    // gets layout params that fit it.
    View root = inflater.inflate(R.layout.dialog_user_competition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserCompetitionBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // A break leaves the block with id still holding the failed lookup and falls through to the
    // throw; the block cannot end any other way because its last statement is a return.
    missingId: {
      // Lookups run in this order, so when both btnBack and tvTitle are absent, only btnBack is
      // named in the error.
      id = R.id.btnBack;
      // If a view with this id exists but has another type, the cast throws ClassCastException
      // instead of the missing-view error.
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clSpeak;
      ConstraintLayout clSpeak = (ConstraintLayout) rootView.findViewById(id);
      if (clSpeak == null) {
        break missingId;
      }

      id = R.id.clUserPKInfo;
      ConstraintLayout clUserPKInfo = (ConstraintLayout) rootView.findViewById(id);
      if (clUserPKInfo == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flPkEd;
      ImageView flPkEd = (ImageView) rootView.findViewById(id);
      if (flPkEd == null) {
        break missingId;
      }

      id = R.id.flPkIng;
      FrameLayout flPkIng = (FrameLayout) rootView.findViewById(id);
      if (flPkIng == null) {
        break missingId;
      }

      id = R.id.flUserAvatar;
      FrameLayout flUserAvatar = (FrameLayout) rootView.findViewById(id);
      if (flUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivCompetitiveStatus;
      ImageView ivCompetitiveStatus = (ImageView) rootView.findViewById(id);
      if (ivCompetitiveStatus == null) {
        break missingId;
      }

      id = R.id.ivFace;
      ImageView ivFace = (ImageView) rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ivGuideBlack;
      ImageView ivGuideBlack = (ImageView) rootView.findViewById(id);
      if (ivGuideBlack == null) {
        break missingId;
      }

      id = R.id.ivGuideClaimBox;
      ImageView ivGuideClaimBox = (ImageView) rootView.findViewById(id);
      if (ivGuideClaimBox == null) {
        break missingId;
      }

      id = R.id.ivOpponentAvatar;
      // Both avatar lookups need a CircleImageView or a subclass; a plain ImageView with this id
      // fails the cast.
      CircleImageView ivOpponentAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivOpponentAvatar == null) {
        break missingId;
      }

      id = R.id.ivOpponentWinStatus;
      ImageView ivOpponentWinStatus = (ImageView) rootView.findViewById(id);
      if (ivOpponentWinStatus == null) {
        break missingId;
      }

      id = R.id.ivRewardItem;
      ImageView ivRewardItem = (ImageView) rootView.findViewById(id);
      if (ivRewardItem == null) {
        break missingId;
      }

      id = R.id.ivSwordLeft;
      ImageView ivSwordLeft = (ImageView) rootView.findViewById(id);
      if (ivSwordLeft == null) {
        break missingId;
      }

      id = R.id.ivSwordRight;
      ImageView ivSwordRight = (ImageView) rootView.findViewById(id);
      if (ivSwordRight == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      CircleImageView ivUserAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserWinStatus;
      ImageView ivUserWinStatus = (ImageView) rootView.findViewById(id);
      if (ivUserWinStatus == null) {
        break missingId;
      }

      id = R.id.llReward;
      LinearLayout llReward = (LinearLayout) rootView.findViewById(id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = (TextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvOpponentNickname;
      TextView tvOpponentNickname = (TextView) rootView.findViewById(id);
      if (tvOpponentNickname == null) {
        break missingId;
      }

      id = R.id.tvOpponentRanking;
      TextView tvOpponentRanking = (TextView) rootView.findViewById(id);
      if (tvOpponentRanking == null) {
        break missingId;
      }

      id = R.id.tvRewardCount;
      TextView tvRewardCount = (TextView) rootView.findViewById(id);
      if (tvRewardCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserNickname;
      TextView tvUserNickname = (TextView) rootView.findViewById(id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.tvUserRanking;
      TextView tvUserRanking = (TextView) rootView.findViewById(id);
      if (tvUserRanking == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, otherwise this cast throws ClassCastException after
      // every child has already been found.
      return new DialogUserCompetitionBinding((FrameLayout) rootView, btnBack, clSpeak,
          clUserPKInfo, flContent, flPkEd, flPkIng, flUserAvatar, ivCompetitiveStatus, ivFace,
          ivGuideBlack, ivGuideClaimBox, ivOpponentAvatar, ivOpponentWinStatus, ivRewardItem,
          ivSwordLeft, ivSwordRight, ivUserAvatar, ivUserWinStatus, llReward, tvBack, tvLabel,
          tvOpponentNickname, tvOpponentRanking, tvRewardCount, tvTitle, tvUserNickname,
          tvUserRanking);
    }
    // getResourceName returns "package:type/entry", e.g. "com.renberia.app:id/btnBack" when btnBack is
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of the ids fails here, at bind time, rather than later when the
    // field is first used, and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
