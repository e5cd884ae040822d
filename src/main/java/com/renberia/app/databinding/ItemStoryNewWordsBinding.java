/*
 * Inflates or wraps the item_story_new_words layout and keeps typed references to its root, a
 * FrameLayoutScaleAnimaLayout, and to seven required child views. Both inflate overloads end in
 * bind, which looks up each child by ID in a fixed order and builds an instance only after every
 * lookup succeeds. If any child is missing, the lookup stops at once and a NullPointerException
 * naming that resource is thrown, so callers never receive a partly filled binding.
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

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ItemStoryNewWordsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * the layout's real root class.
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

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTab;

  /**
   * Private so that bind is the only way in; it calls this only after all seven lookups returned
   * non-null views.
   */
  private ItemStoryNewWordsBinding(@NonNull FrameLayoutScaleAnimaLayout rootView,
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
  public static ItemStoryNewWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryNewWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent only supplies layout params for the root; attaching is
    // done separately by addView. If attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_story_new_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryNewWordsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the exception names exactly the
    // absent view; if nameView is missing, id is still R.id.nameView when control leaves the
    // block.
    int id;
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

      // The cast assumes the given root is a FrameLayoutScaleAnimaLayout; any other root type
      // fails here with a ClassCastException, after all child lookups have succeeded.
      return new ItemStoryNewWordsBinding((FrameLayoutScaleAnimaLayout) rootView, imageView,
          itemText, ivVIPTag, nameView, tagRecyclerView, textDesc, textTab);
    }
    // Reached only through a break; the resource name turns the numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
