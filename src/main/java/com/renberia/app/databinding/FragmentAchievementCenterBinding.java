/*
 * Binds the loading view and the achievement RecyclerView of the fragment_achievement_center
 * layout to its ConstraintLayout root. Both inflate overloads build the layout and hand its root
 * to bind. bind resolves the two children by ID and returns them together with the root. If a
 * child is missing, it throws a NullPointerException that names the first ID it could not find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.BaseLoadingView;

public final class FragmentAchievementCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseLoadingView baseLoadingView;

  @NonNull
  public final RecyclerView rvAchievementCenterList;

  private FragmentAchievementCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseLoadingView baseLoadingView,
      @NonNull RecyclerView rvAchievementCenterList) {
    this.rootView = rootView;
    this.baseLoadingView = baseLoadingView;
    this.rvAchievementCenterList = rvAchievementCenterList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-specific layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built for it. The root is attached
    // separately below, and only when attachToParent is true; that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_achievement_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchievementCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // baseLoadingView is checked first, so if both children are missing the message names
      // baseLoadingView.
      id = R.id.baseLoadingView;
      BaseLoadingView baseLoadingView = rootView.findViewById(id);
      if (baseLoadingView == null) {
        break missingId;
      }

      id = R.id.rvAchievementCenterList;
      RecyclerView rvAchievementCenterList = rootView.findViewById(id);
      if (rvAchievementCenterList == null) {
        break missingId;
      }

      return new FragmentAchievementCenterBinding((ConstraintLayout) rootView, baseLoadingView,
          rvAchievementCenterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
