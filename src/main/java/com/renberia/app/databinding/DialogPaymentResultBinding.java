/*
 * Binds the dialog_payment_result layout, a ConstraintLayout root holding a LinearLayout, a Button
 * and a TextView, to final fields. inflate builds the tree and hands its root to bind. bind finds
 * the three required ids in turn and throws NullPointerException naming the first one that is
 * absent, so the private constructor only ever receives a complete set.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogPaymentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEncounterRoot;

  @NonNull
  public final Button positiveView;

  @NonNull
  public final TextView titleView;

  private DialogPaymentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEncounterRoot, @NonNull Button positiveView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.llEncounterRoot = llEncounterRoot;
    this.positiveView = positiveView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, comes back for bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run llEncounterRoot, positiveView, then titleView; with the first two both
      // missing, the message names llEncounterRoot.
      id = R.id.llEncounterRoot;
      LinearLayout llEncounterRoot = rootView.findViewById(id);
      if (llEncounterRoot == null) {
        break missingId;
      }

      id = R.id.positiveView;
      Button positiveView = rootView.findViewById(id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after the lookups, so a root of another type fails here with
      // ClassCastException rather than with a missing-id message.
      return new DialogPaymentResultBinding((ConstraintLayout) rootView, llEncounterRoot,
          positiveView, titleView);
    }
    // Only a break reaches here; getResourceName renders the failed id as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
