/*
 * Binds the item_achievement layout, a ConstraintLayout root with six child views, to typed
 * fields. inflate and bind follow the same path: inflate the layout, optionally add it to a
 * parent, then look up each id. If a lookup finds no view, bind reports that id by name.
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
import com.renberia.app.widget.progress.ProgressBar;

public final class ItemAchievementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View achRedBtn;

  @NonNull
  public final ImageView ivAchievementComplete;

  @NonNull
  public final ImageView ivAchievementIcon;

  /**
   * The import resolves this type to the app's own ProgressBar widget, not
   * android.widget.ProgressBar.
   */
  @NonNull
  public final ProgressBar pbAchievementProgress;

  @NonNull
  public final TextView tvAchievementName;

  @NonNull
  public final TextView tvAchievementTime;

  /**
   * Private, so bind is the only place instances are created, and it does so only after all six
   * lookups succeed.
   */
  private ItemAchievementBinding(@NonNull ConstraintLayout rootView, @NonNull View achRedBtn,
      @NonNull ImageView ivAchievementComplete, @NonNull ImageView ivAchievementIcon,
      @NonNull ProgressBar pbAchievementProgress, @NonNull TextView tvAchievementName,
      @NonNull TextView tvAchievementTime) {
    this.rootView = rootView;
    this.achRedBtn = achRedBtn;
    this.ivAchievementComplete = ivAchievementComplete;
    this.ivAchievementIcon = ivAchievementIcon;
    this.pbAchievementProgress = pbAchievementProgress;
    this.tvAchievementName = tvAchievementName;
    this.tvAchievementTime = tvAchievementTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // below and parent must be non-null.
    View root = inflater.inflate(R.layout.item_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.achRedBtn;
      View achRedBtn = rootView.findViewById(id);
      if (achRedBtn == null) {
        break missingId;
      }

      id = R.id.ivAchievementComplete;
      ImageView ivAchievementComplete = rootView.findViewById(id);
      if (ivAchievementComplete == null) {
        break missingId;
      }

      id = R.id.ivAchievementIcon;
      ImageView ivAchievementIcon = rootView.findViewById(id);
      if (ivAchievementIcon == null) {
        break missingId;
      }

      id = R.id.pbAchievementProgress;
      ProgressBar pbAchievementProgress = rootView.findViewById(id);
      if (pbAchievementProgress == null) {
        break missingId;
      }

      id = R.id.tvAchievementName;
      TextView tvAchievementName = rootView.findViewById(id);
      if (tvAchievementName == null) {
        break missingId;
      }

      id = R.id.tvAchievementTime;
      TextView tvAchievementTime = rootView.findViewById(id);
      if (tvAchievementTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new ItemAchievementBinding((ConstraintLayout) rootView, achRedBtn,
          ivAchievementComplete, ivAchievementIcon, pbAchievementProgress, tvAchievementName,
          tvAchievementTime);
    }
    // Converts id to its resource name. For example, if only tvAchievementTime is missing, the
    // message names R.id.tvAchievementTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
