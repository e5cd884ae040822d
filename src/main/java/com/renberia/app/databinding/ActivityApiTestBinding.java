/*
 * inflate creates the layout and passes its root to bind. bind finds the three buttons in order
 * and wraps them with the root LinearLayout. The first absent button ends bind with a
 * NullPointerException, so a binding that gets built holds no null field.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Binds the views of R.layout.activity_api_test; bind requires each listed id to be present.
 */
public final class ActivityApiTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAdUnlockWords;

  @NonNull
  public final Button btLoadHomePageEntry;

  @NonNull
  public final Button btLoadMainData;

  private ActivityApiTestBinding(@NonNull LinearLayout rootView, @NonNull Button btAdUnlockWords,
      @NonNull Button btLoadHomePageEntry, @NonNull Button btLoadMainData) {
    this.rootView = rootView;
    this.btAdUnlockWords = btAdUnlockWords;
    this.btLoadHomePageEntry = btLoadHomePageEntry;
    this.btLoadMainData = btLoadMainData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout's own root, and addView
    // attaches it afterwards. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_api_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApiTestBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the error path, with id still
    // holding the id that was missing.
    missingId: {
      id = R.id.btAdUnlockWords;
      Button btAdUnlockWords = rootView.findViewById(id);
      if (btAdUnlockWords == null) {
        break missingId;
      }

      id = R.id.btLoadHomePageEntry;
      Button btLoadHomePageEntry = rootView.findViewById(id);
      if (btLoadHomePageEntry == null) {
        break missingId;
      }

      id = R.id.btLoadMainData;
      Button btLoadMainData = rootView.findViewById(id);
      if (btLoadMainData == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityApiTestBinding((LinearLayout) rootView, btAdUnlockWords,
          btLoadHomePageEntry, btLoadMainData);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example one ending in id/btLoadMainData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
