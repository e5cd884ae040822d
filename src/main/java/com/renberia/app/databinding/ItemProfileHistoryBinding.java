/*
 * Inflates or wraps the item_profile_history layout and hands back typed references to six of its
 * child views, so callers skip repeated lookups. Both inflate overloads end in bind, which looks
 * up each required id in a fixed order and either builds the binding or throws, naming the first
 * id it cannot find. The object holds nothing beyond these final references, so it can be kept
 * alongside its view for as long as that view lives.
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

public final class ItemProfileHistoryBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the incoming view to
   * FrameLayoutScaleAnimaLayout, so a root of any other type fails with a ClassCastException
   * before this is set.
   */
  @NonNull
  private final FrameLayoutScaleAnimaLayout rootView;

  @NonNull
  public final TextView historyLabel;

  @NonNull
  public final LinearLayout historyLl;

  @NonNull
  public final TextView historyName;

  @NonNull
  public final RoundedImageView historyPic;

  @NonNull
  public final ImageView historyVipPic;

  @NonNull
  public final RecyclerView tagRecyclerView;

  /**
   * Private, so bind is the only caller, and it gets here only after all six lookups returned
   * non-null, which is what backs the NonNull mark on each public field.
   */
  private ItemProfileHistoryBinding(@NonNull FrameLayoutScaleAnimaLayout rootView,
      @NonNull TextView historyLabel, @NonNull LinearLayout historyLl,
      @NonNull TextView historyName, @NonNull RoundedImageView historyPic,
      @NonNull ImageView historyVipPic, @NonNull RecyclerView tagRecyclerView) {
    this.rootView = rootView;
    this.historyLabel = historyLabel;
    this.historyLl = historyLl;
    this.historyName = historyName;
    this.historyPic = historyPic;
    this.historyVipPic = historyVipPic;
    this.tagRecyclerView = tagRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayoutScaleAnimaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attach stays false because with
    // true inflate returns the parent, not this layout's root, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.item_profile_history, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.historyLabel;
      TextView historyLabel = rootView.findViewById(id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.historyLl;
      LinearLayout historyLl = rootView.findViewById(id);
      if (historyLl == null) {
        break missingId;
      }

      id = R.id.historyName;
      TextView historyName = rootView.findViewById(id);
      if (historyName == null) {
        break missingId;
      }

      id = R.id.historyPic;
      RoundedImageView historyPic = rootView.findViewById(id);
      if (historyPic == null) {
        break missingId;
      }

      id = R.id.historyVipPic;
      ImageView historyVipPic = rootView.findViewById(id);
      if (historyVipPic == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = rootView.findViewById(id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      return new ItemProfileHistoryBinding((FrameLayoutScaleAnimaLayout) rootView, historyLabel,
          historyLl, historyName, historyPic, historyVipPic, tagRecyclerView);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
