/*
 * Binds the item_engamement_banner layout: a ConstraintLayout root plus a RollPagerView, a
 * RoundedImageView and a ViewPagerIndicator found by id. inflate creates the views and hands the
 * root to bind. bind looks up the three children in a fixed order and either returns a holder with
 * all of them or throws naming the first id it could not find. Every reference is final, so one
 * holder always returns the same view objects.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jude.rollviewpager.RollPagerView;
import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;
import com.renberia.app.widget.ViewPagerIndicator;

public final class ItemEngamementBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RollPagerView engamementBannerView;

  @NonNull
  public final RoundedImageView engamementImageView;

  @NonNull
  public final ViewPagerIndicator engamementIndicator;

  private ItemEngamementBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RollPagerView engamementBannerView, @NonNull RoundedImageView engamementImageView,
      @NonNull ViewPagerIndicator engamementIndicator) {
    this.rootView = rootView;
    this.engamementBannerView = engamementBannerView;
    this.engamementImageView = engamementImageView;
    this.engamementIndicator = engamementIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEngamementBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEngamementBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from parent
    // while still returning the layout's own root. Attaching is then done by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_engamement_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEngamementBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing one.
    int id;
    // Each null lookup breaks out of this block to the throw below, so later ids are never
    // checked. If engamementImageView and engamementIndicator are both absent, only
    // engamementImageView is reported.
    missingId: {
      id = R.id.engamementBannerView;
      RollPagerView engamementBannerView = rootView.findViewById(id);
      if (engamementBannerView == null) {
        break missingId;
      }

      id = R.id.engamementImageView;
      RoundedImageView engamementImageView = rootView.findViewById(id);
      if (engamementImageView == null) {
        break missingId;
      }

      id = R.id.engamementIndicator;
      ViewPagerIndicator engamementIndicator = rootView.findViewById(id);
      if (engamementIndicator == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast requires the layout root
      // to be a ConstraintLayout.
      return new ItemEngamementBannerBinding((ConstraintLayout) rootView, engamementBannerView,
          engamementImageView, engamementIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
