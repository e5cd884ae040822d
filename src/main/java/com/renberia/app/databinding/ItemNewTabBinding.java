/*
 * Holds typed references to the views of the item_new_tab layout: a RelativeLayout root, an
 * indicator view and a text view. Both inflate methods end in bind, and a caller may also pass an
 * already inflated view to bind directly. bind resolves each child and hands the views to the
 * private constructor. The root view and llTabRoot are the same object, so no separate lookup is
 * done for llTabRoot.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ItemNewTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final RelativeLayout llTabRoot;

  @NonNull
  public final TextView tvWorkType;

  private ItemNewTabBinding(@NonNull RelativeLayout rootView, @NonNull View indicator,
      @NonNull RelativeLayout llTabRoot, @NonNull TextView tvWorkType) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.llTabRoot = llTabRoot;
    this.tvWorkType = tvWorkType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout root rather than the
    // parent, which is what bind needs. The parent still supplies layout parameters, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.item_new_tab, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTabBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // llTabRoot is the root itself, cast rather than searched for. A root that is not a
      // RelativeLayout fails with ClassCastException, not with the missing-view message.
      RelativeLayout llTabRoot = (RelativeLayout) rootView;

      id = R.id.tvWorkType;
      TextView tvWorkType = rootView.findViewById(id);
      if (tvWorkType == null) {
        break missingId;
      }

      return new ItemNewTabBinding((RelativeLayout) rootView, indicator, llTabRoot, tvWorkType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
