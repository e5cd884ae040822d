/*
 * Binds the dialog_watch_web_drama layout, rooted in a ConstraintLayout, to seven typed children,
 * among them a ViewPager2 and a ConstraintScaleAnimaLayout. inflate builds the layout, optionally
 * adds it to a parent and passes the root to bind. bind looks up each id in turn, breaking out at
 * the first null so the exception names that single id, and it calls the private constructor only
 * when all seven are present. The binding keeps only these references; getRoot returns the
 * ConstraintLayout passed to bind.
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
import androidx.viewpager2.widget.ViewPager2;

import com.renberia.app.R;
import com.renberia.app.widget.animation.ConstraintScaleAnimaLayout;

public final class DialogWatchWebDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ConstraintScaleAnimaLayout ivClaimRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llClaimTitle;

  @NonNull
  public final TextView tvClaimTitle;

  @NonNull
  public final TextView tvFreeEnergy;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind after every lookup succeeded; the two LinearLayout and two TextView
   * parameters share types, so their order here must match the call in bind.
   */
  private DialogWatchWebDramaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorLayout,
      @NonNull ConstraintScaleAnimaLayout ivClaimRight, @NonNull ImageView ivClose,
      @NonNull LinearLayout llClaimTitle, @NonNull TextView tvClaimTitle,
      @NonNull TextView tvFreeEnergy, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.ivClaimRight = ivClaimRight;
    this.ivClose = ivClose;
    this.llClaimTitle = llClaimTitle;
    this.tvClaimTitle = tvClaimTitle;
    this.tvFreeEnergy = tvFreeEnergy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchWebDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchWebDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return the layout root rather than the parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_watch_web_drama, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchWebDramaBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, with id left at that
    // lookup's resource id.
    missingId: {
      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = (LinearLayout) rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.ivClaimRight;
      // The view must be a ConstraintScaleAnimaLayout or a subclass; a plain ConstraintLayout with
      // this id throws ClassCastException here.
      ConstraintScaleAnimaLayout ivClaimRight = (ConstraintScaleAnimaLayout) rootView.findViewById(id);
      if (ivClaimRight == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llClaimTitle;
      LinearLayout llClaimTitle = (LinearLayout) rootView.findViewById(id);
      if (llClaimTitle == null) {
        break missingId;
      }

      id = R.id.tvClaimTitle;
      TextView tvClaimTitle = (TextView) rootView.findViewById(id);
      if (tvClaimTitle == null) {
        break missingId;
      }

      id = R.id.tvFreeEnergy;
      TextView tvFreeEnergy = (TextView) rootView.findViewById(id);
      if (tvFreeEnergy == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is the last lookup, so it is reported only when the other six views were all
      // found.
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; another root type throws ClassCastException even
      // with every child present.
      return new DialogWatchWebDramaBinding((ConstraintLayout) rootView, indicatorLayout,
          ivClaimRight, ivClose, llClaimTitle, tvClaimTitle, tvFreeEnergy, viewPager);
    }
    // The message carries the full resource name, e.g. "com.renberia.app:id/viewPager" when only
    // viewPager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
