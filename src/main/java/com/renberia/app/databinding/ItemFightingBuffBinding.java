/*
 * Binds the item_fighting_buff layout, whose root FrameLayout is exposed twice: through getRoot
 * and as flBuffContent. inflate creates the views and calls bind. bind casts the root, then finds
 * the image and text children by id, throwing with the id's name if either is missing.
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

public final class ItemFightingBuffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBuffContent;

  @NonNull
  public final ImageView ivFightingBuff;

  @NonNull
  public final TextView tvFightingBuff;

  private ItemFightingBuffBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBuffContent, @NonNull ImageView ivFightingBuff,
      @NonNull TextView tvFightingBuff) {
    this.rootView = rootView;
    this.flBuffContent = flBuffContent;
    this.ivFightingBuff = ivFightingBuff;
    this.tvFightingBuff = tvFightingBuff;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFightingBuffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFightingBuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind receives the layout itself rather than parent.
    // Attaching by hand needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fighting_buff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFightingBuffBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing one.
    int id;
    missingId: {
      // flBuffContent is the root itself rather than a child lookup, so it can never take the
      // missing-id path. The cast fails with ClassCastException if the root is not a FrameLayout.
      FrameLayout flBuffContent = (FrameLayout) rootView;

      // Lookup order decides the message. With both children absent, the exception names
      // ivFightingBuff, because the block is left at the first null.
      id = R.id.ivFightingBuff;
      ImageView ivFightingBuff = rootView.findViewById(id);
      if (ivFightingBuff == null) {
        break missingId;
      }

      id = R.id.tvFightingBuff;
      TextView tvFightingBuff = rootView.findViewById(id);
      if (tvFightingBuff == null) {
        break missingId;
      }

      return new ItemFightingBuffBinding((FrameLayout) rootView, flBuffContent, ivFightingBuff,
          tvFightingBuff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
