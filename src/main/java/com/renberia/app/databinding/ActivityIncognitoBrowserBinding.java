/*
 * Binds the incognito browser screen: two FrameLayout containers, a close image and a bottom
 * navigation block. The navigation block is wrapped in its own ItemMainBottomNaviBinding, not
 * stored as a bare view. Both inflate overloads inflate R.layout.activity_incognito_browser and
 * call bind, which needs all four ids present and a FrameLayout root.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ActivityIncognitoBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout homeProfileFl;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds a nested binding built from the view with id mainNavi, so its children are reached
   * through this object rather than through fields here.
   */
  @NonNull
  public final ItemMainBottomNaviBinding mainNavi;

  private ActivityIncognitoBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout homeProfileFl,
      @NonNull ImageView ivClose, @NonNull ItemMainBottomNaviBinding mainNavi) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.homeProfileFl = homeProfileFl;
    this.ivClose = ivClose;
    this.mainNavi = mainNavi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncognitoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. The root is added by hand when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityIncognitoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_incognito_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncognitoBrowserBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.homeProfileFl;
      FrameLayout homeProfileFl = rootView.findViewById(id);
      if (homeProfileFl == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mainNavi;
      // Found as a plain View, because the nested binding, not this class, decides what the view
      // must contain.
      View mainNavi = rootView.findViewById(id);
      if (mainNavi == null) {
        break missingId;
      }
      // Only a null lookup breaks to the message below. Anything thrown by the nested bind passes
      // straight out of this method.
      ItemMainBottomNaviBinding binding_mainNavi = ItemMainBottomNaviBinding.bind(mainNavi);

      return new ActivityIncognitoBrowserBinding((FrameLayout) rootView, flContent, homeProfileFl,
          ivClose, binding_mainNavi);
    }
    // Example: if ivClose is absent, id is R.id.ivClose and the message ends with
    // package:id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
