/*
 * Wraps the item_discovery_work layout in a holder whose only reference is its root
 * ConstraintLayout. The inflate overloads build the views and pass the root to bind, which
 * null-checks and casts it, and getRoot returns it to callers.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemDiscoveryWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDiscoveryWorkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and attaching is done by hand afterwards. That
    // means attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_discovery_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryWorkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemDiscoveryWorkBinding((ConstraintLayout) rootView);
  }
}
