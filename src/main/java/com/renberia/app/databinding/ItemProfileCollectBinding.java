/*
 * Binds the item_profile_collect layout, a FrameLayoutScaleAnimaLayout root, to public final
 * fields for a collection entry. The fields are label and name texts, a picture, a VIP image, a
 * LinearLayout and a RecyclerView for tags. Both inflate overloads end in bind, which looks up the
 * six children by ID. bind stops at the first absent child with a NullPointerException naming it,
 * and otherwise builds the binding through the private constructor.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;
import com.renberia.app.widget.animation.FrameLayoutScaleAnimaLayout;

public final class ItemProfileCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutScaleAnimaLayout rootView;

  @NonNull
  public final TextView collectLabel;

  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final TextView collectName;

  @NonNull
  public final RoundedImageView collectPic;

  @NonNull
  public final ImageView collectVipPic;

  /**
   * Only the reference is held; no adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView tagRecyclerView;

  private ItemProfileCollectBinding(@NonNull FrameLayoutScaleAnimaLayout rootView,
      @NonNull TextView collectLabel, @NonNull LinearLayout collectLl, @NonNull TextView collectName,
      @NonNull RoundedImageView collectPic, @NonNull ImageView collectVipPic,
      @NonNull RecyclerView tagRecyclerView) {
    this.rootView = rootView;
    this.collectLabel = collectLabel;
    this.collectLl = collectLl;
    this.collectName = collectName;
    this.collectPic = collectPic;
    this.collectVipPic = collectVipPic;
    this.tagRecyclerView = tagRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayoutScaleAnimaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so the view is neither attached nor given parent-based
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_collect, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCollectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // If collectLabel through collectPic are found but collectVipPic is not, id is
    // R.id.collectVipPic when the break runs, and tagRecyclerView is never searched.
    missingId: {
      id = R.id.collectLabel;
      TextView collectLabel = rootView.findViewById(id);
      if (collectLabel == null) {
        break missingId;
      }

      id = R.id.collectLl;
      LinearLayout collectLl = rootView.findViewById(id);
      if (collectLl == null) {
        break missingId;
      }

      id = R.id.collectName;
      TextView collectName = rootView.findViewById(id);
      if (collectName == null) {
        break missingId;
      }

      id = R.id.collectPic;
      RoundedImageView collectPic = rootView.findViewById(id);
      if (collectPic == null) {
        break missingId;
      }

      id = R.id.collectVipPic;
      ImageView collectVipPic = rootView.findViewById(id);
      if (collectVipPic == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = rootView.findViewById(id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      // rootView is cast only here, after all six lookups, so a root of another type fails with
      // ClassCastException.
      return new ItemProfileCollectBinding((FrameLayoutScaleAnimaLayout) rootView, collectLabel,
          collectLl, collectName, collectPic, collectVipPic, tagRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
