/*
 * Binds the view_guide_right layout, whose RelativeLayout root holds a single logo ImageView. The
 * inflate overloads produce the root view and hand it to bind. bind either returns a binding with
 * the logo found, or throws a NullPointerException carrying the resource name of the missing ID.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ViewGuideRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGuideLogo;

  private ViewGuideRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGuideLogo) {
    this.rootView = rootView;
    this.ivGuideLogo = ivGuideLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false. When attachToParent is true, the root is added
    // here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_guide_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideRightBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being looked up. The code after this block reads it only when the lookup
    // below has failed.
    missingId: {
      id = R.id.ivGuideLogo;
      ImageView ivGuideLogo = rootView.findViewById(id);
      if (ivGuideLogo == null) {
        break missingId;
      }

      return new ViewGuideRightBinding((RelativeLayout) rootView, ivGuideLogo);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
