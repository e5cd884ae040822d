/*
 * Binds the views of the activity_account layout to typed fields so callers skip repeated lookups.
 * inflate builds the view tree from that layout and hands it to bind, which finds each required
 * child by id and either returns a binding holding all six or throws naming the first one absent.
 * The root must be a FrameLayout, and the fields are final, so a binding stays tied to one view
 * tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renberia.app.R;
import com.renberia.app.widget.TabLayoutView;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayoutView tbBookCoin;

  @NonNull
  public final TabLayoutView tbInteractive;

  @NonNull
  public final TabLayoutView tbVoucher;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final ViewPager2 viewPagerCardContent;

  private ActivityAccountBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull TabLayoutView tbBookCoin, @NonNull TabLayoutView tbInteractive,
      @NonNull TabLayoutView tbVoucher, @NonNull TextView tvExplain,
      @NonNull ViewPager2 viewPagerCardContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tbBookCoin = tbBookCoin;
    this.tbInteractive = tbInteractive;
    this.tbVoucher = tbVoucher;
    this.tvExplain = tvExplain;
    this.viewPagerCardContent = viewPagerCardContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand, so the parent serves only for layout
    // params; attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in field order, and the first null breaks out of the block with id still holding
    // that view's id, skipping the constructor.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tbBookCoin;
      TabLayoutView tbBookCoin = rootView.findViewById(id);
      if (tbBookCoin == null) {
        break missingId;
      }

      id = R.id.tbInteractive;
      TabLayoutView tbInteractive = rootView.findViewById(id);
      if (tbInteractive == null) {
        break missingId;
      }

      id = R.id.tbVoucher;
      TabLayoutView tbVoucher = rootView.findViewById(id);
      if (tbVoucher == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.viewPagerCardContent;
      ViewPager2 viewPagerCardContent = rootView.findViewById(id);
      if (viewPagerCardContent == null) {
        break missingId;
      }

      // Casts the root without a check; a layout whose root is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityAccountBinding((FrameLayout) rootView, ivBack, tbBookCoin, tbInteractive,
          tbVoucher, tvExplain, viewPagerCardContent);
    }
    // getResourceName gives the package:type/name form of the id, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
