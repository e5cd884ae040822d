/*
 * Binds the fragment_profile layout to twenty-seven typed view fields so fragment code can reach
 * them without its own lookups. Either inflate overload builds the tree from
 * R.layout.fragment_profile and hands the root to bind. bind resolves twenty-six IDs in a fixed
 * order, stops at the first one not found and throws an exception naming it. On success the
 * private constructor stores every reference once, and all fields are final, so a binding keeps
 * pointing at the one tree it was built from. The root must be a FrameLayout, because bind casts
 * it both for rootView and for profileRootFl.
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

public final class FragmentProfileBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot; it is the same
     * object as profileRootFl.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final ImageView collectIcon;

    @NonNull
    public final ImageView historyIcon;

    @NonNull
    public final LinearLayout llProfile;

    @NonNull
    public final CircleImageView profileAvatarIv;

    @NonNull
    public final ImageView profileBlur;

    @NonNull
    public final RelativeLayout profileCard;

    @NonNull
    public final TextView profileCharm;

    @NonNull
    public final ImageView profileCharmPlus;

    @NonNull
    public final RelativeLayout profileCollect;

    @NonNull
    public final TextView profileCrystal;

    @NonNull
    public final ImageView profileCrystalPlus;

    /**
     * Shares the MusicSwitch type with profileMusicSwitch but is looked up under its own ID, so
     * the two fields refer to different views.
     */
    @NonNull
    public final MusicSwitch profileEffectSwitch;

    @NonNull
    public final TextView profileEnergy;

    @NonNull
    public final ImageView profileEnergyPlus;

    @NonNull
    public final RelativeLayout profileHistory;

    @NonNull
    public final FrameLayout profileLeftContent;

    @NonNull
    public final MusicSwitch profileMusicSwitch;

    @NonNull
    public final TextView profileName;

    /**
     * Typed as plain View, so callers get only View methods here without a cast; bind still throws
     * if this ID is not found.
     */
    @NonNull
    public final View profileRecruitRed;

    @NonNull
    public final LinearLayout profileRightLl;

    /**
     * Not looked up by ID: bind assigns the root itself here, so this field and getRoot return the
     * same FrameLayout.
     */
    @NonNull
    public final FrameLayout profileRootFl;

    @NonNull
    public final RelativeLayout profileSetting;

    @NonNull
    public final ImageView profileVipIcon;

    @NonNull
    public final TextView profileZuanShi;

    @NonNull
    public final ImageView profileZuanShiPlus;

    @NonNull
    public final ImageView settingIcon;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument arrives
     * null; the order of the arguments must match the order in which bind passes them, since many
     * share a type and a swap would still compile.
     */
    private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView cardIcon,
                                   @NonNull ImageView collectIcon, @NonNull ImageView historyIcon,
                                   @NonNull LinearLayout llProfile,
                                   @NonNull CircleImageView profileAvatarIv,
                                   @NonNull ImageView profileBlur, @NonNull RelativeLayout profileCard,
                                   @NonNull TextView profileCharm, @NonNull ImageView profileCharmPlus,
                                   @NonNull RelativeLayout profileCollect,
                                   @NonNull TextView profileCrystal,
                                   @NonNull ImageView profileCrystalPlus,
                                   @NonNull MusicSwitch profileEffectSwitch,
                                   @NonNull TextView profileEnergy, @NonNull ImageView profileEnergyPlus,
                                   @NonNull RelativeLayout profileHistory,
                                   @NonNull FrameLayout profileLeftContent,
                                   @NonNull MusicSwitch profileMusicSwitch, @NonNull TextView profileName,
                                   @NonNull View profileRecruitRed,
                                   @NonNull LinearLayout profileRightLl,
                                   @NonNull FrameLayout profileRootFl,
                                   @NonNull RelativeLayout profileSetting,
                                   @NonNull ImageView profileVipIcon, @NonNull TextView profileZuanShi,
                                   @NonNull ImageView profileZuanShiPlus,
                                   @NonNull ImageView settingIcon) {
        // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
        // rejected every null lookup before calling here.
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.collectIcon = collectIcon;
        this.historyIcon = historyIcon;
        this.llProfile = llProfile;
        this.profileAvatarIv = profileAvatarIv;
        this.profileBlur = profileBlur;
        this.profileCard = profileCard;
        this.profileCharm = profileCharm;
        this.profileCharmPlus = profileCharmPlus;
        this.profileCollect = profileCollect;
        this.profileCrystal = profileCrystal;
        this.profileCrystalPlus = profileCrystalPlus;
        this.profileEffectSwitch = profileEffectSwitch;
        this.profileEnergy = profileEnergy;
        this.profileEnergyPlus = profileEnergyPlus;
        this.profileHistory = profileHistory;
        this.profileLeftContent = profileLeftContent;
        this.profileMusicSwitch = profileMusicSwitch;
        this.profileName = profileName;
        this.profileRecruitRed = profileRecruitRed;
        this.profileRightLl = profileRightLl;
        this.profileRootFl = profileRootFl;
        this.profileSetting = profileSetting;
        this.profileVipIcon = profileVipIcon;
        this.profileZuanShi = profileZuanShi;
        this.profileZuanShiPlus = profileZuanShiPlus;
        this.settingIcon = settingIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout parameters from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters from
        // parent without adding the view; the addView below then attaches it only when asked. If
        // attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs in both cases, so a layout lacking any required ID fails here before the
        // caller gets a binding.
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // whose lookup failed and the code below the block can name it.
        int id;
        // Each lookup sets id first, then breaks out of this block if findViewById returns null;
        // for example, if cardIcon and collectIcon resolve but historyIcon does not, control
        // leaves the block with id equal to R.id.historyIcon and none of the later lookups run.
        missingId: {
            id = R.id.cardIcon;
            // findViewById searches rootView and its descendants, and its generic result is cast
            // to the declared type on assignment, so a view of another class under this ID throws
            // ClassCastException instead of the missing-view exception.
            ImageView cardIcon = rootView.findViewById(id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.collectIcon;
            ImageView collectIcon = rootView.findViewById(id);
            if (collectIcon == null) {
                break missingId;
            }

            id = R.id.historyIcon;
            ImageView historyIcon = rootView.findViewById(id);
            if (historyIcon == null) {
                break missingId;
            }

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

            id = R.id.profileCard;
            RelativeLayout profileCard = rootView.findViewById(id);
            if (profileCard == null) {
                break missingId;
            }

            id = R.id.profileCharm;
            TextView profileCharm = rootView.findViewById(id);
            if (profileCharm == null) {
                break missingId;
            }

            id = R.id.profileCharmPlus;
            ImageView profileCharmPlus = rootView.findViewById(id);
            if (profileCharmPlus == null) {
                break missingId;
            }

            id = R.id.profileCollect;
            RelativeLayout profileCollect = rootView.findViewById(id);
            if (profileCollect == null) {
                break missingId;
            }

            id = R.id.profileCrystal;
            TextView profileCrystal = rootView.findViewById(id);
            if (profileCrystal == null) {
                break missingId;
            }

            id = R.id.profileCrystalPlus;
            ImageView profileCrystalPlus = rootView.findViewById(id);
            if (profileCrystalPlus == null) {
                break missingId;
            }

            id = R.id.profileEffectSwitch;
            MusicSwitch profileEffectSwitch = rootView.findViewById(id);
            if (profileEffectSwitch == null) {
                break missingId;
            }

            id = R.id.profileEnergy;
            TextView profileEnergy = rootView.findViewById(id);
            if (profileEnergy == null) {
                break missingId;
            }

            id = R.id.profileEnergyPlus;
            ImageView profileEnergyPlus = rootView.findViewById(id);
            if (profileEnergyPlus == null) {
                break missingId;
            }

            id = R.id.profileHistory;
            RelativeLayout profileHistory = rootView.findViewById(id);
            if (profileHistory == null) {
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

            id = R.id.profileRecruitRed;
            View profileRecruitRed = rootView.findViewById(id);
            if (profileRecruitRed == null) {
                break missingId;
            }

            id = R.id.profileRightLl;
            LinearLayout profileRightLl = rootView.findViewById(id);
            if (profileRightLl == null) {
                break missingId;
            }

            // profileRootFl has no lookup: the root itself is cast, so id is not updated here, and
            // a root that is not a FrameLayout throws ClassCastException rather than the
            // missing-view exception.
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

            id = R.id.profileZuanShi;
            TextView profileZuanShi = rootView.findViewById(id);
            if (profileZuanShi == null) {
                break missingId;
            }

            id = R.id.profileZuanShiPlus;
            ImageView profileZuanShiPlus = rootView.findViewById(id);
            if (profileZuanShiPlus == null) {
                break missingId;
            }

            id = R.id.settingIcon;
            ImageView settingIcon = rootView.findViewById(id);
            if (settingIcon == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups found a view; rootView is cast again for
            // the private root field, giving the same object as profileRootFl.
            return new FragmentProfileBinding((FrameLayout) rootView, cardIcon, collectIcon,
                    historyIcon, llProfile, profileAvatarIv, profileBlur, profileCard, profileCharm,
                    profileCharmPlus, profileCollect, profileCrystal, profileCrystalPlus,
                    profileEffectSwitch, profileEnergy, profileEnergyPlus, profileHistory,
                    profileLeftContent, profileMusicSwitch, profileName, profileRecruitRed,
                    profileRightLl, profileRootFl, profileSetting, profileVipIcon, profileZuanShi,
                    profileZuanShiPlus, settingIcon);
        }
        // getResourceName turns the numeric ID into its package:type/name form; for example, a
        // missing settingIcon is reported as com.renberia.app:id/settingIcon.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown rather than a partial binding returned, and nothing in this
        // method catches it, so callers get either every field set or this failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
