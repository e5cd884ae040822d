/*
 * Gives typed access to the item_chest_drop layout: a FrameLayout root with an ImageView and two
 * TextViews. The two inflate overloads inflate the layout and call bind. bind looks up the three
 * children in order and either returns the binding or throws a NullPointerException naming the id
 * that was missing.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemChestDropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDropType;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDropNumber;

  private ItemChestDropBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDropType,
      @NonNull TextView tvClaim, @NonNull TextView tvDropNumber) {
    this.rootView = rootView;
    this.ivDropType = ivDropType;
    this.tvClaim = tvClaim;
    this.tvDropNumber = tvDropNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChestDropBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChestDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_chest_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChestDropBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // If ivDropType is missing, the two later ids are never looked up, so only this id is
      // reported.
      id = R.id.ivDropType;
      ImageView ivDropType = rootView.findViewById(id);
      if (ivDropType == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      TextView tvClaim = rootView.findViewById(id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvDropNumber;
      TextView tvDropNumber = rootView.findViewById(id);
      if (tvDropNumber == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemChestDropBinding((FrameLayout) rootView, ivDropType, tvClaim, tvDropNumber);
    }
    // id holds the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
