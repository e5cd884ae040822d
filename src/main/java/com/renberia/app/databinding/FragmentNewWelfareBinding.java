/*
 * Gives typed access to the views of the fragment_new_welfare layout: four text labels, four plain
 * views paired with them by name, a top LinearLayout and a FrameLayout container. Both inflate
 * overloads inflate R.layout.fragment_new_welfare and pass the root to bind, which checks all ten
 * ids in alphabetical order and either throws for the first missing one or calls the private
 * constructor. getRoot returns the root LinearLayout.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class FragmentNewWelfareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, as are the other RedBtn fields, so bind accepts any view type under
   * these ids without a cast.
   */
  @NonNull
  public final View achievementCenterRedBtn;

  @NonNull
  public final View activityCenterRedBtn;

  @NonNull
  public final View boxCenterRedBtn;

  /**
   * The only FrameLayout in this binding; bind casts to FrameLayout, so another view type under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout flWelfareContainer;

  @NonNull
  public final View taskCenterRedBtn;

  /**
   * Despite its name this is a LinearLayout, not a TabLayout, and bind casts it that way.
   */
  @NonNull
  public final LinearLayout topTabLayout;

  @NonNull
  public final TextView tvAchievementCenter;

  @NonNull
  public final TextView tvActivityCenter;

  @NonNull
  public final TextView tvBoxCenter;

  @NonNull
  public final TextView tvTaskCenter;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private FragmentNewWelfareBinding(@NonNull LinearLayout rootView,
      @NonNull View achievementCenterRedBtn, @NonNull View activityCenterRedBtn,
      @NonNull View boxCenterRedBtn, @NonNull FrameLayout flWelfareContainer,
      @NonNull View taskCenterRedBtn, @NonNull LinearLayout topTabLayout,
      @NonNull TextView tvAchievementCenter, @NonNull TextView tvActivityCenter,
      @NonNull TextView tvBoxCenter, @NonNull TextView tvTaskCenter) {
    this.rootView = rootView;
    this.achievementCenterRedBtn = achievementCenterRedBtn;
    this.activityCenterRedBtn = activityCenterRedBtn;
    this.boxCenterRedBtn = boxCenterRedBtn;
    this.flWelfareContainer = flWelfareContainer;
    this.taskCenterRedBtn = taskCenterRedBtn;
    this.topTabLayout = topTabLayout;
    this.tvAchievementCenter = tvAchievementCenter;
    this.tvActivityCenter = tvActivityCenter;
    this.tvBoxCenter = tvBoxCenter;
    this.tvTaskCenter = tvTaskCenter;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout, which bind requires it to be.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the layout root is returned; any attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_new_welfare, parent, false);
    // parent must be non-null here, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewWelfareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.achievementCenterRedBtn;
      // Lookups follow alphabetical field order, so if both boxCenterRedBtn and tvTaskCenter are
      // missing, the error names boxCenterRedBtn.
      View achievementCenterRedBtn = rootView.findViewById(id);
      if (achievementCenterRedBtn == null) {
        break missingId;
      }

      id = R.id.activityCenterRedBtn;
      View activityCenterRedBtn = rootView.findViewById(id);
      if (activityCenterRedBtn == null) {
        break missingId;
      }

      id = R.id.boxCenterRedBtn;
      View boxCenterRedBtn = rootView.findViewById(id);
      if (boxCenterRedBtn == null) {
        break missingId;
      }

      id = R.id.flWelfareContainer;
      FrameLayout flWelfareContainer = (FrameLayout) rootView.findViewById(id);
      if (flWelfareContainer == null) {
        break missingId;
      }

      id = R.id.taskCenterRedBtn;
      View taskCenterRedBtn = rootView.findViewById(id);
      if (taskCenterRedBtn == null) {
        break missingId;
      }

      id = R.id.topTabLayout;
      LinearLayout topTabLayout = (LinearLayout) rootView.findViewById(id);
      if (topTabLayout == null) {
        break missingId;
      }

      id = R.id.tvAchievementCenter;
      TextView tvAchievementCenter = (TextView) rootView.findViewById(id);
      if (tvAchievementCenter == null) {
        break missingId;
      }

      id = R.id.tvActivityCenter;
      TextView tvActivityCenter = (TextView) rootView.findViewById(id);
      if (tvActivityCenter == null) {
        break missingId;
      }

      id = R.id.tvBoxCenter;
      TextView tvBoxCenter = (TextView) rootView.findViewById(id);
      if (tvBoxCenter == null) {
        break missingId;
      }

      id = R.id.tvTaskCenter;
      TextView tvTaskCenter = (TextView) rootView.findViewById(id);
      if (tvTaskCenter == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast to LinearLayout happens here,
      // after the lookups, so a wrong root type throws ClassCastException at this point.
      return new FragmentNewWelfareBinding((LinearLayout) rootView, achievementCenterRedBtn,
          activityCenterRedBtn, boxCenterRedBtn, flWelfareContainer, taskCenterRedBtn, topTabLayout,
          tvAchievementCenter, tvActivityCenter, tvBoxCenter, tvTaskCenter);
    }
    // id still holds the id of the failed lookup; getResourceName turns it into the
    // package:type/entry name placed after the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
