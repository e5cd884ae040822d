/*
 * Binds the encounter-role screen layout to typed fields for its error view, two card containers,
 * the choose-sex hint and row, six recruit image slots and one text view. Either inflate overload
 * inflates R.layout.activity_encounter_role and passes the result to bind. bind checks the twelve
 * ids one after another and builds an instance only when every one is found. Otherwise it throws
 * with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.widget.image.EncounterImageView;

public final class ActivityEncounterRoleBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. A FrameLayout root is assumed by the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ConstraintLayout flAcquisitionCardContent2;

  @NonNull
  public final ConstraintLayout flAcquisitionCardContent4;

  @NonNull
  public final ImageView ivChooseSexHint;

  /**
   * The layout ids for the six recruit slots contain underscores (ivRecruit2_1 to ivRecruit4_4),
   * and the field names drop them. Searching for a field name will not find the matching layout
   * id.
   */
  @NonNull
  public final EncounterImageView ivRecruit21;

  @NonNull
  public final EncounterImageView ivRecruit22;

  @NonNull
  public final EncounterImageView ivRecruit41;

  @NonNull
  public final EncounterImageView ivRecruit42;

  @NonNull
  public final EncounterImageView ivRecruit43;

  @NonNull
  public final EncounterImageView ivRecruit44;

  @NonNull
  public final LinearLayout llChooseSex;

  @NonNull
  public final TextView tv;

  /**
   * Private, so instances come only from bind, after all twelve lookups have returned non-null
   * views.
   */
  private ActivityEncounterRoleBinding(@NonNull FrameLayout rootView,
      @NonNull UniverseView errorView, @NonNull ConstraintLayout flAcquisitionCardContent2,
      @NonNull ConstraintLayout flAcquisitionCardContent4, @NonNull ImageView ivChooseSexHint,
      @NonNull EncounterImageView ivRecruit21, @NonNull EncounterImageView ivRecruit22,
      @NonNull EncounterImageView ivRecruit41, @NonNull EncounterImageView ivRecruit42,
      @NonNull EncounterImageView ivRecruit43, @NonNull EncounterImageView ivRecruit44,
      @NonNull LinearLayout llChooseSex, @NonNull TextView tv) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.flAcquisitionCardContent2 = flAcquisitionCardContent2;
    this.flAcquisitionCardContent4 = flAcquisitionCardContent4;
    this.ivChooseSexHint = ivChooseSexHint;
    this.ivRecruit21 = ivRecruit21;
    this.ivRecruit22 = ivRecruit22;
    this.ivRecruit41 = ivRecruit41;
    this.ivRecruit42 = ivRecruit42;
    this.ivRecruit43 = ivRecruit43;
    this.ivRecruit44 = ivRecruit44;
    this.llChooseSex = llChooseSex;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEncounterRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching, so parent is used only for layout parameters. It is
   * then added by hand when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityEncounterRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_encounter_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncounterRoleBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    // id is assigned before each search, so after a break it still holds the id that could not be
    // found. Changing the order of the steps changes which id is reported when several are
    // missing.
    missingId: {
      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.flAcquisitionCardContent2;
      ConstraintLayout flAcquisitionCardContent2 = rootView.findViewById(id);
      if (flAcquisitionCardContent2 == null) {
        break missingId;
      }

      id = R.id.flAcquisitionCardContent4;
      ConstraintLayout flAcquisitionCardContent4 = rootView.findViewById(id);
      if (flAcquisitionCardContent4 == null) {
        break missingId;
      }

      id = R.id.ivChooseSexHint;
      ImageView ivChooseSexHint = rootView.findViewById(id);
      if (ivChooseSexHint == null) {
        break missingId;
      }

      id = R.id.ivRecruit2_1;
      // findViewById infers its return type from this assignment. A view with this id that is not
      // an EncounterImageView makes bind throw ClassCastException rather than break.
      EncounterImageView ivRecruit21 = rootView.findViewById(id);
      if (ivRecruit21 == null) {
        break missingId;
      }

      id = R.id.ivRecruit2_2;
      EncounterImageView ivRecruit22 = rootView.findViewById(id);
      if (ivRecruit22 == null) {
        break missingId;
      }

      id = R.id.ivRecruit4_1;
      EncounterImageView ivRecruit41 = rootView.findViewById(id);
      if (ivRecruit41 == null) {
        break missingId;
      }

      id = R.id.ivRecruit4_2;
      EncounterImageView ivRecruit42 = rootView.findViewById(id);
      if (ivRecruit42 == null) {
        break missingId;
      }

      id = R.id.ivRecruit4_3;
      EncounterImageView ivRecruit43 = rootView.findViewById(id);
      if (ivRecruit43 == null) {
        break missingId;
      }

      id = R.id.ivRecruit4_4;
      EncounterImageView ivRecruit44 = rootView.findViewById(id);
      if (ivRecruit44 == null) {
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

      // The cast needs the inflated root to be a FrameLayout. Any other root type fails here after
      // every lookup has already passed.
      return new ActivityEncounterRoleBinding((FrameLayout) rootView, errorView,
          flAcquisitionCardContent2, flAcquisitionCardContent4, ivChooseSexHint, ivRecruit21,
          ivRecruit22, ivRecruit41, ivRecruit42, ivRecruit43, ivRecruit44, llChooseSex, tv);
    }
    // Example: if ivRecruit2_2 is missing, the step before it has passed, id equals
    // R.id.ivRecruit2_2, and the message ends with package:id/ivRecruit2_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
