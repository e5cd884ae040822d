/*
 * Binds the dialog_common_treasure_box layout. Its root is a LinearLayout holding an animation
 * frame, a congratulations image, a guide image and an award RecyclerView. inflate hands the
 * inflated root to bind, which finds each child by ID and builds the object through the private
 * constructor. No adapter or layout manager is set on the RecyclerView here, so that is left to
 * the code using this binding.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogCommonTreasureBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBoxAnimal;

  @NonNull
  public final ImageView ivCongrats;

  @NonNull
  public final ImageView ivGuideLogo;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final RecyclerView rvAwardList;

  private DialogCommonTreasureBoxBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBoxAnimal, @NonNull ImageView ivCongrats, @NonNull ImageView ivGuideLogo,
      @NonNull LinearLayout llRootView, @NonNull RecyclerView rvAwardList) {
    this.rootView = rootView;
    this.flBoxAnimal = flBoxAnimal;
    this.ivCongrats = ivCongrats;
    this.ivGuideLogo = ivGuideLogo;
    this.llRootView = llRootView;
    this.rvAwardList = rvAwardList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTreasureBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flBoxAnimal;
      FrameLayout flBoxAnimal = (FrameLayout) rootView.findViewById(id);
      if (flBoxAnimal == null) {
        break missingId;
      }

      id = R.id.ivCongrats;
      ImageView ivCongrats = (ImageView) rootView.findViewById(id);
      if (ivCongrats == null) {
        break missingId;
      }

      id = R.id.ivGuideLogo;
      ImageView ivGuideLogo = (ImageView) rootView.findViewById(id);
      if (ivGuideLogo == null) {
        break missingId;
      }

      // The root is used directly as this field, so there is nothing to look up and no null check;
      // a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llRootView = (LinearLayout) rootView;

      id = R.id.rvAwardList;
      RecyclerView rvAwardList = (RecyclerView) rootView.findViewById(id);
      if (rvAwardList == null) {
        break missingId;
      }

      // rootView and llRootView are passed as the same reference, so getRoot and llRootView return
      // one view.
      return new DialogCommonTreasureBoxBinding((LinearLayout) rootView, flBoxAnimal, ivCongrats,
          ivGuideLogo, llRootView, rvAwardList);
    }
    // id holds the last ID assigned before the break, which can only be one of the four looked-up
    // views, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
