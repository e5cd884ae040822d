/*
 * Binds the fragment_traceless_mine layout, whose root must be a ConstraintLayout, to six typed
 * child-view fields. Creation goes through inflate, which delegates to bind, or through bind on an
 * existing view. bind finds every child before the private constructor runs and throws instead of
 * returning a partly filled object. Nothing beyond the view references is stored.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;
import com.renberia.app.widget.animation.ImageViewScaleAnima;

public final class FragmentTracelessMineBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns it without a cast; bind fails with
   * ClassCastException if the layout root has another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProfile;

  @NonNull
  public final ImageViewScaleAnima ivBeVip;

  @NonNull
  public final RoundedImageView ivPersonImage;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final LinearLayout llButton1;

  @NonNull
  public final View profileRed;

  private FragmentTracelessMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProfile, @NonNull ImageViewScaleAnima ivBeVip,
      @NonNull RoundedImageView ivPersonImage, @NonNull CircleImageView ivProfile,
      @NonNull LinearLayout llButton1, @NonNull View profileRed) {
    this.rootView = rootView;
    this.flProfile = flProfile;
    this.ivBeVip = ivBeVip;
    this.ivPersonImage = ivPersonImage;
    this.ivProfile = ivProfile;
    this.llButton1 = llButton1;
    this.profileRed = profileRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTracelessMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTracelessMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but never attaching here keeps the return value the inflated root, which bind
    // needs; attachment, when requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_traceless_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTracelessMineBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.flProfile;
      FrameLayout flProfile = rootView.findViewById(id);
      if (flProfile == null) {
        break missingId;
      }

      id = R.id.ivBeVip;
      // The assignment casts to ImageViewScaleAnima, so a view of another class under this ID
      // throws ClassCastException instead of being reported as missing.
      ImageViewScaleAnima ivBeVip = rootView.findViewById(id);
      if (ivBeVip == null) {
        break missingId;
      }

      id = R.id.ivPersonImage;
      RoundedImageView ivPersonImage = rootView.findViewById(id);
      if (ivPersonImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llButton1;
      LinearLayout llButton1 = rootView.findViewById(id);
      if (llButton1 == null) {
        break missingId;
      }

      id = R.id.profileRed;
      View profileRed = rootView.findViewById(id);
      if (profileRed == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the root cast is the last check.
      return new FragmentTracelessMineBinding((ConstraintLayout) rootView, flProfile, ivBeVip,
          ivPersonImage, ivProfile, llButton1, profileRed);
    }
    // id still holds the value set just before the failed lookup, for example R.id.llButton1 if
    // that view is absent, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
