/*
 * Collects the views of the item_chat_immerse layout into one object. The ConstraintLayout root is
 * exposed both as the private rootView and as the public clImmerseContent. It holds a
 * LinearLayout, two ImageViews and four views of custom TextView-based classes. inflate builds the
 * layout and hands it to bind. bind fetches the seven children in a fixed order and throws a
 * NullPointerException naming the first id that returns null.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.module.story.chat.view.ImmerseContentTextView;
import com.renberia.app.module.story.chat.view.ImmerseNpcNameTextView;
import com.renberia.app.module.story.chat.view.ImmerseUserSpeakTextView;
import com.renberia.app.widget.animation.TextViewScaleAnima;

public final class ItemChatImmerseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot, because bind assigns the root to it
   * directly.
   */
  @NonNull
  public final ConstraintLayout clImmerseContent;

  @NonNull
  public final LinearLayout flChatImmerse;

  @NonNull
  public final ImageView ivDown1;

  @NonNull
  public final ImageView ivDown2;

  /**
   * The four custom-typed fields require the views under these ids to be of exactly these classes
   * or subclasses, because bind casts each lookup result to its field type.
   */
  @NonNull
  public final ImmerseNpcNameTextView tvChatImmerseNpcName;

  @NonNull
  public final ImmerseContentTextView tvChatImmerseNpcSpeak;

  @NonNull
  public final TextViewScaleAnima tvCopyLink;

  @NonNull
  public final ImmerseUserSpeakTextView tvUserImmerseSpeak;

  private ItemChatImmerseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImmerseContent, @NonNull LinearLayout flChatImmerse,
      @NonNull ImageView ivDown1, @NonNull ImageView ivDown2,
      @NonNull ImmerseNpcNameTextView tvChatImmerseNpcName,
      @NonNull ImmerseContentTextView tvChatImmerseNpcSpeak,
      @NonNull TextViewScaleAnima tvCopyLink,
      @NonNull ImmerseUserSpeakTextView tvUserImmerseSpeak) {
    this.rootView = rootView;
    this.clImmerseContent = clImmerseContent;
    this.flChatImmerse = flChatImmerse;
    this.ivDown1 = ivDown1;
    this.ivDown2 = ivDown2;
    this.tvChatImmerseNpcName = tvChatImmerseNpcName;
    this.tvChatImmerseNpcSpeak = tvChatImmerseNpcSpeak;
    this.tvCopyLink = tvCopyLink;
    this.tvUserImmerseSpeak = tvUserImmerseSpeak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatImmerseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatImmerseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout params even if attachToParent is false.
    View root = inflater.inflate(R.layout.item_chat_immerse, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatImmerseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The cast takes the root as clImmerseContent without searching for it, so this field can
      // never trigger the missing-view path. A root of another class fails here with
      // ClassCastException.
      ConstraintLayout clImmerseContent = (ConstraintLayout) rootView;

      id = R.id.flChatImmerse;
      LinearLayout flChatImmerse = rootView.findViewById(id);
      if (flChatImmerse == null) {
        break missingId;
      }

      id = R.id.ivDown1;
      ImageView ivDown1 = rootView.findViewById(id);
      if (ivDown1 == null) {
        break missingId;
      }

      id = R.id.ivDown2;
      ImageView ivDown2 = rootView.findViewById(id);
      if (ivDown2 == null) {
        break missingId;
      }

      id = R.id.tvChatImmerseNpcName;
      // The result of findViewById is cast to ImmerseNpcNameTextView on assignment; a view of a
      // different class under this id throws ClassCastException rather than being reported as
      // missing.
      ImmerseNpcNameTextView tvChatImmerseNpcName = rootView.findViewById(id);
      if (tvChatImmerseNpcName == null) {
        break missingId;
      }

      id = R.id.tvChatImmerseNpcSpeak;
      ImmerseContentTextView tvChatImmerseNpcSpeak = rootView.findViewById(id);
      if (tvChatImmerseNpcSpeak == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      TextViewScaleAnima tvCopyLink = rootView.findViewById(id);
      if (tvCopyLink == null) {
        break missingId;
      }

      // This is the last lookup; all seven children must exist for the binding to be built.
      id = R.id.tvUserImmerseSpeak;
      ImmerseUserSpeakTextView tvUserImmerseSpeak = rootView.findViewById(id);
      if (tvUserImmerseSpeak == null) {
        break missingId;
      }

      // The root object is passed both as rootView and as clImmerseContent.
      return new ItemChatImmerseBinding((ConstraintLayout) rootView, clImmerseContent, flChatImmerse,
          ivDown1, ivDown2, tvChatImmerseNpcName, tvChatImmerseNpcSpeak, tvCopyLink,
          tvUserImmerseSpeak);
    }
    // Only the first missing id is named; later ids are never looked up once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
