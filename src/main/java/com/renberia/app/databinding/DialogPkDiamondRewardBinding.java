/*
 * Binds the dialog_pk_diamond_reward layout to final fields, one of which is the app's
 * LinearScaleAnimaLayout. inflate builds the tree and passes its root to bind. bind requires six
 * child ids and throws NullPointerException naming the first one absent. clRoot is not found by
 * id: bind takes the root view itself, so clRoot and getRoot() return the same object.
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
import com.renberia.app.widget.animation.LinearScaleAnimaLayout;

public final class DialogPkDiamondRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView, because bind assigns it by casting the root
   * rather than by calling findViewById.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAwardIcon;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Declared as LinearScaleAnimaLayout, so the view with this id must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearScaleAnimaLayout ivClaimRight;

  @NonNull
  public final LinearLayout llClaimTitle;

  @NonNull
  public final TextView tvClaimTitle;

  @NonNull
  public final TextView tvDiamondValue;

  private DialogPkDiamondRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivAwardIcon,
      @NonNull ImageView ivBackground, @NonNull LinearScaleAnimaLayout ivClaimRight,
      @NonNull LinearLayout llClaimTitle, @NonNull TextView tvClaimTitle,
      @NonNull TextView tvDiamondValue) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAwardIcon = ivAwardIcon;
    this.ivBackground = ivBackground;
    this.ivClaimRight = ivClaimRight;
    this.llClaimTitle = llClaimTitle;
    this.tvClaimTitle = tvClaimTitle;
    this.tvDiamondValue = tvDiamondValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkDiamondRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkDiamondRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root that bind expects;
    // when attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_pk_diamond_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkDiamondRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any id is checked; this step can never break out of the block.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The remaining lookups run ivAwardIcon, ivBackground, ivClaimRight, llClaimTitle,
      // tvClaimTitle, then tvDiamondValue, and the first null one is reported.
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

      id = R.id.tvDiamondValue;
      TextView tvDiamondValue = rootView.findViewById(id);
      if (tvDiamondValue == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, filling both rootView and clRoot with one object.
      return new DialogPkDiamondRewardBinding((ConstraintLayout) rootView, clRoot, ivAwardIcon,
          ivBackground, ivClaimRight, llClaimTitle, tvClaimTitle, tvDiamondValue);
    }
    // Only a break reaches here, with id holding the lookup that failed; getResourceName gives its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
