/*
 * Finds every view of the arena screen's layout once by ID and keeps typed references to them, so
 * callers read fields instead of searching the tree each time. Control runs from either inflate
 * overload into the three-argument inflate, which creates the layout, optionally attaches it to a
 * parent, and hands the new root to bind. bind looks up each required ID in a fixed order and
 * wraps the three included card subtrees in their own ItemArenaCardBinding. It then either calls
 * the private constructor with every result or throws a NullPointerException naming the first ID
 * it could not find.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.RoundedImageView;
import com.renberia.app.widget.card.CardCircleImageView;
import com.renberia.app.widget.progress.CircularProgressBar;
import com.renberia.app.widget.progress.ProgressBar;

/**
 * Instances are immutable after construction: every field is final and set only by the private
 * constructor, which only bind calls, so a binding that exists has already passed every lookup
 * check in bind.
 */
public final class ActivityArenaBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; it is the same object that bind receives and that
     * clRootView holds.
     */
    private final ConstraintLayout rootView;

    /**
     * Binding for the subtree under the OpponentCard1 ID, not the view itself; bind builds it from
     * that view right after finding it, and OpponentCard2 and OpponentCard3 follow the same
     * pattern.
     */
    public final ItemArenaCardBinding OpponentCard1;

    public final ItemArenaCardBinding OpponentCard2;

    public final ItemArenaCardBinding OpponentCard3;

    /**
     * Like every public view field below, this holds the view found under the ID of the same name,
     * so renaming an ID in the layout means renaming the field, the constructor parameter and the
     * lookup in bind together.
     */
    public final CircularProgressBar cbProgress;

    public final ConstraintLayout clCardContent;

    public final ConstraintLayout clCurrentCard;

    public final ConstraintLayout clInterlude;

    public final ConstraintLayout clNpcState;

    public final ConstraintLayout clOpponentContent;

    /**
     * Not found by ID: bind fills it by casting the root, so it is always the same object as
     * rootView.
     */
    public final ConstraintLayout clRootView;

    public final ConstraintLayout clUserPKInfo;

    public final FrameLayout flAnimal;

    public final FrameLayout flFightAsr;

    public final FrameLayout flHint;

    public final FrameLayout flListenerAnimal;

    public final FrameLayout flReadygo;

    public final ImageView ivBack;

    /**
     * This and the other CardCircleImageView, RoundedImageView, CircularProgressBar and
     * ProgressBar fields use the app's own widget classes, so the matching layout elements must be
     * those classes or subclasses, or bind fails with a cast error.
     */
    public final CardCircleImageView ivCardAlternative1;

    public final CardCircleImageView ivCardAlternative2;

    public final RoundedImageView ivCardPoster5;

    public final ImageView ivCardRarity;

    public final CardCircleImageView ivNpcIcon;

    public final CardCircleImageView ivOpponentAvatar;

    public final ImageView ivPKBackground;

    public final ImageView ivReadygo;

    public final ImageView ivStar1;

    public final ImageView ivStar2;

    public final ImageView ivStar3;

    public final ImageView ivStar4;

    public final ImageView ivStar5;

    public final ImageView ivStar6;

    public final CardCircleImageView ivUserAvatar;

    public final CardCircleImageView ivUserAvatar2;

    public final ImageView ivVsImage;

    public final LinearLayout llCountDown;

    public final LinearLayout llOpponent;

    public final LinearLayout llOpponentCard;

    public final LinearLayout llStars;

    public final LinearLayout llUser;

    /**
     * This ProgressBar is the app's class from com.renberia.app.widget.progress, not
     * android.widget.ProgressBar, which is not imported here.
     */
    public final ProgressBar pbHP;

    public final TextView tvCountdown;

    public final TextView tvFightAsrText;

    public final TextView tvHarm;

    public final TextView tvNpcHPNumber;

    public final TextView tvNpcHPNumberCount;

    public final TextView tvNpcName;

    public final TextView tvOpponentName;

    public final TextView tvPKMoves1;

    public final TextView tvPKMoves2;

    public final TextView tvPKMoves3;

    public final TextView tvTitle;

    public final TextView tvUserName;

    /**
     * Typed as plain View, so any element under this ID is accepted; bind only checks that it
     * exists.
     */
    public final View viewNewGuide;

    /**
     * Assigns without checks because bind has already rejected null for every view; creating a
     * binding any other way would bypass that guarantee, which is why the constructor is private.
     */
    private ActivityArenaBinding(ConstraintLayout rootView, ItemArenaCardBinding OpponentCard1,
            ItemArenaCardBinding OpponentCard2, ItemArenaCardBinding OpponentCard3,
            CircularProgressBar cbProgress, ConstraintLayout clCardContent,
            ConstraintLayout clCurrentCard, ConstraintLayout clInterlude, ConstraintLayout clNpcState,
            ConstraintLayout clOpponentContent, ConstraintLayout clRootView,
            ConstraintLayout clUserPKInfo, FrameLayout flAnimal, FrameLayout flFightAsr,
            FrameLayout flHint, FrameLayout flListenerAnimal, FrameLayout flReadygo, ImageView ivBack,
            CardCircleImageView ivCardAlternative1, CardCircleImageView ivCardAlternative2,
            RoundedImageView ivCardPoster5, ImageView ivCardRarity, CardCircleImageView ivNpcIcon,
            CardCircleImageView ivOpponentAvatar, ImageView ivPKBackground, ImageView ivReadygo,
            ImageView ivStar1, ImageView ivStar2, ImageView ivStar3, ImageView ivStar4,
            ImageView ivStar5, ImageView ivStar6, CardCircleImageView ivUserAvatar,
            CardCircleImageView ivUserAvatar2, ImageView ivVsImage, LinearLayout llCountDown,
            LinearLayout llOpponent, LinearLayout llOpponentCard, LinearLayout llStars,
            LinearLayout llUser, ProgressBar pbHP, TextView tvCountdown, TextView tvFightAsrText,
            TextView tvHarm, TextView tvNpcHPNumber, TextView tvNpcHPNumberCount, TextView tvNpcName,
            TextView tvOpponentName, TextView tvPKMoves1, TextView tvPKMoves2, TextView tvPKMoves3,
            TextView tvTitle, TextView tvUserName, View viewNewGuide) {
        this.rootView = rootView;
        this.OpponentCard1 = OpponentCard1;
        this.OpponentCard2 = OpponentCard2;
        this.OpponentCard3 = OpponentCard3;
        this.cbProgress = cbProgress;
        this.clCardContent = clCardContent;
        this.clCurrentCard = clCurrentCard;
        this.clInterlude = clInterlude;
        this.clNpcState = clNpcState;
        this.clOpponentContent = clOpponentContent;
        this.clRootView = clRootView;
        this.clUserPKInfo = clUserPKInfo;
        this.flAnimal = flAnimal;
        this.flFightAsr = flFightAsr;
        this.flHint = flHint;
        this.flListenerAnimal = flListenerAnimal;
        this.flReadygo = flReadygo;
        this.ivBack = ivBack;
        this.ivCardAlternative1 = ivCardAlternative1;
        this.ivCardAlternative2 = ivCardAlternative2;
        this.ivCardPoster5 = ivCardPoster5;
        this.ivCardRarity = ivCardRarity;
        this.ivNpcIcon = ivNpcIcon;
        this.ivOpponentAvatar = ivOpponentAvatar;
        this.ivPKBackground = ivPKBackground;
        this.ivReadygo = ivReadygo;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.ivStar6 = ivStar6;
        this.ivUserAvatar = ivUserAvatar;
        this.ivUserAvatar2 = ivUserAvatar2;
        this.ivVsImage = ivVsImage;
        this.llCountDown = llCountDown;
        this.llOpponent = llOpponent;
        this.llOpponentCard = llOpponentCard;
        this.llStars = llStars;
        this.llUser = llUser;
        this.pbHP = pbHP;
        this.tvCountdown = tvCountdown;
        this.tvFightAsrText = tvFightAsrText;
        this.tvHarm = tvHarm;
        this.tvNpcHPNumber = tvNpcHPNumber;
        this.tvNpcHPNumberCount = tvNpcHPNumberCount;
        this.tvNpcName = tvNpcName;
        this.tvOpponentName = tvOpponentName;
        this.tvPKMoves1 = tvPKMoves1;
        this.tvPKMoves2 = tvPKMoves2;
        this.tvPKMoves3 = tvPKMoves3;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.viewNewGuide = viewNewGuide;
    }

    /**
     * Narrows the View return type declared by ViewBinding to ConstraintLayout, which holds
     * because bind casts the root to that type before construction.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the null parent is never dereferenced; with no
     * parent, LayoutInflater cannot build layout params for the root, so its layout_ attributes
     * are not applied until some container adds it.
     */
    public static ActivityArenaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it directly
     * and a null parent throws a NullPointerException there.
     */
    public static ActivityArenaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand afterwards; if the inflater
        // attached, it would return the parent rather than the layout's own root, and bind would
        // then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_arena, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a lookup failure throws while the root is
        // already in the parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree matches the layout, including one already inflated
     * elsewhere, and either returns a complete binding or throws; it never returns null.
     */
    public static ActivityArenaBinding bind(View rootView) {
        // Set to each ID just before its lookup, so after a jump out of the labeled block it still
        // names the view that was not found, and the code after the block uses it for the message.
        int id;
        // Every failed check leaves this block, either by break or by falling out of the three
        // nested ifs, and lands on the throw at the end, so there is a single error path for all
        // IDs.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss; if both clNpcState and
            // tvHarm were absent, the exception would name clNpcState, because it is checked
            // first.
            id = R.id.OpponentCard1;
            View OpponentCard1 = rootView.findViewById(id);
            if (OpponentCard1 != null) {
                // The nested binding is created as soon as its view is found, before any later ID
                // is checked, so it is built even if a later lookup then fails and nothing is
                // returned.
                ItemArenaCardBinding binding_OpponentCard1 = ItemArenaCardBinding.bind(OpponentCard1);
                id = R.id.OpponentCard2;
                View OpponentCard2 = rootView.findViewById(id);
                // The three card views use nested ifs rather than break; when one is null, control
                // falls past the else-less if blocks to the same throw, with id already holding
                // that card's ID.
                if (OpponentCard2 != null) {
                    ItemArenaCardBinding binding_OpponentCard2 = ItemArenaCardBinding.bind(OpponentCard2);
                    id = R.id.OpponentCard3;
                    View OpponentCard3 = rootView.findViewById(id);
                    if (OpponentCard3 != null) {
                        ItemArenaCardBinding binding_OpponentCard3 = ItemArenaCardBinding.bind(OpponentCard3);
                        id = R.id.cbProgress;
                        // findViewById infers CircularProgressBar here, so a view with this ID but
                        // another class causes a ClassCastException at this assignment, not the
                        // missing-ID NullPointerException; the same holds for every typed lookup
                        // below.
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
                        id = R.id.clInterlude;
                        ConstraintLayout clInterlude = rootView.findViewById(id);
                        if (clInterlude == null) {
                            break missingId;
                        }
                        id = R.id.clNpcState;
                        ConstraintLayout clNpcState = rootView.findViewById(id);
                        if (clNpcState == null) {
                            break missingId;
                        }
                        id = R.id.clOpponentContent;
                        ConstraintLayout clOpponentContent = rootView.findViewById(id);
                        if (clOpponentContent == null) {
                            break missingId;
                        }
                        // The root is cast rather than looked up; if the layout's root element is
                        // not a ConstraintLayout, this throws a ClassCastException once the checks
                        // before it have passed.
                        ConstraintLayout clRootView = (ConstraintLayout) rootView;

                        // Searches the whole subtree under rootView, so an ID that occurs more
                        // than once resolves to whichever view findViewById reaches first.
                        id = R.id.clUserPKInfo;
                        ConstraintLayout clUserPKInfo = rootView.findViewById(id);
                        if (clUserPKInfo == null) {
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
                        id = R.id.flHint;
                        FrameLayout flHint = rootView.findViewById(id);
                        if (flHint == null) {
                            break missingId;
                        }
                        id = R.id.flListenerAnimal;
                        FrameLayout flListenerAnimal = rootView.findViewById(id);
                        if (flListenerAnimal == null) {
                            break missingId;
                        }
                        id = R.id.flReadygo;
                        FrameLayout flReadygo = rootView.findViewById(id);
                        if (flReadygo == null) {
                            break missingId;
                        }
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
                        id = R.id.ivCardPoster5;
                        RoundedImageView ivCardPoster5 = rootView.findViewById(id);
                        if (ivCardPoster5 == null) {
                            break missingId;
                        }
                        id = R.id.ivCardRarity;
                        ImageView ivCardRarity = rootView.findViewById(id);
                        if (ivCardRarity == null) {
                            break missingId;
                        }
                        id = R.id.ivNpcIcon;
                        CardCircleImageView ivNpcIcon = rootView.findViewById(id);
                        if (ivNpcIcon == null) {
                            break missingId;
                        }
                        id = R.id.ivOpponentAvatar;
                        CardCircleImageView ivOpponentAvatar = rootView.findViewById(id);
                        if (ivOpponentAvatar == null) {
                            break missingId;
                        }
                        id = R.id.ivPKBackground;
                        ImageView ivPKBackground = rootView.findViewById(id);
                        if (ivPKBackground == null) {
                            break missingId;
                        }
                        id = R.id.ivReadygo;
                        ImageView ivReadygo = rootView.findViewById(id);
                        if (ivReadygo == null) {
                            break missingId;
                        }
                        // The six star views are separate fields with separate checks, so all six
                        // IDs must exist in the layout even if fewer are shown at a time.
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
                        id = R.id.ivUserAvatar;
                        CardCircleImageView ivUserAvatar = rootView.findViewById(id);
                        if (ivUserAvatar == null) {
                            break missingId;
                        }
                        id = R.id.ivUserAvatar2;
                        CardCircleImageView ivUserAvatar2 = rootView.findViewById(id);
                        if (ivUserAvatar2 == null) {
                            break missingId;
                        }
                        id = R.id.ivVsImage;
                        ImageView ivVsImage = rootView.findViewById(id);
                        if (ivVsImage == null) {
                            break missingId;
                        }
                        id = R.id.llCountDown;
                        LinearLayout llCountDown = rootView.findViewById(id);
                        if (llCountDown == null) {
                            break missingId;
                        }
                        id = R.id.llOpponent;
                        LinearLayout llOpponent = rootView.findViewById(id);
                        if (llOpponent == null) {
                            break missingId;
                        }
                        id = R.id.llOpponentCard;
                        LinearLayout llOpponentCard = rootView.findViewById(id);
                        if (llOpponentCard == null) {
                            break missingId;
                        }
                        id = R.id.llStars;
                        LinearLayout llStars = rootView.findViewById(id);
                        if (llStars == null) {
                            break missingId;
                        }
                        id = R.id.llUser;
                        LinearLayout llUser = rootView.findViewById(id);
                        if (llUser == null) {
                            break missingId;
                        }
                        id = R.id.pbHP;
                        // Resolves to the app's ProgressBar class, so a layout element of the
                        // platform ProgressBar class under this ID fails the inferred cast.
                        ProgressBar pbHP = rootView.findViewById(id);
                        if (pbHP == null) {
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
                        id = R.id.tvHarm;
                        TextView tvHarm = rootView.findViewById(id);
                        if (tvHarm == null) {
                            break missingId;
                        }
                        id = R.id.tvNpcHPNumber;
                        TextView tvNpcHPNumber = rootView.findViewById(id);
                        if (tvNpcHPNumber == null) {
                            break missingId;
                        }
                        id = R.id.tvNpcHPNumberCount;
                        TextView tvNpcHPNumberCount = rootView.findViewById(id);
                        if (tvNpcHPNumberCount == null) {
                            break missingId;
                        }
                        id = R.id.tvNpcName;
                        TextView tvNpcName = rootView.findViewById(id);
                        if (tvNpcName == null) {
                            break missingId;
                        }
                        id = R.id.tvOpponentName;
                        TextView tvOpponentName = rootView.findViewById(id);
                        if (tvOpponentName == null) {
                            break missingId;
                        }
                        id = R.id.tvPKMoves1;
                        TextView tvPKMoves1 = rootView.findViewById(id);
                        if (tvPKMoves1 == null) {
                            break missingId;
                        }
                        id = R.id.tvPKMoves2;
                        TextView tvPKMoves2 = rootView.findViewById(id);
                        if (tvPKMoves2 == null) {
                            break missingId;
                        }
                        id = R.id.tvPKMoves3;
                        TextView tvPKMoves3 = rootView.findViewById(id);
                        if (tvPKMoves3 == null) {
                            break missingId;
                        }
                        id = R.id.tvTitle;
                        TextView tvTitle = rootView.findViewById(id);
                        if (tvTitle == null) {
                            break missingId;
                        }
                        id = R.id.tvUserName;
                        TextView tvUserName = rootView.findViewById(id);
                        if (tvUserName == null) {
                            break missingId;
                        }
                        id = R.id.viewNewGuide;
                        // Last lookup, so a missing viewNewGuide is only reported when every
                        // earlier ID was found.
                        View viewNewGuide = rootView.findViewById(id);
                        if (viewNewGuide == null) {
                            break missingId;
                        }
                        // Reached only when every lookup above found a view; the root is passed
                        // twice, once cast as rootView and once as the clRootView value cast
                        // earlier, so both fields hold the same object.
                        return new ActivityArenaBinding((ConstraintLayout) rootView,
                                binding_OpponentCard1, binding_OpponentCard2, binding_OpponentCard3,
                                cbProgress, clCardContent, clCurrentCard, clInterlude, clNpcState,
                                clOpponentContent, clRootView, clUserPKInfo, flAnimal, flFightAsr,
                                flHint, flListenerAnimal, flReadygo, ivBack, ivCardAlternative1,
                                ivCardAlternative2, ivCardPoster5, ivCardRarity, ivNpcIcon,
                                ivOpponentAvatar, ivPKBackground, ivReadygo, ivStar1, ivStar2,
                                ivStar3, ivStar4, ivStar5, ivStar6, ivUserAvatar, ivUserAvatar2,
                                ivVsImage, llCountDown, llOpponent, llOpponentCard, llStars, llUser,
                                pbHP, tvCountdown, tvFightAsrText, tvHarm, tvNpcHPNumber,
                                tvNpcHPNumberCount, tvNpcName, tvOpponentName, tvPKMoves1,
                                tvPKMoves2, tvPKMoves3, tvTitle, tvUserName, viewNewGuide);
                    }
                }
            }
        }
        // Turns the stored numeric ID into its full resource name, of the form package:id/entry,
        // so a missing tvHarm gives a message ending in id/tvHarm.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the resource name of the first ID in lookup
        // order that was not found, so callers of inflate and bind see this exception rather than
        // a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
