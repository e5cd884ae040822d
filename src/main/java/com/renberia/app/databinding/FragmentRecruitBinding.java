/*
 * Gives typed access to the views of the recruit screen layout, rooted at a FrameLayout, including
 * custom card animation views and a nested binding for an included block. Instances come from
 * inflate, which inflates the layout and delegates to bind, or from bind applied to an existing
 * tree. bind finds all thirteen references and wraps the included block in its own binding. Only
 * then does it call the private constructor, so every field of a returned binding is non-null and
 * fixed from then on.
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
import com.renberia.app.module.engagement.card.animation.PlaySingleAnimationView;
import com.renberia.app.module.engagement.card.animation.RotatingImageView;

public final class FragmentRecruitBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to FrameLayout
   * before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btDrawSingle;

  @NonNull
  public final ImageView btDrawTen;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ConstraintLayout clTake;

  @NonNull
  public final FrameLayout flAcquisitionCardContent;

  @NonNull
  public final PlaySingleAnimationView flCardAnimal;

  @NonNull
  public final ImageView ivAnimalBackground;

  @NonNull
  public final RotatingImageView riCardRotate;

  @NonNull
  public final TextView tvCostsDrawSingle;

  @NonNull
  public final TextView tvCostsDrawTen;

  @NonNull
  public final TextView tvDrawCardRecord;

  @NonNull
  public final TextView tvMyArtist;

  /**
   * Unlike the other fields, this holds a binding rather than a view; views inside the included
   * layout are reached through it.
   */
  @NonNull
  public final ItemUserInfoBinding userInfo;

  private FragmentRecruitBinding(@NonNull FrameLayout rootView, @NonNull ImageView btDrawSingle,
      @NonNull ImageView btDrawTen, @NonNull ConstraintLayout clIcon,
      @NonNull ConstraintLayout clTake, @NonNull FrameLayout flAcquisitionCardContent,
      @NonNull PlaySingleAnimationView flCardAnimal, @NonNull ImageView ivAnimalBackground,
      @NonNull RotatingImageView riCardRotate, @NonNull TextView tvCostsDrawSingle,
      @NonNull TextView tvCostsDrawTen, @NonNull TextView tvDrawCardRecord,
      @NonNull TextView tvMyArtist, @NonNull ItemUserInfoBinding userInfo) {
    this.rootView = rootView;
    this.btDrawSingle = btDrawSingle;
    this.btDrawTen = btDrawTen;
    this.clIcon = clIcon;
    this.clTake = clTake;
    this.flAcquisitionCardContent = flAcquisitionCardContent;
    this.flCardAnimal = flCardAnimal;
    this.ivAnimalBackground = ivAnimalBackground;
    this.riCardRotate = riCardRotate;
    this.tvCostsDrawSingle = tvCostsDrawSingle;
    this.tvCostsDrawTen = tvCostsDrawTen;
    this.tvDrawCardRecord = tvDrawCardRecord;
    this.tvMyArtist = tvMyArtist;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecruitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a container, so the root's XML layout attributes are not
    // applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is always done separately below.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecruitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, skipping
    // the return; on success the block is left only through that return.
    missingId: {
      id = R.id.btDrawSingle;
      ImageView btDrawSingle = rootView.findViewById(id);
      if (btDrawSingle == null) {
        break missingId;
      }

      id = R.id.btDrawTen;
      ImageView btDrawTen = rootView.findViewById(id);
      if (btDrawTen == null) {
        break missingId;
      }

      id = R.id.clIcon;
      ConstraintLayout clIcon = rootView.findViewById(id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.clTake;
      ConstraintLayout clTake = rootView.findViewById(id);
      if (clTake == null) {
        break missingId;
      }

      id = R.id.flAcquisitionCardContent;
      FrameLayout flAcquisitionCardContent = rootView.findViewById(id);
      if (flAcquisitionCardContent == null) {
        break missingId;
      }

      id = R.id.flCardAnimal;
      PlaySingleAnimationView flCardAnimal = rootView.findViewById(id);
      if (flCardAnimal == null) {
        break missingId;
      }

      id = R.id.ivAnimalBackground;
      ImageView ivAnimalBackground = rootView.findViewById(id);
      if (ivAnimalBackground == null) {
        break missingId;
      }

      id = R.id.riCardRotate;
      RotatingImageView riCardRotate = rootView.findViewById(id);
      if (riCardRotate == null) {
        break missingId;
      }

      id = R.id.tvCostsDrawSingle;
      TextView tvCostsDrawSingle = rootView.findViewById(id);
      if (tvCostsDrawSingle == null) {
        break missingId;
      }

      id = R.id.tvCostsDrawTen;
      TextView tvCostsDrawTen = rootView.findViewById(id);
      if (tvCostsDrawTen == null) {
        break missingId;
      }

      id = R.id.tvDrawCardRecord;
      TextView tvDrawCardRecord = rootView.findViewById(id);
      if (tvDrawCardRecord == null) {
        break missingId;
      }

      id = R.id.tvMyArtist;
      TextView tvMyArtist = rootView.findViewById(id);
      if (tvMyArtist == null) {
        break missingId;
      }

      id = R.id.userInfo;
      // The included block's ID is looked up as a plain View, checked for null like the others,
      // and then handed to ItemUserInfoBinding.bind instead of being stored directly.
      View userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }
      // This runs only after every earlier lookup has succeeded, so a view missing earlier is
      // always reported first. Any exception thrown by this nested call propagates directly and
      // never reaches the message built below.
      ItemUserInfoBinding binduserInfo = ItemUserInfoBinding.bind(userInfo);

      // The cast assumes the layout's root is a FrameLayout; a root of another type throws
      // ClassCastException here, even though all lookups and the nested bind have already
      // succeeded.
      return new FragmentRecruitBinding((FrameLayout) rootView, btDrawSingle, btDrawTen, clIcon,
          clTake, flAcquisitionCardContent, flCardAnimal, ivAnimalBackground, riCardRotate,
          tvCostsDrawSingle, tvCostsDrawTen, tvDrawCardRecord, tvMyArtist, binduserInfo);
    }
    // id is the first null lookup in field order. For example, if clTake and tvMyArtist are both
    // missing, only clTake is named, and fixing it exposes tvMyArtist on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
