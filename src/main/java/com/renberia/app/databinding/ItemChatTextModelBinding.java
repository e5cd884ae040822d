/*
 * Binds a chat text list item, holding its LinearLayout root and the tvNpc text view. Inflation
 * goes through the three-argument inflate, which hands the lookup and construction to bind.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Binds the views of R.layout.item_chat_text_model; bind requires each listed id to be present.
 */
public final class ItemChatTextModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNpc;

  private ItemChatTextModelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNpc) {
    this.rootView = rootView;
    this.tvNpc = tvNpc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView after inflation, so with the flag set the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_chat_text_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextModelBinding bind(@NonNull View rootView) {
    int id;
    // If tvNpc is missing, the labeled break skips construction and a NullPointerException is
    // thrown carrying the id's resource name.
    missingId: {
      id = R.id.tvNpc;
      TextView tvNpc = rootView.findViewById(id);
      if (tvNpc == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new ItemChatTextModelBinding((LinearLayout) rootView, tvNpc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
