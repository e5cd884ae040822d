/*
 * Gives typed access to the views of the fragment_treasure_box layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind resolves eleven child views by id and
 * stores them, with the root, in a new instance, so callers read fields instead of repeating
 * findViewById. Instances only come from bind, whether it is called directly on an existing tree
 * or through inflate. A missing view, or a root that is not a FrameLayout, makes bind throw
 * instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class FragmentTreasureBoxBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to FrameLayout. It is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnOpenTreasureBox;

  @NonNull
  public final ImageView ivBoxCover;

  @NonNull
  public final ImageView ivBoxLeftArrows;

  @NonNull
  public final ImageView ivBoxRightArrows;

  @NonNull
  public final ImageView ivTreasureBoxTitle;

  @NonNull
  public final LinearLayout llTreasureBox;

  @NonNull
  public final RecyclerView rvWealBox;

  /**
   * Declared as a plain View, so bind accepts any view class for this id, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View treasureBoxRedBtn;

  @NonNull
  public final TextView tvBoxInfo;

  @NonNull
  public final TextView tvBoxNumber;

  @NonNull
  public final TextView tvProbability;

  /**
   * Private, so every instance passes through the null checks in bind. Each argument is stored
   * unchanged in the field of the same name.
   */
  private FragmentTreasureBoxBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnOpenTreasureBox, @NonNull ImageView ivBoxCover,
      @NonNull ImageView ivBoxLeftArrows, @NonNull ImageView ivBoxRightArrows,
      @NonNull ImageView ivTreasureBoxTitle, @NonNull LinearLayout llTreasureBox,
      @NonNull RecyclerView rvWealBox, @NonNull View treasureBoxRedBtn, @NonNull TextView tvBoxInfo,
      @NonNull TextView tvBoxNumber, @NonNull TextView tvProbability) {
    this.rootView = rootView;
    this.btnOpenTreasureBox = btnOpenTreasureBox;
    this.ivBoxCover = ivBoxCover;
    this.ivBoxLeftArrows = ivBoxLeftArrows;
    this.ivBoxRightArrows = ivBoxRightArrows;
    this.ivTreasureBoxTitle = ivTreasureBoxTitle;
    this.llTreasureBox = llTreasureBox;
    this.rvWealBox = rvWealBox;
    this.treasureBoxRedBtn = treasureBoxRedBtn;
    this.tvBoxInfo = tvBoxInfo;
    this.tvBoxNumber = tvBoxNumber;
    this.tvProbability = tvProbability;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until some caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root, but
    // attaching is done by hand below. Parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreasureBoxBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below. At
    // that point id still holds the id that was just looked up.
    missingId: {
      id = R.id.btnOpenTreasureBox;
      TextView btnOpenTreasureBox = rootView.findViewById(id);
      if (btnOpenTreasureBox == null) {
        break missingId;
      }

      id = R.id.ivBoxCover;
      ImageView ivBoxCover = rootView.findViewById(id);
      if (ivBoxCover == null) {
        break missingId;
      }

      id = R.id.ivBoxLeftArrows;
      ImageView ivBoxLeftArrows = rootView.findViewById(id);
      if (ivBoxLeftArrows == null) {
        break missingId;
      }

      id = R.id.ivBoxRightArrows;
      ImageView ivBoxRightArrows = rootView.findViewById(id);
      if (ivBoxRightArrows == null) {
        break missingId;
      }

      id = R.id.ivTreasureBoxTitle;
      ImageView ivTreasureBoxTitle = rootView.findViewById(id);
      if (ivTreasureBoxTitle == null) {
        break missingId;
      }

      id = R.id.llTreasureBox;
      LinearLayout llTreasureBox = rootView.findViewById(id);
      if (llTreasureBox == null) {
        break missingId;
      }

      id = R.id.rvWealBox;
      RecyclerView rvWealBox = rootView.findViewById(id);
      if (rvWealBox == null) {
        break missingId;
      }

      id = R.id.treasureBoxRedBtn;
      View treasureBoxRedBtn = rootView.findViewById(id);
      if (treasureBoxRedBtn == null) {
        break missingId;
      }

      id = R.id.tvBoxInfo;
      TextView tvBoxInfo = rootView.findViewById(id);
      if (tvBoxInfo == null) {
        break missingId;
      }

      id = R.id.tvBoxNumber;
      TextView tvBoxNumber = rootView.findViewById(id);
      if (tvBoxNumber == null) {
        break missingId;
      }

      id = R.id.tvProbability;
      TextView tvProbability = rootView.findViewById(id);
      if (tvProbability == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout, even after all
      // eleven children were found.
      return new FragmentTreasureBoxBinding((FrameLayout) rootView, btnOpenTreasureBox, ivBoxCover,
          ivBoxLeftArrows, ivBoxRightArrows, ivTreasureBoxTitle, llTreasureBox, rvWealBox,
          treasureBoxRedBtn, tvBoxInfo, tvBoxNumber, tvProbability);
    }
    // Turns the numeric id into its package:type/entry resource name. For example, if ivBoxCover
    // is absent, the message ends with the name of R.id.ivBoxCover, and the nine views after it
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
