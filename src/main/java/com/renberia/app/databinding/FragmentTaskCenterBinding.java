/*
 * Wraps the view tree of the fragment_task_center layout and exposes its twenty required children
 * as typed final fields beside a LinearLayout root. An instance comes from inflate, which inflates
 * the layout and hands the result to bind, or from bind called directly on an existing view. bind
 * resolves every child by ID before the private constructor runs, so a finished object never holds
 * a null view; a missing ID ends in a NullPointerException instead. Beyond these references the
 * class keeps no state.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class FragmentTaskCenterBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout so getRoot can return it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dailyTaskRedBtn;

  @NonNull
  public final ImageView ivExtend;

  @NonNull
  public final ImageView ivSignInRewardIcon;

  @NonNull
  public final ImageView ivSignInVIPRewardIcon;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout llSignInReward;

  @NonNull
  public final RelativeLayout llSignInVipReward;

  /**
   * This class sets no adapter or layout manager on lvRewardList or lvTaskList; callers supply
   * them.
   */
  @NonNull
  public final RecyclerView lvRewardList;

  @NonNull
  public final RecyclerView lvTaskList;

  @NonNull
  public final View signRedBtn;

  @NonNull
  public final TextView tvClickSignInReward;

  @NonNull
  public final TextView tvDailyTask;

  @NonNull
  public final TextView tvDaysCount;

  @NonNull
  public final TextView tvDaysCount0;

  @NonNull
  public final TextView tvDaysCount2;

  @NonNull
  public final TextView tvSignInDays;

  @NonNull
  public final TextView tvSignInRewardCount;

  @NonNull
  public final TextView tvSignInRewarded;

  @NonNull
  public final TextView tvSignInVIPRewardCount;

  @NonNull
  public final View vipSignRedBtn;

  /**
   * Private so that instances come only from bind, which has already null-checked each argument;
   * it only stores references.
   */
  private FragmentTaskCenterBinding(@NonNull LinearLayout rootView, @NonNull View dailyTaskRedBtn,
      @NonNull ImageView ivExtend, @NonNull ImageView ivSignInRewardIcon,
      @NonNull ImageView ivSignInVIPRewardIcon, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout llSignInReward, @NonNull RelativeLayout llSignInVipReward,
      @NonNull RecyclerView lvRewardList, @NonNull RecyclerView lvTaskList, @NonNull View signRedBtn,
      @NonNull TextView tvClickSignInReward, @NonNull TextView tvDailyTask,
      @NonNull TextView tvDaysCount, @NonNull TextView tvDaysCount0, @NonNull TextView tvDaysCount2,
      @NonNull TextView tvSignInDays, @NonNull TextView tvSignInRewardCount,
      @NonNull TextView tvSignInRewarded, @NonNull TextView tvSignInVIPRewardCount,
      @NonNull View vipSignRedBtn) {
    this.rootView = rootView;
    this.dailyTaskRedBtn = dailyTaskRedBtn;
    this.ivExtend = ivExtend;
    this.ivSignInRewardIcon = ivSignInRewardIcon;
    this.ivSignInVIPRewardIcon = ivSignInVIPRewardIcon;
    this.ivVipIcon = ivVipIcon;
    this.llSignInReward = llSignInReward;
    this.llSignInVipReward = llSignInVipReward;
    this.lvRewardList = lvRewardList;
    this.lvTaskList = lvTaskList;
    this.signRedBtn = signRedBtn;
    this.tvClickSignInReward = tvClickSignInReward;
    this.tvDailyTask = tvDailyTask;
    this.tvDaysCount = tvDaysCount;
    this.tvDaysCount0 = tvDaysCount0;
    this.tvDaysCount2 = tvDaysCount2;
    this.tvSignInDays = tvSignInDays;
    this.tvSignInRewardCount = tvSignInRewardCount;
    this.tvSignInRewarded = tvSignInRewarded;
    this.tvSignInVIPRewardCount = tvSignInVIPRewardCount;
    this.vipSignRedBtn = vipSignRedBtn;
  }

  /**
   * Narrows ViewBinding's View return type; this is the same object bind received, so every field
   * is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing no parent and no attach; with a null parent LayoutInflater builds no
   * layout params, so layout_ attributes on the root element are ignored.
   */
  @NonNull
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException after the layout is already inflated.
   */
  @NonNull
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflate would otherwise return parent instead of the
    // new root, and bind would search the wrong view; passing parent still lets the root get
    // layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskCenterBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported by its ID.
    int id;
    // id is set before each lookup, so on a break it still holds the ID that was not found; the
    // label lets all twenty checks share the one throw after the block.
    missingId: {
      id = R.id.dailyTaskRedBtn;
      View dailyTaskRedBtn = rootView.findViewById(id);
      if (dailyTaskRedBtn == null) {
        break missingId;
      }

      id = R.id.ivExtend;
      // findViewById searches rootView and its descendants; the assignment to a typed local
      // inserts a cast, so a view of the wrong class under this ID throws ClassCastException here
      // instead of taking the missing-ID path.
      ImageView ivExtend = rootView.findViewById(id);
      if (ivExtend == null) {
        break missingId;
      }

      id = R.id.ivSignInRewardIcon;
      ImageView ivSignInRewardIcon = rootView.findViewById(id);
      if (ivSignInRewardIcon == null) {
        break missingId;
      }

      id = R.id.ivSignInVIPRewardIcon;
      ImageView ivSignInVIPRewardIcon = rootView.findViewById(id);
      if (ivSignInVIPRewardIcon == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = rootView.findViewById(id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.llSignInReward;
      RelativeLayout llSignInReward = rootView.findViewById(id);
      if (llSignInReward == null) {
        break missingId;
      }

      id = R.id.llSignInVipReward;
      RelativeLayout llSignInVipReward = rootView.findViewById(id);
      if (llSignInVipReward == null) {
        break missingId;
      }

      id = R.id.lvRewardList;
      RecyclerView lvRewardList = rootView.findViewById(id);
      if (lvRewardList == null) {
        break missingId;
      }

      id = R.id.lvTaskList;
      RecyclerView lvTaskList = rootView.findViewById(id);
      if (lvTaskList == null) {
        break missingId;
      }

      id = R.id.signRedBtn;
      View signRedBtn = rootView.findViewById(id);
      if (signRedBtn == null) {
        break missingId;
      }

      id = R.id.tvClickSignInReward;
      TextView tvClickSignInReward = rootView.findViewById(id);
      if (tvClickSignInReward == null) {
        break missingId;
      }

      id = R.id.tvDailyTask;
      TextView tvDailyTask = rootView.findViewById(id);
      if (tvDailyTask == null) {
        break missingId;
      }

      id = R.id.tvDaysCount;
      TextView tvDaysCount = rootView.findViewById(id);
      if (tvDaysCount == null) {
        break missingId;
      }

      id = R.id.tvDaysCount0;
      TextView tvDaysCount0 = rootView.findViewById(id);
      if (tvDaysCount0 == null) {
        break missingId;
      }

      id = R.id.tvDaysCount2;
      TextView tvDaysCount2 = rootView.findViewById(id);
      if (tvDaysCount2 == null) {
        break missingId;
      }

      id = R.id.tvSignInDays;
      TextView tvSignInDays = rootView.findViewById(id);
      if (tvSignInDays == null) {
        break missingId;
      }

      id = R.id.tvSignInRewardCount;
      TextView tvSignInRewardCount = rootView.findViewById(id);
      if (tvSignInRewardCount == null) {
        break missingId;
      }

      id = R.id.tvSignInRewarded;
      TextView tvSignInRewarded = rootView.findViewById(id);
      if (tvSignInRewarded == null) {
        break missingId;
      }

      id = R.id.tvSignInVIPRewardCount;
      TextView tvSignInVIPRewardCount = rootView.findViewById(id);
      if (tvSignInVIPRewardCount == null) {
        break missingId;
      }

      id = R.id.vipSignRedBtn;
      View vipSignRedBtn = rootView.findViewById(id);
      if (vipSignRedBtn == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast then fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new FragmentTaskCenterBinding((LinearLayout) rootView, dailyTaskRedBtn, ivExtend,
          ivSignInRewardIcon, ivSignInVIPRewardIcon, ivVipIcon, llSignInReward, llSignInVipReward,
          lvRewardList, lvTaskList, signRedBtn, tvClickSignInReward, tvDailyTask, tvDaysCount,
          tvDaysCount0, tvDaysCount2, tvSignInDays, tvSignInRewardCount, tvSignInRewarded,
          tvSignInVIPRewardCount, vipSignRedBtn);
    }
    // getResourceName gives the full package:type/entry name, so an absent tvDaysCount2 produces a
    // message ending in id/tvDaysCount2 instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
