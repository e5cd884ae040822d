/*
 * Binds the dialog_user_pk_failure layout, whose root is a LinearLayout, to four typed child
 * views. inflate builds the layout, optionally adds it to a parent and passes it to bind. bind
 * checks btAgain, failureIconImageView, ivClose and retryButton in that order and throws naming
 * the first one that is missing.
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

public final class DialogUserPkFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btAgain;

  @NonNull
  public final ImageView failureIconImageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView retryButton;

  private DialogUserPkFailureBinding(@NonNull LinearLayout rootView, @NonNull TextView btAgain,
      @NonNull ImageView failureIconImageView, @NonNull ImageView ivClose,
      @NonNull ImageView retryButton) {
    this.rootView = rootView;
    this.btAgain = btAgain;
    this.failureIconImageView = failureIconImageView;
    this.ivClose = ivClose;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPkFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPkFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that the layout root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.dialog_user_pk_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPkFailureBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Leaving the block through a break skips the constructor call, so a binding is only created
    // when all four views exist.
    missingId: {
      id = R.id.btAgain;
      TextView btAgain = (TextView) rootView.findViewById(id);
      if (btAgain == null) {
        break missingId;
      }

      id = R.id.failureIconImageView;
      ImageView failureIconImageView = (ImageView) rootView.findViewById(id);
      if (failureIconImageView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.retryButton;
      ImageView retryButton = (ImageView) rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // If the root passed to bind is not a LinearLayout, this cast throws ClassCastException even
      // though all four children were found.
      return new DialogUserPkFailureBinding((LinearLayout) rootView, btAgain, failureIconImageView,
          ivClose, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing ivClose and retryButton reports only ivClose, because the
    // lookup stops at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
