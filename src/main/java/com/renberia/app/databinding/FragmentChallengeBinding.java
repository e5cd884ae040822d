/*
 * Wraps the inflated fragment_challenge layout so that callers reach its named child views through
 * typed final fields instead of repeated id lookups. Callers either inflate the layout through one
 * of the two inflate methods, which pass the new tree on to bind, or call bind directly on a tree
 * they already have. bind resolves every id under the root and only then calls the private
 * constructor. As a result, a binding never holds a null field: an absent view stops construction
 * with an exception that names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.widget.RankingGradientTextView;

public final class FragmentChallengeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as FrameLayout because bind casts
   * the root it is given to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and set once from the view bind found, so it stays the same object
   * for the life of the binding. Declaration order matches the constructor parameters.
   */
  @NonNull
  public final RankingGradientTextView challengeSectionName;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCharmIcon;

  @NonNull
  public final ImageView ivDiamondIcon;

  @NonNull
  public final ConstraintLayout llCharm;

  @NonNull
  public final ConstraintLayout llDiamond;

  @NonNull
  public final ConstraintLayout llEnergy;

  @NonNull
  public final RecyclerView rvCustoms;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvDiamondValue;

  @NonNull
  public final ImageView tvEnergyAdd;

  @NonNull
  public final ImageView tvEnergyIcon;

  @NonNull
  public final TextView tvEnergyValue;

  @NonNull
  public final UniverseView viewError;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor does no checks of its own.
   */
  private FragmentChallengeBinding(@NonNull FrameLayout rootView,
      @NonNull RankingGradientTextView challengeSectionName, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivCharmIcon, @NonNull ImageView ivDiamondIcon,
      @NonNull ConstraintLayout llCharm, @NonNull ConstraintLayout llDiamond,
      @NonNull ConstraintLayout llEnergy, @NonNull RecyclerView rvCustoms,
      @NonNull TextView tvCharmValue, @NonNull TextView tvDiamondValue,
      @NonNull ImageView tvEnergyAdd, @NonNull ImageView tvEnergyIcon,
      @NonNull TextView tvEnergyValue, @NonNull UniverseView viewError) {
    this.rootView = rootView;
    this.challengeSectionName = challengeSectionName;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivCharmIcon = ivCharmIcon;
    this.ivDiamondIcon = ivDiamondIcon;
    this.llCharm = llCharm;
    this.llDiamond = llDiamond;
    this.llEnergy = llEnergy;
    this.rvCustoms = rvCustoms;
    this.tvCharmValue = tvCharmValue;
    this.tvDiamondValue = tvDiamondValue;
    this.tvEnergyAdd = tvEnergyAdd;
    this.tvEnergyIcon = tvEnergyIcon;
    this.tvEnergyValue = tvEnergyValue;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the exact root view that was passed to bind, the top of the tree that holds the view
    // behind every field.
    return rootView;
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, even when the caller wants attachment, lets the parent
    // supply layout params. It also keeps root pointing at the layout's own top view; with true,
    // LayoutInflater would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_challenge, parent, false);
    // Attachment happens by hand after inflation. If attachToParent is true and parent is null,
    // addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Views are looked up one at a time in a fixed order, and id is overwritten before each
      // lookup. When several views are absent, the exception names the first one in this order.
      // findViewById searches the root and all of its descendants.
      id = R.id.challenge_section_name;
      RankingGradientTextView challengeSectionName = rootView.findViewById(id);
      if (challengeSectionName == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCharmIcon;
      ImageView ivCharmIcon = rootView.findViewById(id);
      if (ivCharmIcon == null) {
        break missingId;
      }

      id = R.id.ivDiamondIcon;
      ImageView ivDiamondIcon = rootView.findViewById(id);
      if (ivDiamondIcon == null) {
        break missingId;
      }

      id = R.id.llCharm;
      ConstraintLayout llCharm = rootView.findViewById(id);
      if (llCharm == null) {
        break missingId;
      }

      id = R.id.llDiamond;
      ConstraintLayout llDiamond = rootView.findViewById(id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.llEnergy;
      ConstraintLayout llEnergy = rootView.findViewById(id);
      if (llEnergy == null) {
        break missingId;
      }

      id = R.id.rvCustoms;
      RecyclerView rvCustoms = rootView.findViewById(id);
      if (rvCustoms == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tvDiamondValue;
      TextView tvDiamondValue = rootView.findViewById(id);
      if (tvDiamondValue == null) {
        break missingId;
      }

      id = R.id.tvEnergyAdd;
      ImageView tvEnergyAdd = rootView.findViewById(id);
      if (tvEnergyAdd == null) {
        break missingId;
      }

      id = R.id.tvEnergyIcon;
      ImageView tvEnergyIcon = rootView.findViewById(id);
      if (tvEnergyIcon == null) {
        break missingId;
      }

      id = R.id.tvEnergyValue;
      TextView tvEnergyValue = rootView.findViewById(id);
      if (tvEnergyValue == null) {
        break missingId;
      }

      id = R.id.viewError;
      UniverseView viewError = rootView.findViewById(id);
      if (viewError == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // given to bind is not a FrameLayout, for example the top view of some other layout.
      return new FragmentChallengeBinding((FrameLayout) rootView, challengeSectionName, clTitle,
          ivBack, ivCharmIcon, ivDiamondIcon, llCharm, llDiamond, llEnergy, rvCustoms, tvCharmValue,
          tvDiamondValue, tvEnergyAdd, tvEnergyIcon, tvEnergyValue, viewError);
    }
    // getResourceName turns the numeric id into its full package:type/entry form. A missing
    // challenge_section_name would therefore be reported by its name ending in
    // id/challenge_section_name, not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
