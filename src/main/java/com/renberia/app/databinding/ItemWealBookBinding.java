/*
 * Inflates or wraps the item_weal_book layout, a LinearLayout root, and keeps typed references to
 * eight required children. These are a button, an icon, two row containers, a progress bar and
 * three text views. Both inflate overloads end in bind. bind looks up the children in a fixed
 * order and returns a binding only when all are present, or throws a NullPointerException naming
 * the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.progress.ProgressBar;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ItemWealBookBinding implements ViewBinding {
  /**
   * Private and reached only via getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGoToReadEarn;

  @NonNull
  public final ImageView ivReadEarnIcon;

  @NonNull
  public final LinearLayout llAward;

  @NonNull
  public final LinearLayout llReadTime;

  /**
   * Typed as the ProgressBar imported from the widget.progress package, not
   * android.widget.ProgressBar; a view with this ID must be of that class or one of its
   * subclasses.
   */
  @NonNull
  public final ProgressBar pbClaimBookCoin;

  @NonNull
  public final TextView tvReadEarnCoinAmount;

  @NonNull
  public final TextView tvReadEarnDescription;

  @NonNull
  public final TextView tvReadEarnDuration;

  /**
   * Private; bind calls it only once every child has been found, so callers see no null fields.
   */
  private ItemWealBookBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGoToReadEarn, @NonNull ImageView ivReadEarnIcon,
      @NonNull LinearLayout llAward, @NonNull LinearLayout llReadTime,
      @NonNull ProgressBar pbClaimBookCoin, @NonNull TextView tvReadEarnCoinAmount,
      @NonNull TextView tvReadEarnDescription, @NonNull TextView tvReadEarnDuration) {
    this.rootView = rootView;
    this.btnGoToReadEarn = btnGoToReadEarn;
    this.ivReadEarnIcon = ivReadEarnIcon;
    this.llAward = llAward;
    this.llReadTime = llReadTime;
    this.pbClaimBookCoin = pbClaimBookCoin;
    this.tvReadEarnCoinAmount = tvReadEarnCoinAmount;
    this.tvReadEarnDescription = tvReadEarnDescription;
    this.tvReadEarnDuration = tvReadEarnDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWealBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWealBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_weal_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWealBookBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path still knows which ID was not found.
    int id;
    missingId: {
      id = R.id.btnGoToReadEarn;
      AppCompatButton btnGoToReadEarn = rootView.findViewById(id);
      if (btnGoToReadEarn == null) {
        break missingId;
      }

      id = R.id.ivReadEarnIcon;
      ImageView ivReadEarnIcon = rootView.findViewById(id);
      if (ivReadEarnIcon == null) {
        break missingId;
      }

      id = R.id.llAward;
      LinearLayout llAward = rootView.findViewById(id);
      if (llAward == null) {
        break missingId;
      }

      id = R.id.llReadTime;
      LinearLayout llReadTime = rootView.findViewById(id);
      if (llReadTime == null) {
        break missingId;
      }

      id = R.id.pbClaimBookCoin;
      // findViewById returns a type inferred from this assignment; a framework ProgressBar
      // carrying this ID would fail here with a ClassCastException, not the missing-ID exception.
      ProgressBar pbClaimBookCoin = rootView.findViewById(id);
      if (pbClaimBookCoin == null) {
        break missingId;
      }

      id = R.id.tvReadEarnCoinAmount;
      TextView tvReadEarnCoinAmount = rootView.findViewById(id);
      if (tvReadEarnCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvReadEarnDescription;
      TextView tvReadEarnDescription = rootView.findViewById(id);
      if (tvReadEarnDescription == null) {
        break missingId;
      }

      id = R.id.tvReadEarnDuration;
      TextView tvReadEarnDuration = rootView.findViewById(id);
      if (tvReadEarnDuration == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all lookups; a root of another type fails here with
      // a ClassCastException.
      return new ItemWealBookBinding((LinearLayout) rootView, btnGoToReadEarn, ivReadEarnIcon,
          llAward, llReadTime, pbClaimBookCoin, tvReadEarnCoinAmount, tvReadEarnDescription,
          tvReadEarnDuration);
    }
    // Only a break reaches this point; the numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
