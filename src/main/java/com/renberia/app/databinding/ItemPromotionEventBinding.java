/*
 * Inflates or wraps the item_promotion_event layout and exposes its two required child views as
 * final fields. Each inflate path ends in bind, which checks itemActivityRedBtn, then
 * ivPromotionEventImg, and throws naming the first missing id; only when both exist does it build
 * the binding, with the root cast to FrameLayout.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemPromotionEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View itemActivityRedBtn;

  @NonNull
  public final RoundedImageView ivPromotionEventImg;

  /**
   * Only bind calls this, after both lookups returned non-null.
   */
  private ItemPromotionEventBinding(@NonNull FrameLayout rootView,
      @NonNull View itemActivityRedBtn, @NonNull RoundedImageView ivPromotionEventImg) {
    this.rootView = rootView;
    this.itemActivityRedBtn = itemActivityRedBtn;
    this.ivPromotionEventImg = ivPromotionEventImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root, which is what
    // bind must receive for its FrameLayout cast.
    View root = inflater.inflate(R.layout.item_promotion_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if itemActivityRedBtn is found but ivPromotionEventImg is not, id last holds
    // R.id.ivPromotionEventImg, the break skips the return, and the exception names that id.
    missingId: {
      id = R.id.itemActivityRedBtn;
      View itemActivityRedBtn = rootView.findViewById(id);
      if (itemActivityRedBtn == null) {
        break missingId;
      }

      id = R.id.ivPromotionEventImg;
      RoundedImageView ivPromotionEventImg = rootView.findViewById(id);
      if (ivPromotionEventImg == null) {
        break missingId;
      }

      return new ItemPromotionEventBinding((FrameLayout) rootView, itemActivityRedBtn,
          ivPromotionEventImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
