/*
 * Holds typed references to the views of the chat screen layout, resolved once from an inflated
 * tree so callers don't have to call findViewById again. Either inflate overload inflates
 * R.layout.layout_chat, optionally adds it to a parent, and hands the root to bind. bind resolves
 * every required id in a fixed order and only then calls the private constructor. Three entries
 * are included sub-layouts, which are wrapped in their own binding types rather than stored as
 * plain views. Every field is final and set once, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.module.story.chat.view.FadingEdgeTopRecyclerView;
import com.renberia.app.module.story.chat.view.VoiceTouchView;
import com.renberia.app.widget.CircleProgressBar;
import com.renberia.app.widget.StateLayout;
import com.renberia.app.widget.animation.FrameLayoutScaleAnimaLayout;

public final class LayoutChatBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed root to FrameLayout, so the
   * layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FadingEdgeTopRecyclerView chatRecyclerView;

  @NonNull
  public final CircleProgressBar circleProgress;

  @NonNull
  public final TextView curEnergyTv;

  @NonNull
  public final LinearLayout energyLl;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final FrameLayoutScaleAnimaLayout flBox;

  @NonNull
  public final FrameLayout flBox2;

  @NonNull
  public final FrameLayout flKeyboard;

  @NonNull
  public final StateLayout flListContent;

  @NonNull
  public final FrameLayout flMiddle;

  @NonNull
  public final FrameLayout flTopInteraction;

  @NonNull
  public final FrameLayout flVoiceContent;

  @NonNull
  public final RecyclerView hintRecyclerView;

  @NonNull
  public final ImageView ibVoiceTouchChange;

  /**
   * Stores the binding built from the included subtree under R.id.includedTextModel, not the view
   * itself. Views inside that subtree are reached through this nested object, not through fields
   * of this class.
   */
  @NonNull
  public final ItemChatTextModelBinding includedTextModel;

  @NonNull
  public final TextView inputConfirmView;

  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final ImageView ivChatBackground;

  @NonNull
  public final ImageView ivTouchVoice;

  @NonNull
  public final ImageView ivWealIcon;

  @NonNull
  public final LinearLayout keyboardModeLayout;

  /**
   * Also a nested binding rather than a view; the subtree root found under R.id.llChatButtonRoot
   * is passed to ItemChatRightButtonBinding.bind.
   */
  @NonNull
  public final ItemChatRightButtonBinding llChatButtonRoot;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Despite the ll prefix, this is typed as FrameLayoutScaleAnimaLayout, and bind casts the found
   * view to that type.
   */
  @NonNull
  public final FrameLayoutScaleAnimaLayout llEnergy;

  @NonNull
  public final LinearLayout llKeyboardAndAd;

  @NonNull
  public final LinearLayout llKeyboardModeView;

  @NonNull
  public final LinearLayout llListContent;

  @NonNull
  public final LinearLayout llScreenChatContent;

  @NonNull
  public final ConstraintLayout llVoiceContent;

  /**
   * Nested binding wrapping the subtree found under R.id.loading.
   */
  @NonNull
  public final LayoutChatLoadingBinding loading;

  @NonNull
  public final TextView maxEnergyTv;

  @NonNull
  public final CheckBox muteCheckedView;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final TextView stateHintText;

  @NonNull
  public final ImageView stateImage;

  /**
   * The name is fully qualified because flListContent uses com.renberia.app.widget.StateLayout under
   * the imported simple name. The two StateLayout types are distinct.
   */
  @NonNull
  public final com.dravavio.widget.statelayout.StateLayout stateLayout;

  @NonNull
  public final ImageView toKeyboardModeView;

  @NonNull
  public final ImageView toVoiceModeView;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvBox2;

  @NonNull
  public final TextView tvImmerseExperienceTime;

  /**
   * Typed as EditText despite the tv prefix. The layout element must be an EditText or a subclass,
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvUserPartialSpeak;

  @NonNull
  public final VoiceTouchView voiceModeLayout;

  /**
   * Only stores references and does no checks of its own, relying on bind having rejected every
   * null. Many adjacent parameters share a type, such as the runs of FrameLayout and LinearLayout.
   * A mismatch between this order and the argument list in bind would therefore compile and
   * silently swap views.
   */
  private LayoutChatBinding(@NonNull FrameLayout rootView,
      @NonNull FadingEdgeTopRecyclerView chatRecyclerView, @NonNull CircleProgressBar circleProgress,
      @NonNull TextView curEnergyTv, @NonNull LinearLayout energyLl,
      @NonNull UniverseView errorView, @NonNull FrameLayoutScaleAnimaLayout flBox,
      @NonNull FrameLayout flBox2, @NonNull FrameLayout flKeyboard,
      @NonNull StateLayout flListContent, @NonNull FrameLayout flMiddle,
      @NonNull FrameLayout flTopInteraction, @NonNull FrameLayout flVoiceContent,
      @NonNull RecyclerView hintRecyclerView, @NonNull ImageView ibVoiceTouchChange,
      @NonNull ItemChatTextModelBinding includedTextModel, @NonNull TextView inputConfirmView,
      @NonNull FrameLayout inputLayout, @NonNull EditText inputView,
      @NonNull ImageView ivChatBackground, @NonNull ImageView ivTouchVoice,
      @NonNull ImageView ivWealIcon, @NonNull LinearLayout keyboardModeLayout,
      @NonNull ItemChatRightButtonBinding llChatButtonRoot, @NonNull LinearLayout llContent,
      @NonNull FrameLayoutScaleAnimaLayout llEnergy, @NonNull LinearLayout llKeyboardAndAd,
      @NonNull LinearLayout llKeyboardModeView, @NonNull LinearLayout llListContent,
      @NonNull LinearLayout llScreenChatContent, @NonNull ConstraintLayout llVoiceContent,
      @NonNull LayoutChatLoadingBinding loading, @NonNull TextView maxEnergyTv,
      @NonNull CheckBox muteCheckedView, @NonNull RefreshLoadView refreshLoadView,
      @NonNull TextView stateHintText, @NonNull ImageView stateImage,
      @NonNull com.dravavio.widget.statelayout.StateLayout stateLayout,
      @NonNull ImageView toKeyboardModeView, @NonNull ImageView toVoiceModeView,
      @NonNull TextView tvBox, @NonNull TextView tvBox2,
      @NonNull TextView tvImmerseExperienceTime, @NonNull EditText tvUserPartialSpeak,
      @NonNull VoiceTouchView voiceModeLayout) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.circleProgress = circleProgress;
    this.curEnergyTv = curEnergyTv;
    this.energyLl = energyLl;
    this.errorView = errorView;
    this.flBox = flBox;
    this.flBox2 = flBox2;
    this.flKeyboard = flKeyboard;
    this.flListContent = flListContent;
    this.flMiddle = flMiddle;
    this.flTopInteraction = flTopInteraction;
    this.flVoiceContent = flVoiceContent;
    this.hintRecyclerView = hintRecyclerView;
    this.ibVoiceTouchChange = ibVoiceTouchChange;
    this.includedTextModel = includedTextModel;
    this.inputConfirmView = inputConfirmView;
    this.inputLayout = inputLayout;
    this.inputView = inputView;
    this.ivChatBackground = ivChatBackground;
    this.ivTouchVoice = ivTouchVoice;
    this.ivWealIcon = ivWealIcon;
    this.keyboardModeLayout = keyboardModeLayout;
    this.llChatButtonRoot = llChatButtonRoot;
    this.llContent = llContent;
    this.llEnergy = llEnergy;
    this.llKeyboardAndAd = llKeyboardAndAd;
    this.llKeyboardModeView = llKeyboardModeView;
    this.llListContent = llListContent;
    this.llScreenChatContent = llScreenChatContent;
    this.llVoiceContent = llVoiceContent;
    this.loading = loading;
    this.maxEnergyTv = maxEnergyTv;
    this.muteCheckedView = muteCheckedView;
    this.refreshLoadView = refreshLoadView;
    this.stateHintText = stateHintText;
    this.stateImage = stateImage;
    this.stateLayout = stateLayout;
    this.toKeyboardModeView = toKeyboardModeView;
    this.toVoiceModeView = toVoiceModeView;
    this.tvBox = tvBox;
    this.tvBox2 = tvBox2;
    this.tvImmerseExperienceTime = tvImmerseExperienceTime;
    this.tvUserPartialSpeak = tvUserPartialSpeak;
    this.voiceModeLayout = voiceModeLayout;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use the root as a
   * container without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the caller attaches the returned root itself.
   */
  @NonNull
  public static LayoutChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false, so the inflater can derive the root's LayoutParams
    // from parent without adding it. With true, inflate would return parent instead of the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.layout_chat, parent, false);
    if (attachToParent) {
      // addView appends the root as parent's last child, keeping the LayoutParams produced during
      // inflation.
      parent.addView(root);
    }
    // bind searches only within root, so other children already in parent cannot satisfy or shadow
    // these lookups.
    return bind(root);
  }

  /**
   * Each lookup uses rootView.findViewById, which searches rootView and its descendants. The
   * result is cast to the declared type, so a view with the right id but the wrong class throws
   * ClassCastException rather than the NullPointerException below. Lookups run in the written
   * order: the first missing id ends the walk, and later ids are never checked.
   */
  @NonNull
  public static LayoutChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Labeled block: any break missingId jumps past the return straight to the throw after the
    // block, with id still holding the id that failed. For example, if chatRecyclerView is found
    // but circle_progress is not, id stays R.id.circle_progress and the message names that
    // resource. The label and the String missingId declared below live in separate namespaces, so
    // the shared name does not clash.
    missingId: {
      id = R.id.chatRecyclerView;
      FadingEdgeTopRecyclerView chatRecyclerView = (FadingEdgeTopRecyclerView) rootView.findViewById(id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      // The resource name uses an underscore while the field is camel case. Renaming either side
      // means keeping R.id.circle_progress and circleProgress paired here.
      id = R.id.circle_progress;
      CircleProgressBar circleProgress = (CircleProgressBar) rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.curEnergyTv;
      TextView curEnergyTv = (TextView) rootView.findViewById(id);
      if (curEnergyTv == null) {
        break missingId;
      }

      id = R.id.energyLl;
      LinearLayout energyLl = (LinearLayout) rootView.findViewById(id);
      if (energyLl == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = (UniverseView) rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.flBox;
      FrameLayoutScaleAnimaLayout flBox = (FrameLayoutScaleAnimaLayout) rootView.findViewById(id);
      if (flBox == null) {
        break missingId;
      }

      id = R.id.flBox2;
      FrameLayout flBox2 = (FrameLayout) rootView.findViewById(id);
      if (flBox2 == null) {
        break missingId;
      }

      id = R.id.flKeyboard;
      FrameLayout flKeyboard = (FrameLayout) rootView.findViewById(id);
      if (flKeyboard == null) {
        break missingId;
      }

      id = R.id.flListContent;
      StateLayout flListContent = (StateLayout) rootView.findViewById(id);
      if (flListContent == null) {
        break missingId;
      }

      id = R.id.flMiddle;
      FrameLayout flMiddle = (FrameLayout) rootView.findViewById(id);
      if (flMiddle == null) {
        break missingId;
      }

      id = R.id.flTopInteraction;
      FrameLayout flTopInteraction = (FrameLayout) rootView.findViewById(id);
      if (flTopInteraction == null) {
        break missingId;
      }

      id = R.id.flVoiceContent;
      FrameLayout flVoiceContent = (FrameLayout) rootView.findViewById(id);
      if (flVoiceContent == null) {
        break missingId;
      }

      id = R.id.hintRecyclerView;
      RecyclerView hintRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (hintRecyclerView == null) {
        break missingId;
      }

      id = R.id.ibVoiceTouchChange;
      ImageView ibVoiceTouchChange = (ImageView) rootView.findViewById(id);
      if (ibVoiceTouchChange == null) {
        break missingId;
      }

      id = R.id.includedTextModel;
      // Found as a plain View because it is the root of an included layout. The null check covers
      // only that root; ItemChatTextModelBinding.bind turns it into the nested binding.
      View includedTextModel = rootView.findViewById(id);
      if (includedTextModel == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind ends this method
      // even if every later id is present.
      ItemChatTextModelBinding binding_includedTextModel = ItemChatTextModelBinding.bind(includedTextModel);

      id = R.id.inputConfirmView;
      TextView inputConfirmView = (TextView) rootView.findViewById(id);
      if (inputConfirmView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      FrameLayout inputLayout = (FrameLayout) rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputView;
      EditText inputView = (EditText) rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivChatBackground;
      ImageView ivChatBackground = (ImageView) rootView.findViewById(id);
      if (ivChatBackground == null) {
        break missingId;
      }

      id = R.id.ivTouchVoice;
      ImageView ivTouchVoice = (ImageView) rootView.findViewById(id);
      if (ivTouchVoice == null) {
        break missingId;
      }

      id = R.id.ivWealIcon;
      ImageView ivWealIcon = (ImageView) rootView.findViewById(id);
      if (ivWealIcon == null) {
        break missingId;
      }

      id = R.id.keyboardModeLayout;
      LinearLayout keyboardModeLayout = (LinearLayout) rootView.findViewById(id);
      if (keyboardModeLayout == null) {
        break missingId;
      }

      id = R.id.llChatButtonRoot;
      View llChatButtonRoot = rootView.findViewById(id);
      if (llChatButtonRoot == null) {
        break missingId;
      }
      // Same pattern as includedTextModel: the subtree root is checked for null here and then
      // wrapped by its own binding.
      ItemChatRightButtonBinding binding_llChatButtonRoot = ItemChatRightButtonBinding.bind(llChatButtonRoot);

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llEnergy;
      FrameLayoutScaleAnimaLayout llEnergy = (FrameLayoutScaleAnimaLayout) rootView.findViewById(id);
      if (llEnergy == null) {
        break missingId;
      }

      id = R.id.llKeyboardAndAd;
      LinearLayout llKeyboardAndAd = (LinearLayout) rootView.findViewById(id);
      if (llKeyboardAndAd == null) {
        break missingId;
      }

      id = R.id.llKeyboardModeView;
      LinearLayout llKeyboardModeView = (LinearLayout) rootView.findViewById(id);
      if (llKeyboardModeView == null) {
        break missingId;
      }

      id = R.id.llListContent;
      LinearLayout llListContent = (LinearLayout) rootView.findViewById(id);
      if (llListContent == null) {
        break missingId;
      }

      // Another id whose resource name is underscored while the field is camel case.
      id = R.id.ll_screen_chat_content;
      LinearLayout llScreenChatContent = (LinearLayout) rootView.findViewById(id);
      if (llScreenChatContent == null) {
        break missingId;
      }

      id = R.id.llVoiceContent;
      ConstraintLayout llVoiceContent = (ConstraintLayout) rootView.findViewById(id);
      if (llVoiceContent == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // Built before maxEnergyTv and the rest are looked up, so the position of this step fixes
      // which failure a caller sees first.
      LayoutChatLoadingBinding binding_loading = LayoutChatLoadingBinding.bind(loading);

      id = R.id.maxEnergyTv;
      TextView maxEnergyTv = (TextView) rootView.findViewById(id);
      if (maxEnergyTv == null) {
        break missingId;
      }

      id = R.id.muteCheckedView;
      CheckBox muteCheckedView = (CheckBox) rootView.findViewById(id);
      if (muteCheckedView == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      RefreshLoadView refreshLoadView = (RefreshLoadView) rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.stateHintText;
      TextView stateHintText = (TextView) rootView.findViewById(id);
      if (stateHintText == null) {
        break missingId;
      }

      id = R.id.stateImage;
      ImageView stateImage = (ImageView) rootView.findViewById(id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      // Needs the fully qualified cast because the simple name StateLayout in this method means
      // the type used for flListContent.
      com.dravavio.widget.statelayout.StateLayout stateLayout = (com.dravavio.widget.statelayout.StateLayout) rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toKeyboardModeView;
      ImageView toKeyboardModeView = (ImageView) rootView.findViewById(id);
      if (toKeyboardModeView == null) {
        break missingId;
      }

      id = R.id.toVoiceModeView;
      ImageView toVoiceModeView = (ImageView) rootView.findViewById(id);
      if (toVoiceModeView == null) {
        break missingId;
      }

      id = R.id.tvBox;
      TextView tvBox = (TextView) rootView.findViewById(id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tvBox2;
      TextView tvBox2 = (TextView) rootView.findViewById(id);
      if (tvBox2 == null) {
        break missingId;
      }

      id = R.id.tvImmerseExperienceTime;
      TextView tvImmerseExperienceTime = (TextView) rootView.findViewById(id);
      if (tvImmerseExperienceTime == null) {
        break missingId;
      }

      id = R.id.tvUserPartialSpeak;
      EditText tvUserPartialSpeak = (EditText) rootView.findViewById(id);
      if (tvUserPartialSpeak == null) {
        break missingId;
      }

      id = R.id.voiceModeLayout;
      VoiceTouchView voiceModeLayout = (VoiceTouchView) rootView.findViewById(id);
      if (voiceModeLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The FrameLayout cast of rootView happens
      // here, so a root of another type fails with ClassCastException only after all ids were
      // found. The argument order mirrors the constructor parameters one for one.
      return new LayoutChatBinding((FrameLayout) rootView, chatRecyclerView, circleProgress,
          curEnergyTv, energyLl, errorView, flBox, flBox2, flKeyboard, flListContent, flMiddle,
          flTopInteraction, flVoiceContent, hintRecyclerView, ibVoiceTouchChange,
          binding_includedTextModel, inputConfirmView, inputLayout, inputView, ivChatBackground,
          ivTouchVoice, ivWealIcon, keyboardModeLayout, binding_llChatButtonRoot, llContent,
          llEnergy, llKeyboardAndAd, llKeyboardModeView, llListContent, llScreenChatContent,
          llVoiceContent, binding_loading, maxEnergyTv, muteCheckedView, refreshLoadView,
          stateHintText, stateImage, stateLayout, toKeyboardModeView, toVoiceModeView, tvBox,
          tvBox2, tvImmerseExperienceTime, tvUserPartialSpeak, voiceModeLayout);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the view
    // by its layout id, e.g. ending in id/circle_progress, rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so nothing in the signature warns callers. A caller that wants
    // to handle a layout lacking one of these ids must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
