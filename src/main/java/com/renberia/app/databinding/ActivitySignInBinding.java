/*
 * Binds the sign-in layout: a LinearLayout root holding a back image, a days text, a sign-in
 * button and a list. inflate builds the tree and hands it to bind. bind requires all four children
 * by id, in declaration order, before it constructs the object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Typed view references for R.layout.activity_sign_in.
 */
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * As with each public field, this is set once in the constructor and is non-null for the life of
   * the binding.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSignInDays;

  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final RecyclerView rvSignIn;

  private ActivitySignInBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvSignInDays, @NonNull AppCompatButton btnSignIn,
      @NonNull RecyclerView rvSignIn) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvSignInDays = tvSignInDays;
    this.btnSignIn = btnSignIn;
    this.rvSignIn = rvSignIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent, because attachment is handled by the addView below.
    // A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first missing view. If both
    // ivBack and rvSignIn are absent, only ivBack is reported.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvSignInDays;
      TextView tvSignInDays = rootView.findViewById(id);
      if (tvSignInDays == null) {
        break missingId;
      }
      id = R.id.btnSignIn;
      // The found view must be an AppCompatButton. A view of another class under this id throws
      // ClassCastException on assignment rather than reaching the null check.
      AppCompatButton btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }
      id = R.id.rvSignIn;
      RecyclerView rvSignIn = rootView.findViewById(id);
      if (rvSignIn == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after all four children are found.
      return new ActivitySignInBinding((LinearLayout) rootView, ivBack, tvSignInDays, btnSignIn,
          rvSignIn);
    }
    // This converts the numeric id to its resource name so the exception message is readable. It
    // is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
