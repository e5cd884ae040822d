/*
 * Binds the activity_new_main layout, with a FrameLayout root, the views flContent and ivClose,
 * and the view with id R.id.mainNavi exposed as an ItemMainBottomNaviBinding. bind checks the
 * three ids in order and throws NullPointerException naming the first absent one.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivClose;

  /**
   * A binding built from the view with id R.id.mainNavi, not the View itself.
   */
  @NonNull
  public final ItemMainBottomNaviBinding mainNavi;

  private ActivityNewMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivClose, @NonNull ItemMainBottomNaviBinding mainNavi) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.mainNavi = mainNavi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mainNavi;
      View mainNavi = rootView.findViewById(id);
      if (mainNavi == null) {
        break missingId;
      }
      // Exceptions from ItemMainBottomNaviBinding.bind propagate unchanged instead of going
      // through the missing-view message below.
      ItemMainBottomNaviBinding binding_mainNavi = ItemMainBottomNaviBinding.bind(mainNavi);

      // The cast requires the inflated root to be a FrameLayout; otherwise ClassCastException is
      // thrown after all three lookups passed.
      return new ActivityNewMainBinding((FrameLayout) rootView, flContent, ivClose, binding_mainNavi);
    }
    // Only reached via break missingId, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
