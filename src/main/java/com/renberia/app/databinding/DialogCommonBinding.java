/*
 * Binds the dialog_common layout. inflate builds the view tree and passes its root to bind. bind
 * finds the animated button, the close icon, the container, and the title, description and button
 * texts by ID, then hands them to the private constructor. The resulting object only holds these
 * references and exposes the root through getRoot.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.LinearScaleAnimaLayout;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearScaleAnimaLayout, so the cast in bind throws ClassCastException if the view
   * with this ID is of a different class.
   */
  @NonNull
  public final LinearScaleAnimaLayout btnCommon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final TextView tvBtnDesc;

  @NonNull
  public final TextView tvCommonDesc;

  @NonNull
  public final TextView tvCommonTitle;

  private DialogCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearScaleAnimaLayout btnCommon, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCommon, @NonNull TextView tvBtnDesc, @NonNull TextView tvCommonDesc,
      @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.btnCommon = btnCommon;
    this.ivClose = ivClose;
    this.llCommon = llCommon;
    this.tvBtnDesc = tvBtnDesc;
    this.tvCommonDesc = tvCommonDesc;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly;
   * inflation itself never attaches.
   */
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ID is assigned before each lookup, so after a break it still identifies the view that
   * failed. For example, if the layout has btnCommon but no ivClose, the block breaks with id
   * equal to R.id.ivClose. The exception message then ends with that view's resource name, and the
   * remaining four lookups never run.
   */
  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCommon;
      LinearScaleAnimaLayout btnCommon = (LinearScaleAnimaLayout) rootView.findViewById(id);
      if (btnCommon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCommon;
      LinearLayout llCommon = (LinearLayout) rootView.findViewById(id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.tvBtnDesc;
      TextView tvBtnDesc = (TextView) rootView.findViewById(id);
      if (tvBtnDesc == null) {
        break missingId;
      }

      id = R.id.tvCommonDesc;
      TextView tvCommonDesc = (TextView) rootView.findViewById(id);
      if (tvCommonDesc == null) {
        break missingId;
      }

      id = R.id.tvCommonTitle;
      TextView tvCommonTitle = (TextView) rootView.findViewById(id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // Only reached when all six views were found; the root cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogCommonBinding((ConstraintLayout) rootView, btnCommon, ivClose, llCommon,
          tvBtnDesc, tvCommonDesc, tvCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
