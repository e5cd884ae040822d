/*
 * Binds the item_main_title layout, a ConstraintLayout root with a FrameLayout, an ImageView and a
 * TextView, into one object with typed final fields. inflate creates the tree, optionally adds it
 * to a parent, and calls bind. bind looks up each child once and returns a complete instance, or
 * throws on the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemMainTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flWorkMore;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemMainTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWorkMore, @NonNull ImageView ivTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flWorkMore = flWorkMore;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply LayoutParams for the root
    // without attaching it. The explicit addView below does the attaching, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_main_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flWorkMore;
      FrameLayout flWorkMore = rootView.findViewById(id);
      if (flWorkMore == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMainTitleBinding((ConstraintLayout) rootView, flWorkMore, ivTitle, tvTitle);
    }
    // Example: if ivTitle is absent, flWorkMore was found, id was set to R.id.ivTitle before its
    // lookup, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
