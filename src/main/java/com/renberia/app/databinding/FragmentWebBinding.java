/*
 * Binds the fragment_web layout, whose root is a ConstraintLayout, to eleven typed fields. Either
 * inflate overload inflates the layout and passes its root to bind. bind searches that tree once
 * per field, in a fixed order, and only builds an instance when every lookup succeeds. Three
 * fields use the app's own widget classes, so the view found for each of those ids must be of that
 * class or a subclass.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.BaseLoadingView;
import com.renberia.app.widget.CircleProgressBar2;
import com.renberia.app.widget.animation.FrameLayoutScaleAnimaLayout;

public final class FragmentWebBinding implements ViewBinding {
  /**
   * Root of the layout. It is returned by getRoot and is never null once construction succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseLoadingView baseLoadingView;

  @NonNull
  public final CircleProgressBar2 circleProgress;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final FrameLayout flEnergyTips;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivState;

  /**
   * Declared as FrameLayoutScaleAnimaLayout. A view with this id of a different class makes the
   * assignment in bind throw ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final FrameLayoutScaleAnimaLayout llEnergy;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvEnergyTips;

  @NonNull
  public final FrameLayout webViewContent;

  /**
   * Reachable only from bind, which guarantees that every argument is a non-null view found under
   * rootView.
   */
  private FragmentWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseLoadingView baseLoadingView, @NonNull CircleProgressBar2 circleProgress,
      @NonNull ConstraintLayout clTime, @NonNull FrameLayout flEnergyTips,
      @NonNull ImageView ivAward, @NonNull ImageView ivClose, @NonNull ImageView ivState,
      @NonNull FrameLayoutScaleAnimaLayout llEnergy, @NonNull TextView tvCountDownTime,
      @NonNull TextView tvEnergyTips, @NonNull FrameLayout webViewContent) {
    this.rootView = rootView;
    this.baseLoadingView = baseLoadingView;
    this.circleProgress = circleProgress;
    this.clTime = clTime;
    this.flEnergyTips = flEnergyTips;
    this.ivAward = ivAward;
    this.ivClose = ivClose;
    this.ivState = ivState;
    this.llEnergy = llEnergy;
    this.tvCountDownTime = tvCountDownTime;
    this.tvEnergyTips = tvEnergyTips;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the branch below rather than to the inflater. A true
    // attachToParent with a null parent fails on the addView call.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Every failed lookup breaks out of this block, leaving id set to the id of that lookup for
    // the message after it.
    missingId: {
      id = R.id.baseLoadingView;
      // findViewById searches rootView itself and all of its descendants. The result is cast to
      // the declared type of the local variable.
      BaseLoadingView baseLoadingView = rootView.findViewById(id);
      if (baseLoadingView == null) {
        break missingId;
      }

      id = R.id.circleProgress;
      CircleProgressBar2 circleProgress = rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.clTime;
      ConstraintLayout clTime = rootView.findViewById(id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.flEnergyTips;
      FrameLayout flEnergyTips = rootView.findViewById(id);
      if (flEnergyTips == null) {
        break missingId;
      }

      id = R.id.ivAward;
      ImageView ivAward = rootView.findViewById(id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.llEnergy;
      FrameLayoutScaleAnimaLayout llEnergy = rootView.findViewById(id);
      if (llEnergy == null) {
        break missingId;
      }

      id = R.id.tvCountDownTime;
      TextView tvCountDownTime = rootView.findViewById(id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tvEnergyTips;
      TextView tvEnergyTips = rootView.findViewById(id);
      if (tvEnergyTips == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      FrameLayout webViewContent = rootView.findViewById(id);
      if (webViewContent == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentWebBinding((ConstraintLayout) rootView, baseLoadingView, circleProgress,
          clTime, flEnergyTips, ivAward, ivClose, ivState, llEnergy, tvCountDownTime, tvEnergyTips,
          webViewContent);
    }
    // The resource name of id, for example the name of R.id.clTime when baseLoadingView and
    // circleProgress were found but clTime was not. Views later in the order are never checked, so
    // only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
