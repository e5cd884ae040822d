/*
 * Binds the dialog_congratulations_upgrade layout, whose ConstraintLayout root holds a level
 * frame, a level background image and a level number text. inflate builds the tree and passes the
 * root to bind. bind casts the root, looks up the three children by ID and passes everything to
 * the private constructor. The resulting object holds only these references.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogCongratulationsUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same view as rootView, because bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final FrameLayout flLevelBg;

  @NonNull
  public final ImageView ivLevelBackground;

  @NonNull
  public final TextView tvLevelNumber;

  private DialogCongratulationsUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull FrameLayout flLevelBg,
      @NonNull ImageView ivLevelBackground, @NonNull TextView tvLevelNumber) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.flLevelBg = flLevelBg;
    this.ivLevelBackground = ivLevelBackground;
    this.tvLevelNumber = tvLevelNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCongratulationsUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCongratulationsUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_congratulations_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCongratulationsUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is ever assigned and is not null-checked. If the root is not a
      // ConstraintLayout, bind throws ClassCastException, not the missing-view exception.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      // Each of the three lookups sets id first, so a break leaves id on the view that was not
      // found.
      id = R.id.flLevelBg;
      FrameLayout flLevelBg = (FrameLayout) rootView.findViewById(id);
      if (flLevelBg == null) {
        break missingId;
      }

      id = R.id.ivLevelBackground;
      ImageView ivLevelBackground = (ImageView) rootView.findViewById(id);
      if (ivLevelBackground == null) {
        break missingId;
      }

      id = R.id.tvLevelNumber;
      TextView tvLevelNumber = (TextView) rootView.findViewById(id);
      if (tvLevelNumber == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; rootView and clRootView are passed as one
      // reference.
      return new DialogCongratulationsUpgradeBinding((ConstraintLayout) rootView, clRootView,
          flLevelBg, ivLevelBackground, tvLevelNumber);
    }
    // Because the first step neither sets id nor breaks, id here is always one of the three
    // looked-up IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
