/*
 * Builds a typed holder for the card-fighting activity's layout, so callers reach each required
 * child view through a final public field instead of repeated lookups. A caller either uses
 * inflate, which creates the view tree from R.layout.activity_card_fighting, or uses bind on a
 * tree it already has. Both paths end in bind, which looks up every required id in a fixed order
 * and hands the results to the private constructor. The root view must be a FrameLayout, because
 * bind casts it to one. If a required id is absent, bind throws a NullPointerException that names
 * that id's resource, and no holder is produced.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;
import com.renberia.app.widget.card.CardCircleImageView;
import com.renberia.app.widget.progress.CircularProgressBar;
import com.renberia.app.widget.progress.ProgressBar;

/**
 * Holds view references only. It keeps no other state and attaches no listeners, so any behaviour
 * comes from the code that owns the instance.
 */
public final class ActivityCardFightingBinding implements ViewBinding {
  /**
   * The top of the view tree, returned by getRoot. Unlike the child views, it is private.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressBar cbProgress;

  @NonNull
  public final ConstraintLayout clCardContent;

  @NonNull
  public final ConstraintLayout clCurrentCard;

  @NonNull
  public final ConstraintLayout clNpcState;

  @NonNull
  public final ConstraintLayout clPlayerContent;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final FrameLayout flAnimal;

  @NonNull
  public final FrameLayout flFightAsr;

  @NonNull
  public final FrameLayout flListenerAnimal;

  @NonNull
  public final FrameLayout flResultContent;

  @NonNull
  public final FrameLayout flRoundTo;

  /**
   * Not a View but a nested binding built from the included view with id inFightingBuff. That
   * layout's own children are reached through this object.
   */
  @NonNull
  public final ItemFightingBuffBinding inFightingBuff;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CardCircleImageView ivCardAlternative1;

  @NonNull
  public final CardCircleImageView ivCardAlternative2;

  @NonNull
  public final RoundedImageView ivCardPoster;

  @NonNull
  public final ImageView ivCardRarity;

  @NonNull
  public final ImageView ivFightBackground;

  @NonNull
  public final ImageView ivFightResult;

  @NonNull
  public final ImageView ivNpcIcon;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final ImageView ivRoundTo;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final ImageView ivStar6;

  @NonNull
  public final LinearLayout llCountDown;

  /**
   * Despite its ll prefix this is a ConstraintLayout, and bind looks it up with that type, so the
   * layout element must be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout llNpcContent;

  @NonNull
  public final LinearLayout llPlayerHintText;

  @NonNull
  public final LinearLayout llSideContent;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final LinearLayout llUserAndCard;

  @NonNull
  public final ProgressBar pbHP;

  @NonNull
  public final RecyclerView rvPlayerSpeakList;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvFightAsrText;

  @NonNull
  public final TextView tvNpcHPNumber;

  @NonNull
  public final TextView tvNpcName;

  @NonNull
  public final TextView tvNpnSpeak;

  @NonNull
  public final TextView tvPlayerTargetText;

  @NonNull
  public final TextView tvSideContent;

  @NonNull
  public final TextView tvSpeak;

  /**
   * Private, so instances come only from bind. It stores each argument unchanged and checks
   * nothing, relying on bind to have rejected every null first.
   */
  private ActivityCardFightingBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressBar cbProgress, @NonNull ConstraintLayout clCardContent,
      @NonNull ConstraintLayout clCurrentCard, @NonNull ConstraintLayout clNpcState,
      @NonNull ConstraintLayout clPlayerContent, @NonNull ConstraintLayout clRootView,
      @NonNull UniverseView errorView, @NonNull FrameLayout flAnimal, @NonNull FrameLayout flFightAsr,
      @NonNull FrameLayout flListenerAnimal, @NonNull FrameLayout flResultContent,
      @NonNull FrameLayout flRoundTo, @NonNull ItemFightingBuffBinding inFightingBuff,
      @NonNull ImageView ivBack, @NonNull CardCircleImageView ivCardAlternative1,
      @NonNull CardCircleImageView ivCardAlternative2, @NonNull RoundedImageView ivCardPoster,
      @NonNull ImageView ivCardRarity, @NonNull ImageView ivFightBackground,
      @NonNull ImageView ivFightResult, @NonNull ImageView ivNpcIcon,
      @NonNull ImageView ivPlayerIcon, @NonNull ImageView ivRoundTo, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5, @NonNull ImageView ivStar6, @NonNull LinearLayout llCountDown,
      @NonNull ConstraintLayout llNpcContent, @NonNull LinearLayout llPlayerHintText,
      @NonNull LinearLayout llSideContent, @NonNull LinearLayout llStars,
      @NonNull LinearLayout llUserAndCard, @NonNull ProgressBar pbHP,
      @NonNull RecyclerView rvPlayerSpeakList, @NonNull TextView tvCountdown,
      @NonNull TextView tvFightAsrText, @NonNull TextView tvNpcHPNumber,
      @NonNull TextView tvNpcName, @NonNull TextView tvNpnSpeak,
      @NonNull TextView tvPlayerTargetText, @NonNull TextView tvSideContent,
      @NonNull TextView tvSpeak) {
    this.rootView = rootView;
    this.cbProgress = cbProgress;
    this.clCardContent = clCardContent;
    this.clCurrentCard = clCurrentCard;
    this.clNpcState = clNpcState;
    this.clPlayerContent = clPlayerContent;
    this.clRootView = clRootView;
    this.errorView = errorView;
    this.flAnimal = flAnimal;
    this.flFightAsr = flFightAsr;
    this.flListenerAnimal = flListenerAnimal;
    this.flResultContent = flResultContent;
    this.flRoundTo = flRoundTo;
    this.inFightingBuff = inFightingBuff;
    this.ivBack = ivBack;
    this.ivCardAlternative1 = ivCardAlternative1;
    this.ivCardAlternative2 = ivCardAlternative2;
    this.ivCardPoster = ivCardPoster;
    this.ivCardRarity = ivCardRarity;
    this.ivFightBackground = ivFightBackground;
    this.ivFightResult = ivFightResult;
    this.ivNpcIcon = ivNpcIcon;
    this.ivPlayerIcon = ivPlayerIcon;
    this.ivRoundTo = ivRoundTo;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStar6 = ivStar6;
    this.llCountDown = llCountDown;
    this.llNpcContent = llNpcContent;
    this.llPlayerHintText = llPlayerHintText;
    this.llSideContent = llSideContent;
    this.llStars = llStars;
    this.llUserAndCard = llUserAndCard;
    this.pbHP = pbHP;
    this.rvPlayerSpeakList = rvPlayerSpeakList;
    this.tvCountdown = tvCountdown;
    this.tvFightAsrText = tvFightAsrText;
    this.tvNpcHPNumber = tvNpcHPNumber;
    this.tvNpcName = tvNpcName;
    this.tvNpnSpeak = tvNpnSpeak;
    this.tvPlayerTargetText = tvPlayerTargetText;
    this.tvSideContent = tvSideContent;
    this.tvSpeak = tvSpeak;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, already narrowed from View by the cast in
    // bind. The ViewBinding interface requires this method.
    return rootView;
  }

  @NonNull
  public static ActivityCardFightingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied to the root. The
    // returned tree stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardFightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, even when the caller asked to attach. With true,
    // LayoutInflater.inflate returns the parent instead of the inflated root, and bind needs the
    // layout's own root. A non-null parent still supplies layout params to the root here.
    View root = inflater.inflate(R.layout.activity_card_fighting, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView is called
    // on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if bind throws, the root remains added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCardFightingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block stands in for a chain of nested ifs. Any break leaves the block and skips
    // the constructor call, so only a full pass with every view found reaches the return.
    missingId: {
      // Worked case: if cbProgress is found but clCardContent is not, id holds R.id.clCardContent
      // when break runs. The error message then names clCardContent, and none of the later ids are
      // looked up.
      id = R.id.cbProgress;
      CircularProgressBar cbProgress = rootView.findViewById(id);
      if (cbProgress == null) {
        break missingId;
      }

      id = R.id.clCardContent;
      ConstraintLayout clCardContent = rootView.findViewById(id);
      if (clCardContent == null) {
        break missingId;
      }

      id = R.id.clCurrentCard;
      ConstraintLayout clCurrentCard = rootView.findViewById(id);
      if (clCurrentCard == null) {
        break missingId;
      }

      id = R.id.clNpcState;
      ConstraintLayout clNpcState = rootView.findViewById(id);
      if (clNpcState == null) {
        break missingId;
      }

      id = R.id.clPlayerContent;
      ConstraintLayout clPlayerContent = rootView.findViewById(id);
      if (clPlayerContent == null) {
        break missingId;
      }

      id = R.id.clRootView;
      ConstraintLayout clRootView = rootView.findViewById(id);
      if (clRootView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.flAnimal;
      FrameLayout flAnimal = rootView.findViewById(id);
      if (flAnimal == null) {
        break missingId;
      }

      id = R.id.flFightAsr;
      FrameLayout flFightAsr = rootView.findViewById(id);
      if (flFightAsr == null) {
        break missingId;
      }

      id = R.id.flListenerAnimal;
      FrameLayout flListenerAnimal = rootView.findViewById(id);
      if (flListenerAnimal == null) {
        break missingId;
      }

      id = R.id.flResultContent;
      FrameLayout flResultContent = rootView.findViewById(id);
      if (flResultContent == null) {
        break missingId;
      }

      id = R.id.flRoundTo;
      FrameLayout flRoundTo = rootView.findViewById(id);
      if (flRoundTo == null) {
        break missingId;
      }

      id = R.id.inFightingBuff;
      // Looked up as a plain View because it is the root of an included layout, whose type that
      // layout decides.
      View inFightingBuff = rootView.findViewById(id);
      if (inFightingBuff == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates out unchanged. It is not reported through
      // this method's missing-id message.
      ItemFightingBuffBinding binding_inFightingBuff = ItemFightingBuffBinding.bind(inFightingBuff);

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCardAlternative1;
      CardCircleImageView ivCardAlternative1 = rootView.findViewById(id);
      if (ivCardAlternative1 == null) {
        break missingId;
      }

      id = R.id.ivCardAlternative2;
      CardCircleImageView ivCardAlternative2 = rootView.findViewById(id);
      if (ivCardAlternative2 == null) {
        break missingId;
      }

      id = R.id.ivCardPoster;
      RoundedImageView ivCardPoster = rootView.findViewById(id);
      if (ivCardPoster == null) {
        break missingId;
      }

      id = R.id.ivCardRarity;
      ImageView ivCardRarity = rootView.findViewById(id);
      if (ivCardRarity == null) {
        break missingId;
      }

      id = R.id.ivFightBackground;
      ImageView ivFightBackground = rootView.findViewById(id);
      if (ivFightBackground == null) {
        break missingId;
      }

      id = R.id.ivFightResult;
      ImageView ivFightResult = rootView.findViewById(id);
      if (ivFightResult == null) {
        break missingId;
      }

      id = R.id.ivNpcIcon;
      ImageView ivNpcIcon = rootView.findViewById(id);
      if (ivNpcIcon == null) {
        break missingId;
      }

      id = R.id.ivPlayerIcon;
      ImageView ivPlayerIcon = rootView.findViewById(id);
      if (ivPlayerIcon == null) {
        break missingId;
      }

      id = R.id.ivRoundTo;
      ImageView ivRoundTo = rootView.findViewById(id);
      if (ivRoundTo == null) {
        break missingId;
      }

      // The six stars are bound as separate fields with no array or list, so a caller that steps
      // through them by number must map each number to its field itself.
      id = R.id.ivStar1;
      ImageView ivStar1 = rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      ImageView ivStar2 = rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      ImageView ivStar3 = rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ivStar4;
      ImageView ivStar4 = rootView.findViewById(id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      ImageView ivStar5 = rootView.findViewById(id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ivStar6;
      ImageView ivStar6 = rootView.findViewById(id);
      if (ivStar6 == null) {
        break missingId;
      }

      id = R.id.llCountDown;
      LinearLayout llCountDown = rootView.findViewById(id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.llNpcContent;
      ConstraintLayout llNpcContent = rootView.findViewById(id);
      if (llNpcContent == null) {
        break missingId;
      }

      id = R.id.llPlayerHintText;
      LinearLayout llPlayerHintText = rootView.findViewById(id);
      if (llPlayerHintText == null) {
        break missingId;
      }

      id = R.id.llSideContent;
      LinearLayout llSideContent = rootView.findViewById(id);
      if (llSideContent == null) {
        break missingId;
      }

      id = R.id.llStars;
      LinearLayout llStars = rootView.findViewById(id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.llUserAndCard;
      LinearLayout llUserAndCard = rootView.findViewById(id);
      if (llUserAndCard == null) {
        break missingId;
      }

      id = R.id.pbHP;
      // This is com.renberia.app.widget.progress.ProgressBar from the imports, not
      // android.widget.ProgressBar. The layout element must be that class.
      ProgressBar pbHP = rootView.findViewById(id);
      if (pbHP == null) {
        break missingId;
      }

      id = R.id.rvPlayerSpeakList;
      // No adapter is set here, so the caller must supply one before this list can show items.
      RecyclerView rvPlayerSpeakList = rootView.findViewById(id);
      if (rvPlayerSpeakList == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvFightAsrText;
      TextView tvFightAsrText = rootView.findViewById(id);
      if (tvFightAsrText == null) {
        break missingId;
      }

      id = R.id.tvNpcHPNumber;
      TextView tvNpcHPNumber = rootView.findViewById(id);
      if (tvNpcHPNumber == null) {
        break missingId;
      }

      id = R.id.tvNpcName;
      TextView tvNpcName = rootView.findViewById(id);
      if (tvNpcName == null) {
        break missingId;
      }

      id = R.id.tvNpnSpeak;
      TextView tvNpnSpeak = rootView.findViewById(id);
      if (tvNpnSpeak == null) {
        break missingId;
      }

      id = R.id.tvPlayerTargetText;
      TextView tvPlayerTargetText = rootView.findViewById(id);
      if (tvPlayerTargetText == null) {
        break missingId;
      }

      id = R.id.tvSideContent;
      TextView tvSideContent = rootView.findViewById(id);
      if (tvSideContent == null) {
        break missingId;
      }

      id = R.id.tvSpeak;
      TextView tvSpeak = rootView.findViewById(id);
      if (tvSpeak == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, but only after every
      // lookup has succeeded. Arguments must follow the constructor's parameter order exactly.
      // Many neighbours share a type, such as ivStar1 to ivStar6, so a swap would compile and
      // silently wire the wrong views.
      return new ActivityCardFightingBinding((FrameLayout) rootView, cbProgress, clCardContent,
          clCurrentCard, clNpcState, clPlayerContent, clRootView, errorView, flAnimal, flFightAsr,
          flListenerAnimal, flResultContent, flRoundTo, binding_inFightingBuff, ivBack,
          ivCardAlternative1, ivCardAlternative2, ivCardPoster, ivCardRarity, ivFightBackground,
          ivFightResult, ivNpcIcon, ivPlayerIcon, ivRoundTo, ivStar1, ivStar2, ivStar3, ivStar4,
          ivStar5, ivStar6, llCountDown, llNpcContent, llPlayerHintText, llSideContent, llStars,
          llUserAndCard, pbHP, rvPlayerSpeakList, tvCountdown, tvFightAsrText, tvNpcHPNumber,
          tvNpcName, tvNpnSpeak, tvPlayerTargetText, tvSideContent, tvSpeak);
    }
    // Reached only through a break, so id is the first required id that was not found.
    // getResourceName gives the package:type/entry form, so a missing tvSpeak yields a message
    // ending in :id/tvSpeak.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not declare it. A bad layout fails here at bind time
    // rather than on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
