/*
 * Binds the dialog_reward_claim_success layout, a ConstraintLayout root, to six final fields, two
 * of which are the app's own view classes. inflate builds the tree and hands its root to bind.
 * bind looks up each id in alphabetical order and throws NullPointerException naming the first
 * absent id, so the private constructor always receives six non-null views.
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
import com.renberia.app.widget.animation.TextViewScaleAnima;

public final class DialogRewardClaimSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAwardIcon;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Typed as LinearScaleAnimaLayout, so the view with this id must be of that class or bind fails
   * with ClassCastException on assignment.
   */
  @NonNull
  public final LinearScaleAnimaLayout ivClaimRight;

  @NonNull
  public final LinearLayout llClaimTitle;

  /**
   * Typed as TextViewScaleAnima; the view found for R.id.tvBack must be of that class, for the
   * same reason.
   */
  @NonNull
  public final TextViewScaleAnima tvBack;

  @NonNull
  public final TextView tvClaimTitle;

  private DialogRewardClaimSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAwardIcon, @NonNull ImageView ivBackground,
      @NonNull LinearScaleAnimaLayout ivClaimRight, @NonNull LinearLayout llClaimTitle,
      @NonNull TextViewScaleAnima tvBack, @NonNull TextView tvClaimTitle) {
    this.rootView = rootView;
    this.ivAwardIcon = ivAwardIcon;
    this.ivBackground = ivBackground;
    this.ivClaimRight = ivClaimRight;
    this.llClaimTitle = llClaimTitle;
    this.tvBack = tvBack;
    this.tvClaimTitle = tvClaimTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardClaimSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardClaimSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which is
    // what bind needs; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_reward_claim_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardClaimSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run ivAwardIcon, ivBackground, ivClaimRight, llClaimTitle, tvBack, then
      // tvClaimTitle; with ivBackground and tvBack both missing, the message names ivBackground.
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

      id = R.id.tvBack;
      TextViewScaleAnima tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvClaimTitle;
      TextView tvClaimTitle = rootView.findViewById(id);
      if (tvClaimTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of the wrong type is detected only after
      // every child has been found.
      return new DialogRewardClaimSuccessBinding((ConstraintLayout) rootView, ivAwardIcon,
          ivBackground, ivClaimRight, llClaimTitle, tvBack, tvClaimTitle);
    }
    // Reached only through a break; getResourceName maps the failed id to its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
