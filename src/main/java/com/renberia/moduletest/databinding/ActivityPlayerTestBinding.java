/*
 * View binding for the activity_player_test layout. The inflate methods build the view tree and
 * hand it to bind, which looks up the three buttons by id and wraps them together with the root
 * LinearLayout. When any of them is missing, bind throws a NullPointerException naming that view's
 * resource.
 */
package com.renberia.moduletest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.renberia.moduletest.R;

public final class ActivityPlayerTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btPlayAgain;

  @NonNull
  public final AppCompatButton btStart;

  @NonNull
  public final AppCompatButton btStop;

  private ActivityPlayerTestBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btPlayAgain, @NonNull AppCompatButton btStart,
      @NonNull AppCompatButton btStop) {
    this.rootView = rootView;
    this.btPlayAgain = btPlayAgain;
    this.btStart = btStart;
    this.btStop = btStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding happens separately, so
    // attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_player_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before checking, so after a break, id holds the first missing
    // view. If btStart is absent, the message names R.id.btStart.
    missingId: {
      id = R.id.btPlayAgain;
      AppCompatButton btPlayAgain = rootView.findViewById(id);
      if (btPlayAgain == null) {
        break missingId;
      }

      id = R.id.btStart;
      AppCompatButton btStart = rootView.findViewById(id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.btStop;
      AppCompatButton btStop = rootView.findViewById(id);
      if (btStop == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPlayerTestBinding((LinearLayout) rootView, btPlayAgain, btStart, btStop);
    }
    // Turns the numeric id into its resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
