/*
 * Binds a home tab view: a TextView title and two plain View children, tabLine and tabRedBtn,
 * under a FrameLayout root. inflate creates the tree and delegates to bind, which requires all
 * three ids.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Binds the views of R.layout.tab_home; bind requires each listed id to be present.
 */
public final class TabHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View tabLine;

  @NonNull
  public final View tabRedBtn;

  @NonNull
  public final TextView tabTitle;

  private TabHomeBinding(@NonNull FrameLayout rootView, @NonNull View tabLine,
      @NonNull View tabRedBtn, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabLine = tabLine;
    this.tabRedBtn = tabRedBtn;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params and added only when attachToParent is
    // true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomeBinding bind(@NonNull View rootView) {
    int id;
    // tabLine and tabRedBtn are typed as View, so any view class with those ids satisfies the
    // lookup; only tabTitle must be a TextView. The first null result breaks out, and the message
    // names that id.
    missingId: {
      id = R.id.tabLine;
      View tabLine = rootView.findViewById(id);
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

      // A root other than FrameLayout throws ClassCastException here.
      return new TabHomeBinding((FrameLayout) rootView, tabLine, tabRedBtn, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
