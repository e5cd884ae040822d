/*
 * Binds the upgrade-version dialog to typed references for its two action controls, a tips
 * container and five text fields. inflate builds R.layout.dialog_upgrade_version and passes the
 * root to bind. bind looks up all eight IDs in order, and the first absent one aborts with an
 * exception naming it. Callers fill the text fields and handle the two actions through the public
 * final fields.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.LinearScaleAnimaLayout;

public final class DialogUpgradeVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNextTime;

  @NonNull
  public final LinearScaleAnimaLayout btnUpgradeNow;

  @NonNull
  public final LinearLayout llEnergyTips;

  @NonNull
  public final TextView tvUpgradeDetail;

  @NonNull
  public final TextView tvUpgradeName;

  @NonNull
  public final TextView tvUpgradeReward;

  @NonNull
  public final TextView tvUpgradeSize;

  @NonNull
  public final TextView tvUpgradeVersion;

  private DialogUpgradeVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNextTime, @NonNull LinearScaleAnimaLayout btnUpgradeNow,
      @NonNull LinearLayout llEnergyTips, @NonNull TextView tvUpgradeDetail,
      @NonNull TextView tvUpgradeName, @NonNull TextView tvUpgradeReward,
      @NonNull TextView tvUpgradeSize, @NonNull TextView tvUpgradeVersion) {
    this.rootView = rootView;
    this.btnNextTime = btnNextTime;
    this.btnUpgradeNow = btnUpgradeNow;
    this.llEnergyTips = llEnergyTips;
    this.tvUpgradeDetail = tvUpgradeDetail;
    this.tvUpgradeName = tvUpgradeName;
    this.tvUpgradeReward = tvUpgradeReward;
    this.tvUpgradeSize = tvUpgradeSize;
    this.tvUpgradeVersion = tvUpgradeVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Attaching is done by addView below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrade_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeVersionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, so a break leaves it naming the first
    // missing view, and views after it go unchecked.
    missingId: {
      id = R.id.btnNextTime;
      // Looked up as a TextView even though it serves as an action, so the layout may use any
      // TextView subclass here. Another class at this ID throws ClassCastException on assignment.
      TextView btnNextTime = rootView.findViewById(id);
      if (btnNextTime == null) {
        break missingId;
      }

      id = R.id.btnUpgradeNow;
      // Same rule for the upgrade action: the view must be a LinearScaleAnimaLayout or the
      // assignment cast fails before the null check.
      LinearScaleAnimaLayout btnUpgradeNow = rootView.findViewById(id);
      if (btnUpgradeNow == null) {
        break missingId;
      }

      id = R.id.llEnergyTips;
      LinearLayout llEnergyTips = rootView.findViewById(id);
      if (llEnergyTips == null) {
        break missingId;
      }

      id = R.id.tvUpgradeDetail;
      TextView tvUpgradeDetail = rootView.findViewById(id);
      if (tvUpgradeDetail == null) {
        break missingId;
      }

      id = R.id.tvUpgradeName;
      TextView tvUpgradeName = rootView.findViewById(id);
      if (tvUpgradeName == null) {
        break missingId;
      }

      id = R.id.tvUpgradeReward;
      TextView tvUpgradeReward = rootView.findViewById(id);
      if (tvUpgradeReward == null) {
        break missingId;
      }

      id = R.id.tvUpgradeSize;
      TextView tvUpgradeSize = rootView.findViewById(id);
      if (tvUpgradeSize == null) {
        break missingId;
      }

      id = R.id.tvUpgradeVersion;
      TextView tvUpgradeVersion = rootView.findViewById(id);
      if (tvUpgradeVersion == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise it throws
      // ClassCastException after all eight lookups succeed.
      return new DialogUpgradeVersionBinding((ConstraintLayout) rootView, btnNextTime,
          btnUpgradeNow, llEnergyTips, tvUpgradeDetail, tvUpgradeName, tvUpgradeReward,
          tvUpgradeSize, tvUpgradeVersion);
    }
    // The exception message uses getResourceName on the failing ID, so it names the exact view the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
