/*
 * Binds the views of the activity_payment_agent_detail layout to typed final fields, so callers
 * reach them without doing their own lookups. A caller gets an instance in one of two ways:
 * inflate builds the layout and hands its root to bind, or the caller calls bind directly on a
 * root it already has. bind looks up seventeen ids under that root in a fixed order. It builds the
 * object only when every lookup succeeds, so each public field stays non-null for the life of the
 * binding. The first id that cannot be found ends binding with a NullPointerException that names
 * it.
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
import com.renberia.app.widget.RankingGradientTextView;
import com.renberia.app.widget.card.CardCircleImageView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. Every field is
 * final, so an instance never changes after bind builds it.
 */
public final class ActivityPaymentAgentDetailBinding implements ViewBinding {
  /**
   * This is the layout's outermost view, kept private and exposed only through getRoot. bind casts
   * it to ConstraintLayout, so a root of any other class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the public fields after it hold the views that bind found under the root, and
   * bind never builds a binding while any of them is null.
   */
  @NonNull
  public final RankingGradientTextView detailAmount;

  @NonNull
  public final CardCircleImageView detailAvatarTv;

  @NonNull
  public final LinearLayout detailBtnLl;

  @NonNull
  public final TextView detailLeftMin;

  @NonNull
  public final TextView detailLeftSec;

  @NonNull
  public final LinearLayout detailLeftTimeLl;

  @NonNull
  public final TextView detailNameTv;

  @NonNull
  public final LinearLayout detailPayStateLl;

  @NonNull
  public final LinearLayout detailPayStateSucess;

  @NonNull
  public final TextView detailQueryBtn;

  @NonNull
  public final LinearLayout detailQueryBtnLl;

  @NonNull
  public final RankingGradientTextView detailShareSuccessTv;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivDetailBack;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RankingGradientTextView rankingGradientTextView;

  /**
   * The constructor is private, so bind is the only way to build a binding, and bind has already
   * checked every view. The constructor stores its arguments without checks of its own.
   */
  private ActivityPaymentAgentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RankingGradientTextView detailAmount, @NonNull CardCircleImageView detailAvatarTv,
      @NonNull LinearLayout detailBtnLl, @NonNull TextView detailLeftMin,
      @NonNull TextView detailLeftSec, @NonNull LinearLayout detailLeftTimeLl,
      @NonNull TextView detailNameTv, @NonNull LinearLayout detailPayStateLl,
      @NonNull LinearLayout detailPayStateSucess, @NonNull TextView detailQueryBtn,
      @NonNull LinearLayout detailQueryBtnLl, @NonNull RankingGradientTextView detailShareSuccessTv,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView ivDetailBack,
      @NonNull LinearLayout linearLayout3,
      @NonNull RankingGradientTextView rankingGradientTextView) {
    this.rootView = rootView;
    this.detailAmount = detailAmount;
    this.detailAvatarTv = detailAvatarTv;
    this.detailBtnLl = detailBtnLl;
    this.detailLeftMin = detailLeftMin;
    this.detailLeftSec = detailLeftSec;
    this.detailLeftTimeLl = detailLeftTimeLl;
    this.detailNameTv = detailNameTv;
    this.detailPayStateLl = detailPayStateLl;
    this.detailPayStateSucess = detailPayStateSucess;
    this.detailQueryBtn = detailQueryBtn;
    this.detailQueryBtnLl = detailQueryBtnLl;
    this.detailShareSuccessTv = detailShareSuccessTv;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.ivDetailBack = ivDetailBack;
    this.linearLayout3 = linearLayout3;
    this.rankingGradientTextView = rankingGradientTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent
   * and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityPaymentAgentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so a given parent only supplies layout
   * params for the root. Attaching is done by the explicit addView, and only when attachToParent
   * is true; that case needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityPaymentAgentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_agent_detail, parent, false);
    if (attachToParent) {
      // addView with no index adds the root as the parent's last child, before bind runs. The
      // lookups search only under root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, not only one made by inflate.
   */
  @NonNull
  public static ActivityPaymentAgentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // holding exactly that view's id. For example, if detail_amount is found and detail_avatar_tv
    // is not, the second check breaks and the message names detail_avatar_tv. The fifteen later
    // ids are never searched, so only the first missing view is ever reported.
    missingId: {
      id = R.id.detail_amount;
      // findViewById searches rootView and all its descendants. The result is cast to the declared
      // type on assignment, so a view with this id but another class throws ClassCastException
      // before it reaches the null check.
      RankingGradientTextView detailAmount = rootView.findViewById(id);
      if (detailAmount == null) {
        break missingId;
      }

      id = R.id.detail_avatar_tv;
      CardCircleImageView detailAvatarTv = rootView.findViewById(id);
      if (detailAvatarTv == null) {
        break missingId;
      }

      id = R.id.detail_btn_ll;
      LinearLayout detailBtnLl = rootView.findViewById(id);
      if (detailBtnLl == null) {
        break missingId;
      }

      id = R.id.detail_left_min;
      TextView detailLeftMin = rootView.findViewById(id);
      if (detailLeftMin == null) {
        break missingId;
      }

      id = R.id.detail_left_sec;
      TextView detailLeftSec = rootView.findViewById(id);
      if (detailLeftSec == null) {
        break missingId;
      }

      id = R.id.detail_left_time_ll;
      LinearLayout detailLeftTimeLl = rootView.findViewById(id);
      if (detailLeftTimeLl == null) {
        break missingId;
      }

      id = R.id.detail_name_tv;
      TextView detailNameTv = rootView.findViewById(id);
      if (detailNameTv == null) {
        break missingId;
      }

      id = R.id.detail_pay_state_ll;
      LinearLayout detailPayStateLl = rootView.findViewById(id);
      if (detailPayStateLl == null) {
        break missingId;
      }

      id = R.id.detail_pay_state_sucess;
      LinearLayout detailPayStateSucess = rootView.findViewById(id);
      if (detailPayStateSucess == null) {
        break missingId;
      }

      id = R.id.detail_query_btn;
      TextView detailQueryBtn = rootView.findViewById(id);
      if (detailQueryBtn == null) {
        break missingId;
      }

      id = R.id.detail_query_btn_ll;
      LinearLayout detailQueryBtnLl = rootView.findViewById(id);
      if (detailQueryBtnLl == null) {
        break missingId;
      }

      id = R.id.detail_share_success_tv;
      RankingGradientTextView detailShareSuccessTv = rootView.findViewById(id);
      if (detailShareSuccessTv == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_detail_back;
      ImageView ivDetailBack = rootView.findViewById(id);
      if (ivDetailBack == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rankingGradientTextView;
      RankingGradientTextView rankingGradientTextView = rootView.findViewById(id);
      if (rankingGradientTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root is cast only here, after the
      // lookups, so a root of the wrong class passes every lookup and then throws
      // ClassCastException.
      return new ActivityPaymentAgentDetailBinding((ConstraintLayout) rootView, detailAmount,
          detailAvatarTv, detailBtnLl, detailLeftMin, detailLeftSec, detailLeftTimeLl, detailNameTv,
          detailPayStateLl, detailPayStateSucess, detailQueryBtn, detailQueryBtnLl,
          detailShareSuccessTv, imageView3, imageView4, ivDetailBack, linearLayout3,
          rankingGradientTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view, for example ending in id/detail_query_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A failure always surfaces as an exception, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
