/*
 * Holds the six views of the weekly banner item (a button, two images and three text views) under
 * a ConstraintLayout root. The inflate overloads create the tree and hand its root to bind. bind
 * checks the ids one after another and constructs the binding only when none is missing, so a
 * returned instance never has a null field. Fields are final and public, so callers read them
 * directly after binding.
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
 * Binds the views of R.layout.item_home_week_banner; bind requires each listed id to be present.
 */
public final class ItemHomeWeekBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOpenWords;

  @NonNull
  public final ImageView ivWeekStoryIcon;

  @NonNull
  public final ImageView ivWordsCover;

  @NonNull
  public final TextView tvWordsDescription;

  @NonNull
  public final TextView tvWordsTag;

  @NonNull
  public final TextView tvWordsTitle;

  private ItemHomeWeekBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOpenWords, @NonNull ImageView ivWeekStoryIcon,
      @NonNull ImageView ivWordsCover, @NonNull TextView tvWordsDescription,
      @NonNull TextView tvWordsTag, @NonNull TextView tvWordsTitle) {
    this.rootView = rootView;
    this.btnOpenWords = btnOpenWords;
    this.ivWeekStoryIcon = ivWeekStoryIcon;
    this.ivWordsCover = ivWordsCover;
    this.tvWordsDescription = tvWordsDescription;
    this.tvWordsTag = tvWordsTag;
    this.tvWordsTitle = tvWordsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWeekBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWeekBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params but is added only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_week_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWeekBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it identifies the failing view. With
    // btnOpenWords and ivWeekStoryIcon found but ivWordsCover absent, the message reports
    // ivWordsCover and the three text views are not searched.
    missingId: {
      id = R.id.btnOpenWords;
      AppCompatButton btnOpenWords = rootView.findViewById(id);
      if (btnOpenWords == null) {
        break missingId;
      }

      id = R.id.ivWeekStoryIcon;
      ImageView ivWeekStoryIcon = rootView.findViewById(id);
      if (ivWeekStoryIcon == null) {
        break missingId;
      }

      id = R.id.ivWordsCover;
      ImageView ivWordsCover = rootView.findViewById(id);
      if (ivWordsCover == null) {
        break missingId;
      }

      id = R.id.tvWordsDescription;
      TextView tvWordsDescription = rootView.findViewById(id);
      if (tvWordsDescription == null) {
        break missingId;
      }

      id = R.id.tvWordsTag;
      TextView tvWordsTag = rootView.findViewById(id);
      if (tvWordsTag == null) {
        break missingId;
      }

      id = R.id.tvWordsTitle;
      TextView tvWordsTitle = rootView.findViewById(id);
      if (tvWordsTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The argument order must match the constructor's
      // parameter order, since three arguments share the TextView type and two the ImageView type.
      return new ItemHomeWeekBannerBinding((ConstraintLayout) rootView, btnOpenWords,
          ivWeekStoryIcon, ivWordsCover, tvWordsDescription, tvWordsTag, tvWordsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
