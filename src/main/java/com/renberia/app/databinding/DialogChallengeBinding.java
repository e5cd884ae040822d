/*
 * Binds the dialog_challenge layout to typed view references. inflate creates the layout and hands
 * its root to bind, which looks up every required child by resource ID and builds the immutable
 * holder only when all of them are found. The outermost view is a FrameLayout that is kept
 * privately and returned by getRoot. A separate inner ConstraintLayout with the ID rootView is
 * exposed as a public field. Callers either inflate the layout here or pass an already inflated
 * view to bind, then read the public fields directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.TextViewScaleAnima;

public final class DialogChallengeBinding implements ViewBinding {
  /**
   * Outermost view of the layout. The trailing underscore keeps it apart from the public rootView
   * field, which is a nested ConstraintLayout found by ID rather than the root itself.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextViewScaleAnima btnNavigate;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final RecyclerView rcClearanceRewards;

  /**
   * Inner container found by R.id.rootView somewhere below the FrameLayout root. It is not the
   * view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvEnergyValue;

  @NonNull
  public final TextView tvEventDescription;

  @NonNull
  public final TextView tvEventDescriptionContent;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvNeedCharm;

  @NonNull
  public final TextView tvRecommendedCharmValue;

  @NonNull
  public final TextView tvRecommendedEnergyValue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DialogChallengeBinding(@NonNull FrameLayout rootView_,
      @NonNull TextViewScaleAnima btnNavigate, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivCloseButton, @NonNull ImageView ivEventIcon, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull LinearLayout llStars,
      @NonNull RecyclerView rcClearanceRewards, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvAward, @NonNull TextView tvCharmValue, @NonNull TextView tvEnergyValue,
      @NonNull TextView tvEventDescription, @NonNull TextView tvEventDescriptionContent,
      @NonNull TextView tvEventName, @NonNull TextView tvNeedCharm,
      @NonNull TextView tvRecommendedCharmValue, @NonNull TextView tvRecommendedEnergyValue) {
    this.rootView_ = rootView_;
    this.btnNavigate = btnNavigate;
    this.clContent = clContent;
    this.ivCloseButton = ivCloseButton;
    this.ivEventIcon = ivEventIcon;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.llStars = llStars;
    this.rcClearanceRewards = rcClearanceRewards;
    this.rootView = rootView;
    this.tvAward = tvAward;
    this.tvCharmValue = tvCharmValue;
    this.tvEnergyValue = tvEnergyValue;
    this.tvEventDescription = tvEventDescription;
    this.tvEventDescriptionContent = tvEventDescriptionContent;
    this.tvEventName = tvEventName;
    this.tvNeedCharm = tvNeedCharm;
    this.tvRecommendedCharmValue = tvRecommendedCharmValue;
    this.tvRecommendedEnergyValue = tvRecommendedEnergyValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed to the constructor, which is the same view that inflate
    // created or that bind received.
    return rootView_;
  }

  /**
   * Overload with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is used only to build layout params.
    // Attachment happens through addView below, and root stays the inflated view rather than the
    // parent, which the inflater would return when attaching.
    View root = inflater.inflate(R.layout.dialog_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break the error message can name the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks to the code after the block, and only a complete
    // pass reaches the return inside. Lookups run in field order, so if both ivStar1 and tvAward
    // are absent, the error names ivStar1.
    missingId: {
      id = R.id.btnNavigate;
      TextViewScaleAnima btnNavigate = rootView.findViewById(id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      ImageView ivCloseButton = rootView.findViewById(id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.ivEventIcon;
      ImageView ivEventIcon = rootView.findViewById(id);
      if (ivEventIcon == null) {
        break missingId;
      }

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

      id = R.id.llStars;
      LinearLayout llStars = rootView.findViewById(id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.rcClearanceRewards;
      RecyclerView rcClearanceRewards = rootView.findViewById(id);
      if (rcClearanceRewards == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView2 because the parameter already uses rootView. It is a descendant found by
      // ID, distinct from the parameter.
      ConstraintLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.tvAward;
      TextView tvAward = rootView.findViewById(id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tvEnergyValue;
      TextView tvEnergyValue = rootView.findViewById(id);
      if (tvEnergyValue == null) {
        break missingId;
      }

      id = R.id.tvEventDescription;
      TextView tvEventDescription = rootView.findViewById(id);
      if (tvEventDescription == null) {
        break missingId;
      }

      id = R.id.tvEventDescriptionContent;
      TextView tvEventDescriptionContent = rootView.findViewById(id);
      if (tvEventDescriptionContent == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = rootView.findViewById(id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvNeedCharm;
      TextView tvNeedCharm = rootView.findViewById(id);
      if (tvNeedCharm == null) {
        break missingId;
      }

      id = R.id.tvRecommendedCharmValue;
      TextView tvRecommendedCharmValue = rootView.findViewById(id);
      if (tvRecommendedCharmValue == null) {
        break missingId;
      }

      id = R.id.tvRecommendedEnergyValue;
      TextView tvRecommendedEnergyValue = rootView.findViewById(id);
      if (tvRecommendedEnergyValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a FrameLayout, for instance
      // when bind is handed a child instead of the layout root.
      return new DialogChallengeBinding((FrameLayout) rootView, btnNavigate, clContent,
          ivCloseButton, ivEventIcon, ivStar1, ivStar2, ivStar3, llStars, rcClearanceRewards,
          rootView2, tvAward, tvCharmValue, tvEnergyValue, tvEventDescription,
          tvEventDescriptionContent, tvEventName, tvNeedCharm, tvRecommendedCharmValue,
          tvRecommendedEnergyValue);
    }
    // Turns the numeric ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent view ends binding with this exception, so no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
