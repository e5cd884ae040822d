/*
 * Inflates or wraps the item_recommend_button layout and exposes an ImageView and a plain View as
 * final fields. inflate passes the new root to bind, which requires both ids to be present and the
 * root to be a ConstraintScaleAnimaLayout before it returns a binding; otherwise it throws naming
 * the missing id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.ConstraintScaleAnimaLayout;

public final class ItemRecommendButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintScaleAnimaLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View redButton;

  /**
   * Only bind calls this, after both children were found.
   */
  private ItemRecommendButtonBinding(@NonNull ConstraintScaleAnimaLayout rootView,
      @NonNull ImageView imageView, @NonNull View redButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.redButton = redButton;
  }

  @Override
  @NonNull
  public ConstraintScaleAnimaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root, the one bind casts.
    View root = inflater.inflate(R.layout.item_recommend_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: with imageView present and redButton missing, id holds R.id.redButton when the
    // break runs, and the exception message carries that name.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.redButton;
      View redButton = rootView.findViewById(id);
      if (redButton == null) {
        break missingId;
      }

      return new ItemRecommendButtonBinding((ConstraintScaleAnimaLayout) rootView, imageView,
          redButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
