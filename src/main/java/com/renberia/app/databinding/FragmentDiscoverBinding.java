/*
 * Wraps the inflated fragment_discover layout, exposing its loading view and its list view as
 * typed final fields. Both inflate methods end in bind, which looks up the loading view first and
 * then the list. The private constructor runs only when both are found, so neither field is ever
 * null. Otherwise a NullPointerException names the first missing id.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.BaseLoadingView;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseLoadingView baseLoadingView;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  private FragmentDiscoverBinding(@NonNull FrameLayout rootView,
      @NonNull BaseLoadingView baseLoadingView, @NonNull RecyclerView discoverRecyclerView) {
    this.rootView = rootView;
    this.baseLoadingView = baseLoadingView;
    this.discoverRecyclerView = discoverRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is this layout's top view, not the parent. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // baseLoadingView is checked before discoverRecyclerView, so if both are absent the message
      // names baseLoadingView.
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

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root
      // given to bind is not a FrameLayout.
      return new FragmentDiscoverBinding((FrameLayout) rootView, baseLoadingView,
          discoverRecyclerView);
    }
    // getResourceName gives the package:type/entry name of the id saved at the failed lookup,
    // which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
