/*
 * Binds the treasure-box reward dialog to typed references for its confirm button, logo image,
 * content container and award RecyclerView. inflate builds R.layout.dialog_treasure_box_reward and
 * hands the root to bind. bind resolves the four IDs in order and packages them with the root.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogTreasureBoxRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivGuideLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvAwardList;

  private DialogTreasureBoxRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ImageView ivGuideLogo,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvAwardList) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivGuideLogo = ivGuideLogo;
    this.llContent = llContent;
    this.rvAwardList = rvAwardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasureBoxRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreasureBoxRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_treasure_box_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasureBoxRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break carries the ID of the first missing view;
    // nothing after it is searched.
    missingId: {
      id = R.id.btnConfirm;
      // The lookup result is cast to AppCompatButton on assignment, so a plain view of another
      // class at this ID throws ClassCastException instead of taking the missing-view path.
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivGuideLogo;
      ImageView ivGuideLogo = rootView.findViewById(id);
      if (ivGuideLogo == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rvAwardList;
      RecyclerView rvAwardList = rootView.findViewById(id);
      if (rvAwardList == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new DialogTreasureBoxRewardBinding((ConstraintLayout) rootView, btnConfirm, ivGuideLogo,
          llContent, rvAwardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
