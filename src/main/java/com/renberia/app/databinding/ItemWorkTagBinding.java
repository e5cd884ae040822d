/*
 * Inflates or wraps the item_work_tag layout and holds its FrameLayout root, a RelativeLayout and
 * a tag-name TextView as final fields. Both inflate overloads go through bind, which checks the
 * two views in order; callers then use the fields directly.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemWorkTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout tagRl;

  @NonNull
  public final TextView tvTagName;

  private ItemWorkTagBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout tagRl,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.tagRl = tagRl;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root instead of parent. Attaching happens afterwards
    // through addView, and only when attachToParent is true, while parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.item_work_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkTagBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order decides which id the error names: if both views are absent, tagRl is reported,
      // because the block exits at its check.
      id = R.id.tagRl;
      RelativeLayout tagRl = rootView.findViewById(id);
      if (tagRl == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      TextView tvTagName = rootView.findViewById(id);
      if (tvTagName == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ItemWorkTagBinding((FrameLayout) rootView, tagRl, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
