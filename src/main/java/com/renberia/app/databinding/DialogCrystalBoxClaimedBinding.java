/*
 * Binds the dialog_crystal_box_claimed layout, whose ConstraintLayout root holds an animated claim
 * button, a content container and a crystal value text. inflate builds the tree and hands its root
 * to bind. bind looks up the three views by ID and passes them to the private constructor. A
 * missing view ends binding with a NullPointerException that names it.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.ButtonScaleAnima;

public final class DialogCrystalBoxClaimedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ButtonScaleAnima, so bind throws ClassCastException if the view with this ID is of
   * another class.
   */
  @NonNull
  public final ButtonScaleAnima btnClaimed;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCrystalValue;

  private DialogCrystalBoxClaimedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonScaleAnima btnClaimed, @NonNull LinearLayout llContent,
      @NonNull TextView tvCrystalValue) {
    this.rootView = rootView;
    this.btnClaimed = btnClaimed;
    this.llContent = llContent;
    this.tvCrystalValue = tvCrystalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrystalBoxClaimedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added with parent.addView after
   * inflation.
   */
  @NonNull
  public static DialogCrystalBoxClaimedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_crystal_box_claimed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btnClaimed, llContent, tvCrystalValue, with id set before each. If
   * llContent is absent, btnClaimed is found, then the block breaks with id equal to
   * R.id.llContent, and tvCrystalValue is never searched.
   */
  @NonNull
  public static DialogCrystalBoxClaimedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClaimed;
      ButtonScaleAnima btnClaimed = (ButtonScaleAnima) rootView.findViewById(id);
      if (btnClaimed == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvCrystalValue;
      TextView tvCrystalValue = (TextView) rootView.findViewById(id);
      if (tvCrystalValue == null) {
        break missingId;
      }

      // Reached only after all three views were found; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogCrystalBoxClaimedBinding((ConstraintLayout) rootView, btnClaimed, llContent,
          tvCrystalValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
