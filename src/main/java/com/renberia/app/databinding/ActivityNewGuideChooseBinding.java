/*
 * Gives typed access to the views of the activity_new_guide_choose layout, including a ViewPager2,
 * an error view and several image, text and container views. The inflate overloads inflate that
 * layout and pass the root to bind; bind looks up thirteen ids in sequence, throws
 * NullPointerException naming the first that is missing, and otherwise builds the binding through
 * the private constructor. The root must be a FrameLayout, and there is no nested binding, so each
 * field is a view found by findViewById on the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.widget.animation.ButtonScaleAnima;

public final class ActivityNewGuideChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UniverseView errorView;

  /**
   * ButtonScaleAnima must be the class used for this id in the layout, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ButtonScaleAnima ibSaveSetting;

  @NonNull
  public final ImageView ivChooseAgeHint;

  @NonNull
  public final ImageView ivChooseSexHint;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llChooseAge;

  @NonNull
  public final LinearLayout llChooseSex;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final FrameLayout viewChooseBoy;

  @NonNull
  public final FrameLayout viewChooseGirl;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; only bind calls it, after all thirteen lookups have returned non-null views.
   */
  private ActivityNewGuideChooseBinding(@NonNull FrameLayout rootView,
      @NonNull UniverseView errorView, @NonNull ButtonScaleAnima ibSaveSetting,
      @NonNull ImageView ivChooseAgeHint, @NonNull ImageView ivChooseSexHint,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llChooseAge,
      @NonNull LinearLayout llChooseSex, @NonNull TextView tv, @NonNull TextView tvAge,
      @NonNull FrameLayout viewChooseBoy, @NonNull FrameLayout viewChooseGirl,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ibSaveSetting = ibSaveSetting;
    this.ivChooseAgeHint = ivChooseAgeHint;
    this.ivChooseSexHint = ivChooseSexHint;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llChooseAge = llChooseAge;
    this.llChooseSex = llChooseSex;
    this.tv = tv;
    this.tvAge = tvAge;
    this.viewChooseBoy = viewChooseBoy;
    this.viewChooseGirl = viewChooseGirl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewGuideChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so root layout params are not resolved
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewGuideChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the inflater only uses parent for layout
    // params and root stays the inflated view; a null parent combined with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_new_guide_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewGuideChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first null result stops the sequence: if ivLeft and viewPager were both missing, id
    // would be R.id.ivLeft when the block exits and viewPager would not be looked up.
    missingId: {
      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ibSaveSetting;
      ButtonScaleAnima ibSaveSetting = rootView.findViewById(id);
      if (ibSaveSetting == null) {
        break missingId;
      }

      id = R.id.ivChooseAgeHint;
      ImageView ivChooseAgeHint = rootView.findViewById(id);
      if (ivChooseAgeHint == null) {
        break missingId;
      }

      id = R.id.ivChooseSexHint;
      ImageView ivChooseSexHint = rootView.findViewById(id);
      if (ivChooseSexHint == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llChooseAge;
      LinearLayout llChooseAge = rootView.findViewById(id);
      if (llChooseAge == null) {
        break missingId;
      }

      id = R.id.llChooseSex;
      LinearLayout llChooseSex = rootView.findViewById(id);
      if (llChooseSex == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.viewChooseBoy;
      FrameLayout viewChooseBoy = rootView.findViewById(id);
      if (viewChooseBoy == null) {
        break missingId;
      }

      id = R.id.viewChooseGirl;
      FrameLayout viewChooseGirl = rootView.findViewById(id);
      if (viewChooseGirl == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Looked up last, so its absence is reported only when every earlier view exists.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only once every lookup succeeded; casting rootView requires the layout root to be a
      // FrameLayout.
      return new ActivityNewGuideChooseBinding((FrameLayout) rootView, errorView, ibSaveSetting,
          ivChooseAgeHint, ivChooseSexHint, ivLeft, ivRight, llChooseAge, llChooseSex, tv, tvAge,
          viewChooseBoy, viewChooseGirl, viewPager);
    }
    // id still holds the lookup that failed, so getResourceName yields its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
