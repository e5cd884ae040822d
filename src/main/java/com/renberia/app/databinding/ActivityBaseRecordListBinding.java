/*
 * Wraps the record-list layout, whose root is a LinearLayout, and exposes its six child views as
 * final fields. The inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id in a fixed order and constructs the object only after all six are found, so an
 * instance never holds a null view. If a view is absent, binding stops with a NullPointerException
 * that names the first missing id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.base.view.EmptyView;

/**
 * Binds the views of R.layout.activity_base_record_list; bind requires each listed id to be present.
 */
public final class ActivityBaseRecordListBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns, and every lookup in bind searches beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final RecyclerView storyRecyclerView;

  @NonNull
  public final TextView tvChooseTime;

  @NonNull
  public final TextView tvData;

  private ActivityBaseRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull UniverseView errorView,
      @NonNull RefreshLoadView refreshLoadView, @NonNull RecyclerView storyRecyclerView,
      @NonNull TextView tvChooseTime, @NonNull TextView tvData) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.refreshLoadView = refreshLoadView;
    this.storyRecyclerView = storyRecyclerView;
    this.tvChooseTime = tvChooseTime;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching stays
    // false here and is done by hand below, so both paths reach the same bind call.
    View root = inflater.inflate(R.layout.activity_base_record_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws, so callers that attach
      // must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseRecordListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the first absent view. For
    // example, if only tvChooseTime is missing, the first four lookups pass, the message names
    // tvChooseTime, and tvData is never searched.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      RefreshLoadView refreshLoadView = rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.storyRecyclerView;
      // findViewById casts to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of reaching the null check.
      RecyclerView storyRecyclerView = rootView.findViewById(id);
      if (storyRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvChooseTime;
      TextView tvChooseTime = rootView.findViewById(id);
      if (tvChooseTime == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityBaseRecordListBinding((LinearLayout) rootView, emptyView, errorView,
          refreshLoadView, storyRecyclerView, tvChooseTime, tvData);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
