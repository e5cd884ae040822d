/*
 * Wraps the dialog_disagreeprivacy_policy layout so callers get an AppCompatButton, an ImageView,
 * a LinearLayout and three TextViews as non-null typed fields. Either inflate overload builds the
 * tree and passes the root to bind. bind looks up the six children by ID in a fixed order and
 * throws on the first absent one. On success it hands all six views to the private constructor,
 * and getRoot exposes the ConstraintLayout root.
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

public final class DialogDisagreeprivacyPolicyBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogDisagreeprivacyPolicyBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogDisagreeprivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisagreeprivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of the parent; any attaching is done by
    // the branch below.
    View root = inflater.inflate(R.layout.dialog_disagreeprivacy_policy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisagreeprivacyPolicyBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the first view
    // not found.
    missingId: {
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

      // Last lookup: if tvThirdText is missing, the five earlier views were all found and the
      // message names only this one.
      id = R.id.tvThirdText;
      TextView tvThirdText = rootView.findViewById(id);
      if (tvThirdText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all six lookups succeed.
      return new DialogDisagreeprivacyPolicyBinding((ConstraintLayout) rootView, btnAgree,
          ivThirdAgree, llThirdList, tvAgreementContent, tvDisagree, tvThirdText);
    }
    // Turns the numeric ID in id into its package:type/name form so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
