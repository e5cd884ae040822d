/*
 * Binds the dialog_level_cleared layout to two typed child fields and its ConstraintLayout root.
 * bind checks ivTitle first, then tvVictoryFinish, and throws a NullPointerException with the
 * resource name of whichever is found missing first. The inflate overloads create the view tree
 * and delegate to bind.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogLevelClearedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Despite its prefix this is a LinearLayout, not a TextView, and the layout element with this id
   * must be one for the cast in bind to succeed.
   */
  @NonNull
  public final LinearLayout tvVictoryFinish;

  private DialogLevelClearedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTitle,
      @NonNull LinearLayout tvVictoryFinish) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.tvVictoryFinish = tvVictoryFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelClearedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevelClearedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the layout root, not parent, is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.dialog_level_cleared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelClearedBinding bind(@NonNull View rootView) {
    int id;
    // If both ids are absent, only ivTitle is reported, because the block exits at the first null.
    missingId: {
      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvVictoryFinish;
      LinearLayout tvVictoryFinish = (LinearLayout) rootView.findViewById(id);
      if (tvVictoryFinish == null) {
        break missingId;
      }

      return new DialogLevelClearedBinding((ConstraintLayout) rootView, ivTitle, tvVictoryFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
