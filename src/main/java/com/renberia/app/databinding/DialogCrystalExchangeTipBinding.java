/*
 * Wraps the dialog_crystal_exchange_tip layout so callers reach its views through typed, non-null
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by ID, stops at the first one that is absent and
 * throws, and otherwise passes all views to the private constructor. Callers then read the public
 * fields and use getRoot as the content of the dialog, and the binding never reassigns its
 * references after construction.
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

public final class DialogCrystalExchangeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnEncounter;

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

  @NonNull
  public final TextView tvUnlock;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries this ID.
   */
  @NonNull
  public final View viewFlicker;

  /**
   * Private, so bind is the only way to build an instance, and by then every argument has been
   * checked non-null.
   */
  private DialogCrystalExchangeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnEncounter, @NonNull ConstraintLayout clRootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llEncounterRoot,
      @NonNull TextView tvEncounterContent, @NonNull TextView tvEncounterTitle,
      @NonNull TextView tvUnlock, @NonNull View viewFlicker) {
    this.rootView = rootView;
    this.btnEncounter = btnEncounter;
    this.clRootView = clRootView;
    this.ivClose = ivClose;
    this.llEncounterRoot = llEncounterRoot;
    this.tvEncounterContent = tvEncounterContent;
    this.tvEncounterTitle = tvEncounterTitle;
    this.tvUnlock = tvUnlock;
    this.viewFlicker = viewFlicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrystalExchangeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCrystalExchangeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is what bind needs; the parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_crystal_exchange_tip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrystalExchangeTipBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, so a null result breaks out of this labeled block with
    // id still naming that view and skips the return.
    missingId: {
      id = R.id.btnEncounter;
      FrameLayout btnEncounter = rootView.findViewById(id);
      if (btnEncounter == null) {
        break missingId;
      }

      // This cast runs after btnEncounter is found but before the remaining lookups, so a root
      // that is not a ConstraintLayout throws ClassCastException here.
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

      id = R.id.tvUnlock;
      TextView tvUnlock = rootView.findViewById(id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.viewFlicker;
      View viewFlicker = rootView.findViewById(id);
      if (viewFlicker == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new DialogCrystalExchangeTipBinding((ConstraintLayout) rootView, btnEncounter,
          clRootView, ivClose, llEncounterRoot, tvEncounterContent, tvEncounterTitle, tvUnlock,
          viewFlicker);
    }
    // getResourceName turns the int ID into its full name, such as "com.renberia.app:id/tvUnlock", so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tvUnlock is absent, the five earlier lookups succeed, id still holds
    // R.id.tvUnlock, and the message ends with that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
