/*
 * Binds layout_app_detail, a LinearLayout holding an app icon ImageView and two TextViews, beian
 * and versionNameView, into one object whose fields are set once in the private constructor.
 * Callers obtain it from inflate, which inflates and then binds, or from bind when the view
 * already exists, and then read the fields without further lookups.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class LayoutAppDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIconView;

  @NonNull
  public final TextView beian;

  @NonNull
  public final TextView versionNameView;

  /**
   * The constructor is private, so every instance comes from bind, which has already confirmed
   * that all three views were found.
   */
  private LayoutAppDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIconView,
      @NonNull TextView beian, @NonNull TextView versionNameView) {
    this.rootView = rootView;
    this.appIconView = appIconView;
    this.beian = beian;
    this.versionNameView = versionNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to derive layout params from, so the root's
    // layout attributes from the XML are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appIconView;
      ImageView appIconView = rootView.findViewById(id);
      if (appIconView == null) {
        break missingId;
      }

      id = R.id.beian;
      TextView beian = rootView.findViewById(id);
      if (beian == null) {
        break missingId;
      }

      // This is reached only once appIconView and beian were found; if versionNameView alone is
      // missing, id keeps this value and the error names it.
      id = R.id.versionNameView;
      TextView versionNameView = rootView.findViewById(id);
      if (versionNameView == null) {
        break missingId;
      }

      return new LayoutAppDetailBinding((LinearLayout) rootView, appIconView, beian,
          versionNameView);
    }
    // The name takes the form package:type/entry, for example "com.renberia.app:id/beian".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
