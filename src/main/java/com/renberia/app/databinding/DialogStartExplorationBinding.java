/*
 * Wraps the start-exploration dialog layout, whose only bound child is ivStartExploration. inflate
 * builds R.layout.dialog_start_exploration and hands the root to bind. bind finds that one view
 * and returns it together with the root.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogStartExplorationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStartExploration;

  private DialogStartExplorationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStartExploration) {
    this.rootView = rootView;
    this.ivStartExploration = ivStartExploration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartExplorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartExplorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for its layout parameters; it is attached below only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_start_exploration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartExplorationBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break path can only report ivStartExploration as missing.
    missingId: {
      id = R.id.ivStartExploration;
      ImageView ivStartExploration = rootView.findViewById(id);
      if (ivStartExploration == null) {
        break missingId;
      }

      return new DialogStartExplorationBinding((ConstraintLayout) rootView, ivStartExploration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
