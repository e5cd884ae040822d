/*
 * Gives typed access to the single ChooseAgePersonImage of the image fragment layout, plus the
 * FrameLayout root returned by getRoot. The inflate overloads create the views and hand the root
 * to bind, which performs the one lookup and either returns the binding or throws.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.module.guide.view.ChooseAgePersonImage;

/**
 * Binds the views of R.layout.fragment_image; bind requires each listed id to be present.
 */
public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChooseAgePersonImage ivImage;

  private FragmentImageBinding(@NonNull FrameLayout rootView,
      @NonNull ChooseAgePersonImage ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for layout params and is attached by hand.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImage;
      ChooseAgePersonImage ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Casting assumes the layout root is a FrameLayout; a different root type throws
      // ClassCastException here.
      return new FragmentImageBinding((FrameLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
