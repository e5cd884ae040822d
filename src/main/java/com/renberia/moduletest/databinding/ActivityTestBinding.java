/*
 * View binding for the activity_test layout. inflate creates the layout and passes its root to
 * bind, which fetches seven buttons and one ImageView by id in a fixed order and stores them in
 * final fields beside the root LinearLayout. The first view not found stops the lookup, and bind
 * throws a NullPointerException carrying that view's resource name.
 */
package com.renberia.moduletest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.moduletest.R;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot for setContentView or for adding to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btADTest;

  @NonNull
  public final Button btApi;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final Button btImage;

  @NonNull
  public final Button btLoadTest;

  @NonNull
  public final Button btPlayer;

  @NonNull
  public final Button btVoice;

  @NonNull
  public final ImageView ivImage;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button btADTest,
      @NonNull Button btApi, @NonNull Button btDownload, @NonNull Button btImage,
      @NonNull Button btLoadTest, @NonNull Button btPlayer, @NonNull Button btVoice,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btADTest = btADTest;
    this.btApi = btApi;
    this.btDownload = btDownload;
    this.btImage = btImage;
    this.btLoadTest = btLoadTest;
    this.btPlayer = btPlayer;
    this.btVoice = btVoice;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, for an activity that sets the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses the parent's layout params. The root is added
    // only when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when the block is left early it names the view that
    // failed.
    missingId: {
      id = R.id.btADTest;
      Button btADTest = rootView.findViewById(id);
      if (btADTest == null) {
        break missingId;
      }

      id = R.id.btApi;
      Button btApi = rootView.findViewById(id);
      if (btApi == null) {
        break missingId;
      }

      id = R.id.btDownload;
      Button btDownload = rootView.findViewById(id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.btImage;
      Button btImage = rootView.findViewById(id);
      if (btImage == null) {
        break missingId;
      }

      id = R.id.btLoadTest;
      Button btLoadTest = rootView.findViewById(id);
      if (btLoadTest == null) {
        break missingId;
      }

      id = R.id.btPlayer;
      Button btPlayer = rootView.findViewById(id);
      if (btPlayer == null) {
        break missingId;
      }

      id = R.id.btVoice;
      Button btVoice = rootView.findViewById(id);
      if (btVoice == null) {
        break missingId;
      }

      // Checked last, so a missing ImageView is reported only when all seven buttons were found.
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast to LinearLayout, so
      // another root type throws ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, btADTest, btApi, btDownload, btImage,
          btLoadTest, btPlayer, btVoice, ivImage);
    }
    // Gives the readable resource name of the first missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
