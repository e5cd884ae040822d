/*
 * Binds the activity_web2 layout: a ConstraintLayout root with one required FrameLayout,
 * vWebParent. inflate builds the layout and hands the root to bind. bind returns a binding only if
 * vWebParent is found and otherwise throws a NullPointerException naming its id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ActivityWeb2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the single exposed child, and it is non-null in every built binding.
   */
  @NonNull
  public final FrameLayout vWebParent;

  private ActivityWeb2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout vWebParent) {
    this.rootView = rootView;
    this.vWebParent = vWebParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web2, parent, false);
    if (attachToParent) {
      // This branch runs only for attachToParent true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeb2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // There is only one lookup, so a break here always reports R.id.vWebParent.
    missingId: {
      id = R.id.vWebParent;
      FrameLayout vWebParent = rootView.findViewById(id);
      if (vWebParent == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though the
      // lookup passed.
      return new ActivityWeb2Binding((ConstraintLayout) rootView, vWebParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
