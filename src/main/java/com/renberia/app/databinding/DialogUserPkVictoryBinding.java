/*
 * Binds the dialog_user_pk_victory layout, rooted in a LinearLayout, to three typed children.
 * inflate builds and optionally attaches the layout, then calls bind. bind looks up
 * shareVictoryButton, tvRankUp and victoryBadgeImageView in that order and throws, naming the
 * first missing id, before any instance exists.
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

public final class DialogUserPkVictoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareVictoryButton;

  @NonNull
  public final TextView tvRankUp;

  @NonNull
  public final ImageView victoryBadgeImageView;

  private DialogUserPkVictoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareVictoryButton, @NonNull TextView tvRankUp,
      @NonNull ImageView victoryBadgeImageView) {
    this.rootView = rootView;
    this.shareVictoryButton = shareVictoryButton;
    this.tvRankUp = tvRankUp;
    this.victoryBadgeImageView = victoryBadgeImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPkVictoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPkVictoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the manual addView below attaches the root so
    // this method still returns a binding of the root, not of the parent.
    View root = inflater.inflate(R.layout.dialog_user_pk_victory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPkVictoryBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Each failed lookup breaks out with id set to that view, so the message after the block names
    // exactly one id.
    missingId: {
      id = R.id.shareVictoryButton;
      // shareVictoryButton is looked up as a LinearLayout, so in the layout it has to be that
      // container type; a Button with this id would fail the cast.
      LinearLayout shareVictoryButton = (LinearLayout) rootView.findViewById(id);
      if (shareVictoryButton == null) {
        break missingId;
      }

      id = R.id.tvRankUp;
      TextView tvRankUp = (TextView) rootView.findViewById(id);
      if (tvRankUp == null) {
        break missingId;
      }

      id = R.id.victoryBadgeImageView;
      ImageView victoryBadgeImageView = (ImageView) rootView.findViewById(id);
      if (victoryBadgeImageView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new DialogUserPkVictoryBinding((LinearLayout) rootView, shareVictoryButton, tvRankUp,
          victoryBadgeImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
