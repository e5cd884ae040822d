/*
 * Holds typed references to the views of the dialog_card_upgrade_success layout. inflate inflates
 * the layout and passes the root to bind, and bind can also be used on a root inflated elsewhere.
 * bind checks 15 child IDs in order and throws at the first one that is absent; for chatEnergyCl
 * it takes the root itself without a lookup, so every field of a returned binding is non-null.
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
import com.renberia.app.widget.RoundedImageView;

/**
 * Every field is final and assigned once by the private constructor, which only bind calls.
 */
public final class DialogCardUpgradeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView cardPic;

  /**
   * Refers to the same object as the root returned by getRoot, since bind passes that same root
   * for both.
   */
  @NonNull
  public final ConstraintLayout chatEnergyCl;

  /**
   * Six separate star fields rather than an array, so code that shows a star count has to set each
   * one by name.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final ImageView ivStar6;

  @NonNull
  public final LinearLayout llEnergyTips;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final TextView sectionId;

  @NonNull
  public final LinearLayout sectionLl;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurCharm;

  @NonNull
  public final TextView tvCurStar;

  @NonNull
  public final TextView tvMaxStar;

  /**
   * The argument order in bind must match this order, because neighbouring parameters share a
   * type, and a swap would compile but wire the wrong views.
   */
  private DialogCardUpgradeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView cardPic, @NonNull ConstraintLayout chatEnergyCl,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull ImageView ivStar6,
      @NonNull LinearLayout llEnergyTips, @NonNull LinearLayout llStars, @NonNull TextView sectionId,
      @NonNull LinearLayout sectionLl, @NonNull TextView tvConfirm, @NonNull TextView tvCurCharm,
      @NonNull TextView tvCurStar, @NonNull TextView tvMaxStar) {
    this.rootView = rootView;
    this.cardPic = cardPic;
    this.chatEnergyCl = chatEnergyCl;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.llEnergyTips = llEnergyTips;
    this.llStars = llStars;
    this.sectionId = sectionId;
    this.sectionLl = sectionLl;
    this.tvConfirm = tvConfirm;
    this.tvCurCharm = tvCurCharm;
    this.tvCurStar = tvCurStar;
    this.tvMaxStar = tvMaxStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and its layout_ attributes have no parent to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the addView below is the only attach, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_card_upgrade_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardUpgradeSuccessBinding bind(@NonNull View rootView) {
    // After a break, holds the ID whose lookup failed, which the error message reports.
    int id;
    missingId: {
      id = R.id.cardPic;
      RoundedImageView cardPic = rootView.findViewById(id);
      if (cardPic == null) {
        break missingId;
      }

      // The root layout itself serves as chatEnergyCl.
      ConstraintLayout chatEnergyCl = (ConstraintLayout) rootView;

      // The ConstraintLayout cast just above runs before any star lookup, so a root of another
      // type fails with ClassCastException after the cardPic check, before any later missing ID
      // could be reported. No lookup is done for chatEnergyCl, so a null check cannot fail there.
      id = R.id.ivStar1;
      ImageView ivStar1 = rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      ImageView ivStar2 = rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      ImageView ivStar3 = rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ivStar4;
      ImageView ivStar4 = rootView.findViewById(id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      ImageView ivStar5 = rootView.findViewById(id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ivStar6;
      ImageView ivStar6 = rootView.findViewById(id);
      if (ivStar6 == null) {
        break missingId;
      }

      id = R.id.llEnergyTips;
      LinearLayout llEnergyTips = rootView.findViewById(id);
      if (llEnergyTips == null) {
        break missingId;
      }

      id = R.id.llStars;
      LinearLayout llStars = rootView.findViewById(id);
      if (llStars == null) {
        break missingId;
      }

      // The layout IDs for this field and sectionLl use underscores, while the fields are camel
      // case, so renaming either ID means changing the R.id reference here.
      id = R.id.section_id;
      TextView sectionId = rootView.findViewById(id);
      if (sectionId == null) {
        break missingId;
      }

      id = R.id.section_ll;
      LinearLayout sectionLl = rootView.findViewById(id);
      if (sectionLl == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCurCharm;
      TextView tvCurCharm = rootView.findViewById(id);
      if (tvCurCharm == null) {
        break missingId;
      }

      id = R.id.tvCurStar;
      TextView tvCurStar = rootView.findViewById(id);
      if (tvCurStar == null) {
        break missingId;
      }

      id = R.id.tvMaxStar;
      TextView tvMaxStar = rootView.findViewById(id);
      if (tvMaxStar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once already cast as chatEnergyCl, so the
      // two fields always hold one object.
      return new DialogCardUpgradeSuccessBinding((ConstraintLayout) rootView, cardPic, chatEnergyCl,
          ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivStar6, llEnergyTips, llStars, sectionId,
          sectionLl, tvConfirm, tvCurCharm, tvCurStar, tvMaxStar);
    }
    // For example, a missing tvConfirm leaves id equal to R.id.tvConfirm, and the message ends
    // with a resource name of the form package:id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
