/*
 * Wraps one inflated fragment_sign_in tree whose root is a LinearLayout and exposes its views as
 * typed, final public fields. Both inflate overloads end in bind, which looks up each id under the
 * root and stops at the first one missing; otherwise it passes every view to the private
 * constructor in field order.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot; unlike the recruit binding, no public field
   * aliases it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGoToSignIn;

  @NonNull
  public final ImageView ivBookCoinIcon;

  @NonNull
  public final FrameLayout llBookCoin;

  @NonNull
  public final LinearLayout llSignIn;

  @NonNull
  public final TextView tvBookCoinBalance;

  @NonNull
  public final TextView tvDaysCount;

  @NonNull
  public final TextView tvDaysCount0;

  @NonNull
  public final TextView tvDaysCount2;

  @NonNull
  public final TextView tvMyBookCoin;

  @NonNull
  public final TextView tvSignInDays;

  /**
   * Positional parameters, six of them TextView, so the order in the bind call must match; a swap
   * still compiles but binds the wrong text view to a field.
   */
  private FragmentSignInBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGoToSignIn, @NonNull ImageView ivBookCoinIcon,
      @NonNull FrameLayout llBookCoin, @NonNull LinearLayout llSignIn,
      @NonNull TextView tvBookCoinBalance, @NonNull TextView tvDaysCount,
      @NonNull TextView tvDaysCount0, @NonNull TextView tvDaysCount2,
      @NonNull TextView tvMyBookCoin, @NonNull TextView tvSignInDays) {
    this.rootView = rootView;
    this.btnGoToSignIn = btnGoToSignIn;
    this.ivBookCoinIcon = ivBookCoinIcon;
    this.llBookCoin = llBookCoin;
    this.llSignIn = llSignIn;
    this.tvBookCoinBalance = tvBookCoinBalance;
    this.tvDaysCount = tvDaysCount;
    this.tvDaysCount0 = tvDaysCount0;
    this.tvDaysCount2 = tvDaysCount2;
    this.tvMyBookCoin = tvMyBookCoin;
    this.tvSignInDays = tvSignInDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree unattached and without parent layout params, so the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params; attaching is done by hand below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root inflated from fragment_sign_in; a view missing under any of its
   * ids ends the labelled block early, with id set to that lookup's id.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an exception.
    int id;
    missingId: {
      id = R.id.btnGoToSignIn;
      AppCompatButton btnGoToSignIn = rootView.findViewById(id);
      if (btnGoToSignIn == null) {
        break missingId;
      }

      id = R.id.ivBookCoinIcon;
      ImageView ivBookCoinIcon = rootView.findViewById(id);
      if (ivBookCoinIcon == null) {
        break missingId;
      }

      id = R.id.llBookCoin;
      FrameLayout llBookCoin = rootView.findViewById(id);
      if (llBookCoin == null) {
        break missingId;
      }

      id = R.id.llSignIn;
      LinearLayout llSignIn = rootView.findViewById(id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.tvBookCoinBalance;
      TextView tvBookCoinBalance = rootView.findViewById(id);
      if (tvBookCoinBalance == null) {
        break missingId;
      }

      id = R.id.tvDaysCount;
      TextView tvDaysCount = rootView.findViewById(id);
      if (tvDaysCount == null) {
        break missingId;
      }

      id = R.id.tvDaysCount0;
      TextView tvDaysCount0 = rootView.findViewById(id);
      if (tvDaysCount0 == null) {
        break missingId;
      }

      id = R.id.tvDaysCount2;
      TextView tvDaysCount2 = rootView.findViewById(id);
      if (tvDaysCount2 == null) {
        break missingId;
      }

      id = R.id.tvMyBookCoin;
      TextView tvMyBookCoin = rootView.findViewById(id);
      if (tvMyBookCoin == null) {
        break missingId;
      }

      id = R.id.tvSignInDays;
      TextView tvSignInDays = rootView.findViewById(id);
      if (tvSignInDays == null) {
        break missingId;
      }

      // The LinearLayout cast here throws ClassCastException if the root is another type, which
      // can happen only after all ten lookups have passed.
      return new FragmentSignInBinding((LinearLayout) rootView, btnGoToSignIn, ivBookCoinIcon,
          llBookCoin, llSignIn, tvBookCoinBalance, tvDaysCount, tvDaysCount0, tvDaysCount2,
          tvMyBookCoin, tvSignInDays);
    }
    // Resolves id to its resource name for the message; for example, a missing tvDaysCount2 is
    // reported by its full name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
