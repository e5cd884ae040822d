/*
 * Wraps the item_navi layout, whose root is a LinearScaleAnimaLayout containing an ImageView and a
 * TextView. bind looks up those two children and reuses the root as the llHome field. It then
 * returns an instance whose fields are all non-null, or throws naming the missing id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.LinearScaleAnimaLayout;

public final class ItemNaviBinding implements ViewBinding {
  @NonNull
  private final LinearScaleAnimaLayout rootView;

  @NonNull
  public final ImageView ivHome;

  /**
   * This is the same object as the private rootView and getRoot(), so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final LinearScaleAnimaLayout llHome;

  @NonNull
  public final TextView tvHome;

  private ItemNaviBinding(@NonNull LinearScaleAnimaLayout rootView, @NonNull ImageView ivHome,
      @NonNull LinearScaleAnimaLayout llHome, @NonNull TextView tvHome) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.llHome = llHome;
    this.tvHome = tvHome;
  }

  @Override
  @NonNull
  public LinearScaleAnimaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNaviBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHome;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this step can never break out. If the
      // lookup that follows fails, id has already moved on and the error reports R.id.tvHome.
      LinearScaleAnimaLayout llHome = (LinearScaleAnimaLayout) rootView;

      id = R.id.tvHome;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      return new ItemNaviBinding((LinearScaleAnimaLayout) rootView, ivHome, llHome, tvHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
