/*
 * Binds the chat loading layout, with a FrameLayout container, a background ImageView and a
 * ProgressBar under a ConstraintLayout root. The inflate overloads create the tree and pass its
 * root to bind. bind finds the three ids in order and builds the binding only when none is null;
 * otherwise it throws with the missing id's resource name.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Binds the views of R.layout.layout_chat_loading; bind requires each listed id to be present.
 */
public final class LayoutChatLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLoadingFlower;

  @NonNull
  public final ImageView ivChatLoadingBackground;

  @NonNull
  public final ProgressBar loadingProgress;

  private LayoutChatLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLoadingFlower, @NonNull ImageView ivChatLoadingBackground,
      @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.flLoadingFlower = flLoadingFlower;
    this.ivChatLoadingBackground = ivChatLoadingBackground;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while attachToParent decides separately whether
    // it is added. With the flag true and no parent, addView fails.
    View root = inflater.inflate(R.layout.layout_chat_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The checks run flLoadingFlower, ivChatLoadingBackground, loadingProgress. If the background
    // image is absent, the progress bar is never looked up and the message names
    // ivChatLoadingBackground.
    missingId: {
      id = R.id.flLoadingFlower;
      FrameLayout flLoadingFlower = rootView.findViewById(id);
      if (flLoadingFlower == null) {
        break missingId;
      }

      id = R.id.ivChatLoadingBackground;
      ImageView ivChatLoadingBackground = rootView.findViewById(id);
      if (ivChatLoadingBackground == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so another root type throws ClassCastException
      // before the binding exists.
      return new LayoutChatLoadingBinding((ConstraintLayout) rootView, flLoadingFlower,
          ivChatLoadingBackground, loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
