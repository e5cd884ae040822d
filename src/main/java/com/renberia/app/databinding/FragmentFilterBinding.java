/*
 * Binds the fragment_filter layout to typed view references. Either inflate method builds the view
 * tree from the layout resource and hands its root to bind, which looks up each required child by
 * id and passes them all to the private constructor. A binding exists only once every lookup
 * succeeds, so its public fields are never null. If a view is missing, bind stops at the first one
 * and throws a NullPointerException that names that resource id. The root must be a FrameLayout,
 * because bind casts it directly.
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
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * Holds the root FrameLayout plus each child of fragment_filter found by id; every field is final
 * and set once by the constructor.
 */
public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView filterArt;

  @NonNull
  public final ImageView filterBlur;

  @NonNull
  public final TextView filterConfirm;

  @NonNull
  public final TextView filterFree;

  @NonNull
  public final TextView filterMostHot;

  @NonNull
  public final TextView filterMostNew;

  @NonNull
  public final TextView filterReset;

  @NonNull
  public final ConstraintLayout filterRightLl;

  @NonNull
  public final FrameLayout filterRootFl;

  @NonNull
  public final TextView filterUnlimited;

  @NonNull
  public final TextView filterVip;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final FrameLayout profileLeftContent;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so bind is the only way in; every reference passed here has already passed its null
   * check.
   */
  private FragmentFilterBinding(@NonNull FrameLayout rootView, @NonNull TextView filterArt,
      @NonNull ImageView filterBlur, @NonNull TextView filterConfirm, @NonNull TextView filterFree,
      @NonNull TextView filterMostHot, @NonNull TextView filterMostNew, @NonNull TextView filterReset,
      @NonNull ConstraintLayout filterRightLl, @NonNull FrameLayout filterRootFl,
      @NonNull TextView filterUnlimited, @NonNull TextView filterVip,
      @NonNull LinearLayout linearLayout4, @NonNull FrameLayout profileLeftContent,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.filterArt = filterArt;
    this.filterBlur = filterBlur;
    this.filterConfirm = filterConfirm;
    this.filterFree = filterFree;
    this.filterMostHot = filterMostHot;
    this.filterMostNew = filterMostNew;
    this.filterReset = filterReset;
    this.filterRightLl = filterRightLl;
    this.filterRootFl = filterRootFl;
    this.filterUnlimited = filterUnlimited;
    this.filterVip = filterVip;
    this.linearLayout4 = linearLayout4;
    this.profileLeftContent = profileLeftContent;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is neither attached to anything nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout's own root rather
    // than the parent; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The success path returns from inside this block; any break skips to the throw below with id
    // still holding the failed lookup, e.g. if filterArt and filterBlur are found but
    // filterConfirm is not, id is R.id.filterConfirm.
    missingId: {
      id = R.id.filterArt;
      TextView filterArt = rootView.findViewById(id);
      if (filterArt == null) {
        break missingId;
      }

      id = R.id.filterBlur;
      ImageView filterBlur = rootView.findViewById(id);
      if (filterBlur == null) {
        break missingId;
      }

      id = R.id.filterConfirm;
      TextView filterConfirm = rootView.findViewById(id);
      if (filterConfirm == null) {
        break missingId;
      }

      id = R.id.filterFree;
      TextView filterFree = rootView.findViewById(id);
      if (filterFree == null) {
        break missingId;
      }

      id = R.id.filterMostHot;
      TextView filterMostHot = rootView.findViewById(id);
      if (filterMostHot == null) {
        break missingId;
      }

      id = R.id.filterMostNew;
      TextView filterMostNew = rootView.findViewById(id);
      if (filterMostNew == null) {
        break missingId;
      }

      id = R.id.filterReset;
      TextView filterReset = rootView.findViewById(id);
      if (filterReset == null) {
        break missingId;
      }

      id = R.id.filterRightLl;
      ConstraintLayout filterRightLl = rootView.findViewById(id);
      if (filterRightLl == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is cast to FrameLayout, so filterRootFl and getRoot()
      // are the same object, and a non-FrameLayout root throws ClassCastException here before the
      // later lookups run.
      FrameLayout filterRootFl = (FrameLayout) rootView;

      id = R.id.filterUnlimited;
      TextView filterUnlimited = rootView.findViewById(id);
      if (filterUnlimited == null) {
        break missingId;
      }

      id = R.id.filterVip;
      TextView filterVip = rootView.findViewById(id);
      if (filterVip == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.profileLeftContent;
      FrameLayout profileLeftContent = rootView.findViewById(id);
      if (profileLeftContent == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, because many of them
      // share the type TextView and a swap would still compile.
      return new FragmentFilterBinding((FrameLayout) rootView, filterArt, filterBlur, filterConfirm,
          filterFree, filterMostHot, filterMostNew, filterReset, filterRightLl, filterRootFl,
          filterUnlimited, filterVip, linearLayout4, profileLeftContent, textView2);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
