/*
 * Binds the fragment_traceless_profile layout to twelve typed fields plus its FrameLayout root.
 * inflate inflates the layout, optionally attaches it, and hands it to bind. bind looks up eleven
 * children by ID, takes the root itself as profileRootFl, and only then calls the private
 * constructor. As a result profileRootFl and getRoot return the same object, and a finished
 * instance holds no null views.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;
import com.renberia.app.widget.MusicSwitch;

public final class FragmentTracelessProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final CircleImageView profileAvatarIv;

  @NonNull
  public final ImageView profileBlur;

  @NonNull
  public final MusicSwitch profileEffectSwitch;

  @NonNull
  public final FrameLayout profileLeftContent;

  @NonNull
  public final MusicSwitch profileMusicSwitch;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final LinearLayout profileRightLl;

  /**
   * Not found by ID: bind assigns the root view itself, so this is the same object as rootView.
   */
  @NonNull
  public final FrameLayout profileRootFl;

  @NonNull
  public final RelativeLayout profileSetting;

  @NonNull
  public final ImageView profileVipIcon;

  @NonNull
  public final ImageView settingIcon;

  /**
   * Private, reached only from bind after every lookup has passed; it stores references and does
   * nothing else.
   */
  private FragmentTracelessProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llProfile, @NonNull CircleImageView profileAvatarIv,
      @NonNull ImageView profileBlur, @NonNull MusicSwitch profileEffectSwitch,
      @NonNull FrameLayout profileLeftContent, @NonNull MusicSwitch profileMusicSwitch,
      @NonNull TextView profileName, @NonNull LinearLayout profileRightLl,
      @NonNull FrameLayout profileRootFl, @NonNull RelativeLayout profileSetting,
      @NonNull ImageView profileVipIcon, @NonNull ImageView settingIcon) {
    this.rootView = rootView;
    this.llProfile = llProfile;
    this.profileAvatarIv = profileAvatarIv;
    this.profileBlur = profileBlur;
    this.profileEffectSwitch = profileEffectSwitch;
    this.profileLeftContent = profileLeftContent;
    this.profileMusicSwitch = profileMusicSwitch;
    this.profileName = profileName;
    this.profileRightLl = profileRightLl;
    this.profileRootFl = profileRootFl;
    this.profileSetting = profileSetting;
    this.profileVipIcon = profileVipIcon;
    this.settingIcon = settingIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTracelessProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root receives no layout params and its layout_ attributes are
    // ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTracelessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the layout root that bind expects; when
    // attachToParent is true, a null parent makes addView throw after inflation.
    View root = inflater.inflate(R.layout.fragment_traceless_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTracelessProfileBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.llProfile;
      LinearLayout llProfile = rootView.findViewById(id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.profileAvatarIv;
      CircleImageView profileAvatarIv = rootView.findViewById(id);
      if (profileAvatarIv == null) {
        break missingId;
      }

      id = R.id.profileBlur;
      ImageView profileBlur = rootView.findViewById(id);
      if (profileBlur == null) {
        break missingId;
      }

      id = R.id.profileEffectSwitch;
      // Both MusicSwitch lookups cast implicitly; a view of another class under either ID throws
      // ClassCastException here rather than reaching the missing-ID path.
      MusicSwitch profileEffectSwitch = rootView.findViewById(id);
      if (profileEffectSwitch == null) {
        break missingId;
      }

      id = R.id.profileLeftContent;
      FrameLayout profileLeftContent = rootView.findViewById(id);
      if (profileLeftContent == null) {
        break missingId;
      }

      id = R.id.profileMusicSwitch;
      MusicSwitch profileMusicSwitch = rootView.findViewById(id);
      if (profileMusicSwitch == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profileRightLl;
      LinearLayout profileRightLl = rootView.findViewById(id);
      if (profileRightLl == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in. The cast happens mid-sequence,
      // so a root that is not a FrameLayout throws ClassCastException before profileSetting,
      // profileVipIcon and settingIcon are checked, and a missing one of those is then never
      // reported.
      FrameLayout profileRootFl = (FrameLayout) rootView;

      id = R.id.profileSetting;
      RelativeLayout profileSetting = rootView.findViewById(id);
      if (profileSetting == null) {
        break missingId;
      }

      id = R.id.profileVipIcon;
      ImageView profileVipIcon = rootView.findViewById(id);
      if (profileVipIcon == null) {
        break missingId;
      }

      id = R.id.settingIcon;
      ImageView settingIcon = rootView.findViewById(id);
      if (settingIcon == null) {
        break missingId;
      }

      // Casts the same root a second time; it cannot fail here because it already succeeded for
      // profileRootFl.
      return new FragmentTracelessProfileBinding((FrameLayout) rootView, llProfile, profileAvatarIv,
          profileBlur, profileEffectSwitch, profileLeftContent, profileMusicSwitch, profileName,
          profileRightLl, profileRootFl, profileSetting, profileVipIcon, settingIcon);
    }
    // If settingIcon, the last lookup, is absent, id holds R.id.settingIcon and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
