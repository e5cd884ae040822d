/*
 * Inflates the activity_charm_ranking layout, whose root is a LinearLayout, and collects its
 * required views; three of them are included sub-layouts exposed as their own binding objects
 * instead of raw views. bind looks up each id in order, and for itemUserRanking, layoutUserInfo
 * and list it passes the found view straight to the matching binding class's bind, so those nested
 * bindings are built before the remaining lookups run. If a later lookup fails, the nested
 * bindings already built are dropped and an exception names the missing id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.google.android.material.appbar.AppBarLayout;
import com.renberia.app.R;

public final class ActivityCharmRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView athleticsRankButton;

  @NonNull
  public final ImageView charmRankButton;

  /**
   * Holds a nested binding, not a View; the included views are reached through its fields, and its
   * root through its getRoot.
   */
  @NonNull
  public final ItemAthleticsRankingBinding itemUserRanking;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ItemRankingUserInfoBinding layoutUserInfo;

  @NonNull
  public final ItemListTemplateBinding list;

  /**
   * Typed as plain View, so any view class under this id is accepted and only its presence is
   * checked.
   */
  @NonNull
  public final View newGuideView;

  /**
   * The field name differs from its id, which is ranking_cl in the layout.
   */
  @NonNull
  public final ConstraintLayout rankingCl;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  private ActivityCharmRankingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView athleticsRankButton,
      @NonNull ImageView charmRankButton, @NonNull ItemAthleticsRankingBinding itemUserRanking,
      @NonNull ImageView ivBack, @NonNull ItemRankingUserInfoBinding layoutUserInfo,
      @NonNull ItemListTemplateBinding list, @NonNull View newGuideView,
      @NonNull ConstraintLayout rankingCl, @NonNull RefreshLoadView refreshLoadView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.athleticsRankButton = athleticsRankButton;
    this.charmRankButton = charmRankButton;
    this.itemUserRanking = itemUserRanking;
    this.ivBack = ivBack;
    this.layoutUserInfo = layoutUserInfo;
    this.list = list;
    this.newGuideView = newGuideView;
    this.rankingCl = rankingCl;
    this.refreshLoadView = refreshLoadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharmRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharmRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: parent only feeds layout params, and attaching is left
    // to the addView call below.
    View root = inflater.inflate(R.layout.activity_charm_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharmRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.athleticsRankButton;
      ImageView athleticsRankButton = rootView.findViewById(id);
      if (athleticsRankButton == null) {
        break missingId;
      }

      id = R.id.charmRankButton;
      ImageView charmRankButton = rootView.findViewById(id);
      if (charmRankButton == null) {
        break missingId;
      }

      // The included layout is found by the id set on the include, then bound separately just
      // below.
      id = R.id.itemUserRanking;
      View itemUserRanking = rootView.findViewById(id);
      if (itemUserRanking == null) {
        break missingId;
      }
      // Runs as soon as the include is found, before ivBack and the later ids are checked; an
      // exception raised inside that nested bind propagates out of this method unchanged, since
      // nothing here catches it.
      ItemAthleticsRankingBinding binditemUserRanking = ItemAthleticsRankingBinding.bind(itemUserRanking);

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      View layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }
      ItemRankingUserInfoBinding bindlayoutUserInfo = ItemRankingUserInfoBinding.bind(layoutUserInfo);

      id = R.id.list;
      View list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }
      ItemListTemplateBinding bindlist = ItemListTemplateBinding.bind(list);

      id = R.id.newGuideView;
      View newGuideView = rootView.findViewById(id);
      if (newGuideView == null) {
        break missingId;
      }

      // The id is spelled ranking_cl, so a missing-view message shows ranking_cl, not rankingCl.
      id = R.id.ranking_cl;
      ConstraintLayout rankingCl = rootView.findViewById(id);
      if (rankingCl == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      RefreshLoadView refreshLoadView = rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so the layout's root must be one; the three nested
      // bindings are passed in the places where their views would otherwise go.
      return new ActivityCharmRankingBinding((LinearLayout) rootView, appbar, athleticsRankButton,
          charmRankButton, binditemUserRanking, ivBack, bindlayoutUserInfo, bindlist, newGuideView,
          rankingCl, refreshLoadView);
    }
    // id holds whichever lookup broke out; for example, with appbar and athleticsRankButton
    // present but charmRankButton absent, the message names charmRankButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
