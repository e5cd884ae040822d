/*
 * Binds the dialog_insufficient_crystals layout and exposes its five child views as final typed
 * fields. The inflate overloads build the tree and pass its root to bind. bind looks up each id in
 * turn and throws a NullPointerException naming the first one absent, so a returned binding never
 * holds a null view.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogInsufficientCrystalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only child typed as AppCompatButton, so the element with this id must inflate to
   * that class or the cast in bind fails.
   */
  @NonNull
  public final AppCompatButton btnBeVip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEncounterRoot;

  @NonNull
  public final TextView tvEncounterContent;

  @NonNull
  public final TextView tvEncounterTitle;

  private DialogInsufficientCrystalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBeVip, @NonNull ImageView ivClose,
      @NonNull LinearLayout llEncounterRoot, @NonNull TextView tvEncounterContent,
      @NonNull TextView tvEncounterTitle) {
    this.rootView = rootView;
    this.btnBeVip = btnBeVip;
    this.ivClose = ivClose;
    this.llEncounterRoot = llEncounterRoot;
    this.tvEncounterContent = tvEncounterContent;
    this.tvEncounterTitle = tvEncounterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsufficientCrystalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsufficientCrystalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the view is attached below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_insufficient_crystals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsufficientCrystalsBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup id still holds that view's id, so the message below names it, for example
    // id/ivClose when the close icon is missing while btnBeVip was found.
    missingId: {
      id = R.id.btnBeVip;
      AppCompatButton btnBeVip = (AppCompatButton) rootView.findViewById(id);
      if (btnBeVip == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llEncounterRoot;
      LinearLayout llEncounterRoot = (LinearLayout) rootView.findViewById(id);
      if (llEncounterRoot == null) {
        break missingId;
      }

      id = R.id.tvEncounterContent;
      TextView tvEncounterContent = (TextView) rootView.findViewById(id);
      if (tvEncounterContent == null) {
        break missingId;
      }

      id = R.id.tvEncounterTitle;
      TextView tvEncounterTitle = (TextView) rootView.findViewById(id);
      if (tvEncounterTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching getRoot's return type; another root type
      // fails this cast.
      return new DialogInsufficientCrystalsBinding((ConstraintLayout) rootView, btnBeVip, ivClose,
          llEncounterRoot, tvEncounterContent, tvEncounterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
