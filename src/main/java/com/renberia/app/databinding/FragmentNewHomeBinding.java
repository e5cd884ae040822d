/*
 * Gives typed access to the views of the fragment_new_home layout. Both inflate overloads inflate
 * R.layout.fragment_new_home and pass the root to bind, or a caller binds an existing tree. bind
 * finds all seven required views by id, stops at the first one missing and throws with its
 * resource name, and otherwise builds the binding. getRoot returns the root as a ConstraintLayout.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.widget.CircleImageView;
import com.google.android.material.tabs.TabLayout;
import com.renberia.app.R;

public final class FragmentNewHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProfile;

  @NonNull
  public final FrameLayout homeProfileFl;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Kept as a plain View, so bind stores whatever view carries this id without any cast.
   */
  @NonNull
  public final View profileRed;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private FragmentNewHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flProfile,
      @NonNull FrameLayout homeProfileFl, @NonNull CircleImageView ivProfile,
      @NonNull ImageView ivSearch, @NonNull View profileRed, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flProfile = flProfile;
    this.homeProfileFl = homeProfileFl;
    this.ivProfile = ivProfile;
    this.ivSearch = ivSearch;
    this.profileRed = profileRed;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root comes back and attaching to parent, which
    // must then be non-null, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.flProfile;
      FrameLayout flProfile = (FrameLayout) rootView.findViewById(id);
      if (flProfile == null) {
        break missingId;
      }

      id = R.id.homeProfileFl;
      FrameLayout homeProfileFl = (FrameLayout) rootView.findViewById(id);
      if (homeProfileFl == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = (CircleImageView) rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.profileRed;
      // No cast here, so any view type under profileRed is accepted.
      View profileRed = rootView.findViewById(id);
      if (profileRed == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all lookups succeed, so a
      // wrong root type fails here with ClassCastException.
      return new FragmentNewHomeBinding((ConstraintLayout) rootView, flProfile, homeProfileFl,
          ivProfile, ivSearch, profileRed, tabLayout, viewPager);
    }
    // id holds the id of the lookup that failed, so the message names that view, for example
    // ending in id/tabLayout when the tab layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
