/*
 * Inflates or wraps the item_weal_box layout, a FrameLayout root, and keeps typed references to
 * five required children: two images, one plain view and two text views. Both inflate overloads
 * end in bind. bind looks up each ID in order and builds the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ItemWealBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBoxHint;

  @NonNull
  public final ImageView ivBoxIcon;

  /**
   * Typed as plain View, so any widget class with this ID passes the lookup; callers get no
   * type-specific methods on it without a cast.
   */
  @NonNull
  public final View treasureBoxRedBtn;

  @NonNull
  public final TextView tvBoxNumber;

  @NonNull
  public final TextView tvBoxQuality;

  /**
   * Private; bind is the only caller, after all five lookups succeed.
   */
  private ItemWealBoxBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBoxHint,
      @NonNull ImageView ivBoxIcon, @NonNull View treasureBoxRedBtn, @NonNull TextView tvBoxNumber,
      @NonNull TextView tvBoxQuality) {
    this.rootView = rootView;
    this.ivBoxHint = ivBoxHint;
    this.ivBoxIcon = ivBoxIcon;
    this.treasureBoxRedBtn = treasureBoxRedBtn;
    this.tvBoxNumber = tvBoxNumber;
    this.tvBoxQuality = tvBoxQuality;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWealBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWealBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the root when asked, which
    // throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_weal_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWealBoxBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the exception can name the view that was absent.
    int id;
    missingId: {
      id = R.id.ivBoxHint;
      ImageView ivBoxHint = rootView.findViewById(id);
      if (ivBoxHint == null) {
        break missingId;
      }

      id = R.id.ivBoxIcon;
      ImageView ivBoxIcon = rootView.findViewById(id);
      if (ivBoxIcon == null) {
        break missingId;
      }

      id = R.id.treasureBoxRedBtn;
      View treasureBoxRedBtn = rootView.findViewById(id);
      if (treasureBoxRedBtn == null) {
        break missingId;
      }

      id = R.id.tvBoxNumber;
      TextView tvBoxNumber = rootView.findViewById(id);
      if (tvBoxNumber == null) {
        break missingId;
      }

      id = R.id.tvBoxQuality;
      TextView tvBoxQuality = rootView.findViewById(id);
      if (tvBoxQuality == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup; a root of another type fails here with
      // a ClassCastException.
      return new ItemWealBoxBinding((FrameLayout) rootView, ivBoxHint, ivBoxIcon, treasureBoxRedBtn,
          tvBoxNumber, tvBoxQuality);
    }
    // Reached only via a break; the resource name makes the failing ID readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
