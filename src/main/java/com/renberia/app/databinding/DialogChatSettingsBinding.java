/*
 * Binds the dialog_chat_settings layout to typed view references for its icons, three MusicSwitch
 * toggles, text labels and the clear, help and setting rows. inflate creates the layout and passes
 * the root to bind. bind finds all sixteen children by ID in a fixed order and builds the holder
 * only when every one exists; otherwise it throws, naming the first absent ID. The root
 * ConstraintLayout is kept privately and returned by getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.MusicSwitch;

public final class DialogChatSettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. Unlike the public fields, it is not found
   * by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClearIcon;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final ImageView ivDialogueIcon;

  @NonNull
  public final ImageView ivHelpIcon;

  @NonNull
  public final ImageView ivMusicIcon;

  @NonNull
  public final ImageView ivSoundIcon;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llSettingDialog;

  @NonNull
  public final MusicSwitch swDialogueSwitch;

  @NonNull
  public final MusicSwitch swMusicSwitch;

  @NonNull
  public final MusicSwitch swSoundSwitch;

  @NonNull
  public final TextView tvDialogueText;

  @NonNull
  public final TextView tvMusicText;

  @NonNull
  public final TextView tvSettingTitle;

  @NonNull
  public final TextView tvSoundText;

  /**
   * Private, so bind is the only source of instances, and every argument it passes has already
   * been found.
   */
  private DialogChatSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClearIcon, @NonNull ImageView ivCloseButton,
      @NonNull ImageView ivDialogueIcon, @NonNull ImageView ivHelpIcon,
      @NonNull ImageView ivMusicIcon, @NonNull ImageView ivSoundIcon, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llHelp, @NonNull LinearLayout llSettingDialog,
      @NonNull MusicSwitch swDialogueSwitch, @NonNull MusicSwitch swMusicSwitch,
      @NonNull MusicSwitch swSoundSwitch, @NonNull TextView tvDialogueText,
      @NonNull TextView tvMusicText, @NonNull TextView tvSettingTitle,
      @NonNull TextView tvSoundText) {
    this.rootView = rootView;
    this.ivClearIcon = ivClearIcon;
    this.ivCloseButton = ivCloseButton;
    this.ivDialogueIcon = ivDialogueIcon;
    this.ivHelpIcon = ivHelpIcon;
    this.ivMusicIcon = ivMusicIcon;
    this.ivSoundIcon = ivSoundIcon;
    this.llClear = llClear;
    this.llHelp = llHelp;
    this.llSettingDialog = llSettingDialog;
    this.swDialogueSwitch = swDialogueSwitch;
    this.swMusicSwitch = swMusicSwitch;
    this.swSoundSwitch = swSoundSwitch;
    this.tvDialogueText = tvDialogueText;
    this.tvMusicText = tvMusicText;
    this.tvSettingTitle = tvSettingTitle;
    this.tvSoundText = tvSoundText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload without a parent: the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static DialogChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. Attaching is done
    // separately by addView, and the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_chat_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatSettingsBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being searched for, so the code after the labeled block knows which
    // view was absent.
    int id;
    // Every failed lookup breaks out of this block, skipping the return. Reaching the return means
    // all sixteen lookups found a view.
    missingId: {
      id = R.id.ivClearIcon;
      ImageView ivClearIcon = rootView.findViewById(id);
      if (ivClearIcon == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      ImageView ivCloseButton = rootView.findViewById(id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.ivDialogueIcon;
      ImageView ivDialogueIcon = rootView.findViewById(id);
      if (ivDialogueIcon == null) {
        break missingId;
      }

      id = R.id.ivHelpIcon;
      ImageView ivHelpIcon = rootView.findViewById(id);
      if (ivHelpIcon == null) {
        break missingId;
      }

      id = R.id.ivMusicIcon;
      ImageView ivMusicIcon = rootView.findViewById(id);
      if (ivMusicIcon == null) {
        break missingId;
      }

      id = R.id.ivSoundIcon;
      ImageView ivSoundIcon = rootView.findViewById(id);
      if (ivSoundIcon == null) {
        break missingId;
      }

      id = R.id.llClear;
      LinearLayout llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.llHelp;
      LinearLayout llHelp = rootView.findViewById(id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.llSettingDialog;
      LinearLayout llSettingDialog = rootView.findViewById(id);
      if (llSettingDialog == null) {
        break missingId;
      }

      id = R.id.swDialogueSwitch;
      // The generic findViewById casts at the assignment. A view with this ID but a different type
      // therefore throws ClassCastException here instead of producing null.
      MusicSwitch swDialogueSwitch = rootView.findViewById(id);
      if (swDialogueSwitch == null) {
        break missingId;
      }

      id = R.id.swMusicSwitch;
      MusicSwitch swMusicSwitch = rootView.findViewById(id);
      if (swMusicSwitch == null) {
        break missingId;
      }

      id = R.id.swSoundSwitch;
      MusicSwitch swSoundSwitch = rootView.findViewById(id);
      if (swSoundSwitch == null) {
        break missingId;
      }

      id = R.id.tvDialogueText;
      TextView tvDialogueText = rootView.findViewById(id);
      if (tvDialogueText == null) {
        break missingId;
      }

      id = R.id.tvMusicText;
      TextView tvMusicText = rootView.findViewById(id);
      if (tvMusicText == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle;
      TextView tvSettingTitle = rootView.findViewById(id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvSoundText;
      TextView tvSoundText = rootView.findViewById(id);
      if (tvSoundText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives a view other than the layout's
      // ConstraintLayout root, for example one of its children.
      return new DialogChatSettingsBinding((ConstraintLayout) rootView, ivClearIcon, ivCloseButton,
          ivDialogueIcon, ivHelpIcon, ivMusicIcon, ivSoundIcon, llClear, llHelp, llSettingDialog,
          swDialogueSwitch, swMusicSwitch, swSoundSwitch, tvDialogueText, tvMusicText,
          tvSettingTitle, tvSoundText);
    }
    // Converts the failed numeric ID into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing view only; later IDs in the sequence are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
