/*
 * Binds the subscription-info dialog layout to typed references for its eight child views,
 * covering buttons, text fields and a divider. inflate builds R.layout.dialog_subscription_info
 * and passes the root to bind. bind looks up each child by ID, in order, and either returns one
 * holder or throws on the first absent view. Callers reach the confirm button, close icon and text
 * fields directly through the public final fields.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogSubscriptionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmAndPay;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBasicMembership;

  @NonNull
  public final TextView tvMembershipPackage;

  @NonNull
  public final TextView tvPaymentDetails;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReadAgreement;

  private DialogSubscriptionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmAndPay, @NonNull View divider, @NonNull ImageView ivClose,
      @NonNull TextView tvBasicMembership, @NonNull TextView tvMembershipPackage,
      @NonNull TextView tvPaymentDetails, @NonNull TextView tvPrice,
      @NonNull TextView tvReadAgreement) {
    this.rootView = rootView;
    this.btnConfirmAndPay = btnConfirmAndPay;
    this.divider = divider;
    this.ivClose = ivClose;
    this.tvBasicMembership = tvBasicMembership;
    this.tvMembershipPackage = tvMembershipPackage;
    this.tvPaymentDetails = tvPaymentDetails;
    this.tvPrice = tvPrice;
    this.tvReadAgreement = tvReadAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root carries no container layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done explicitly with addView, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_subscription_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup. If, for example, btnConfirmAndPay and divider are found but
    // ivClose is not, the break leaves id equal to R.id.ivClose and the later five views are never
    // searched.
    missingId: {
      id = R.id.btnConfirmAndPay;
      Button btnConfirmAndPay = rootView.findViewById(id);
      if (btnConfirmAndPay == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View, so any widget class placed under this ID satisfies it. Only its
      // absence causes the failure path.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBasicMembership;
      TextView tvBasicMembership = rootView.findViewById(id);
      if (tvBasicMembership == null) {
        break missingId;
      }

      id = R.id.tvMembershipPackage;
      TextView tvMembershipPackage = rootView.findViewById(id);
      if (tvMembershipPackage == null) {
        break missingId;
      }

      id = R.id.tvPaymentDetails;
      TextView tvPaymentDetails = rootView.findViewById(id);
      if (tvPaymentDetails == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvReadAgreement;
      TextView tvReadAgreement = rootView.findViewById(id);
      if (tvReadAgreement == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogSubscriptionInfoBinding((ConstraintLayout) rootView, btnConfirmAndPay,
          divider, ivClose, tvBasicMembership, tvMembershipPackage, tvPaymentDetails, tvPrice,
          tvReadAgreement);
    }
    // Converts the last ID tried into its resource name, so the NullPointerException message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
