/*
 * Binds the fragment_category layout, whose root is a LinearLayout, to ten child views. They
 * include two RecyclerViews, a RelativeLayout, a ConstraintLayout and two views typed only as
 * View. inflate creates the layout and passes its root to bind. bind resolves the IDs in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException with that ID's
 * resource name. Otherwise it returns a binding whose final fields keep the found views.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.renberia.app.R;
import com.renberia.app.widget.BaseLoadingView;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseLoadingView baseLoadingView;

  @NonNull
  public final RelativeLayout categoryFilter;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvWorks;

  @NonNull
  public final ImageView tagExtend;

  @NonNull
  public final ConstraintLayout tagExtendLl;

  @NonNull
  public final TextView tvAllCategories;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * view2.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private FragmentCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull BaseLoadingView baseLoadingView, @NonNull RelativeLayout categoryFilter,
      @NonNull RefreshLoadView refreshLoadView, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvWorks, @NonNull ImageView tagExtend,
      @NonNull ConstraintLayout tagExtendLl, @NonNull TextView tvAllCategories, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.baseLoadingView = baseLoadingView;
    this.categoryFilter = categoryFilter;
    this.refreshLoadView = refreshLoadView;
    this.rvCategories = rvCategories;
    this.rvWorks = rvWorks;
    this.tagExtend = tagExtend;
    this.tagExtendLl = tagExtendLl;
    this.tvAllCategories = tvAllCategories;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with no parent and no attach, so the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters. Attaching happens in the next
    // step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from baseLoadingView to view2. For example, if categoryFilter and rvWorks are
    // both missing, the loop breaks at categoryFilter, id stays on it, and only categoryFilter is
    // reported.
    missingId: {
      id = R.id.baseLoadingView;
      BaseLoadingView baseLoadingView = rootView.findViewById(id);
      if (baseLoadingView == null) {
        break missingId;
      }

      id = R.id.categoryFilter;
      RelativeLayout categoryFilter = rootView.findViewById(id);
      if (categoryFilter == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      RefreshLoadView refreshLoadView = rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = rootView.findViewById(id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvWorks;
      RecyclerView rvWorks = rootView.findViewById(id);
      if (rvWorks == null) {
        break missingId;
      }

      id = R.id.tagExtend;
      ImageView tagExtend = rootView.findViewById(id);
      if (tagExtend == null) {
        break missingId;
      }

      id = R.id.tagExtendLl;
      // findViewById returns its result as the assigned type, so a view of another type under this
      // ID throws ClassCastException here instead of breaking out.
      ConstraintLayout tagExtendLl = rootView.findViewById(id);
      if (tagExtendLl == null) {
        break missingId;
      }

      id = R.id.tvAllCategories;
      TextView tvAllCategories = rootView.findViewById(id);
      if (tvAllCategories == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The arguments are passed in the
      // constructor's parameter order.
      return new FragmentCategoryBinding((LinearLayout) rootView, baseLoadingView, categoryFilter,
          refreshLoadView, rvCategories, rvWorks, tagExtend, tagExtendLl, tvAllCategories, view,
          view2);
    }
    // The ID left in id becomes the message suffix. For example, a missing view2 yields a message
    // ending with id/view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
