/*
 * Provides the three alternatives of a list screen template inside a FrameLayout root: an
 * EmptyView, a UniverseView used as errorView, and the RecyclerView. inflate produces the tree and
 * delegates to bind, which requires all three ids and either returns the binding or throws, naming
 * the first absent one.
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

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.base.view.EmptyView;

/**
 * Binds the views of R.layout.item_list_template; bind requires each listed id to be present.
 */
public final class ItemListTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemListTemplateBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView,
      @NonNull UniverseView errorView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The explicit addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The checks run emptyView, errorView, recyclerView. If only recyclerView is missing, the
    // first two lookups succeed and the thrown message carries the recyclerView resource name.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is assumed to be the FrameLayout root of item_list_template; another root type
      // makes this cast throw.
      return new ItemListTemplateBinding((FrameLayout) rootView, emptyView, errorView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
