/*
 * Binds the view_guide_speak layout: a LinearLayout root containing a logo ImageView and a guide
 * TextView. Every inflate path finishes in bind, which looks up both views by ID. bind builds the
 * binding only when both lookups succeed and otherwise throws, naming the first ID not found.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class ViewGuideSpeakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGuideLogo;

  @NonNull
  public final TextView tvGuideText;

  private ViewGuideSpeakBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGuideLogo,
      @NonNull TextView tvGuideText) {
    this.rootView = rootView;
    this.ivGuideLogo = ivGuideLogo;
    this.tvGuideText = tvGuideText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params during inflation. Attaching happens
    // separately below and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_guide_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideSpeakBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below, with id left at the ID just tried. For
    // example, if the logo is absent, the text view is never looked up and the message names
    // ivGuideLogo.
    missingId: {
      id = R.id.ivGuideLogo;
      ImageView ivGuideLogo = rootView.findViewById(id);
      if (ivGuideLogo == null) {
        break missingId;
      }

      id = R.id.tvGuideText;
      TextView tvGuideText = rootView.findViewById(id);
      if (tvGuideText == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; otherwise this cast throws ClassCastException
      // rather than the missing-view exception.
      return new ViewGuideSpeakBinding((LinearLayout) rootView, ivGuideLogo, tvGuideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
