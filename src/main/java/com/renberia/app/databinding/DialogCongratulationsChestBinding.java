/*
 * Binds the dialog_congratulations_chest layout, whose root is a LinearLayout. The layout contains
 * an animation frame, a continue button, a congratulations image, an award RecyclerView and a skip
 * text. inflate builds the tree and calls bind. bind fetches each child by ID in field order and
 * passes them to the private constructor. The first missing view ends binding with a
 * NullPointerException that names it.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.ButtonScaleAnima;

public final class DialogCongratulationsChestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBoxAnimal;

  /**
   * Typed as ButtonScaleAnima, so bind's cast throws ClassCastException if the view with this ID
   * has another class.
   */
  @NonNull
  public final ButtonScaleAnima ibContinue;

  @NonNull
  public final ImageView ivCongrats;

  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final RecyclerView rvAwardList;

  @NonNull
  public final TextView tvSkip;

  private DialogCongratulationsChestBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBoxAnimal, @NonNull ButtonScaleAnima ibContinue,
      @NonNull ImageView ivCongrats, @NonNull LinearLayout llRootView,
      @NonNull RecyclerView rvAwardList, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.flBoxAnimal = flBoxAnimal;
    this.ibContinue = ibContinue;
    this.ivCongrats = ivCongrats;
    this.llRootView = llRootView;
    this.rvAwardList = rvAwardList;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCongratulationsChestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView; with false, the
   * view is returned unattached.
   */
  @NonNull
  public static DialogCongratulationsChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_congratulations_chest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups can fail, and id is set before each, so a break always leaves id on the failing
   * view. Example: with every view present except tvSkip, the first four lookups succeed, the
   * block breaks with id equal to R.id.tvSkip, and the message names tvSkip.
   */
  @NonNull
  public static DialogCongratulationsChestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flBoxAnimal;
      FrameLayout flBoxAnimal = (FrameLayout) rootView.findViewById(id);
      if (flBoxAnimal == null) {
        break missingId;
      }

      id = R.id.ibContinue;
      ButtonScaleAnima ibContinue = (ButtonScaleAnima) rootView.findViewById(id);
      if (ibContinue == null) {
        break missingId;
      }

      id = R.id.ivCongrats;
      ImageView ivCongrats = (ImageView) rootView.findViewById(id);
      if (ivCongrats == null) {
        break missingId;
      }

      // Not looked up: the root itself becomes llRootView, so this step cannot trigger the
      // missing-view path and only fails if the root is not a LinearLayout.
      LinearLayout llRootView = (LinearLayout) rootView;

      id = R.id.rvAwardList;
      RecyclerView rvAwardList = (RecyclerView) rootView.findViewById(id);
      if (rvAwardList == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = (TextView) rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only after all five lookups found their views; rootView and llRootView are the
      // same object.
      return new DialogCongratulationsChestBinding((LinearLayout) rootView, flBoxAnimal, ibContinue,
          ivCongrats, llRootView, rvAwardList, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
