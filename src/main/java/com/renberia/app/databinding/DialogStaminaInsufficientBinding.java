/*
 * Binds the stamina-insufficient dialog layout to typed view references. inflate builds
 * R.layout.dialog_stamina_insufficient and passes the root to bind, which finds six child views by
 * ID. It returns them in one holder whose fields never change after construction. Callers show
 * getRoot() and work with the dialog through the public fields.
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
import com.renberia.app.widget.animation.ImageViewScaleAnima;
import com.renberia.app.widget.animation.LinearScaleAnimaLayout;

public final class DialogStaminaInsufficientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAwardIcon;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageViewScaleAnima ivClaimEnergy;

  @NonNull
  public final LinearScaleAnimaLayout ivClaimRight;

  @NonNull
  public final LinearLayout llClaimTitle;

  @NonNull
  public final TextView tvClaimTitle;

  private DialogStaminaInsufficientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAwardIcon, @NonNull ImageView ivBackground,
      @NonNull ImageViewScaleAnima ivClaimEnergy, @NonNull LinearScaleAnimaLayout ivClaimRight,
      @NonNull LinearLayout llClaimTitle, @NonNull TextView tvClaimTitle) {
    this.rootView = rootView;
    this.ivAwardIcon = ivAwardIcon;
    this.ivBackground = ivBackground;
    this.ivClaimEnergy = ivClaimEnergy;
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
  public static DialogStaminaInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller decides later where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStaminaInsufficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater never attaches the root itself. Only the
    // explicit addView below attaches it, and that call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_stamina_insufficient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStaminaInsufficientBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so if any of the six lookups returns null the break
    // leaves id pointing at that view. Later views are not searched once one is missing.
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

      id = R.id.ivClaimEnergy;
      // findViewById is generic, so the result is cast to ImageViewScaleAnima on assignment; a
      // view of an unrelated class under this ID throws ClassCastException rather than reaching
      // the null check.
      ImageViewScaleAnima ivClaimEnergy = rootView.findViewById(id);
      if (ivClaimEnergy == null) {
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

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new DialogStaminaInsufficientBinding((ConstraintLayout) rootView, ivAwardIcon,
          ivBackground, ivClaimEnergy, ivClaimRight, llClaimTitle, tvClaimTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
