/*
 * Inflates or wraps the item_story layout and exposes seven of its child views as final fields,
 * with a FrameLayoutScaleAnimaLayout at the root. inflate creates the tree and hands the root to
 * bind; bind looks up each id in turn and, on the first one missing, breaks out and throws naming
 * that id. Only when all seven are found does it cast the root and build the binding, so no field
 * is ever null.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;
import com.renberia.app.widget.animation.FrameLayoutScaleAnimaLayout;

public final class ItemStoryBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; a root of another type fails at bind's cast with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayoutScaleAnimaLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final LinearLayout itemText;

  @NonNull
  public final ImageView ivVIPTag;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RecyclerView tagRecyclerView;

  /**
   * Filled from the layout id text_desc, whose name differs from this field's, so renaming the id
   * in the layout means changing the lookup in bind.
   */
  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTab;

  /**
   * Private and called only by bind after all seven lookups succeeded.
   */
  private ItemStoryBinding(@NonNull FrameLayoutScaleAnimaLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull LinearLayout itemText,
      @NonNull ImageView ivVIPTag, @NonNull TextView nameView,
      @NonNull RecyclerView tagRecyclerView, @NonNull TextView textDesc,
      @NonNull TextView textTab) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemText = itemText;
    this.ivVIPTag = ivVIPTag;
    this.nameView = nameView;
    this.tagRecyclerView = tagRecyclerView;
    this.textDesc = textDesc;
    this.textTab = textTab;
  }

  @Override
  @NonNull
  public FrameLayoutScaleAnimaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this layout's root and not the parent; attachment,
    // when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.item_story, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if nameView is missing, imageView, itemText and ivVIPTag were found, id holds
    // R.id.nameView at the break, and the last three ids are not searched.
    missingId: {
      id = R.id.imageView;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemText;
      LinearLayout itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.ivVIPTag;
      ImageView ivVIPTag = rootView.findViewById(id);
      if (ivVIPTag == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = rootView.findViewById(id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textTab;
      TextView textTab = rootView.findViewById(id);
      if (textTab == null) {
        break missingId;
      }

      return new ItemStoryBinding((FrameLayoutScaleAnimaLayout) rootView, imageView, itemText,
          ivVIPTag, nameView, tagRecyclerView, textDesc, textTab);
    }
    // The id is converted to its full resource name so the message shows the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
