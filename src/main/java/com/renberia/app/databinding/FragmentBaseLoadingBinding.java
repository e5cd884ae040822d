/*
 * Collects the FrameLayout root and six child views of the fragment_base_loading layout into final
 * fields. inflate builds the layout and hands the root to bind. bind resolves the children one by
 * one in a fixed order. At the first missing ID it stops with a NullPointerException carrying that
 * ID's resource name. The root must be a FrameLayout, because bind casts it before building the
 * binding.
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

public final class FragmentBaseLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final FrameLayout flBaseContent;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final TextView tvEmptyTitle;

  private FragmentBaseLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull UniverseView errorView,
      @NonNull FrameLayout flBaseContent, @NonNull FrameLayout flLoading,
      @NonNull ImageView ivEmptyIcon, @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.flBaseContent = flBaseContent;
    this.flLoading = flLoading;
    this.ivEmptyIcon = ivEmptyIcon;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is attached by addView below and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break from any null check leaves id on that view,
    // and the code after the block turns it into the error message.
    missingId: {
      id = R.id.emptyView;
      FrameLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.flBaseContent;
      FrameLayout flBaseContent = rootView.findViewById(id);
      if (flBaseContent == null) {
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

      // The cast throws ClassCastException if rootView is not a FrameLayout. The arguments follow
      // the constructor's parameter order.
      return new FragmentBaseLoadingBinding((FrameLayout) rootView, emptyView, errorView,
          flBaseContent, flLoading, ivEmptyIcon, tvEmptyTitle);
    }
    // getResourceName gives the full name of the ID. For example, if only flLoading is absent, the
    // four earlier checks pass and the message ends with id/flLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
