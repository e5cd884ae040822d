/*
 * Binds the fragment_card_collect layout: a FrameLayout root, fourteen child views, and a nested
 * ItemUserInfoBinding for an included sub-layout. Every field is assigned once in the private
 * constructor, so a binding always refers to the views found during bind. bind looks up the IDs in
 * a fixed order. For the included view, it calls ItemUserInfoBinding.bind before it continues. The
 * first missing ID ends the lookup with a NullPointerException naming that ID.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class FragmentCardCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding, not a view. It is built in bind from the view found under the
   * cardCollectUserInfo ID and reaches the views inside that included layout.
   */
  @NonNull
  public final ItemUserInfoBinding cardCollectUserInfo;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivArtist;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivRareSort;

  @NonNull
  public final ImageView ivStarSort;

  @NonNull
  public final LinearLayout llHasCard;

  @NonNull
  public final CheckBox ownCheckBox;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCardOwnCount;

  @NonNull
  public final TextView tvCardTotalCount;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMale;

  private FragmentCardCollectBinding(@NonNull FrameLayout rootView,
      @NonNull ItemUserInfoBinding cardCollectUserInfo, @NonNull UniverseView errorView,
      @NonNull ImageView ivArtist, @NonNull ImageView ivBack2, @NonNull ImageView ivRareSort,
      @NonNull ImageView ivStarSort, @NonNull LinearLayout llHasCard, @NonNull CheckBox ownCheckBox,
      @NonNull RecyclerView rvCards, @NonNull TextView tvAll, @NonNull TextView tvCardOwnCount,
      @NonNull TextView tvCardTotalCount, @NonNull TextView tvFemale, @NonNull TextView tvLevel,
      @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.cardCollectUserInfo = cardCollectUserInfo;
    this.errorView = errorView;
    this.ivArtist = ivArtist;
    this.ivBack2 = ivBack2;
    this.ivRareSort = ivRareSort;
    this.ivStarSort = ivStarSort;
    this.llHasCard = llHasCard;
    this.ownCheckBox = ownCheckBox;
    this.rvCards = rvCards;
    this.tvAll = tvAll;
    this.tvCardOwnCount = tvCardOwnCount;
    this.tvCardTotalCount = tvCardTotalCount;
    this.tvFemale = tvFemale;
    this.tvLevel = tvLevel;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent only contributes layout parameters.
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_card_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardCollectBinding bind(@NonNull View rootView) {
    // id tracks the ID of the current lookup, so any break below leaves it naming the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.cardCollectUserInfo;
      // Fetched as a plain View because it is only handed to ItemUserInfoBinding.bind. If this ID
      // is absent, the error names cardCollectUserInfo.
      View cardCollectUserInfo = rootView.findViewById(id);
      if (cardCollectUserInfo == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before the later IDs
      // below are checked.
      ItemUserInfoBinding binding_cardCollectUserInfo = ItemUserInfoBinding.bind(cardCollectUserInfo);

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivArtist;
      ImageView ivArtist = rootView.findViewById(id);
      if (ivArtist == null) {
        break missingId;
      }

      id = R.id.ivBack2;
      ImageView ivBack2 = rootView.findViewById(id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.ivRareSort;
      ImageView ivRareSort = rootView.findViewById(id);
      if (ivRareSort == null) {
        break missingId;
      }

      id = R.id.ivStarSort;
      ImageView ivStarSort = rootView.findViewById(id);
      if (ivStarSort == null) {
        break missingId;
      }

      id = R.id.llHasCard;
      LinearLayout llHasCard = rootView.findViewById(id);
      if (llHasCard == null) {
        break missingId;
      }

      id = R.id.ownCheckBox;
      CheckBox ownCheckBox = rootView.findViewById(id);
      if (ownCheckBox == null) {
        break missingId;
      }

      id = R.id.rvCards;
      RecyclerView rvCards = rootView.findViewById(id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCardOwnCount;
      TextView tvCardOwnCount = rootView.findViewById(id);
      if (tvCardOwnCount == null) {
        break missingId;
      }

      id = R.id.tvCardTotalCount;
      TextView tvCardTotalCount = rootView.findViewById(id);
      if (tvCardTotalCount == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = rootView.findViewById(id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = rootView.findViewById(id);
      if (tvMale == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout. The argument order
      // matches the constructor, with the nested binding in second place.
      return new FragmentCardCollectBinding((FrameLayout) rootView, binding_cardCollectUserInfo,
          errorView, ivArtist, ivBack2, ivRareSort, ivStarSort, llHasCard, ownCheckBox, rvCards,
          tvAll, tvCardOwnCount, tvCardTotalCount, tvFemale, tvLevel, tvMale);
    }
    // For example, if only tvMale is absent, every earlier check passes and the message ends with
    // id/tvMale. If several views are absent, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
