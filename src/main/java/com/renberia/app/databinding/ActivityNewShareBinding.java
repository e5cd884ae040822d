/*
 * Gives typed access to the views of the activity_new_share layout, among them a NestedScrollView,
 * a RecyclerView and several TextViews and containers. Callers either inflate
 * R.layout.activity_new_share through one of the inflate overloads, which then call bind, or call
 * bind on a view tree they already have. bind fetches eighteen ids one after another and throws
 * NullPointerException naming the first it cannot find; only when all are present does it cast the
 * root to FrameLayout and call the private constructor, so no field of a returned binding is null.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.ButtonScaleAnima;

public final class ActivityNewShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ButtonScaleAnima while btWriteCode is a plain Button; each declared type has to match
   * the layout's class for the lookup in bind to succeed without ClassCastException.
   */
  @NonNull
  public final ButtonScaleAnima btInviteFriend;

  @NonNull
  public final Button btWriteCode;

  @NonNull
  public final FrameLayout flInvite;

  @NonNull
  public final FrameLayout flTitleContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFriendList;

  @NonNull
  public final RecyclerView rvFriendList;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvFriendAwardDay;

  @NonNull
  public final TextView tvFriendCount;

  @NonNull
  public final TextView tvMeAwardDay;

  @NonNull
  public final TextView tvMyInvite;

  /**
   * Declared as LinearLayout, so the layout element with this id must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout tvMyInviteCodeContainer;

  @NonNull
  public final LinearLayout tvMyInviteContainer;

  @NonNull
  public final TextView tvMyInviteName;

  @NonNull
  public final TextView tvShareStopOne;

  @NonNull
  public final TextView tvShareStopThree;

  @NonNull
  public final TextView tvShareStopTwo;

  /**
   * Private; every argument comes from bind and is stored unchanged, with no further checks.
   */
  private ActivityNewShareBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonScaleAnima btInviteFriend, @NonNull Button btWriteCode,
      @NonNull FrameLayout flInvite, @NonNull FrameLayout flTitleContainer,
      @NonNull ImageView ivBack, @NonNull LinearLayout llFriendList,
      @NonNull RecyclerView rvFriendList, @NonNull NestedScrollView scroll,
      @NonNull TextView tvFriendAwardDay, @NonNull TextView tvFriendCount,
      @NonNull TextView tvMeAwardDay, @NonNull TextView tvMyInvite,
      @NonNull LinearLayout tvMyInviteCodeContainer, @NonNull LinearLayout tvMyInviteContainer,
      @NonNull TextView tvMyInviteName, @NonNull TextView tvShareStopOne,
      @NonNull TextView tvShareStopThree, @NonNull TextView tvShareStopTwo) {
    this.rootView = rootView;
    this.btInviteFriend = btInviteFriend;
    this.btWriteCode = btWriteCode;
    this.flInvite = flInvite;
    this.flTitleContainer = flTitleContainer;
    this.ivBack = ivBack;
    this.llFriendList = llFriendList;
    this.rvFriendList = rvFriendList;
    this.scroll = scroll;
    this.tvFriendAwardDay = tvFriendAwardDay;
    this.tvFriendCount = tvFriendCount;
    this.tvMeAwardDay = tvMeAwardDay;
    this.tvMyInvite = tvMyInvite;
    this.tvMyInviteCodeContainer = tvMyInviteCodeContainer;
    this.tvMyInviteContainer = tvMyInviteContainer;
    this.tvMyInviteName = tvMyInviteName;
    this.tvShareStopOne = tvShareStopOne;
    this.tvShareStopThree = tvShareStopThree;
    this.tvShareStopTwo = tvShareStopTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only supplies layout params, which
    // keeps root as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_new_share, parent, false);
    // With attachToParent true, parent must not be null or addView throws NullPointerException;
    // the view is attached before bind, so it stays attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check sets id first, so exiting the block reports the earliest absent view: a layout
    // missing rvFriendList and tvShareStopTwo yields R.id.rvFriendList, and the later ids are not
    // inspected.
    missingId: {
      id = R.id.btInviteFriend;
      // findViewById searches the whole tree below rootView, including rootView itself; a match of
      // the wrong class fails with ClassCastException at this assignment instead of the
      // missing-view path.
      ButtonScaleAnima btInviteFriend = rootView.findViewById(id);
      if (btInviteFriend == null) {
        break missingId;
      }

      id = R.id.btWriteCode;
      Button btWriteCode = rootView.findViewById(id);
      if (btWriteCode == null) {
        break missingId;
      }

      id = R.id.flInvite;
      FrameLayout flInvite = rootView.findViewById(id);
      if (flInvite == null) {
        break missingId;
      }

      id = R.id.flTitleContainer;
      FrameLayout flTitleContainer = rootView.findViewById(id);
      if (flTitleContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llFriendList;
      LinearLayout llFriendList = rootView.findViewById(id);
      if (llFriendList == null) {
        break missingId;
      }

      id = R.id.rvFriendList;
      RecyclerView rvFriendList = rootView.findViewById(id);
      if (rvFriendList == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvFriendAwardDay;
      TextView tvFriendAwardDay = rootView.findViewById(id);
      if (tvFriendAwardDay == null) {
        break missingId;
      }

      id = R.id.tvFriendCount;
      TextView tvFriendCount = rootView.findViewById(id);
      if (tvFriendCount == null) {
        break missingId;
      }

      id = R.id.tvMeAwardDay;
      TextView tvMeAwardDay = rootView.findViewById(id);
      if (tvMeAwardDay == null) {
        break missingId;
      }

      id = R.id.tvMyInvite;
      TextView tvMyInvite = rootView.findViewById(id);
      if (tvMyInvite == null) {
        break missingId;
      }

      id = R.id.tvMyInviteCodeContainer;
      LinearLayout tvMyInviteCodeContainer = rootView.findViewById(id);
      if (tvMyInviteCodeContainer == null) {
        break missingId;
      }

      id = R.id.tvMyInviteContainer;
      LinearLayout tvMyInviteContainer = rootView.findViewById(id);
      if (tvMyInviteContainer == null) {
        break missingId;
      }

      id = R.id.tvMyInviteName;
      TextView tvMyInviteName = rootView.findViewById(id);
      if (tvMyInviteName == null) {
        break missingId;
      }

      id = R.id.tvShareStopOne;
      TextView tvShareStopOne = rootView.findViewById(id);
      if (tvShareStopOne == null) {
        break missingId;
      }

      // tvShareStopThree is looked up before tvShareStopTwo, so when both are missing the message
      // names tvShareStopThree.
      id = R.id.tvShareStopThree;
      TextView tvShareStopThree = rootView.findViewById(id);
      if (tvShareStopThree == null) {
        break missingId;
      }

      id = R.id.tvShareStopTwo;
      TextView tvShareStopTwo = rootView.findViewById(id);
      if (tvShareStopTwo == null) {
        break missingId;
      }

      // Only reached after all eighteen lookups succeed; the root cast throws ClassCastException
      // if the layout's outermost view is not a FrameLayout.
      return new ActivityNewShareBinding((FrameLayout) rootView, btInviteFriend, btWriteCode,
          flInvite, flTitleContainer, ivBack, llFriendList, rvFriendList, scroll, tvFriendAwardDay,
          tvFriendCount, tvMeAwardDay, tvMyInvite, tvMyInviteCodeContainer, tvMyInviteContainer,
          tvMyInviteName, tvShareStopOne, tvShareStopThree, tvShareStopTwo);
    }
    // id is the one lookup that returned null; getResourceName converts it to the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
