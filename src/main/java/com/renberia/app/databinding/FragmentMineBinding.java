/*
 * Gives typed access to the views of the fragment_mine layout, so callers can reach each view
 * without looking it up again. Both inflate overloads build the view tree from
 * R.layout.fragment_mine and pass its root to bind. A caller can also pass an existing tree
 * straight to bind. bind finds all 41 required views by id under that root and only when every
 * lookup succeeds calls the private constructor, which stores them in final fields. getRoot
 * returns the root FrameLayout, and each binding object keeps the same view objects for its whole
 * life.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;
import com.renberia.app.widget.animation.ImageViewScaleAnima;

/**
 * Every field is final and set once in the constructor, so a binding never follows a newly
 * inflated tree; inflating the layout again needs a new binding to reach the new views.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the ViewBinding
   * contract to FrameLayout; bind casts the given root to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnChooseImage;

  @NonNull
  public final ConstraintLayout clCrystal;

  @NonNull
  public final ConstraintLayout clDiamond;

  @NonNull
  public final ConstraintLayout clEnergy;

  @NonNull
  public final ConstraintLayout clNoPerson;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flProfile;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Declared with the custom ImageViewScaleAnima type, like the other fields of that type, so
   * callers can use its members without casting.
   */
  @NonNull
  public final ImageViewScaleAnima ivBeVip;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageViewScaleAnima ivCheckVersions;

  @NonNull
  public final ImageViewScaleAnima ivCollection;

  @NonNull
  public final ImageView ivCrystalIcon;

  @NonNull
  public final ImageViewScaleAnima ivDressUp;

  @NonNull
  public final ImageView ivEnergyIcon;

  @NonNull
  public final ImageViewScaleAnima ivHistory;

  @NonNull
  public final ImageViewScaleAnima ivIconAccount;

  @NonNull
  public final ImageViewScaleAnima ivIconOder;

  @NonNull
  public final ImageView ivImagePlaceholder;

  @NonNull
  public final ImageViewScaleAnima ivInterFired;

  @NonNull
  public final ImageViewScaleAnima ivLeaderboard;

  @NonNull
  public final ImageViewScaleAnima ivMyArtist;

  /**
   * Declared as RoundedImageView rather than ImageView, so the lookup in bind casts to that class.
   */
  @NonNull
  public final RoundedImageView ivPersonImage;

  /**
   * Comes from a separate widget package, but the same null check in bind applies to it as to
   * every other field.
   */
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageViewScaleAnima ivSettings;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout llButton1;

  @NonNull
  public final LinearLayout llButton2;

  /**
   * Despite its ll prefix this is a ConstraintLayout, and so is llCrystal below; code that treats
   * them as LinearLayout would not compile against these fields.
   */
  @NonNull
  public final ConstraintLayout llCharm;

  @NonNull
  public final ConstraintLayout llCrystal;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final FrameLayout mineProfileFl;

  @NonNull
  public final TextView tvCrystalValue;

  @NonNull
  public final TextView tvDiamondValue;

  /**
   * Although it has a tv prefix, this field holds an ImageView, so text setters are not available
   * on it.
   */
  @NonNull
  public final ImageView tvEnergyAdd;

  @NonNull
  public final TextView tvEnergyValue;

  @NonNull
  public final TextView tvPromptText;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so that instances come only from bind, which has already made sure no argument is
   * null; parameters follow the same alphabetical order as the lookups in bind.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnChooseImage, @NonNull ConstraintLayout clCrystal,
      @NonNull ConstraintLayout clDiamond, @NonNull ConstraintLayout clEnergy,
      @NonNull ConstraintLayout clNoPerson, @NonNull ConstraintLayout clTitle,
      @NonNull FrameLayout flProfile, @NonNull ImageView imageView6, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageViewScaleAnima ivBeVip,
      @NonNull ImageView ivCenter, @NonNull ImageViewScaleAnima ivCheckVersions,
      @NonNull ImageViewScaleAnima ivCollection, @NonNull ImageView ivCrystalIcon,
      @NonNull ImageViewScaleAnima ivDressUp, @NonNull ImageView ivEnergyIcon,
      @NonNull ImageViewScaleAnima ivHistory, @NonNull ImageViewScaleAnima ivIconAccount,
      @NonNull ImageViewScaleAnima ivIconOder, @NonNull ImageView ivImagePlaceholder,
      @NonNull ImageViewScaleAnima ivInterFired, @NonNull ImageViewScaleAnima ivLeaderboard,
      @NonNull ImageViewScaleAnima ivMyArtist, @NonNull RoundedImageView ivPersonImage,
      @NonNull CircleImageView ivProfile, @NonNull ImageView ivSearch,
      @NonNull ImageViewScaleAnima ivSettings, @NonNull ImageView ivUserIcon,
      @NonNull LinearLayout llButton1, @NonNull LinearLayout llButton2,
      @NonNull ConstraintLayout llCharm, @NonNull ConstraintLayout llCrystal,
      @NonNull LinearLayout llUser, @NonNull FrameLayout mineProfileFl,
      @NonNull TextView tvCrystalValue, @NonNull TextView tvDiamondValue,
      @NonNull ImageView tvEnergyAdd, @NonNull TextView tvEnergyValue,
      @NonNull TextView tvPromptText, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnChooseImage = btnChooseImage;
    this.clCrystal = clCrystal;
    this.clDiamond = clDiamond;
    this.clEnergy = clEnergy;
    this.clNoPerson = clNoPerson;
    this.clTitle = clTitle;
    this.flProfile = flProfile;
    this.imageView6 = imageView6;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBeVip = ivBeVip;
    this.ivCenter = ivCenter;
    this.ivCheckVersions = ivCheckVersions;
    this.ivCollection = ivCollection;
    this.ivCrystalIcon = ivCrystalIcon;
    this.ivDressUp = ivDressUp;
    this.ivEnergyIcon = ivEnergyIcon;
    this.ivHistory = ivHistory;
    this.ivIconAccount = ivIconAccount;
    this.ivIconOder = ivIconOder;
    this.ivImagePlaceholder = ivImagePlaceholder;
    this.ivInterFired = ivInterFired;
    this.ivLeaderboard = ivLeaderboard;
    this.ivMyArtist = ivMyArtist;
    this.ivPersonImage = ivPersonImage;
    this.ivProfile = ivProfile;
    this.ivSearch = ivSearch;
    this.ivSettings = ivSettings;
    this.ivUserIcon = ivUserIcon;
    this.llButton1 = llButton1;
    this.llButton2 = llButton2;
    this.llCharm = llCharm;
    this.llCrystal = llCrystal;
    this.llUser = llUser;
    this.mineProfileFl = mineProfileFl;
    this.tvCrystalValue = tvCrystalValue;
    this.tvDiamondValue = tvDiamondValue;
    this.tvEnergyAdd = tvEnergyAdd;
    this.tvEnergyValue = tvEnergyValue;
    this.tvPromptText = tvPromptText;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the exact root given to bind, not a copy; after inflate(inflater) it has no parent
   * until the caller adds it to one.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater creates no LayoutParams for the root and its layout_
   * attributes take effect only once it is added to a container that supplies its own.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater even when not attaching, so the root gets LayoutParams
   * that match the parent's type.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that holds these ids, wherever it was inflated; findViewById searches the
   * root and its descendants and returns the first match, so an id used twice binds to whichever
   * view the search reaches first.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and this order decides which id the error
      // reports: if both clCrystal and ivBack are missing, the check at clCrystal breaks first and
      // only clCrystal is named.
      id = R.id.btnChooseImage;
      // Each cast assumes the id belongs to a view of the declared type; a view of another type
      // under this id fails with ClassCastException, not the missing-view message.
      AppCompatButton btnChooseImage = (AppCompatButton) rootView.findViewById(id);
      if (btnChooseImage == null) {
        break missingId;
      }

      id = R.id.clCrystal;
      ConstraintLayout clCrystal = (ConstraintLayout) rootView.findViewById(id);
      if (clCrystal == null) {
        break missingId;
      }

      id = R.id.clDiamond;
      ConstraintLayout clDiamond = (ConstraintLayout) rootView.findViewById(id);
      if (clDiamond == null) {
        break missingId;
      }

      id = R.id.clEnergy;
      ConstraintLayout clEnergy = (ConstraintLayout) rootView.findViewById(id);
      if (clEnergy == null) {
        break missingId;
      }

      id = R.id.clNoPerson;
      ConstraintLayout clNoPerson = (ConstraintLayout) rootView.findViewById(id);
      if (clNoPerson == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flProfile;
      FrameLayout flProfile = (FrameLayout) rootView.findViewById(id);
      if (flProfile == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = (ImageView) rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBeVip;
      ImageViewScaleAnima ivBeVip = (ImageViewScaleAnima) rootView.findViewById(id);
      if (ivBeVip == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      ImageView ivCenter = (ImageView) rootView.findViewById(id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivCheckVersions;
      ImageViewScaleAnima ivCheckVersions = (ImageViewScaleAnima) rootView.findViewById(id);
      if (ivCheckVersions == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageViewScaleAnima ivCollection = (ImageViewScaleAnima) rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ivCrystalIcon;
      ImageView ivCrystalIcon = (ImageView) rootView.findViewById(id);
      if (ivCrystalIcon == null) {
        break missingId;
      }

      id = R.id.ivDressUp;
      ImageViewScaleAnima ivDressUp = (ImageViewScaleAnima) rootView.findViewById(id);
      if (ivDressUp == null) {
        break missingId;
      }

      id = R.id.ivEnergyIcon;
      ImageView ivEnergyIcon = (ImageView) rootView.findViewById(id);
      if (ivEnergyIcon == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageViewScaleAnima ivHistory = (ImageViewScaleAnima) rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivIconAccount;
      ImageViewScaleAnima ivIconAccount = (ImageViewScaleAnima) rootView.findViewById(id);
      if (ivIconAccount == null) {
        break missingId;
      }

      id = R.id.ivIconOder;
      ImageViewScaleAnima ivIconOder = (ImageViewScaleAnima) rootView.findViewById(id);
      if (ivIconOder == null) {
        break missingId;
      }

      id = R.id.ivImagePlaceholder;
      ImageView ivImagePlaceholder = (ImageView) rootView.findViewById(id);
      if (ivImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.ivInterFired;
      ImageViewScaleAnima ivInterFired = (ImageViewScaleAnima) rootView.findViewById(id);
      if (ivInterFired == null) {
        break missingId;
      }

      id = R.id.ivLeaderboard;
      ImageViewScaleAnima ivLeaderboard = (ImageViewScaleAnima) rootView.findViewById(id);
      if (ivLeaderboard == null) {
        break missingId;
      }

      id = R.id.ivMyArtist;
      ImageViewScaleAnima ivMyArtist = (ImageViewScaleAnima) rootView.findViewById(id);
      if (ivMyArtist == null) {
        break missingId;
      }

      id = R.id.ivPersonImage;
      RoundedImageView ivPersonImage = (RoundedImageView) rootView.findViewById(id);
      if (ivPersonImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = (CircleImageView) rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageViewScaleAnima ivSettings = (ImageViewScaleAnima) rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = (ImageView) rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.llButton1;
      LinearLayout llButton1 = (LinearLayout) rootView.findViewById(id);
      if (llButton1 == null) {
        break missingId;
      }

      id = R.id.llButton2;
      LinearLayout llButton2 = (LinearLayout) rootView.findViewById(id);
      if (llButton2 == null) {
        break missingId;
      }

      id = R.id.llCharm;
      // Cast to ConstraintLayout to match the field type, whatever its prefix suggests.
      ConstraintLayout llCharm = (ConstraintLayout) rootView.findViewById(id);
      if (llCharm == null) {
        break missingId;
      }

      id = R.id.llCrystal;
      ConstraintLayout llCrystal = (ConstraintLayout) rootView.findViewById(id);
      if (llCrystal == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = (LinearLayout) rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.mineProfileFl;
      FrameLayout mineProfileFl = (FrameLayout) rootView.findViewById(id);
      if (mineProfileFl == null) {
        break missingId;
      }

      id = R.id.tvCrystalValue;
      TextView tvCrystalValue = (TextView) rootView.findViewById(id);
      if (tvCrystalValue == null) {
        break missingId;
      }

      id = R.id.tvDiamondValue;
      TextView tvDiamondValue = (TextView) rootView.findViewById(id);
      if (tvDiamondValue == null) {
        break missingId;
      }

      id = R.id.tvEnergyAdd;
      // Cast to ImageView to match the field, so a TextView under this id would fail the cast.
      ImageView tvEnergyAdd = (ImageView) rootView.findViewById(id);
      if (tvEnergyAdd == null) {
        break missingId;
      }

      id = R.id.tvEnergyValue;
      TextView tvEnergyValue = (TextView) rootView.findViewById(id);
      if (tvEnergyValue == null) {
        break missingId;
      }

      id = R.id.tvPromptText;
      TextView tvPromptText = (TextView) rootView.findViewById(id);
      if (tvPromptText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the root is cast here, so a root that
      // is not a FrameLayout passes all lookups and then fails with ClassCastException.
      return new FragmentMineBinding((FrameLayout) rootView, btnChooseImage, clCrystal, clDiamond,
          clEnergy, clNoPerson, clTitle, flProfile, imageView6, ivBack, ivBackground, ivBeVip,
          ivCenter, ivCheckVersions, ivCollection, ivCrystalIcon, ivDressUp, ivEnergyIcon,
          ivHistory, ivIconAccount, ivIconOder, ivImagePlaceholder, ivInterFired, ivLeaderboard,
          ivMyArtist, ivPersonImage, ivProfile, ivSearch, ivSettings, ivUserIcon, llButton1,
          llButton2, llCharm, llCrystal, llUser, mineProfileFl, tvCrystalValue, tvDiamondValue,
          tvEnergyAdd, tvEnergyValue, tvPromptText, tvUserName);
    }
    // id still holds the value set just before the failed lookup, so the name belongs to the
    // missing view; getResourceName turns the number into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing ivBack yields a message ending in id/ivBack; the exception type is
    // NullPointerException, so callers catching that type will see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
