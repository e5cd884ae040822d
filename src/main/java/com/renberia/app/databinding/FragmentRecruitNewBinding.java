/*
 * Wraps one inflated fragment_recruit_new view tree and exposes its views as typed, non-null
 * public fields, so callers avoid repeated findViewById calls. Callers either use one of the two
 * inflate overloads, which both end in bind, or call bind directly on a tree inflated elsewhere.
 * bind resolves every id under the given root, casts each hit to its field type and passes them
 * all to the private constructor in one positional call. The result cannot be changed after
 * construction: every field is final, and only getRoot exposes the private root.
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

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;
import com.renberia.app.widget.animation.ImageViewScaleAnima;
import com.renberia.app.widget.animation.TextViewScaleAnima;

/**
 * Holds strong references to every bound view, so keeping an instance keeps the whole view tree
 * reachable.
 */
public final class FragmentRecruitNewBinding implements ViewBinding {
  /**
   * Top of the inflated tree; private and reached through getRoot, while flRootView holds the same
   * object publicly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewScaleAnima btDrawSingle;

  @NonNull
  public final ImageViewScaleAnima btDrawTen;

  @NonNull
  public final ConstraintLayout clCrystal;

  @NonNull
  public final ConstraintLayout clDiamond;

  @NonNull
  public final ConstraintLayout clEnergy;

  @NonNull
  public final LinearLayout clIcon;

  @NonNull
  public final ConstraintLayout clTake;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout flAcquisitionCardContent;

  @NonNull
  public final FrameLayout flProfile;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBoutique;

  @NonNull
  public final ImageView ivCrystalIcon;

  @NonNull
  public final ImageView ivEnergyIcon;

  @NonNull
  public final ImageView ivMeetExquisite;

  @NonNull
  public final ImageView ivMeetNormal;

  @NonNull
  public final ImageView ivMeetOntValue;

  @NonNull
  public final ImageView ivMeetTenValue;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ImageView ivRecruit1;

  @NonNull
  public final ImageView ivRecruit2;

  @NonNull
  public final ImageView ivRecruit3;

  @NonNull
  public final ImageView ivRecruit4;

  @NonNull
  public final ImageView ivRecruit5;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final ConstraintLayout llCharm;

  @NonNull
  public final ConstraintLayout llCrystal;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llUser;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mineRecruitRed;

  @NonNull
  public final FrameLayout recruitProfileFl;

  @NonNull
  public final TextView tvCostsDrawSingle;

  @NonNull
  public final TextView tvCostsDrawTen;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvDiamondValue;

  @NonNull
  public final TextViewScaleAnima tvDrawCardRecord;

  /**
   * Declared as ImageView despite its prefix; the layout element with this id must be an ImageView
   * or subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvEnergyAdd;

  @NonNull
  public final TextView tvEnergyValue;

  @NonNull
  public final TextViewScaleAnima tvMyArtist;

  @NonNull
  public final TextView tvRecruitExplain;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters are positional and many share a type, so a swapped argument in the bind call still
   * compiles but wires the wrong view into a field; keep the call in step with this parameter
   * order.
   */
  private FragmentRecruitNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewScaleAnima btDrawSingle, @NonNull ImageViewScaleAnima btDrawTen,
      @NonNull ConstraintLayout clCrystal, @NonNull ConstraintLayout clDiamond,
      @NonNull ConstraintLayout clEnergy, @NonNull LinearLayout clIcon,
      @NonNull ConstraintLayout clTake, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout flAcquisitionCardContent, @NonNull FrameLayout flProfile,
      @NonNull FrameLayout flRootView, @NonNull ImageView imageView6, @NonNull ImageView ivBack,
      @NonNull ImageView ivBoutique, @NonNull ImageView ivCrystalIcon,
      @NonNull ImageView ivEnergyIcon, @NonNull ImageView ivMeetExquisite,
      @NonNull ImageView ivMeetNormal, @NonNull ImageView ivMeetOntValue,
      @NonNull ImageView ivMeetTenValue, @NonNull CircleImageView ivProfile,
      @NonNull ImageView ivRecruit1, @NonNull ImageView ivRecruit2, @NonNull ImageView ivRecruit3,
      @NonNull ImageView ivRecruit4, @NonNull ImageView ivRecruit5, @NonNull ImageView ivSearch,
      @NonNull ImageView ivUserIcon, @NonNull ConstraintLayout llCharm,
      @NonNull ConstraintLayout llCrystal, @NonNull LinearLayout llTab, @NonNull LinearLayout llUser,
      @NonNull View mineRecruitRed, @NonNull FrameLayout recruitProfileFl,
      @NonNull TextView tvCostsDrawSingle, @NonNull TextView tvCostsDrawTen,
      @NonNull TextView tvCrystalValue, @NonNull TextView tvDiamondValue,
      @NonNull TextViewScaleAnima tvDrawCardRecord, @NonNull ImageView tvEnergyAdd,
      @NonNull TextView tvEnergyValue, @NonNull TextViewScaleAnima tvMyArtist,
      @NonNull TextView tvRecruitExplain, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btDrawSingle = btDrawSingle;
    this.btDrawTen = btDrawTen;
    this.clCrystal = clCrystal;
    this.clDiamond = clDiamond;
    this.clEnergy = clEnergy;
    this.clIcon = clIcon;
    this.clTake = clTake;
    this.clTitle = clTitle;
    this.flAcquisitionCardContent = flAcquisitionCardContent;
    this.flProfile = flProfile;
    this.flRootView = flRootView;
    this.imageView6 = imageView6;
    this.ivBack = ivBack;
    this.ivBoutique = ivBoutique;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivEnergyIcon = ivEnergyIcon;
    this.ivMeetExquisite = ivMeetExquisite;
    this.ivMeetNormal = ivMeetNormal;
    this.ivMeetOntValue = ivMeetOntValue;
    this.ivMeetTenValue = ivMeetTenValue;
    this.ivProfile = ivProfile;
    this.ivRecruit1 = ivRecruit1;
    this.ivRecruit2 = ivRecruit2;
    this.ivRecruit3 = ivRecruit3;
    this.ivRecruit4 = ivRecruit4;
    this.ivRecruit5 = ivRecruit5;
    this.ivSearch = ivSearch;
    this.ivUserIcon = ivUserIcon;
    this.llCharm = llCharm;
    this.llCrystal = llCrystal;
    this.llTab = llTab;
    this.llUser = llUser;
    this.mineRecruitRed = mineRecruitRed;
    this.recruitProfileFl = recruitProfileFl;
    this.tvCostsDrawSingle = tvCostsDrawSingle;
    this.tvCostsDrawTen = tvCostsDrawTen;
    this.tvCrystalValue = tvCrystalValue;
    this.tvDiamondValue = tvDiamondValue;
    this.tvDrawCardRecord = tvDrawCardRecord;
    this.tvEnergyAdd = tvEnergyAdd;
    this.tvEnergyValue = tvEnergyValue;
    this.tvMyArtist = tvMyArtist;
    this.tvRecruitExplain = tvRecruitExplain;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Covariant return of the ViewBinding method; this is the view a fragment would hand back as
    // its content, and it is the same object as flRootView.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and the caller
   * must attach it.
   */
  @NonNull
  public static FragmentRecruitNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruitNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching: supplying parent still lets the inflater build
    // layout params of the parent's type for the root, while the attach itself is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_recruit_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup then fails, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of a fragment_recruit_new tree and must be a
   * FrameLayout. findViewById searches rootView and its descendants, so ids only need to be unique
   * within this tree.
   */
  @NonNull
  public static FragmentRecruitNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an exception.
    int id;
    // The labelled block is the only path to the constructor; every break skips the return and
    // falls through to the exception below, with id still holding the id of the failed lookup. For
    // example, if ivBack is absent, id equals R.id.ivBack when control leaves the block.
    missingId: {
      id = R.id.btDrawSingle;
      // findViewById is generic, so the cast to the declared type is implicit here; a view of
      // another type under this id throws ClassCastException instead of taking the null path.
      ImageViewScaleAnima btDrawSingle = rootView.findViewById(id);
      if (btDrawSingle == null) {
        break missingId;
      }

      id = R.id.btDrawTen;
      ImageViewScaleAnima btDrawTen = rootView.findViewById(id);
      if (btDrawTen == null) {
        break missingId;
      }

      id = R.id.clCrystal;
      ConstraintLayout clCrystal = rootView.findViewById(id);
      if (clCrystal == null) {
        break missingId;
      }

      id = R.id.clDiamond;
      ConstraintLayout clDiamond = rootView.findViewById(id);
      if (clDiamond == null) {
        break missingId;
      }

      id = R.id.clEnergy;
      ConstraintLayout clEnergy = rootView.findViewById(id);
      if (clEnergy == null) {
        break missingId;
      }

      id = R.id.clIcon;
      LinearLayout clIcon = rootView.findViewById(id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.clTake;
      ConstraintLayout clTake = rootView.findViewById(id);
      if (clTake == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flAcquisitionCardContent;
      ConstraintLayout flAcquisitionCardContent = rootView.findViewById(id);
      if (flAcquisitionCardContent == null) {
        break missingId;
      }

      id = R.id.flProfile;
      FrameLayout flProfile = rootView.findViewById(id);
      if (flProfile == null) {
        break missingId;
      }

      // Cast rather than looked up, so there is no null check; a root that is not a FrameLayout
      // throws ClassCastException here, and only after the first ten lookups have succeeded.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBoutique;
      ImageView ivBoutique = rootView.findViewById(id);
      if (ivBoutique == null) {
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

      id = R.id.ivMeetExquisite;
      ImageView ivMeetExquisite = rootView.findViewById(id);
      if (ivMeetExquisite == null) {
        break missingId;
      }

      id = R.id.ivMeetNormal;
      ImageView ivMeetNormal = rootView.findViewById(id);
      if (ivMeetNormal == null) {
        break missingId;
      }

      id = R.id.ivMeetOntValue;
      ImageView ivMeetOntValue = rootView.findViewById(id);
      if (ivMeetOntValue == null) {
        break missingId;
      }

      id = R.id.ivMeetTenValue;
      ImageView ivMeetTenValue = rootView.findViewById(id);
      if (ivMeetTenValue == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivRecruit1;
      ImageView ivRecruit1 = rootView.findViewById(id);
      if (ivRecruit1 == null) {
        break missingId;
      }

      id = R.id.ivRecruit2;
      ImageView ivRecruit2 = rootView.findViewById(id);
      if (ivRecruit2 == null) {
        break missingId;
      }

      id = R.id.ivRecruit3;
      ImageView ivRecruit3 = rootView.findViewById(id);
      if (ivRecruit3 == null) {
        break missingId;
      }

      id = R.id.ivRecruit4;
      ImageView ivRecruit4 = rootView.findViewById(id);
      if (ivRecruit4 == null) {
        break missingId;
      }

      id = R.id.ivRecruit5;
      ImageView ivRecruit5 = rootView.findViewById(id);
      if (ivRecruit5 == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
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

      id = R.id.llTab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.mineRecruitRed;
      View mineRecruitRed = rootView.findViewById(id);
      if (mineRecruitRed == null) {
        break missingId;
      }

      id = R.id.recruitProfileFl;
      FrameLayout recruitProfileFl = rootView.findViewById(id);
      if (recruitProfileFl == null) {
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

      id = R.id.tvCrystalValue;
      TextView tvCrystalValue = rootView.findViewById(id);
      if (tvCrystalValue == null) {
        break missingId;
      }

      id = R.id.tvDiamondValue;
      TextView tvDiamondValue = rootView.findViewById(id);
      if (tvDiamondValue == null) {
        break missingId;
      }

      id = R.id.tvDrawCardRecord;
      TextViewScaleAnima tvDrawCardRecord = rootView.findViewById(id);
      if (tvDrawCardRecord == null) {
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

      id = R.id.tvMyArtist;
      TextViewScaleAnima tvMyArtist = rootView.findViewById(id);
      if (tvMyArtist == null) {
        break missingId;
      }

      id = R.id.tvRecruitExplain;
      TextView tvRecruitExplain = rootView.findViewById(id);
      if (tvRecruitExplain == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast to FrameLayout a second time to
      // fill the private root field.
      return new FragmentRecruitNewBinding((FrameLayout) rootView, btDrawSingle, btDrawTen,
          clCrystal, clDiamond, clEnergy, clIcon, clTake, clTitle, flAcquisitionCardContent,
          flProfile, flRootView, imageView6, ivBack, ivBoutique, ivCrystalIcon, ivEnergyIcon,
          ivMeetExquisite, ivMeetNormal, ivMeetOntValue, ivMeetTenValue, ivProfile, ivRecruit1,
          ivRecruit2, ivRecruit3, ivRecruit4, ivRecruit5, ivSearch, ivUserIcon, llCharm, llCrystal,
          llTab, llUser, mineRecruitRed, recruitProfileFl, tvCostsDrawSingle, tvCostsDrawTen,
          tvCrystalValue, tvDiamondValue, tvDrawCardRecord, tvEnergyAdd, tvEnergyValue, tvMyArtist,
          tvRecruitExplain, tvUserName);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no throws clause; each call
    // reports only the first missing id, so several missing views surface one run at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
