/*
 * Holds typed references to the views of the draw-card-record screen so callers can reach them
 * without looking them up again. Both inflate overloads build the tree from
 * R.layout.activity_draw_card_record and pass it to bind. bind can also be called on its own for a
 * tree that is already inflated. It looks up eight child ids in a fixed order and fails at the
 * first one that is absent.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class ActivityDrawCardRecordBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot. It is typed FrameLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnTakeCard;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivImagePlaceholder;

  @NonNull
  public final RecyclerView rvCardsRecord;

  @NonNull
  public final TextView tvPromptText;

  /**
   * The constructor is private, so bind is the only caller and every field holds a view that bind
   * has already checked for null.
   */
  private ActivityDrawCardRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnTakeCard, @NonNull ConstraintLayout emptyView,
      @NonNull UniverseView errorView, @NonNull ImageView ivBack, @NonNull ImageView ivBackground,
      @NonNull ImageView ivImagePlaceholder, @NonNull RecyclerView rvCardsRecord,
      @NonNull TextView tvPromptText) {
    this.rootView = rootView;
    this.btnTakeCard = btnTakeCard;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivImagePlaceholder = ivImagePlaceholder;
    this.rvCardsRecord = rvCardsRecord;
    this.tvPromptText = tvPromptText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout parameters, and then
   * adds the root itself. attachToParent true requires a non-null parent, since addView is called
   * on it.
   */
  @NonNull
  public static ActivityDrawCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_draw_card_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawCardRecordBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    // Each step sets id before searching. A break out of this labeled block therefore leaves id
    // naming the view that was not found, and reaching the return means all eight views exist.
    missingId: {
      id = R.id.btnTakeCard;
      ImageButton btnTakeCard = rootView.findViewById(id);
      if (btnTakeCard == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivImagePlaceholder;
      ImageView ivImagePlaceholder = rootView.findViewById(id);
      if (ivImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.rvCardsRecord;
      RecyclerView rvCardsRecord = rootView.findViewById(id);
      if (rvCardsRecord == null) {
        break missingId;
      }

      id = R.id.tvPromptText;
      TextView tvPromptText = rootView.findViewById(id);
      if (tvPromptText == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException instead of
      // the message below.
      return new ActivityDrawCardRecordBinding((FrameLayout) rootView, btnTakeCard, emptyView,
          errorView, ivBack, ivBackground, ivImagePlaceholder, rvCardsRecord, tvPromptText);
    }
    // Example: if btnTakeCard is found but emptyView is not, id is R.id.emptyView here, and the
    // message ends with its full resource name in package:id/emptyView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
