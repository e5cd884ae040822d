/*
 * Holds typed references to the eight required child views of the fragment_traceless_home layout
 * together with its LinearLayout root. inflate inflates that layout, attaches it to a parent if
 * asked, and passes the result to bind. bind resolves each child by ID and only then calls the
 * private constructor, so every field is non-null once an instance exists. The object keeps no
 * other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;
import com.renberia.app.widget.BaseLoadingView;

public final class FragmentTracelessHomeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot needs no cast; bind casts the incoming root to this type only
   * after all eight lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseLoadingView baseLoadingView;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  @NonNull
  public final FrameLayout flProfile;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final View profileRed;

  @NonNull
  public final ImageView tabLine;

  @NonNull
  public final View tabRedBtn;

  @NonNull
  public final TextView tabTitle;

  private FragmentTracelessHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BaseLoadingView baseLoadingView, @NonNull RecyclerView discoverRecyclerView,
      @NonNull FrameLayout flProfile, @NonNull CircleImageView ivProfile,
      @NonNull View profileRed, @NonNull ImageView tabLine, @NonNull View tabRedBtn,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.baseLoadingView = baseLoadingView;
    this.discoverRecyclerView = discoverRecyclerView;
    this.flProfile = flProfile;
    this.ivProfile = ivProfile;
    this.profileRed = profileRed;
    this.tabLine = tabLine;
    this.tabRedBtn = tabRedBtn;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTracelessHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are built for the root and its layout_ attributes
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTracelessHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root; when
    // attachToParent is true, parent must be non-null or addView throws after inflation.
    View root = inflater.inflate(R.layout.fragment_traceless_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTracelessHomeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.baseLoadingView;
      BaseLoadingView baseLoadingView = rootView.findViewById(id);
      if (baseLoadingView == null) {
        break missingId;
      }

      id = R.id.discoverRecyclerView;
      RecyclerView discoverRecyclerView = rootView.findViewById(id);
      if (discoverRecyclerView == null) {
        break missingId;
      }

      id = R.id.flProfile;
      FrameLayout flProfile = rootView.findViewById(id);
      if (flProfile == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      // If the view under this ID is not a CircleImageView, the implicit cast throws
      // ClassCastException here rather than reaching the missing-ID path.
      CircleImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.profileRed;
      View profileRed = rootView.findViewById(id);
      if (profileRed == null) {
        break missingId;
      }

      id = R.id.tabLine;
      ImageView tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.tabRedBtn;
      View tabRedBtn = rootView.findViewById(id);
      if (tabRedBtn == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when every child was found.
      return new FragmentTracelessHomeBinding((LinearLayout) rootView, baseLoadingView,
          discoverRecyclerView, flProfile, ivProfile, profileRed, tabLine, tabRedBtn, tabTitle);
    }
    // For example, with tabTitle absent, id still holds R.id.tabTitle and the message names that
    // resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
