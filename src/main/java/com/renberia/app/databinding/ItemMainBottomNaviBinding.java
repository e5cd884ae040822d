/*
 * Wraps the item_main_bottom_navi layout, a FrameLayout root holding an ImageView and a
 * LinearLayout, and exposes them through typed final fields. inflate creates the tree and hands it
 * to bind. bind looks up the two children and either returns a complete instance or throws, naming
 * the first missing id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemMainBottomNaviBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNaviRootBackground;

  @NonNull
  public final LinearLayout llBottomNaviRoot;

  /**
   * This field refers to the same FrameLayout object as the private rootView field and getRoot(),
   * not to a separate child view.
   */
  @NonNull
  public final FrameLayout llNaviRoot;

  private ItemMainBottomNaviBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNaviRootBackground, @NonNull LinearLayout llBottomNaviRoot,
      @NonNull FrameLayout llNaviRoot) {
    this.rootView = rootView;
    this.ivNaviRootBackground = ivNaviRootBackground;
    this.llBottomNaviRoot = llBottomNaviRoot;
    this.llNaviRoot = llNaviRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBottomNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBottomNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_bottom_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBottomNaviBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivNaviRootBackground;
      ImageView ivNaviRootBackground = rootView.findViewById(id);
      if (ivNaviRootBackground == null) {
        break missingId;
      }

      id = R.id.llBottomNaviRoot;
      LinearLayout llBottomNaviRoot = rootView.findViewById(id);
      if (llBottomNaviRoot == null) {
        break missingId;
      }

      // No lookup is made for llNaviRoot; the root is reused directly. It can therefore never
      // trigger the missing-view error, only a ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout llNaviRoot = (FrameLayout) rootView;

      return new ItemMainBottomNaviBinding((FrameLayout) rootView, ivNaviRootBackground,
          llBottomNaviRoot, llNaviRoot);
    }
    // Because the root assignment above never breaks, id here is always one of the two looked-up
    // child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
