/*
 * Holds typed references to the nine SettingView rows of the profile settings layout, under a
 * LinearLayout root, so callers avoid repeated view lookups. A caller gets an instance either from
 * inflate, which builds the layout and then delegates to bind, or by calling bind on a view tree
 * inflated elsewhere. bind finds every row before the private constructor runs, so a returned
 * binding has all fields set, and they never change afterward.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;

public final class FragmentProfileSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the cast in bind is what ensures it is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so it refers to the same view
   * for the whole life of the binding.
   */
  @NonNull
  public final SettingView settingAbout;

  @NonNull
  public final SettingView settingAccountSecurity;

  @NonNull
  public final SettingView settingAgreement;

  @NonNull
  public final SettingView settingDetailInfo;

  @NonNull
  public final SettingView settingFeedback;

  @NonNull
  public final SettingView settingLogout;

  @NonNull
  public final SettingView settingPrivacy;

  @NonNull
  public final SettingView settingSdkInfo;

  @NonNull
  public final SettingView settingSystemPermission;

  private FragmentProfileSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingView settingAbout, @NonNull SettingView settingAccountSecurity,
      @NonNull SettingView settingAgreement, @NonNull SettingView settingDetailInfo,
      @NonNull SettingView settingFeedback, @NonNull SettingView settingLogout,
      @NonNull SettingView settingPrivacy, @NonNull SettingView settingSdkInfo,
      @NonNull SettingView settingSystemPermission) {
    this.rootView = rootView;
    this.settingAbout = settingAbout;
    this.settingAccountSecurity = settingAccountSecurity;
    this.settingAgreement = settingAgreement;
    this.settingDetailInfo = settingDetailInfo;
    this.settingFeedback = settingFeedback;
    this.settingLogout = settingLogout;
    this.settingPrivacy = settingPrivacy;
    this.settingSdkInfo = settingSdkInfo;
    this.settingSystemPermission = settingSystemPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not resolved against any container, and
    // the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to that container;
    // attaching always waits for the next step. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.settingAbout;
      SettingView settingAbout = rootView.findViewById(id);
      if (settingAbout == null) {
        break missingId;
      }

      id = R.id.settingAccountSecurity;
      SettingView settingAccountSecurity = rootView.findViewById(id);
      if (settingAccountSecurity == null) {
        break missingId;
      }

      id = R.id.settingAgreement;
      SettingView settingAgreement = rootView.findViewById(id);
      if (settingAgreement == null) {
        break missingId;
      }

      id = R.id.settingDetailInfo;
      SettingView settingDetailInfo = rootView.findViewById(id);
      if (settingDetailInfo == null) {
        break missingId;
      }

      id = R.id.settingFeedback;
      SettingView settingFeedback = rootView.findViewById(id);
      if (settingFeedback == null) {
        break missingId;
      }

      id = R.id.settingLogout;
      SettingView settingLogout = rootView.findViewById(id);
      if (settingLogout == null) {
        break missingId;
      }

      id = R.id.settingPrivacy;
      SettingView settingPrivacy = rootView.findViewById(id);
      if (settingPrivacy == null) {
        break missingId;
      }

      id = R.id.settingSdkInfo;
      SettingView settingSdkInfo = rootView.findViewById(id);
      if (settingSdkInfo == null) {
        break missingId;
      }

      id = R.id.settingSystemPermission;
      SettingView settingSystemPermission = rootView.findViewById(id);
      if (settingSystemPermission == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding a view of another type
      // throws ClassCastException here, after all nine lookups have succeeded.
      return new FragmentProfileSettingBinding((LinearLayout) rootView, settingAbout,
          settingAccountSecurity, settingAgreement, settingDetailInfo, settingFeedback,
          settingLogout, settingPrivacy, settingSdkInfo, settingSystemPermission);
    }
    // This is reached only through a break, so id still holds the first ID whose lookup returned
    // null. For example, if settingFeedback and settingLogout are both absent, the message names
    // settingFeedback, because the lookups run in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
