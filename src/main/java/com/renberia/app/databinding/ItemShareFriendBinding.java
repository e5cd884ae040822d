/*
 * Inflates or wraps the item_share_friend layout and hands back final references to eight of its
 * child views: an icon, two LinearLayouts, four TextViews and an ImageView. Both inflate paths
 * create the view tree and feed its root to bind, which looks up each id in a fixed order and
 * either builds the binding or throws naming the first missing id. A binding exists only when all
 * eight children are found and the root is a FrameLayout, so its fields never hold null.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;

public final class ItemShareFriendBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind's cast means a non-FrameLayout root ends in
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivFriendIcon;

  @NonNull
  public final LinearLayout llInviterFriendAward;

  @NonNull
  public final LinearLayout llShareFriend;

  @NonNull
  public final TextView tvAwardReceived;

  @NonNull
  public final TextView tvFriendInviterTime;

  @NonNull
  public final TextView tvFriendName;

  /**
   * Declared as an ImageView, so the view with this id in the layout must be an ImageView or a
   * subclass for bind to assign it.
   */
  @NonNull
  public final ImageView tvInviterFriendAwardTime;

  @NonNull
  public final TextView tvInviterFriendAwardType;

  /**
   * Private and reached only from bind after all eight lookups succeed.
   */
  private ItemShareFriendBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivFriendIcon, @NonNull LinearLayout llInviterFriendAward,
      @NonNull LinearLayout llShareFriend, @NonNull TextView tvAwardReceived,
      @NonNull TextView tvFriendInviterTime, @NonNull TextView tvFriendName,
      @NonNull ImageView tvInviterFriendAwardTime, @NonNull TextView tvInviterFriendAwardType) {
    this.rootView = rootView;
    this.ivFriendIcon = ivFriendIcon;
    this.llInviterFriendAward = llInviterFriendAward;
    this.llShareFriend = llShareFriend;
    this.tvAwardReceived = tvAwardReceived;
    this.tvFriendInviterTime = tvFriendInviterTime;
    this.tvFriendName = tvFriendName;
    this.tvInviterFriendAwardTime = tvInviterFriendAwardTime;
    this.tvInviterFriendAwardType = tvInviterFriendAwardType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here makes inflate return the layout's root rather than the parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_share_friend, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if llShareFriend is missing, the icon and llInviterFriendAward were found first, id
    // holds R.id.llShareFriend at the break, and the five later ids are never looked up.
    missingId: {
      id = R.id.ivFriendIcon;
      RoundedImageView ivFriendIcon = rootView.findViewById(id);
      if (ivFriendIcon == null) {
        break missingId;
      }

      id = R.id.llInviterFriendAward;
      LinearLayout llInviterFriendAward = rootView.findViewById(id);
      if (llInviterFriendAward == null) {
        break missingId;
      }

      id = R.id.llShareFriend;
      LinearLayout llShareFriend = rootView.findViewById(id);
      if (llShareFriend == null) {
        break missingId;
      }

      id = R.id.tvAwardReceived;
      TextView tvAwardReceived = rootView.findViewById(id);
      if (tvAwardReceived == null) {
        break missingId;
      }

      id = R.id.tvFriendInviterTime;
      TextView tvFriendInviterTime = rootView.findViewById(id);
      if (tvFriendInviterTime == null) {
        break missingId;
      }

      id = R.id.tvFriendName;
      TextView tvFriendName = rootView.findViewById(id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tvInviterFriendAwardTime;
      ImageView tvInviterFriendAwardTime = rootView.findViewById(id);
      if (tvInviterFriendAwardTime == null) {
        break missingId;
      }

      id = R.id.tvInviterFriendAwardType;
      TextView tvInviterFriendAwardType = rootView.findViewById(id);
      if (tvInviterFriendAwardType == null) {
        break missingId;
      }

      return new ItemShareFriendBinding((FrameLayout) rootView, ivFriendIcon, llInviterFriendAward,
          llShareFriend, tvAwardReceived, tvFriendInviterTime, tvFriendName, tvInviterFriendAwardTime,
          tvInviterFriendAwardType);
    }
    // getResourceName maps the breaking id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
