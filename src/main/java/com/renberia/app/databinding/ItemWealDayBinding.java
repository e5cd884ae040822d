/*
 * Inflates or wraps the item_weal_day layout, a LinearLayout root, and keeps typed references to
 * five required children: a button, an icon and three text views. Both inflate overloads end in
 * bind. bind looks up each child by ID in a fixed order and builds the binding only when all are
 * found. A missing view stops the lookups and throws a NullPointerException naming that ID.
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

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ItemWealDayBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGoToRead;

  @NonNull
  public final ImageView ivDialogueIcon;

  @NonNull
  public final TextView tvDialogueCoinAmount;

  @NonNull
  public final TextView tvDialogueDuration;

  @NonNull
  public final TextView tvReadingTaskDescription;

  /**
   * Private so only bind builds instances, and only with all five children found.
   */
  private ItemWealDayBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnGoToRead,
      @NonNull ImageView ivDialogueIcon, @NonNull TextView tvDialogueCoinAmount,
      @NonNull TextView tvDialogueDuration, @NonNull TextView tvReadingTaskDescription) {
    this.rootView = rootView;
    this.btnGoToRead = btnGoToRead;
    this.ivDialogueIcon = ivDialogueIcon;
    this.tvDialogueCoinAmount = tvDialogueCoinAmount;
    this.tvDialogueDuration = tvDialogueDuration;
    this.tvReadingTaskDescription = tvReadingTaskDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWealDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWealDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching separate; the parent only shapes the root's layout params.
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_weal_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWealDayBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; when a view is missing, it still holds that ID at the
    // throw below.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing; here the button is
      // checked first.
      id = R.id.btnGoToRead;
      AppCompatButton btnGoToRead = rootView.findViewById(id);
      if (btnGoToRead == null) {
        break missingId;
      }

      id = R.id.ivDialogueIcon;
      ImageView ivDialogueIcon = rootView.findViewById(id);
      if (ivDialogueIcon == null) {
        break missingId;
      }

      id = R.id.tvDialogueCoinAmount;
      TextView tvDialogueCoinAmount = rootView.findViewById(id);
      if (tvDialogueCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvDialogueDuration;
      TextView tvDialogueDuration = rootView.findViewById(id);
      if (tvDialogueDuration == null) {
        break missingId;
      }

      id = R.id.tvReadingTaskDescription;
      TextView tvReadingTaskDescription = rootView.findViewById(id);
      if (tvReadingTaskDescription == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all lookups; a root of another type fails with a
      // ClassCastException here.
      return new ItemWealDayBinding((LinearLayout) rootView, btnGoToRead, ivDialogueIcon,
          tvDialogueCoinAmount, tvDialogueDuration, tvReadingTaskDescription);
    }
    // Only a break reaches this line; the ID is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
