/*
 * Wraps the inflated fragment_challenge_section layout, exposing each named child view as a typed
 * final field so callers never repeat id lookups. Control always ends in bind: the one-argument
 * inflate delegates to the three-argument one, which inflates the layout, optionally attaches it
 * and then binds the tree. bind looks up every id under the root in a fixed order and calls the
 * private constructor only after all of them are found. A binding that exists therefore has every
 * field non-null. If any view is absent, a NullPointerException naming the first missing id is
 * raised and no binding is made.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;
import com.renberia.app.widget.RankingGradientTextView;

public final class FragmentChallengeSectionBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot. Typed FrameLayout because bind casts the root it
   * receives to that class before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public fields are final and assigned once in the constructor, each holding the view bind found
   * for the matching id. Callers read them directly and cannot replace them.
   */
  @NonNull
  public final TextView challengeSection1;

  @NonNull
  public final TextView challengeSection2;

  @NonNull
  public final FrameLayout challengeSectionFl;

  @NonNull
  public final ConstraintLayout clCrystal;

  @NonNull
  public final ConstraintLayout clDiamond;

  @NonNull
  public final ConstraintLayout clEnergy;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flProfile;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCrystalIcon;

  @NonNull
  public final ImageView ivEnergyIcon;

  /**
   * Typed as CircleImageView, so the generic findViewById in bind casts to that class at the
   * assignment. A view of another class under ivProfile would fail there with ClassCastException,
   * not with the missing-view exception.
   */
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final ConstraintLayout llCharm;

  @NonNull
  public final ConstraintLayout llCrystal;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final RankingGradientTextView sectionId;

  @NonNull
  public final LinearLayout sectionLl;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final FrameLayout sectionProfileFl;

  @NonNull
  public final TextView sectionTotal;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvDiamondValue;

  @NonNull
  public final ImageView tvEnergyAdd;

  @NonNull
  public final TextView tvEnergyValue;

  @NonNull
  public final RankingGradientTextView tvSectionAfer;

  @NonNull
  public final RankingGradientTextView tvSectionFort;

  @NonNull
  public final TextView tvUserName;

  /**
   * Declared as plain View, so any view class placed under the viewNewGuide id is accepted. Only
   * its absence stops bind.
   */
  @NonNull
  public final View viewNewGuide;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null first. The constructor just copies references and validates nothing.
   */
  private FragmentChallengeSectionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView challengeSection1, @NonNull TextView challengeSection2,
      @NonNull FrameLayout challengeSectionFl, @NonNull ConstraintLayout clCrystal,
      @NonNull ConstraintLayout clDiamond, @NonNull ConstraintLayout clEnergy,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flProfile,
      @NonNull ImageView imageView6, @NonNull ImageView ivBack, @NonNull ImageView ivCrystalIcon,
      @NonNull ImageView ivEnergyIcon, @NonNull CircleImageView ivProfile,
      @NonNull ImageView ivSearch, @NonNull ImageView ivUserIcon, @NonNull ConstraintLayout llCharm,
      @NonNull ConstraintLayout llCrystal, @NonNull LinearLayout llUser,
      @NonNull RecyclerView recycler, @NonNull LinearLayout rlTop,
      @NonNull RankingGradientTextView sectionId, @NonNull LinearLayout sectionLl,
      @NonNull TextView sectionName, @NonNull FrameLayout sectionProfileFl,
      @NonNull TextView sectionTotal, @NonNull TextView tvCrystalValue,
      @NonNull TextView tvDiamondValue, @NonNull ImageView tvEnergyAdd,
      @NonNull TextView tvEnergyValue, @NonNull RankingGradientTextView tvSectionAfer,
      @NonNull RankingGradientTextView tvSectionFort, @NonNull TextView tvUserName,
      @NonNull View viewNewGuide) {
    this.rootView = rootView;
    this.challengeSection1 = challengeSection1;
    this.challengeSection2 = challengeSection2;
    this.challengeSectionFl = challengeSectionFl;
    this.clCrystal = clCrystal;
    this.clDiamond = clDiamond;
    this.clEnergy = clEnergy;
    this.clTitle = clTitle;
    this.flProfile = flProfile;
    this.imageView6 = imageView6;
    this.ivBack = ivBack;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivEnergyIcon = ivEnergyIcon;
    this.ivProfile = ivProfile;
    this.ivSearch = ivSearch;
    this.ivUserIcon = ivUserIcon;
    this.llCharm = llCharm;
    this.llCrystal = llCrystal;
    this.llUser = llUser;
    this.recycler = recycler;
    this.rlTop = rlTop;
    this.sectionId = sectionId;
    this.sectionLl = sectionLl;
    this.sectionName = sectionName;
    this.sectionProfileFl = sectionProfileFl;
    this.sectionTotal = sectionTotal;
    this.tvCrystalValue = tvCrystalValue;
    this.tvDiamondValue = tvDiamondValue;
    this.tvEnergyAdd = tvEnergyAdd;
    this.tvEnergyValue = tvEnergyValue;
    this.tvSectionAfer = tvSectionAfer;
    this.tvSectionFort = tvSectionFort;
    this.tvUserName = tvUserName;
    this.viewNewGuide = viewNewGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root view given to bind; every field's view lies inside this tree.
    return rootView;
  }

  @NonNull
  public static FragmentChallengeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the inflated root, so bind would search and cast the wrong view; the parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_challenge_section, parent, false);
    // When attachToParent is true, parent must not be null; otherwise addView throws
    // NullPointerException and bind is never reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the next id before searching, so on a miss id still holds the view that
      // was not found. With challenge_section_2 and viewNewGuide both absent, the error reports
      // challenge_section_2 because it is checked first.
      id = R.id.challenge_section_1;
      TextView challengeSection1 = rootView.findViewById(id);
      if (challengeSection1 == null) {
        break missingId;
      }

      id = R.id.challenge_section_2;
      TextView challengeSection2 = rootView.findViewById(id);
      if (challengeSection2 == null) {
        break missingId;
      }

      id = R.id.challenge_section_fl;
      FrameLayout challengeSectionFl = rootView.findViewById(id);
      if (challengeSectionFl == null) {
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

      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flProfile;
      FrameLayout flProfile = rootView.findViewById(id);
      if (flProfile == null) {
        break missingId;
      }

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

      id = R.id.ivProfile;
      // This lookup goes through the same generic findViewById. A null result breaks out, while a
      // view of the wrong class throws ClassCastException right here.
      CircleImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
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

      id = R.id.llUser;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rlTop;
      LinearLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.section_id;
      RankingGradientTextView sectionId = rootView.findViewById(id);
      if (sectionId == null) {
        break missingId;
      }

      id = R.id.section_ll;
      LinearLayout sectionLl = rootView.findViewById(id);
      if (sectionLl == null) {
        break missingId;
      }

      id = R.id.section_name;
      TextView sectionName = rootView.findViewById(id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.sectionProfileFl;
      FrameLayout sectionProfileFl = rootView.findViewById(id);
      if (sectionProfileFl == null) {
        break missingId;
      }

      id = R.id.section_total;
      TextView sectionTotal = rootView.findViewById(id);
      if (sectionTotal == null) {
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

      id = R.id.tvSectionAfer;
      RankingGradientTextView tvSectionAfer = rootView.findViewById(id);
      if (tvSectionAfer == null) {
        break missingId;
      }

      id = R.id.tvSectionFort;
      RankingGradientTextView tvSectionFort = rootView.findViewById(id);
      if (tvSectionFort == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewNewGuide;
      // The last check; passing it means every id in the layout's list was resolved.
      View viewNewGuide = rootView.findViewById(id);
      if (viewNewGuide == null) {
        break missingId;
      }

      // Reached only if no lookup broke out. The FrameLayout cast throws ClassCastException when
      // the root passed to bind has a different class.
      return new FragmentChallengeSectionBinding((FrameLayout) rootView, challengeSection1,
          challengeSection2, challengeSectionFl, clCrystal, clDiamond, clEnergy, clTitle, flProfile,
          imageView6, ivBack, ivCrystalIcon, ivEnergyIcon, ivProfile, ivSearch, ivUserIcon, llCharm,
          llCrystal, llUser, recycler, rlTop, sectionId, sectionLl, sectionName, sectionProfileFl,
          sectionTotal, tvCrystalValue, tvDiamondValue, tvEnergyAdd, tvEnergyValue, tvSectionAfer,
          tvSectionFort, tvUserName, viewNewGuide);
    }
    // getResourceName converts the id kept from the failed step into its package:type/entry name,
    // which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
