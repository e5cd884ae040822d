/*
 * Exposes the balance text and the two record rows, expense and receive, of the coin fragment
 * layout, with the LinearLayout root kept for getRoot. inflate builds the tree and always finishes
 * in bind, which resolves the three ids in a fixed order and constructs the binding only when all
 * are found. Callers that already have the inflated view can call bind directly.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Binds the views of R.layout.fragment_interactive_coin; bind requires each listed id to be present.
 */
public final class FragmentInteractiveCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clExpenseRecord;

  @NonNull
  public final ConstraintLayout clReceiveRecord;

  @NonNull
  public final TextView tvBalance;

  private FragmentInteractiveCoinBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clExpenseRecord, @NonNull ConstraintLayout clReceiveRecord,
      @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.clExpenseRecord = clExpenseRecord;
    this.clReceiveRecord = clReceiveRecord;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false applies its layout params to the root without
    // adding it.
    View root = inflater.inflate(R.layout.fragment_interactive_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveCoinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if clReceiveRecord is
    // absent, tvBalance is never searched, and the exception message carries the resource name of
    // clReceiveRecord, taken from id.
    missingId: {
      id = R.id.clExpenseRecord;
      ConstraintLayout clExpenseRecord = rootView.findViewById(id);
      if (clExpenseRecord == null) {
        break missingId;
      }

      id = R.id.clReceiveRecord;
      ConstraintLayout clReceiveRecord = rootView.findViewById(id);
      if (clReceiveRecord == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentInteractiveCoinBinding((LinearLayout) rootView, clExpenseRecord,
          clReceiveRecord, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
