/*
 * Binds the single RecyclerView of the fragment_activity_center layout to its ConstraintLayout
 * root. inflate creates the layout, and bind resolves the list by ID. If the list is absent, bind
 * fails with a NullPointerException that names its ID.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class FragmentActivityCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvActivityCenterList;

  private FragmentActivityCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvActivityCenterList) {
    this.rootView = rootView;
    this.rvActivityCenterList = rvActivityCenterList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here; when attachToParent is true, addView below attaches the
    // root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_activity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so the list may sit at any depth
      // inside the root.
      id = R.id.rvActivityCenterList;
      RecyclerView rvActivityCenterList = rootView.findViewById(id);
      if (rvActivityCenterList == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root; bind on any other view type fails at
      // this cast.
      return new FragmentActivityCenterBinding((ConstraintLayout) rootView, rvActivityCenterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
