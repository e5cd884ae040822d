/*
 * Binds the base_loading_view layout, a FrameLayout root holding five required views: emptyView,
 * errorView, flLoading, ivEmptyIcon and tvEmptyTitle. The layout can be inflated into a given
 * parent and optionally attached, or an existing root can be passed straight to bind. bind looks
 * up the ids in that order and builds the binding only when all five are found, so no field is
 * ever null. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

/**
 * Exposes the root through getRoot as a FrameLayout, and the five child views through public final
 * fields.
 */
public final class BaseLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * emptyView is a FrameLayout, like the root, and bind finds it under the root by id. A lookup
   * returns the first match in the search, so the root's own id should not equal this id.
   */
  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Private, so bind is the only caller, and all arguments have already been checked as non-null.
   */
  private BaseLoadingViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyView,
      @NonNull UniverseView errorView, @NonNull FrameLayout flLoading,
      @NonNull ImageView ivEmptyIcon, @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.flLoading = flLoading;
    this.ivEmptyIcon = ivEmptyIcon;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root typed as FrameLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static BaseLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's XML layout params are not applied from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here, because attachToRoot is false.
    // Real attachment happens in the addView below.
    View root = inflater.inflate(R.layout.base_loading_view, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order decides what is reported. If emptyView and tvEmptyTitle are both missing,
    // the break at emptyView ends the block, and only that id reaches the message.
    missingId: {
      id = R.id.emptyView;
      FrameLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      // The found view is cast to UniverseView on assignment, so a view of another class under
      // this id throws ClassCastException rather than NullPointerException.
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = rootView.findViewById(id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = rootView.findViewById(id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five lookups. A root of another class
      // passes them all and then throws ClassCastException here.
      return new BaseLoadingViewBinding((FrameLayout) rootView, emptyView, errorView, flLoading,
          ivEmptyIcon, tvEmptyTitle);
    }
    // getResourceName turns the stored id into its package:type/entry name, for example ending in
    // id/flLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
