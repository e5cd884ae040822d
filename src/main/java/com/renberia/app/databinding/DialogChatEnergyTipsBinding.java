/*
 * Binds the dialog_chat_energy_tips layout to typed views. inflate creates the layout, and bind
 * looks up four children by ID. The root ConstraintLayout serves both as the view getRoot returns
 * and as chatEnergyCl. Any missing child stops binding with an exception that names it, so callers
 * either get every field set or no binding at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.LinearScaleAnimaLayout;

public final class DialogChatEnergyTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearScaleAnimaLayout btnEnergyVip;

  @NonNull
  public final ConstraintLayout chatEnergyCl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEnergyTips;

  @NonNull
  public final TextView tipsCurEnergy;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private DialogChatEnergyTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearScaleAnimaLayout btnEnergyVip, @NonNull ConstraintLayout chatEnergyCl,
      @NonNull ImageView ivClose, @NonNull LinearLayout llEnergyTips,
      @NonNull TextView tipsCurEnergy) {
    this.rootView = rootView;
    this.btnEnergyVip = btnEnergyVip;
    this.chatEnergyCl = chatEnergyCl;
    this.ivClose = ivClose;
    this.llEnergyTips = llEnergyTips;
    this.tipsCurEnergy = tipsCurEnergy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatEnergyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatEnergyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false. addView below attaches
    // the view, so root remains the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.dialog_chat_energy_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatEnergyTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. If btn_energy_vip is absent, the message names it even when
      // other children are missing too. The snake_case IDs here feed camelCase fields, so renaming
      // an ID in the layout means changing it here as well.
      id = R.id.btn_energy_vip;
      LinearScaleAnimaLayout btnEnergyVip = rootView.findViewById(id);
      if (btnEnergyVip == null) {
        break missingId;
      }

      // Cast after the first lookup because the root is the container itself and has no ID to
      // check. A root that is not a ConstraintLayout throws ClassCastException before ivClose is
      // looked up.
      ConstraintLayout chatEnergyCl = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llEnergyTips;
      LinearLayout llEnergyTips = rootView.findViewById(id);
      if (llEnergyTips == null) {
        break missingId;
      }

      id = R.id.tips_cur_energy;
      TextView tipsCurEnergy = rootView.findViewById(id);
      if (tipsCurEnergy == null) {
        break missingId;
      }

      return new DialogChatEnergyTipsBinding((ConstraintLayout) rootView, btnEnergyVip,
          chatEnergyCl, ivClose, llEnergyTips, tipsCurEnergy);
    }
    // id holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
