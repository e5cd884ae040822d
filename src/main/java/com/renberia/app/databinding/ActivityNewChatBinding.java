/*
 * Gives typed, non-null access to the views of the activity_new_chat layout that bind looks up, so
 * screen code uses fields instead of repeated findViewById calls. Both inflate overloads inflate
 * R.layout.activity_new_chat and hand the result to bind, which is the only path to the private
 * constructor. bind checks twenty-one required ids in a fixed order and throws
 * NullPointerException naming the first one it cannot find, so each view field it fills directly
 * is non-null. The layout root must be a FrameLayout, and the view found by R.id.loading is
 * wrapped in a LayoutChatLoadingBinding rather than stored as a View.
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

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.module.story.chat.view.FadingEdgeTopRecyclerView;
import com.renberia.app.widget.StateLayout;

public final class ActivityNewChatBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, as the ViewBinding interface expects; it is the
   * view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FadingEdgeTopRecyclerView chatRecyclerView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final StateLayout flListContent;

  @NonNull
  public final RecyclerView hintRecyclerView;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final ImageView ivCharmIcon;

  @NonNull
  public final ImageView ivChatBackground;

  @NonNull
  public final ImageView ivCrystalIcon;

  @NonNull
  public final ImageView ivEnergyIcon;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout llCharm;

  @NonNull
  public final ConstraintLayout llCrystal;

  @NonNull
  public final ConstraintLayout llEnergy;

  /**
   * Holds the binding that bind builds from the view with id R.id.loading, not that View itself.
   */
  @NonNull
  public final LayoutChatLoadingBinding loading;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  /**
   * Fully qualified because this library StateLayout has the same simple name as the imported
   * com.renberia.app.widget.StateLayout, which flListContent uses.
   */
  @NonNull
  public final com.dravavio.widget.statelayout.StateLayout stateLayout;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final ImageView tvCrystalAdd;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final ImageView tvEnergyAdd;

  @NonNull
  public final TextView tvEnergyValue;

  /**
   * Private, so instances come only from bind; it stores each argument unchanged and performs no
   * checks of its own.
   */
  private ActivityNewChatBinding(@NonNull FrameLayout rootView,
      @NonNull FadingEdgeTopRecyclerView chatRecyclerView, @NonNull UniverseView errorView,
      @NonNull StateLayout flListContent, @NonNull RecyclerView hintRecyclerView,
      @NonNull ImageView ivBackArrow, @NonNull ImageView ivCharmIcon,
      @NonNull ImageView ivChatBackground, @NonNull ImageView ivCrystalIcon,
      @NonNull ImageView ivEnergyIcon, @NonNull ImageView ivSetting,
      @NonNull ConstraintLayout llCharm, @NonNull ConstraintLayout llCrystal,
      @NonNull ConstraintLayout llEnergy, @NonNull LayoutChatLoadingBinding loading,
      @NonNull RefreshLoadView refreshLoadView,
      @NonNull com.dravavio.widget.statelayout.StateLayout stateLayout,
      @NonNull TextView tvCharmValue, @NonNull ImageView tvCrystalAdd,
      @NonNull TextView tvCrystalValue, @NonNull ImageView tvEnergyAdd,
      @NonNull TextView tvEnergyValue) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.errorView = errorView;
    this.flListContent = flListContent;
    this.hintRecyclerView = hintRecyclerView;
    this.ivBackArrow = ivBackArrow;
    this.ivCharmIcon = ivCharmIcon;
    this.ivChatBackground = ivChatBackground;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivEnergyIcon = ivEnergyIcon;
    this.ivSetting = ivSetting;
    this.llCharm = llCharm;
    this.llCrystal = llCrystal;
    this.llEnergy = llEnergy;
    this.loading = loading;
    this.refreshLoadView = refreshLoadView;
    this.stateLayout = stateLayout;
    this.tvCharmValue = tvCharmValue;
    this.tvCrystalAdd = tvCrystalAdd;
    this.tvCrystalValue = tvCrystalValue;
    this.tvEnergyAdd = tvEnergyAdd;
    this.tvEnergyValue = tvEnergyValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML are not applied against any
   * container and the view is returned unattached.
   */
  @NonNull
  public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create layout params for the root while attachToRoot
    // stays false; attaching separately below keeps root pointing at the inflated layout, whereas
    // attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_new_chat, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException;
    // because the view is added before bind runs, a failing bind leaves it attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is reassigned before every lookup, the error names the earliest missing view in
    // this order: a layout lacking both errorView and tvEnergyValue reports errorView, and
    // tvEnergyValue is never checked.
    missingId: {
      id = R.id.chatRecyclerView;
      // findViewById searches rootView and all its descendants and its result is cast to the
      // declared type on assignment, so a view with this id but an incompatible class throws
      // ClassCastException rather than the missing-view error.
      FadingEdgeTopRecyclerView chatRecyclerView = rootView.findViewById(id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.flListContent;
      StateLayout flListContent = rootView.findViewById(id);
      if (flListContent == null) {
        break missingId;
      }

      id = R.id.hintRecyclerView;
      RecyclerView hintRecyclerView = rootView.findViewById(id);
      if (hintRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView ivBackArrow = rootView.findViewById(id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.ivCharmIcon;
      ImageView ivCharmIcon = rootView.findViewById(id);
      if (ivCharmIcon == null) {
        break missingId;
      }

      id = R.id.ivChatBackground;
      ImageView ivChatBackground = rootView.findViewById(id);
      if (ivChatBackground == null) {
        break missingId;
      }

      id = R.id.ivCrystalIcon;
      ImageView ivCrystalIcon = rootView.findViewById(id);
      if (ivCrystalIcon == null) {
        break missingId;
      }

      id = R.id.ivEnergyIcon;
      ImageView ivEnergyIcon = rootView.findViewById(id);
      if (ivEnergyIcon == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llCharm;
      ConstraintLayout llCharm = rootView.findViewById(id);
      if (llCharm == null) {
        break missingId;
      }

      id = R.id.llCrystal;
      ConstraintLayout llCrystal = rootView.findViewById(id);
      if (llCrystal == null) {
        break missingId;
      }

      id = R.id.llEnergy;
      ConstraintLayout llEnergy = rootView.findViewById(id);
      if (llEnergy == null) {
        break missingId;
      }

      id = R.id.loading;
      // Fetched as a plain View because it is wrapped in its own binding on the next step rather
      // than stored directly.
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // Any exception thrown by LayoutChatLoadingBinding.bind leaves this method directly, without
      // passing through the missingId handling below.
      LayoutChatLoadingBinding binding_loading = LayoutChatLoadingBinding.bind(loading);

      id = R.id.refreshLoadView;
      RefreshLoadView refreshLoadView = rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      // Declared with the library StateLayout, unlike flListContent; swapping the two types works
      // only if the layout uses the matching class, otherwise the cast fails with
      // ClassCastException.
      com.dravavio.widget.statelayout.StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tvCrystalAdd;
      ImageView tvCrystalAdd = rootView.findViewById(id);
      if (tvCrystalAdd == null) {
        break missingId;
      }

      id = R.id.tvCrystalValue;
      TextView tvCrystalValue = rootView.findViewById(id);
      if (tvCrystalValue == null) {
        break missingId;
      }

      id = R.id.tvEnergyAdd;
      ImageView tvEnergyAdd = rootView.findViewById(id);
      if (tvEnergyAdd == null) {
        break missingId;
      }

      id = R.id.tvEnergyValue;
      TextView tvEnergyValue = rootView.findViewById(id);
      if (tvEnergyValue == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast still needs the layout root itself to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new ActivityNewChatBinding((FrameLayout) rootView, chatRecyclerView, errorView,
          flListContent, hintRecyclerView, ivBackArrow, ivCharmIcon, ivChatBackground,
          ivCrystalIcon, ivEnergyIcon, ivSetting, llCharm, llCrystal, llEnergy, binding_loading,
          refreshLoadView, stateLayout, tvCharmValue, tvCrystalAdd, tvCrystalValue, tvEnergyAdd,
          tvEnergyValue);
    }
    // Reached only through break missingId with id holding the failed lookup; getResourceName
    // turns it into a name of the form package:type/entry so the message shows the XML id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
