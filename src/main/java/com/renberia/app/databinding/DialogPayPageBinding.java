/*
 * Binds the dialog_pay_page layout, giving typed access to its four child views under a
 * ConstraintLayout root. The inflate overloads create the tree and call bind. bind resolves the
 * ids in field order and throws a NullPointerException naming the first missing one, so every
 * field of a returned binding is set.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogPayPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a LinearLayout despite the iv prefix, matching the cast in bind, so it accepts View
   * and layout calls but not ImageView methods.
   */
  @NonNull
  public final LinearLayout ivPageCharge;

  @NonNull
  public final ImageView ivPageClose;

  @NonNull
  public final ImageView ivPageContent;

  @NonNull
  public final LinearLayout llPayPage;

  private DialogPayPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ivPageCharge, @NonNull ImageView ivPageClose,
      @NonNull ImageView ivPageContent, @NonNull LinearLayout llPayPage) {
    this.rootView = rootView;
    this.ivPageCharge = ivPageCharge;
    this.ivPageClose = ivPageClose;
    this.ivPageContent = ivPageContent;
    this.llPayPage = llPayPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids here are snake_case while the fields are camelCase, so renaming an id in the
      // layout means updating this R.id reference, not the field name.
      id = R.id.iv_page_charge;
      LinearLayout ivPageCharge = (LinearLayout) rootView.findViewById(id);
      if (ivPageCharge == null) {
        break missingId;
      }

      id = R.id.iv_page_close;
      ImageView ivPageClose = (ImageView) rootView.findViewById(id);
      if (ivPageClose == null) {
        break missingId;
      }

      id = R.id.iv_page_content;
      ImageView ivPageContent = (ImageView) rootView.findViewById(id);
      if (ivPageContent == null) {
        break missingId;
      }

      id = R.id.ll_pay_page;
      LinearLayout llPayPage = (LinearLayout) rootView.findViewById(id);
      if (llPayPage == null) {
        break missingId;
      }

      return new DialogPayPageBinding((ConstraintLayout) rootView, ivPageCharge, ivPageClose,
          ivPageContent, llPayPage);
    }
    // The message carries the snake_case resource name, for example ending in id/iv_page_close,
    // not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
