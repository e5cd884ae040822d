/*
 * Binds the fragment_home layout to typed view references, including views from external widget
 * libraries such as TabLayout, ViewPager, StateLayout and UniverseView. Either inflate method
 * creates the view tree, and bind checks every required child by id, in a fixed order, before
 * handing them to the private constructor. The root is cast to FrameLayout only after all lookups
 * pass. A missing child makes bind throw a NullPointerException naming the first id it failed to
 * find, so callers never see a partly filled binding.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.google.android.material.tabs.TabLayout;
import com.renberia.app.R;
import com.renberia.app.module.story.chat.view.RippleView;
import com.renberia.app.widget.AvatarViewImageView;

/**
 * Each public field is final and non-null once constructed; rootView stays private and is exposed
 * only through getRoot.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field shares its name with its type; inside this class the bare name resolves to the field
   * in expressions and to the class in type positions.
   */
  @NonNull
  public final RippleView RippleView;

  @NonNull
  public final AvatarViewImageView avatarView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivCharmIcon;

  @NonNull
  public final ImageView ivCrystalIcon;

  @NonNull
  public final ImageView ivDiamondIcon;

  @NonNull
  public final ConstraintLayout llCharm;

  @NonNull
  public final ConstraintLayout llCrystal;

  @NonNull
  public final ConstraintLayout llDiamond;

  @NonNull
  public final ConstraintLayout llUser;

  @NonNull
  public final ImageView searchButtonch;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final ImageView tvCrystalAdd;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvDiamondValue;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after all nineteen child lookups have succeeded.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull RippleView RippleView,
      @NonNull AvatarViewImageView avatarView, @NonNull UniverseView errorView,
      @NonNull ImageView ivCharmIcon, @NonNull ImageView ivCrystalIcon,
      @NonNull ImageView ivDiamondIcon, @NonNull ConstraintLayout llCharm,
      @NonNull ConstraintLayout llCrystal, @NonNull ConstraintLayout llDiamond,
      @NonNull ConstraintLayout llUser, @NonNull ImageView searchButtonch,
      @NonNull StateLayout stateLayout, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvCharmValue,
      @NonNull ImageView tvCrystalAdd, @NonNull TextView tvCrystalValue,
      @NonNull TextView tvDiamondValue, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.RippleView = RippleView;
    this.avatarView = avatarView;
    this.errorView = errorView;
    this.ivCharmIcon = ivCharmIcon;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivDiamondIcon = ivDiamondIcon;
    this.llCharm = llCharm;
    this.llCrystal = llCrystal;
    this.llDiamond = llDiamond;
    this.llUser = llUser;
    this.searchButtonch = searchButtonch;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.tvCharmValue = tvCharmValue;
    this.tvCrystalAdd = tvCrystalAdd;
    this.tvCrystalValue = tvCrystalValue;
    this.tvDiamondValue = tvDiamondValue;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own top view;
    // attaching is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent before bind validates children, so a failed bind leaves it
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling out through any break reaches the throw with id set to the failed lookup; reaching
    // the return skips the throw entirely.
    missingId: {
      id = R.id.RippleView;
      RippleView RippleView = rootView.findViewById(id);
      if (RippleView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarViewImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivCharmIcon;
      ImageView ivCharmIcon = rootView.findViewById(id);
      if (ivCharmIcon == null) {
        break missingId;
      }

      id = R.id.ivCrystalIcon;
      ImageView ivCrystalIcon = rootView.findViewById(id);
      if (ivCrystalIcon == null) {
        break missingId;
      }

      id = R.id.ivDiamondIcon;
      ImageView ivDiamondIcon = rootView.findViewById(id);
      if (ivDiamondIcon == null) {
        break missingId;
      }

      id = R.id.llCharm;
      ConstraintLayout llCharm = rootView.findViewById(id);
      if (llCharm == null) {
        break missingId;
      }

      id = R.id.llCrystal;
      ConstraintLayout llCrystal = rootView.findViewById(id);
      if (llCrystal == null) {
        break missingId;
      }

      id = R.id.llDiamond;
      ConstraintLayout llDiamond = rootView.findViewById(id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.llUser;
      ConstraintLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      // The resource id is search_buttonch while the field is searchButtonch, so a failure here
      // reports search_buttonch in the message.
      id = R.id.search_buttonch;
      ImageView searchButtonch = rootView.findViewById(id);
      if (searchButtonch == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tvCrystalAdd;
      ImageView tvCrystalAdd = rootView.findViewById(id);
      if (tvCrystalAdd == null) {
        break missingId;
      }

      id = R.id.tvCrystalValue;
      TextView tvCrystalValue = rootView.findViewById(id);
      if (tvCrystalValue == null) {
        break missingId;
      }

      id = R.id.tvDiamondValue;
      TextView tvDiamondValue = rootView.findViewById(id);
      if (tvDiamondValue == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after every lookup; a root of another type throws
      // ClassCastException instead of the missing-view error. Argument order must match the
      // constructor, since several ImageView, TextView and ConstraintLayout parameters could be
      // swapped without a compile error.
      return new FragmentHomeBinding((FrameLayout) rootView, RippleView, avatarView, errorView,
          ivCharmIcon, ivCrystalIcon, ivDiamondIcon, llCharm, llCrystal, llDiamond, llUser,
          searchButtonch, stateLayout, tabLayout, titleLayout, tvCharmValue, tvCrystalAdd,
          tvCrystalValue, tvDiamondValue, viewPager);
    }
    // The numeric id from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise; the exception carries the
    // first missing id only, so a layout lacking several views needs repeated runs to reveal them
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
