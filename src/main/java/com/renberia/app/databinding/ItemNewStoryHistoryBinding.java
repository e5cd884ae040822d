/*
 * Wraps the item_new_story_history layout, a LinearScaleAnimaLayout root holding one CheckBox that
 * is reachable through the checkbox field. inflate creates the tree and passes it to bind. bind
 * looks up the CheckBox and returns an instance, or throws NullPointerException naming the id when
 * it is absent.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.LinearScaleAnimaLayout;

public final class ItemNewStoryHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearScaleAnimaLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  private ItemNewStoryHistoryBinding(@NonNull LinearScaleAnimaLayout rootView,
      @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearScaleAnimaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewStoryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewStoryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's LayoutParams. The root is attached by
    // addView below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_new_story_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewStoryHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class throws ClassCastException
      // after the CheckBox has been found.
      return new ItemNewStoryHistoryBinding((LinearScaleAnimaLayout) rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
