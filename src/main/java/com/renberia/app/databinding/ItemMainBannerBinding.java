/*
 * Gives typed access to the four child views of the item_main_banner layout under a FrameLayout
 * root: a RollPagerView, a ViewPagerIndicator, a FrameLayout and a TextView. inflate builds the
 * tree and passes it to bind. bind looks up each view once, in field order, and either returns an
 * instance whose fields are all non-null or throws, naming the first view it could not find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jude.rollviewpager.RollPagerView;
import com.renberia.app.R;
import com.renberia.app.widget.ViewPagerIndicator;

public final class ItemMainBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RollPagerView bannerView;

  @NonNull
  public final ViewPagerIndicator bannerViewPagerIndicator;

  @NonNull
  public final FrameLayout flWorkContinue;

  @NonNull
  public final TextView tvWorkContinue;

  private ItemMainBannerBinding(@NonNull FrameLayout rootView, @NonNull RollPagerView bannerView,
      @NonNull ViewPagerIndicator bannerViewPagerIndicator,
      @NonNull FrameLayout flWorkContinue, @NonNull TextView tvWorkContinue) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bannerViewPagerIndicator = bannerViewPagerIndicator;
    this.flWorkContinue = flWorkContinue;
    this.tvWorkContinue = tvWorkContinue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because parent.addView is called on it
   * directly. The root is added before bind runs, so it stays in parent even if bind then throws.
   */
  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBannerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found. For example, it is R.id.flWorkContinue when the first two lookups succeed and the
    // third returns null.
    int id;
    missingId: {
      id = R.id.bannerView;
      RollPagerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bannerViewPagerIndicator;
      ViewPagerIndicator bannerViewPagerIndicator = rootView.findViewById(id);
      if (bannerViewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.flWorkContinue;
      FrameLayout flWorkContinue = rootView.findViewById(id);
      if (flWorkContinue == null) {
        break missingId;
      }

      id = R.id.tvWorkContinue;
      TextView tvWorkContinue = rootView.findViewById(id);
      if (tvWorkContinue == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a FrameLayout throws
      // ClassCastException.
      return new ItemMainBannerBinding((FrameLayout) rootView, bannerView, bannerViewPagerIndicator,
          flWorkContinue, tvWorkContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
