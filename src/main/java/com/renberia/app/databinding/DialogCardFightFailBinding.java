/*
 * Binds the card-fight failure dialog: a ConstraintLayout root with two AppCompatButtons, a close
 * image and two text views. inflate builds the tree and passes it to bind. bind finds the five
 * children in field order and only then constructs the binding, so each field is non-null.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Binds the views of R.layout.dialog_card_fight_fail; bind requires each listed id to be present.
 */
public final class DialogCardFightFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton, so the view under this id in the layout must be that class or a
   * subclass. Any other class fails assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnEncounter;

  @NonNull
  public final AppCompatButton btnPlayAgain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvEncounterContent;

  @NonNull
  public final TextView tvEncounterTitle;

  private DialogCardFightFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEncounter, @NonNull AppCompatButton btnPlayAgain,
      @NonNull ImageView ivClose, @NonNull TextView tvEncounterContent,
      @NonNull TextView tvEncounterTitle) {
    this.rootView = rootView;
    this.btnEncounter = btnEncounter;
    this.btnPlayAgain = btnPlayAgain;
    this.ivClose = ivClose;
    this.tvEncounterContent = tvEncounterContent;
    this.tvEncounterTitle = tvEncounterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardFightFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardFightFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment never happens inside inflate, because the addView below does it. attachToParent
    // true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.dialog_card_fight_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardFightFailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that breaking out leaves it on the missing view. For
    // example, if only tvEncounterContent is absent, three lookups pass, the fourth breaks, and
    // tvEncounterTitle is never searched.
    missingId: {
      id = R.id.btnEncounter;
      AppCompatButton btnEncounter = rootView.findViewById(id);
      if (btnEncounter == null) {
        break missingId;
      }

      id = R.id.btnPlayAgain;
      AppCompatButton btnPlayAgain = rootView.findViewById(id);
      if (btnPlayAgain == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvEncounterContent;
      TextView tvEncounterContent = rootView.findViewById(id);
      if (tvEncounterContent == null) {
        break missingId;
      }

      id = R.id.tvEncounterTitle;
      TextView tvEncounterTitle = rootView.findViewById(id);
      if (tvEncounterTitle == null) {
        break missingId;
      }

      // The root is cast only after all five views are found, so a wrong root type surfaces here
      // as ClassCastException.
      return new DialogCardFightFailBinding((ConstraintLayout) rootView, btnEncounter, btnPlayAgain,
          ivClose, tvEncounterContent, tvEncounterTitle);
    }
    // This resolves the numeric id to its resource name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
