/*
 * Inflates or wraps the item_speech_hint layout and exposes four of its child views as final
 * fields, with a LinearLayout as the root. inflate calls bind, which finds ivHintNumber,
 * llHintCosts, tvHintCosts and tvHintText in that order and throws naming the first that is
 * absent; the binding is built only when all four exist.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemSpeechHintBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHintNumber;

  @NonNull
  public final LinearLayout llHintCosts;

  @NonNull
  public final TextView tvHintCosts;

  @NonNull
  public final TextView tvHintText;

  /**
   * Called only by bind once all four children are found.
   */
  private ItemSpeechHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHintNumber,
      @NonNull LinearLayout llHintCosts, @NonNull TextView tvHintCosts,
      @NonNull TextView tvHintText) {
    this.rootView = rootView;
    this.ivHintNumber = ivHintNumber;
    this.llHintCosts = llHintCosts;
    this.tvHintCosts = tvHintCosts;
    this.tvHintText = tvHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeechHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeechHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is this layout's top view, as bind's cast requires, even
    // when a parent is given for layout params.
    View root = inflater.inflate(R.layout.item_speech_hint, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeechHintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if tvHintCosts is missing, id holds R.id.tvHintCosts when the break runs,
    // tvHintText is never searched, and that name appears in the exception.
    missingId: {
      id = R.id.ivHintNumber;
      ImageView ivHintNumber = rootView.findViewById(id);
      if (ivHintNumber == null) {
        break missingId;
      }

      id = R.id.llHintCosts;
      LinearLayout llHintCosts = rootView.findViewById(id);
      if (llHintCosts == null) {
        break missingId;
      }

      id = R.id.tvHintCosts;
      TextView tvHintCosts = rootView.findViewById(id);
      if (tvHintCosts == null) {
        break missingId;
      }

      id = R.id.tvHintText;
      TextView tvHintText = rootView.findViewById(id);
      if (tvHintText == null) {
        break missingId;
      }

      return new ItemSpeechHintBinding((LinearLayout) rootView, ivHintNumber, llHintCosts,
          tvHintCosts, tvHintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
