/*
 * Wraps the dialog_deficiency_crystals layout so callers get its five required child views as
 * non-null typed fields. Either inflate overload builds the tree and passes the root to bind. bind
 * checks the five child IDs in a fixed order, throws on the first absent one, and otherwise hands
 * the views to the private constructor. getRoot returns the ConstraintLayout root for use as the
 * dialog's content.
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

public final class DialogDeficiencyCrystalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private DialogDeficiencyCrystalsBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogDeficiencyCrystalsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once it is added to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeficiencyCrystalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root instead of the parent, which is
    // what bind expects; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_deficiency_crystals, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeficiencyCrystalsBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // A null lookup breaks out of this block with id holding that view's ID, skipping the return
    // and falling through to the throw.
    missingId: {
      id = R.id.btnBeVip;
      AppCompatButton btnBeVip = rootView.findViewById(id);
      if (btnBeVip == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all five lookups succeed.
      return new DialogDeficiencyCrystalsBinding((ConstraintLayout) rootView, btnBeVip, ivClose,
          llEncounterRoot, tvEncounterContent, tvEncounterTitle);
    }
    // Converts the numeric ID left in id into its package:type/name form for the message; for
    // example, a missing ivClose leaves id at R.id.ivClose after btnBeVip was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
