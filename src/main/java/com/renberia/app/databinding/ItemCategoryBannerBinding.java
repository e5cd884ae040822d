/*
 * Holds typed references to the views of the item_category_banner layout: a LinearLayout root
 * containing a RollPagerView, an ImageView and a ViewPagerIndicator. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or pass an already
 * inflated root straight to bind. bind looks up each child by id. It either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jude.rollviewpager.RollPagerView;
import com.renberia.app.R;
import com.renberia.app.widget.ViewPagerIndicator;

public final class ItemCategoryBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RollPagerView engamementBannerView;

  @NonNull
  public final ImageView engamementImageView;

  @NonNull
  public final ViewPagerIndicator engamementIndicator;

  private ItemCategoryBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RollPagerView engamementBannerView, @NonNull ImageView engamementImageView,
      @NonNull ViewPagerIndicator engamementIndicator) {
    this.rootView = rootView;
    this.engamementBannerView = engamementBannerView;
    this.engamementImageView = engamementImageView;
    this.engamementIndicator = engamementIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // happens in the next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order and id always holds the one just tried, so a null result
      // reports exactly that id.
      id = R.id.engamementBannerView;
      RollPagerView engamementBannerView = rootView.findViewById(id);
      if (engamementBannerView == null) {
        break missingId;
      }

      id = R.id.engamementImageView;
      ImageView engamementImageView = rootView.findViewById(id);
      if (engamementImageView == null) {
        break missingId;
      }

      id = R.id.engamementIndicator;
      ViewPagerIndicator engamementIndicator = rootView.findViewById(id);
      if (engamementIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new ItemCategoryBannerBinding((LinearLayout) rootView, engamementBannerView,
          engamementImageView, engamementIndicator);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message,
    // and throws its own NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
