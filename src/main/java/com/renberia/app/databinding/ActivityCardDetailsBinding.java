/*
 * Gives typed access to the views of the card-details layout. inflate builds the tree from
 * R.layout.activity_card_details and hands its root to bind, which looks up each required child by
 * id and passes them all to the private constructor. bind can also be called directly on a tree
 * inflated elsewhere, as long as its root is a ConstraintLayout containing every listed id. Once
 * built, the binding holds only final references and never looks views up again; callers read the
 * public fields and getRoot.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * The constructor is private, so instances exist only through bind, and every public field is
 * non-null for the binding's whole life.
 */
public final class ActivityCardDetailsBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is the same object as clRoot, because bind casts the root
     * itself rather than looking up a child for clRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not found by id: bind reuses the root view here, so this field is never null even if no
     * child in the tree carries this id.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ConstraintLayout clTab;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ImageView ivBack2;

    @NonNull
    public final ImageView ivBgBlur;

    @NonNull
    public final ImageView ivCardBackground;

    @NonNull
    public final ImageView ivCardBg;

    @NonNull
    public final ImageView ivCardBookRightIcon;

    /**
     * The star views are six separate fields, each bound to its own id. bind checks them in order
     * from 1 to 6, so the lowest-numbered missing star is the one reported.
     */
    @NonNull
    public final ImageView ivCardDetailStar1;

    @NonNull
    public final ImageView ivCardDetailStar2;

    @NonNull
    public final ImageView ivCardDetailStar3;

    @NonNull
    public final ImageView ivCardDetailStar4;

    @NonNull
    public final ImageView ivCardDetailStar5;

    @NonNull
    public final ImageView ivCardDetailStar6;

    @NonNull
    public final ImageView ivCardRightIcon;

    @NonNull
    public final ImageView ivCardUpgrade;

    @NonNull
    public final ImageView ivNoBookIcon;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final RelativeLayout rlStar;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView tvCardBookName;

    @NonNull
    public final TextView tvCardDesc;

    @NonNull
    public final TextView tvCardDetailCharm;

    @NonNull
    public final TextView tvCardDetailStar;

    @NonNull
    public final TextView tvCardName;

    @NonNull
    public final TextView tvNoBook;

    @NonNull
    public final View view3;

    /**
     * Stores the views exactly as bind found them. It does no checks of its own and relies on bind
     * having rejected every null before calling it.
     */
    private ActivityCardDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTab,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ImageView ivBack2, @NonNull ImageView ivBgBlur,
            @NonNull ImageView ivCardBackground, @NonNull ImageView ivCardBg,
            @NonNull ImageView ivCardBookRightIcon, @NonNull ImageView ivCardDetailStar1,
            @NonNull ImageView ivCardDetailStar2, @NonNull ImageView ivCardDetailStar3,
            @NonNull ImageView ivCardDetailStar4, @NonNull ImageView ivCardDetailStar5,
            @NonNull ImageView ivCardDetailStar6, @NonNull ImageView ivCardRightIcon,
            @NonNull ImageView ivCardUpgrade, @NonNull ImageView ivNoBookIcon,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout llInfo,
            @NonNull RelativeLayout rlStar, @NonNull TextView textView3,
            @NonNull TextView tvCardBookName, @NonNull TextView tvCardDesc,
            @NonNull TextView tvCardDetailCharm, @NonNull TextView tvCardDetailStar,
            @NonNull TextView tvCardName, @NonNull TextView tvNoBook, @NonNull View view3) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.clTab = clTab;
        this.constraintLayout2 = constraintLayout2;
        this.ivBack2 = ivBack2;
        this.ivBgBlur = ivBgBlur;
        this.ivCardBackground = ivCardBackground;
        this.ivCardBg = ivCardBg;
        this.ivCardBookRightIcon = ivCardBookRightIcon;
        this.ivCardDetailStar1 = ivCardDetailStar1;
        this.ivCardDetailStar2 = ivCardDetailStar2;
        this.ivCardDetailStar3 = ivCardDetailStar3;
        this.ivCardDetailStar4 = ivCardDetailStar4;
        this.ivCardDetailStar5 = ivCardDetailStar5;
        this.ivCardDetailStar6 = ivCardDetailStar6;
        this.ivCardRightIcon = ivCardRightIcon;
        this.ivCardUpgrade = ivCardUpgrade;
        this.ivNoBookIcon = ivNoBookIcon;
        this.linearLayout = linearLayout;
        this.llInfo = llInfo;
        this.rlStar = rlStar;
        this.textView3 = textView3;
        this.tvCardBookName = tvCardBookName;
        this.tvCardDesc = tvCardDesc;
        this.tvCardDetailCharm = tvCardDetailCharm;
        this.tvCardDetailStar = tvCardDetailStar;
        this.tvCardName = tvCardName;
        this.tvNoBook = tvNoBook;
        this.view3 = view3;
    }

    /**
     * Declared with the ConstraintLayout return type rather than View, so callers can use
     * layout-specific methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a detached tree. With no parent, the root gets no parent-derived layout params and
     * is not added anywhere.
     */
    @NonNull
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the root by hand afterwards. parent is
     * still passed so the inflater can build layout params suited to it. When attachToParent is
     * true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_card_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Checks every required id in a fixed order and returns only when all are present. The first
     * null ends the search, and the method throws instead of returning a partial binding.
     */
    @NonNull
    public static ActivityCardDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the error.
        int id;
        // The return at the end of this labeled block is the only success path. Any break leaves
        // the block and goes straight to the throw below, with id still holding the id that
        // failed.
        missingId: {
            // Casts the root itself, so a root of any other type throws ClassCastException here,
            // before any lookup. id is not yet set at this point, which is allowed because no
            // break can happen before its first assignment.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.clTab;
            // findViewById searches the root and all its descendants, so a matching view anywhere
            // in the tree counts. If several views share an id, the first match is taken.
            ConstraintLayout clTab = rootView.findViewById(R.id.clTab);
            if (clTab == null) {
                break missingId;
            }

            id = R.id.constraintLayout2;
            ConstraintLayout constraintLayout2 = rootView.findViewById(R.id.constraintLayout2);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.ivBack2;
            ImageView ivBack2 = rootView.findViewById(R.id.ivBack2);
            if (ivBack2 == null) {
                break missingId;
            }

            id = R.id.ivBgBlur;
            ImageView ivBgBlur = rootView.findViewById(R.id.ivBgBlur);
            if (ivBgBlur == null) {
                break missingId;
            }

            id = R.id.ivCardBackground;
            ImageView ivCardBackground = rootView.findViewById(R.id.ivCardBackground);
            if (ivCardBackground == null) {
                break missingId;
            }

            id = R.id.ivCardBg;
            ImageView ivCardBg = rootView.findViewById(R.id.ivCardBg);
            if (ivCardBg == null) {
                break missingId;
            }

            id = R.id.ivCardBookRightIcon;
            ImageView ivCardBookRightIcon = rootView.findViewById(R.id.ivCardBookRightIcon);
            if (ivCardBookRightIcon == null) {
                break missingId;
            }

            id = R.id.ivCardDetailStar1;
            ImageView ivCardDetailStar1 = rootView.findViewById(R.id.ivCardDetailStar1);
            if (ivCardDetailStar1 == null) {
                break missingId;
            }

            id = R.id.ivCardDetailStar2;
            ImageView ivCardDetailStar2 = rootView.findViewById(R.id.ivCardDetailStar2);
            if (ivCardDetailStar2 == null) {
                break missingId;
            }

            id = R.id.ivCardDetailStar3;
            ImageView ivCardDetailStar3 = rootView.findViewById(R.id.ivCardDetailStar3);
            if (ivCardDetailStar3 == null) {
                break missingId;
            }

            id = R.id.ivCardDetailStar4;
            ImageView ivCardDetailStar4 = rootView.findViewById(R.id.ivCardDetailStar4);
            if (ivCardDetailStar4 == null) {
                break missingId;
            }

            id = R.id.ivCardDetailStar5;
            ImageView ivCardDetailStar5 = rootView.findViewById(R.id.ivCardDetailStar5);
            if (ivCardDetailStar5 == null) {
                break missingId;
            }

            id = R.id.ivCardDetailStar6;
            ImageView ivCardDetailStar6 = rootView.findViewById(R.id.ivCardDetailStar6);
            if (ivCardDetailStar6 == null) {
                break missingId;
            }

            id = R.id.ivCardRightIcon;
            ImageView ivCardRightIcon = rootView.findViewById(R.id.ivCardRightIcon);
            if (ivCardRightIcon == null) {
                break missingId;
            }

            id = R.id.ivCardUpgrade;
            ImageView ivCardUpgrade = rootView.findViewById(R.id.ivCardUpgrade);
            if (ivCardUpgrade == null) {
                break missingId;
            }

            id = R.id.ivNoBookIcon;
            ImageView ivNoBookIcon = rootView.findViewById(R.id.ivNoBookIcon);
            if (ivNoBookIcon == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.llInfo;
            LinearLayout llInfo = rootView.findViewById(R.id.llInfo);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.rlStar;
            RelativeLayout rlStar = rootView.findViewById(R.id.rlStar);
            if (rlStar == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(R.id.textView3);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.tvCardBookName;
            TextView tvCardBookName = rootView.findViewById(R.id.tvCardBookName);
            if (tvCardBookName == null) {
                break missingId;
            }

            id = R.id.tvCardDesc;
            TextView tvCardDesc = rootView.findViewById(R.id.tvCardDesc);
            if (tvCardDesc == null) {
                break missingId;
            }

            id = R.id.tvCardDetailCharm;
            TextView tvCardDetailCharm = rootView.findViewById(R.id.tvCardDetailCharm);
            if (tvCardDetailCharm == null) {
                break missingId;
            }

            id = R.id.tvCardDetailStar;
            TextView tvCardDetailStar = rootView.findViewById(R.id.tvCardDetailStar);
            if (tvCardDetailStar == null) {
                break missingId;
            }

            id = R.id.tvCardName;
            TextView tvCardName = rootView.findViewById(R.id.tvCardName);
            if (tvCardName == null) {
                break missingId;
            }

            id = R.id.tvNoBook;
            TextView tvNoBook = rootView.findViewById(R.id.tvNoBook);
            if (tvNoBook == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = rootView.findViewById(R.id.view3);
            if (view3 == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter; it is the same object already
            // passed as clRoot.
            return new ActivityCardDetailsBinding((ConstraintLayout) rootView, clRoot, clTab,
                    constraintLayout2, ivBack2, ivBgBlur, ivCardBackground, ivCardBg,
                    ivCardBookRightIcon, ivCardDetailStar1, ivCardDetailStar2, ivCardDetailStar3,
                    ivCardDetailStar4, ivCardDetailStar5, ivCardDetailStar6, ivCardRightIcon,
                    ivCardUpgrade, ivNoBookIcon, linearLayout, llInfo, rlStar, textView3,
                    tvCardBookName, tvCardDesc, tvCardDetailCharm, tvCardDetailStar, tvCardName,
                    tvNoBook, view3);
        }
        // Worked case: if every lookup up to ivCardBackground succeeds but ivCardBg returns null,
        // id still holds R.id.ivCardBg. The message then ends in its full resource name of the
        // form package:id/ivCardBg, and the views later in the list are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers never receive a binding with
        // absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
