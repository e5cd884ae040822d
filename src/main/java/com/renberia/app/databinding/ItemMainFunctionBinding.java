/*
 * Exposes the views of the item_main_function layout, whose root is a LinearLayout, as typed final
 * fields. The fields are three ImageViews, three layouts of the ConstraintScaleAnimaLayout and
 * LinearScaleAnimaLayout types, and one plain View. The inflate overloads inflate the layout and
 * pass the root to bind. bind runs seven lookups in a fixed order and either returns a fully set
 * instance or throws for the first id it cannot find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.ConstraintScaleAnimaLayout;
import com.renberia.app.widget.animation.LinearScaleAnimaLayout;

public final class ItemMainFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts a view of any class with this id. Callers get
   * only View methods on it unless they cast.
   */
  @NonNull
  public final View functionRecruitRed;

  @NonNull
  public final ImageView ivFunctionChallenge;

  @NonNull
  public final ImageView ivFunctionRanking;

  @NonNull
  public final ImageView ivFunctionRecruit;

  /**
   * llFunctionChallenge and llFunctionRecruit are ConstraintScaleAnimaLayout, while
   * llFunctionRanking is LinearScaleAnimaLayout. Changing a view's class means changing its field,
   * constructor parameter and bind local together.
   */
  @NonNull
  public final ConstraintScaleAnimaLayout llFunctionChallenge;

  @NonNull
  public final LinearScaleAnimaLayout llFunctionRanking;

  @NonNull
  public final ConstraintScaleAnimaLayout llFunctionRecruit;

  private ItemMainFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull View functionRecruitRed, @NonNull ImageView ivFunctionChallenge,
      @NonNull ImageView ivFunctionRanking, @NonNull ImageView ivFunctionRecruit,
      @NonNull ConstraintScaleAnimaLayout llFunctionChallenge,
      @NonNull LinearScaleAnimaLayout llFunctionRanking,
      @NonNull ConstraintScaleAnimaLayout llFunctionRecruit) {
    this.rootView = rootView;
    this.functionRecruitRed = functionRecruitRed;
    this.ivFunctionChallenge = ivFunctionChallenge;
    this.ivFunctionRanking = ivFunctionRanking;
    this.ivFunctionRecruit = ivFunctionRecruit;
    this.llFunctionChallenge = llFunctionChallenge;
    this.llFunctionRanking = llFunctionRanking;
    this.llFunctionRecruit = llFunctionRecruit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes in the resource are not applied as
    // LayoutParams, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_function, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.functionRecruitRed;
      View functionRecruitRed = rootView.findViewById(id);
      if (functionRecruitRed == null) {
        break missingId;
      }

      id = R.id.ivFunctionChallenge;
      ImageView ivFunctionChallenge = rootView.findViewById(id);
      if (ivFunctionChallenge == null) {
        break missingId;
      }

      id = R.id.ivFunctionRanking;
      ImageView ivFunctionRanking = rootView.findViewById(id);
      if (ivFunctionRanking == null) {
        break missingId;
      }

      id = R.id.ivFunctionRecruit;
      ImageView ivFunctionRecruit = rootView.findViewById(id);
      if (ivFunctionRecruit == null) {
        break missingId;
      }

      id = R.id.llFunctionChallenge;
      // Assigning the generic findViewById result to this type inserts a cast. A view with this id
      // but a different class therefore throws ClassCastException here instead of reaching the
      // missing-id path.
      ConstraintScaleAnimaLayout llFunctionChallenge = rootView.findViewById(id);
      if (llFunctionChallenge == null) {
        break missingId;
      }

      id = R.id.llFunctionRanking;
      LinearScaleAnimaLayout llFunctionRanking = rootView.findViewById(id);
      if (llFunctionRanking == null) {
        break missingId;
      }

      id = R.id.llFunctionRecruit;
      ConstraintScaleAnimaLayout llFunctionRecruit = rootView.findViewById(id);
      if (llFunctionRecruit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout rather than looked up, so a different root class fails
      // here, after all seven lookups have succeeded.
      return new ItemMainFunctionBinding((LinearLayout) rootView, functionRecruitRed,
          ivFunctionChallenge, ivFunctionRanking, ivFunctionRecruit, llFunctionChallenge,
          llFunctionRanking, llFunctionRecruit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
