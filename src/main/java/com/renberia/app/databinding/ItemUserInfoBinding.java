/*
 * References the user info item's avatar image and its name, charm and crystal text views, with
 * the ConstraintLayout root returned by getRoot. Each inflate call builds the tree and ends in
 * bind, which resolves the four ids in order and creates the binding only when all are present.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Binds the views of R.layout.item_user_info; bind requires each listed id to be present.
 */
public final class ItemUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvUserName;

  private ItemUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUserIcon,
      @NonNull TextView tvCharmValue, @NonNull TextView tvCrystalValue,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.tvCharmValue = tvCharmValue;
    this.tvCrystalValue = tvCrystalValue;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps its layout params. Attachment then
    // happens through addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any null lookup into a jump to the error path, and id then holds the
    // last id tried. For example, a missing tvCrystalValue, after ivUserIcon and tvCharmValue were
    // found, is the id named in the message.
    missingId: {
      id = R.id.ivUserIcon;
      ImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tvCrystalValue;
      TextView tvCrystalValue = rootView.findViewById(id);
      if (tvCrystalValue == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The three TextView arguments must follow the constructor's order exactly.
      // ClassCastException results if the root is not a ConstraintLayout.
      return new ItemUserInfoBinding((ConstraintLayout) rootView, ivUserIcon, tvCharmValue,
          tvCrystalValue, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
