/*
 * Binds the item_payment layout, whose root is a ConstraintScaleAnimaLayout, to public final
 * fields for its price block, two background frames, three images and five text views. Inflation
 * through either inflate overload, or a view supplied by the caller, goes through bind. bind
 * resolves all eleven children before the private constructor stores them. The fields are final,
 * so a binding stays tied to the one view tree it was built from.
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
import com.renberia.app.widget.animation.ConstraintScaleAnimaLayout;

public final class ItemPaymentBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it with its concrete type.
   */
  @NonNull
  private final ConstraintScaleAnimaLayout rootView;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final FrameLayout flSelectBg;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivOverflowPrice;

  @NonNull
  public final TextView tvDailyPrice;

  @NonNull
  public final TextView tvDailyPriceOri;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSendDiamond;

  @NonNull
  public final TextView tvTitleName;

  private ItemPaymentBinding(@NonNull ConstraintScaleAnimaLayout rootView,
      @NonNull ConstraintLayout clPrice, @NonNull FrameLayout flBg,
      @NonNull FrameLayout flSelectBg, @NonNull ImageView imageView5, @NonNull ImageView ivIcon,
      @NonNull ImageView ivOverflowPrice, @NonNull TextView tvDailyPrice,
      @NonNull TextView tvDailyPriceOri, @NonNull TextView tvPrice, @NonNull TextView tvSendDiamond,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.clPrice = clPrice;
    this.flBg = flBg;
    this.flSelectBg = flSelectBg;
    this.imageView5 = imageView5;
    this.ivIcon = ivIcon;
    this.ivOverflowPrice = ivOverflowPrice;
    this.tvDailyPrice = tvDailyPrice;
    this.tvDailyPriceOri = tvDailyPriceOri;
    this.tvPrice = tvPrice;
    this.tvSendDiamond = tvSendDiamond;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the ConstraintScaleAnimaLayout without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintScaleAnimaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater gives the layout root no parent-based layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of the parent. The parent, when given,
    // only supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the ID that failed. For
    // example, if clPrice and flBg are found but flSelectBg is not, id is R.id.flSelectBg at the
    // break and no later view is searched.
    missingId: {
      id = R.id.clPrice;
      ConstraintLayout clPrice = rootView.findViewById(id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.flBg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.flSelectBg;
      FrameLayout flSelectBg = rootView.findViewById(id);
      if (flSelectBg == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivOverflowPrice;
      ImageView ivOverflowPrice = rootView.findViewById(id);
      if (ivOverflowPrice == null) {
        break missingId;
      }

      id = R.id.tvDailyPrice;
      TextView tvDailyPrice = rootView.findViewById(id);
      if (tvDailyPrice == null) {
        break missingId;
      }

      id = R.id.tvDailyPriceOri;
      TextView tvDailyPriceOri = rootView.findViewById(id);
      if (tvDailyPriceOri == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSendDiamond;
      TextView tvSendDiamond = rootView.findViewById(id);
      if (tvSendDiamond == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new ItemPaymentBinding((ConstraintScaleAnimaLayout) rootView, clPrice, flBg, flSelectBg,
          imageView5, ivIcon, ivOverflowPrice, tvDailyPrice, tvDailyPriceOri, tvPrice,
          tvSendDiamond, tvTitleName);
    }
    // getResourceName maps the numeric ID back to its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
