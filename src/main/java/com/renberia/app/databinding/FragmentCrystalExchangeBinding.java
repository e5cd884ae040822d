/*
 * Wraps the inflated fragment_crystal_exchange layout, giving typed access to its single list view
 * through one final field. The inflate methods inflate the layout and pass it to bind, which looks
 * up rvExchangeList and builds the binding only when the lookup succeeds. A missing view ends in a
 * NullPointerException carrying the id's resource name.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class FragmentCrystalExchangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvExchangeList;

  private FragmentCrystalExchangeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvExchangeList) {
    this.rootView = rootView;
    this.rvExchangeList = rvExchangeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrystalExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrystalExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own top view, which bind casts to
    // FrameLayout. Attachment, if asked for, is done by addView afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_crystal_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrystalExchangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rvExchangeList;
      RecyclerView rvExchangeList = rootView.findViewById(id);
      if (rvExchangeList == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a FrameLayout.
      return new FragmentCrystalExchangeBinding((FrameLayout) rootView, rvExchangeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
