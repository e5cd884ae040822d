/*
 * Binds the dialog_victory layout, rooted in a ConstraintLayout, to four typed child views.
 * inflate builds the layout, attaches it only when asked and passes the root to bind. bind looks
 * up ivGuideLogo, ivOpenBox, tvVictoryFinish and tvVictoryNumber in that order and throws with the
 * name of the first missing id.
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

public final class DialogVictoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideLogo;

  @NonNull
  public final LinearLayout ivOpenBox;

  @NonNull
  public final TextView tvVictoryFinish;

  @NonNull
  public final TextView tvVictoryNumber;

  private DialogVictoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuideLogo,
      @NonNull LinearLayout ivOpenBox, @NonNull TextView tvVictoryFinish,
      @NonNull TextView tvVictoryNumber) {
    this.rootView = rootView;
    this.ivGuideLogo = ivGuideLogo;
    this.ivOpenBox = ivOpenBox;
    this.tvVictoryFinish = tvVictoryFinish;
    this.tvVictoryNumber = tvVictoryNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVictoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVictoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind needs; parent
    // must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_victory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVictoryBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      id = R.id.ivGuideLogo;
      ImageView ivGuideLogo = (ImageView) rootView.findViewById(id);
      if (ivGuideLogo == null) {
        break missingId;
      }

      id = R.id.ivOpenBox;
      // ivOpenBox is cast to LinearLayout, so the view with this id must be a LinearLayout or a
      // subclass; an ImageView here throws ClassCastException.
      LinearLayout ivOpenBox = (LinearLayout) rootView.findViewById(id);
      if (ivOpenBox == null) {
        break missingId;
      }

      id = R.id.tvVictoryFinish;
      TextView tvVictoryFinish = (TextView) rootView.findViewById(id);
      if (tvVictoryFinish == null) {
        break missingId;
      }

      id = R.id.tvVictoryNumber;
      TextView tvVictoryNumber = (TextView) rootView.findViewById(id);
      if (tvVictoryNumber == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast needs a
      // ConstraintLayout root.
      return new DialogVictoryBinding((ConstraintLayout) rootView, ivGuideLogo, ivOpenBox,
          tvVictoryFinish, tvVictoryNumber);
    }
    // The lookup turns the numeric id into its full resource name, which the message below
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
