/*
 * Gives typed access to the login screen views: the agreement text and checkbox, the avatar, the
 * beian text, the login button and the other-login text. Both inflate overloads inflate
 * R.layout.activity_huawei_login and hand the tree to bind. bind requires all six ids to be
 * present and casts the root to ConstraintLayout.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;

public final class ActivityHuaweiLoginBinding implements ViewBinding {
  /**
   * Root view, kept private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final CheckBox agreementView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView beian;

  @NonNull
  public final ImageView ibLoginButton;

  @NonNull
  public final TextView tvOtherLogin;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private ActivityHuaweiLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementTextView, @NonNull CheckBox agreementView,
      @NonNull CircleImageView avatarView, @NonNull TextView beian,
      @NonNull ImageView ibLoginButton, @NonNull TextView tvOtherLogin) {
    this.rootView = rootView;
    this.agreementTextView = agreementTextView;
    this.agreementView = agreementView;
    this.avatarView = avatarView;
    this.beian = beian;
    this.ibLoginButton = ibLoginButton;
    this.tvOtherLogin = tvOtherLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHuaweiLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that parent only provides layout parameters, then adds the root when
   * attachToParent is true. A null parent with attachToParent true is not allowed.
   */
  @NonNull
  public static ActivityHuaweiLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_huawei_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuaweiLoginBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.agreementTextView;
      TextView agreementTextView = rootView.findViewById(id);
      if (agreementTextView == null) {
        break missingId;
      }

      id = R.id.agreementView;
      CheckBox agreementView = rootView.findViewById(id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.beian;
      TextView beian = rootView.findViewById(id);
      if (beian == null) {
        break missingId;
      }

      id = R.id.ibLoginButton;
      // This view is stored as an ImageView, so the layout may use ImageView or any subclass for
      // this id.
      ImageView ibLoginButton = rootView.findViewById(id);
      if (ibLoginButton == null) {
        break missingId;
      }

      id = R.id.tvOtherLogin;
      TextView tvOtherLogin = rootView.findViewById(id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityHuaweiLoginBinding((ConstraintLayout) rootView, agreementTextView,
          agreementView, avatarView, beian, ibLoginButton, tvOtherLogin);
    }
    // Example: with agreementView missing, id is R.id.agreementView and the message ends with
    // package:id/agreementView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
