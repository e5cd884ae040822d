/*
 * Wraps the dialog_payment_and_discount layout, whose root is a FrameLayout, and exposes nineteen
 * of its views as final fields. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required id in a fixed order and passes all of the views to the private
 * constructor. If any id is absent, bind throws NullPointerException naming the first absent id,
 * so no instance ever has a null field. An instance holds only these references and the root, set
 * once and never reassigned.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogPaymentAndDiscountBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind fills it by casting the view it
   * was given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmPay;

  @NonNull
  public final ImageView ivAliFriend;

  @NonNull
  public final ImageView ivAliFriendSelected;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivAlipaySelected;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWecaht;

  @NonNull
  public final ImageView ivWechatFriend;

  @NonNull
  public final ImageView ivWechatFriendSelected;

  @NonNull
  public final ImageView ivWechatSelected;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountNumber;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Bound from R.id.wx_friend_cl, so the field name is a camel-case form of a snake-case id,
   * unlike most fields here, whose ids match their names exactly.
   */
  @NonNull
  public final ConstraintLayout wxFriendCl;

  @NonNull
  public final ConstraintLayout wxPayCl;

  /**
   * Private, so instances come only from bind after every view has been checked non-null; each
   * argument is stored as given.
   */
  private DialogPaymentAndDiscountBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnConfirmPay, @NonNull ImageView ivAliFriend,
      @NonNull ImageView ivAliFriendSelected, @NonNull ImageView ivAliPay,
      @NonNull ImageView ivAlipaySelected, @NonNull ImageView ivArrow, @NonNull ImageView ivClose,
      @NonNull ImageView ivWecaht, @NonNull ImageView ivWechatFriend,
      @NonNull ImageView ivWechatFriendSelected, @NonNull ImageView ivWechatSelected,
      @NonNull RelativeLayout rlDiscount, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountNumber, @NonNull TextView tvFinalPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalPrice,
      @NonNull ConstraintLayout wxFriendCl, @NonNull ConstraintLayout wxPayCl) {
    this.rootView = rootView;
    this.btnConfirmPay = btnConfirmPay;
    this.ivAliFriend = ivAliFriend;
    this.ivAliFriendSelected = ivAliFriendSelected;
    this.ivAliPay = ivAliPay;
    this.ivAlipaySelected = ivAlipaySelected;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivWecaht = ivWecaht;
    this.ivWechatFriend = ivWechatFriend;
    this.ivWechatFriendSelected = ivWechatFriendSelected;
    this.ivWechatSelected = ivWechatSelected;
    this.rlDiscount = rlDiscount;
    this.tvDiscount = tvDiscount;
    this.tvDiscountNumber = tvDiscountNumber;
    this.tvFinalPrice = tvFinalPrice;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.wxFriendCl = wxFriendCl;
    this.wxPayCl = wxPayCl;
  }

  /**
   * Returns the exact view passed to bind; every child field was found by searching this view and
   * its descendants.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static DialogPaymentAndDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentAndDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the layout's root, and bind needs that root; passing parent still gives
    // the root layout params that suit it.
    View root = inflater.inflate(R.layout.dialog_payment_and_discount, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentAndDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, and only the first failure is reported: if
      // ivClose and tvTitle were both absent, the message would name ivClose only.
      id = R.id.btnConfirmPay;
      AppCompatButton btnConfirmPay = rootView.findViewById(id);
      if (btnConfirmPay == null) {
        break missingId;
      }

      id = R.id.ivAliFriend;
      ImageView ivAliFriend = rootView.findViewById(id);
      if (ivAliFriend == null) {
        break missingId;
      }

      id = R.id.ivAliFriendSelected;
      ImageView ivAliFriendSelected = rootView.findViewById(id);
      if (ivAliFriendSelected == null) {
        break missingId;
      }

      id = R.id.ivAliPay;
      ImageView ivAliPay = rootView.findViewById(id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.ivAlipaySelected;
      ImageView ivAlipaySelected = rootView.findViewById(id);
      if (ivAlipaySelected == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWecaht;
      ImageView ivWecaht = rootView.findViewById(id);
      if (ivWecaht == null) {
        break missingId;
      }

      id = R.id.ivWechatFriend;
      ImageView ivWechatFriend = rootView.findViewById(id);
      if (ivWechatFriend == null) {
        break missingId;
      }

      id = R.id.ivWechatFriendSelected;
      ImageView ivWechatFriendSelected = rootView.findViewById(id);
      if (ivWechatFriendSelected == null) {
        break missingId;
      }

      id = R.id.ivWechatSelected;
      ImageView ivWechatSelected = rootView.findViewById(id);
      if (ivWechatSelected == null) {
        break missingId;
      }

      id = R.id.rlDiscount;
      RelativeLayout rlDiscount = rootView.findViewById(id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountNumber;
      TextView tvDiscountNumber = rootView.findViewById(id);
      if (tvDiscountNumber == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = rootView.findViewById(id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.wx_friend_cl;
      ConstraintLayout wxFriendCl = rootView.findViewById(id);
      if (wxFriendCl == null) {
        break missingId;
      }

      id = R.id.wx_pay_cl;
      ConstraintLayout wxPayCl = rootView.findViewById(id);
      if (wxPayCl == null) {
        break missingId;
      }

      // The FrameLayout cast comes after every lookup, so a missing child is reported before a
      // wrong root type, which would raise ClassCastException here instead.
      return new DialogPaymentAndDiscountBinding((FrameLayout) rootView, btnConfirmPay, ivAliFriend,
          ivAliFriendSelected, ivAliPay, ivAlipaySelected, ivArrow, ivClose, ivWecaht,
          ivWechatFriend, ivWechatFriendSelected, ivWechatSelected, rlDiscount, tvDiscount,
          tvDiscountNumber, tvFinalPrice, tvTitle, tvTotalPrice, wxFriendCl, wxPayCl);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // that number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
