/*
 * Binds the dialog_privacy_policy layout, a ConstraintLayout root, to six final view fields.
 * inflate builds the tree and passes its root to bind. bind looks up each id in alphabetical field
 * order and throws NullPointerException naming the first one absent. The private constructor runs
 * only once all six are found, and a binding then stays tied to the views of the tree it was built
 * from.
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

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final ImageView ivThirdAgree;

  @NonNull
  public final LinearLayout llThirdList;

  @NonNull
  public final TextView tvAgreementContent;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvThirdText;

  private DialogPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAgree, @NonNull ImageView ivThirdAgree,
      @NonNull LinearLayout llThirdList, @NonNull TextView tvAgreementContent,
      @NonNull TextView tvDisagree, @NonNull TextView tvThirdText) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.ivThirdAgree = ivThirdAgree;
    this.llThirdList = llThirdList;
    this.tvAgreementContent = tvAgreementContent;
    this.tvDisagree = tvDisagree;
    this.tvThirdText = tvThirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind instead of the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // When several ids are missing, only the earliest in this order is reported: with btnAgree
      // and tvDisagree both absent, the message names btnAgree.
      id = R.id.btnAgree;
      AppCompatButton btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.ivThirdAgree;
      ImageView ivThirdAgree = rootView.findViewById(id);
      if (ivThirdAgree == null) {
        break missingId;
      }

      id = R.id.llThirdList;
      LinearLayout llThirdList = rootView.findViewById(id);
      if (llThirdList == null) {
        break missingId;
      }

      id = R.id.tvAgreementContent;
      TextView tvAgreementContent = rootView.findViewById(id);
      if (tvAgreementContent == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tvThirdText;
      TextView tvThirdText = rootView.findViewById(id);
      if (tvThirdText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after all lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new DialogPrivacyPolicyBinding((ConstraintLayout) rootView, btnAgree, ivThirdAgree,
          llThirdList, tvAgreementContent, tvDisagree, tvThirdText);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName gives the
    // readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
