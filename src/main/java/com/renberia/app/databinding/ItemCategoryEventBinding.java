/*
 * Wraps the item_category_event layout, a FrameLayout root holding a single RoundedImageView, so
 * callers can reach that image without doing their own lookup. Both inflate overloads funnel into
 * bind, which fails with a NullPointerException naming the id when the image is absent.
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

public final class ItemCategoryEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView categoryBannerIv;

  private ItemCategoryEventBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView categoryBannerIv) {
    this.rootView = rootView;
    this.categoryBannerIv = categoryBannerIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params from a container are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so adding to parent is done by hand below; passing true
    // for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_category_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so the image may sit at any depth
      // under the FrameLayout.
      id = R.id.categoryBannerIv;
      RoundedImageView categoryBannerIv = rootView.findViewById(id);
      if (categoryBannerIv == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemCategoryEventBinding((FrameLayout) rootView, categoryBannerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
