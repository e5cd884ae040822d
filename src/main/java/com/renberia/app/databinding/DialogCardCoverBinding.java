/*
 * Binds the card-cover dialog: a FrameLayout root with one required ImageView. inflate builds the
 * tree and bind checks that image before constructing the object. If the image is absent, binding
 * throws a NullPointerException with its resource name.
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

/**
 * Binds the views of R.layout.dialog_card_cover; bind requires each listed id to be present.
 */
public final class DialogCardCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCardPoser;

  private DialogCardCoverBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCardPoser) {
    this.rootView = rootView;
    this.ivCardPoser = ivCardPoser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, because the addView below does that.
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_card_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break here always reports ivCardPoser.
      id = R.id.ivCardPoser;
      ImageView ivCardPoser = rootView.findViewById(id);
      if (ivCardPoser == null) {
        break missingId;
      }

      // The root cast runs only after the image is found, so a non-FrameLayout root throws
      // ClassCastException at this point.
      return new DialogCardCoverBinding((FrameLayout) rootView, ivCardPoser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
