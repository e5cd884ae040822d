/*
 * Wraps the item_chat_right_button layout, a ConstraintLayout with four ImageViewScaleAnima
 * buttons, a CircleImageView and four TextViews. inflate creates the view tree and passes its root
 * to bind, which looks up the nine children by id. bind returns a binding whose fields are all
 * non-null. Otherwise it throws, naming the first id that could not be found.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;
import com.renberia.app.widget.animation.ImageViewScaleAnima;

public final class ItemChatRightButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The icon fields pair with the TextViews tvDanmu, tvFavorite, tvLike and tvShare that follow;
   * bind treats each of them as required.
   */
  @NonNull
  public final ImageViewScaleAnima ivDanmu;

  @NonNull
  public final ImageViewScaleAnima ivFavorite;

  @NonNull
  public final ImageViewScaleAnima ivLike;

  @NonNull
  public final ImageViewScaleAnima ivShare;

  @NonNull
  public final CircleImageView ivWorkIcon;

  @NonNull
  public final TextView tvDanmu;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private ItemChatRightButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewScaleAnima ivDanmu, @NonNull ImageViewScaleAnima ivFavorite,
      @NonNull ImageViewScaleAnima ivLike, @NonNull ImageViewScaleAnima ivShare,
      @NonNull CircleImageView ivWorkIcon, @NonNull TextView tvDanmu, @NonNull TextView tvFavorite,
      @NonNull TextView tvLike, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivDanmu = ivDanmu;
    this.ivFavorite = ivFavorite;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivWorkIcon = ivWorkIcon;
    this.tvDanmu = tvDanmu;
    this.tvFavorite = tvFavorite;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container and no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens just below, only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_chat_right_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups go in a fixed order and id is updated before each one, so the id reported on
      // failure is the lookup that just returned null.
      id = R.id.ivDanmu;
      ImageViewScaleAnima ivDanmu = rootView.findViewById(id);
      if (ivDanmu == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageViewScaleAnima ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageViewScaleAnima ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageViewScaleAnima ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivWorkIcon;
      // The lookup result is cast to CircleImageView on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the missing-id message.
      CircleImageView ivWorkIcon = rootView.findViewById(id);
      if (ivWorkIcon == null) {
        break missingId;
      }

      id = R.id.tvDanmu;
      TextView tvDanmu = rootView.findViewById(id);
      if (tvDanmu == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      // tvShare is the ninth and last check; if two views were missing, only the earlier one in
      // this order would be reported.
      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; unlike the children, it is not checked
      // for null.
      return new ItemChatRightButtonBinding((ConstraintLayout) rootView, ivDanmu, ivFavorite, ivLike,
          ivShare, ivWorkIcon, tvDanmu, tvFavorite, tvLike, tvShare);
    }
    // getResourceName maps the int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
