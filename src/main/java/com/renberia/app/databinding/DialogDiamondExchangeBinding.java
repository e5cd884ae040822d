/*
 * Wraps the dialog_diamond_exchange layout so callers reach its views through typed, non-null
 * fields. Either inflate overload builds the tree and passes the root to bind. bind looks up five
 * children by ID in order and throws on the first absent one. The root itself is exposed twice, as
 * clRootView and through getRoot, and no field changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogDiamondExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnEncounter;

  /**
   * Not found by ID: bind casts the root, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEncounterRoot;

  @NonNull
  public final TextView tvEncounterContent;

  @NonNull
  public final TextView tvEncounterTitle;

  private DialogDiamondExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnEncounter, @NonNull ConstraintLayout clRootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llEncounterRoot,
      @NonNull TextView tvEncounterContent, @NonNull TextView tvEncounterTitle) {
    this.rootView = rootView;
    this.btnEncounter = btnEncounter;
    this.clRootView = clRootView;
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
  public static DialogDiamondExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiamondExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root; the parent, if any, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_diamond_exchange, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiamondExchangeBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // id is reassigned before each lookup, so at a break it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.btnEncounter;
      FrameLayout btnEncounter = rootView.findViewById(id);
      if (btnEncounter == null) {
        break missingId;
      }

      // Cast before the remaining lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here once btnEncounter has been found.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llEncounterRoot;
      LinearLayout llEncounterRoot = rootView.findViewById(id);
      if (llEncounterRoot == null) {
        break missingId;
      }

      id = R.id.tvEncounterContent;
      TextView tvEncounterContent = rootView.findViewById(id);
      if (tvEncounterContent == null) {
        break missingId;
      }

      id = R.id.tvEncounterTitle;
      TextView tvEncounterTitle = rootView.findViewById(id);
      if (tvEncounterTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; rootView and clRootView receive the same
      // object.
      return new DialogDiamondExchangeBinding((ConstraintLayout) rootView, btnEncounter,
          clRootView, ivClose, llEncounterRoot, tvEncounterContent, tvEncounterTitle);
    }
    // Example: if llEncounterRoot is missing, btnEncounter and ivClose were found, id holds
    // R.id.llEncounterRoot, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
