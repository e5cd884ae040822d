/*
 * Binds the ten-times draw-card dialog, whose root is a LinearLayout holding a confirm image and
 * three RecyclerViews. inflate builds R.layout.dialog_ten_times_draw_card_new and passes the root
 * to bind. bind finds the four children by ID and returns them in one holder.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class DialogTenTimesDrawCardNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btConfirm;

  @NonNull
  public final RecyclerView rvCardLeft;

  @NonNull
  public final RecyclerView rvCardMiddle;

  @NonNull
  public final RecyclerView rvCardRight;

  private DialogTenTimesDrawCardNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btConfirm, @NonNull RecyclerView rvCardLeft,
      @NonNull RecyclerView rvCardMiddle, @NonNull RecyclerView rvCardRight) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.rvCardLeft = rvCardLeft;
    this.rvCardMiddle = rvCardMiddle;
    this.rvCardRight = rvCardRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTenTimesDrawCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTenTimesDrawCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding to it happens on the next lines and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ten_times_draw_card_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTenTimesDrawCardNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id records the current ID, so the first null result exits
    // with id naming that view.
    missingId: {
      id = R.id.btConfirm;
      ImageView btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.rvCardLeft;
      RecyclerView rvCardLeft = rootView.findViewById(id);
      if (rvCardLeft == null) {
        break missingId;
      }

      id = R.id.rvCardMiddle;
      RecyclerView rvCardMiddle = rootView.findViewById(id);
      if (rvCardMiddle == null) {
        break missingId;
      }

      id = R.id.rvCardRight;
      RecyclerView rvCardRight = rootView.findViewById(id);
      if (rvCardRight == null) {
        break missingId;
      }

      // Unlike the other dialogs, this root must be a LinearLayout; a different root type throws
      // ClassCastException at this cast.
      return new DialogTenTimesDrawCardNewBinding((LinearLayout) rootView, btConfirm, rvCardLeft,
          rvCardMiddle, rvCardRight);
    }
    // The missing view's numeric ID is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
