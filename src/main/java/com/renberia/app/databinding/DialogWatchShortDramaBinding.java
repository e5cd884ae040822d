/*
 * Binds the dialog_watch_short_drama layout, rooted in a ConstraintLayout, to four typed children,
 * one of them a LinearScaleAnimaLayout. inflate builds the layout, optionally attaches it and
 * calls bind. bind looks up btnEncounter, ivClose, llEncounterRoot and tvEncounterTitle in that
 * order and throws naming the first absent id, so a returned binding always has every field set.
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

public final class DialogWatchShortDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearScaleAnimaLayout btnEncounter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEncounterRoot;

  @NonNull
  public final TextView tvEncounterTitle;

  private DialogWatchShortDramaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearScaleAnimaLayout btnEncounter, @NonNull ImageView ivClose,
      @NonNull LinearLayout llEncounterRoot, @NonNull TextView tvEncounterTitle) {
    this.rootView = rootView;
    this.btnEncounter = btnEncounter;
    this.ivClose = ivClose;
    this.llEncounterRoot = llEncounterRoot;
    this.tvEncounterTitle = tvEncounterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchShortDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchShortDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false gives the root layout params from the parent
    // but still returns the root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_watch_short_drama, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchShortDramaBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      id = R.id.btnEncounter;
      // The view with this id must be a LinearScaleAnimaLayout or a subclass; a plain LinearLayout
      // with the same id fails the cast rather than being reported as missing.
      LinearScaleAnimaLayout btnEncounter = (LinearScaleAnimaLayout) rootView.findViewById(id);
      if (btnEncounter == null) {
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

      id = R.id.tvEncounterTitle;
      TextView tvEncounterTitle = (TextView) rootView.findViewById(id);
      if (tvEncounterTitle == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; another root type throws ClassCastException
      // after the children have been found.
      return new DialogWatchShortDramaBinding((ConstraintLayout) rootView, btnEncounter, ivClose,
          llEncounterRoot, tvEncounterTitle);
    }
    // For example, a layout lacking llEncounterRoot reports that id, because btnEncounter and
    // ivClose were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
