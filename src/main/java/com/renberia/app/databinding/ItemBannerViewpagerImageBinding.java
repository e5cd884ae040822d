/*
 * Wraps one banner page item: a FrameLayout root and the ImageView it shows, found by id. Both
 * inflate overloads end in bind; the one-argument form inflates with no parent and never attaches.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Binds the views of R.layout.item_banner_viewpager_image; bind requires each listed id to be present.
 */
public final class ItemBannerViewpagerImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  private ItemBannerViewpagerImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerViewpagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerViewpagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root its layout params. Adding the root depends on
    // attachToParent, and a true flag with no parent fails at addView.
    View root = inflater.inflate(R.layout.item_banner_viewpager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerViewpagerImageBinding bind(@NonNull View rootView) {
    int id;
    // Only ivImage is required. When findViewById returns null the block is left, and the
    // exception names that id through getResourceName.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemBannerViewpagerImageBinding((FrameLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
