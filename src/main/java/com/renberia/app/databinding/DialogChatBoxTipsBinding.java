/*
 * Binds the dialog_chat_box_tips layout, whose root ConstraintLayout serves both as the view
 * getRoot returns and as the boxTipsCl field. inflate creates the layout and passes it to bind,
 * which checks three child views by ID and throws, naming the first one not found.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogChatBoxTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boxTipsCl;

  @NonNull
  public final ImageView btnBaoxiangTips;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBaoXiangTips;

  /**
   * Private, so bind is the only way to build an instance, and only after every lookup has
   * succeeded.
   */
  private DialogChatBoxTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxTipsCl, @NonNull ImageView btnBaoxiangTips,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBaoXiangTips) {
    this.rootView = rootView;
    this.boxTipsCl = boxTipsCl;
    this.btnBaoxiangTips = btnBaoxiangTips;
    this.ivClose = ivClose;
    this.llBaoXiangTips = llBaoXiangTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatBoxTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatBoxTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. addView below
    // does the attaching, which keeps root as the inflated view itself.
    View root = inflater.inflate(R.layout.dialog_chat_box_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatBoxTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself the boxTipsCl container, so it is cast rather than looked up and cannot
      // be reported missing. A root of another type throws ClassCastException here before any
      // child is checked.
      ConstraintLayout boxTipsCl = (ConstraintLayout) rootView;

      id = R.id.btnBaoxiangTips;
      ImageView btnBaoxiangTips = rootView.findViewById(id);
      if (btnBaoxiangTips == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBaoXiangTips;
      LinearLayout llBaoXiangTips = rootView.findViewById(id);
      if (llBaoXiangTips == null) {
        break missingId;
      }

      return new DialogChatBoxTipsBinding((ConstraintLayout) rootView, boxTipsCl, btnBaoxiangTips,
          ivClose, llBaoXiangTips);
    }
    // id still holds the ID whose lookup failed; it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
