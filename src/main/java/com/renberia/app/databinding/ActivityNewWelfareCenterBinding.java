/*
 * Binds the views of the activity_new_welfare_center layout to typed final fields, so callers
 * reach them without repeated lookups. Control runs from either inflate overload into bind. bind
 * finds each required view by id under the given root and, only when all are present, hands them
 * to the private constructor. A missing view ends bind with a NullPointerException naming the
 * resource, so an instance either holds every view or is never created. getRoot gives back the top
 * FrameLayout that the whole hierarchy hangs from.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

/**
 * 福利中心
 *
 */
public final class ActivityNewWelfareCenterBinding implements ViewBinding {
    /**
     * Top of the inflated hierarchy, returned by getRoot. bind casts the root it is given to
     * FrameLayout, so the layout's root element must be a FrameLayout or a subclass.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flTab1;

    @NonNull
    public final FrameLayout flTab2;

    @NonNull
    public final FrameLayout flTab3;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCharmIcon;

    @NonNull
    public final ImageView ivCrystalIcon;

    @NonNull
    public final ImageView ivDiamondIcon;

    @NonNull
    public final ImageView ivTab1Bg;

    @NonNull
    public final ImageView ivTab2Bg;

    /**
     * Declared as TextView despite its prefix. bind casts the found view to TextView, so the
     * layout element with this id must be a TextView or a subclass.
     */
    @NonNull
    public final TextView ivTab2Weal;

    @NonNull
    public final ImageView ivTab3Bg;

    /**
     * Also a TextView, not an ImageView. A layout change to another widget type makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final TextView ivTab3Box;

    @NonNull
    public final ConstraintLayout llCharm;

    @NonNull
    public final ConstraintLayout llCrystal;

    @NonNull
    public final ConstraintLayout llDiamond;

    @NonNull
    public final TextView tvCharmValue;

    /**
     * Declared as ImageView despite its prefix, matching the cast in bind.
     */
    @NonNull
    public final ImageView tvCrystalAdd;

    @NonNull
    public final TextView tvCrystalValue;

    @NonNull
    public final TextView tvDiamondValue;

    @NonNull
    public final TextView tvTab1SingIn;

    private ActivityNewWelfareCenterBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flContent,
            @NonNull FrameLayout flTab1, @NonNull FrameLayout flTab2, @NonNull FrameLayout flTab3,
            @NonNull ImageView ivBack, @NonNull ImageView ivCharmIcon,
            @NonNull ImageView ivCrystalIcon, @NonNull ImageView ivDiamondIcon,
            @NonNull ImageView ivTab1Bg, @NonNull ImageView ivTab2Bg, @NonNull TextView ivTab2Weal,
            @NonNull ImageView ivTab3Bg, @NonNull TextView ivTab3Box,
            @NonNull ConstraintLayout llCharm, @NonNull ConstraintLayout llCrystal,
            @NonNull ConstraintLayout llDiamond, @NonNull TextView tvCharmValue,
            @NonNull ImageView tvCrystalAdd, @NonNull TextView tvCrystalValue,
            @NonNull TextView tvDiamondValue, @NonNull TextView tvTab1SingIn) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.flContent = flContent;
        this.flTab1 = flTab1;
        this.flTab2 = flTab2;
        this.flTab3 = flTab3;
        this.ivBack = ivBack;
        this.ivCharmIcon = ivCharmIcon;
        this.ivCrystalIcon = ivCrystalIcon;
        this.ivDiamondIcon = ivDiamondIcon;
        this.ivTab1Bg = ivTab1Bg;
        this.ivTab2Bg = ivTab2Bg;
        this.ivTab2Weal = ivTab2Weal;
        this.ivTab3Bg = ivTab3Bg;
        this.ivTab3Box = ivTab3Box;
        this.llCharm = llCharm;
        this.llCrystal = llCrystal;
        this.llDiamond = llDiamond;
        this.tvCharmValue = tvCharmValue;
        this.tvCrystalAdd = tvCrystalAdd;
        this.tvCrystalValue = tvCrystalValue;
        this.tvDiamondValue = tvDiamondValue;
        this.tvTab1SingIn = tvTab1SingIn;
    }

    /**
     * Satisfies ViewBinding by returning the stored root rather than searching again.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The inflater then has no parent to build layout
     * params from, so the root's layout_ attributes are not applied until it is added somewhere.
     */
    @NonNull
    public static ActivityNewWelfareCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewWelfareCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so it only supplies layout params.
        // Inflating with true would return the parent instead of the layout root, and bind would
        // then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_new_welfare_center, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewWelfareCenterBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Every successful path returns from inside this labeled block. Code after the block runs
        // only when some lookup broke out on null.
        missingId: {
            // Lookups run in field order and stop at the first miss. For example, with clTitle
            // present but flContent absent, id equals R.id.flContent at the break and the error
            // names flContent; later views are never searched.
            id = R.id.clTitle;
            // findViewById checks rootView itself and its descendants. A view with this id but
            // another type fails the cast with ClassCastException, not with the missing-view error
            // below.
            ConstraintLayout clTitle = (ConstraintLayout) rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.flContent;
            FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.flTab1;
            FrameLayout flTab1 = (FrameLayout) rootView.findViewById(id);
            if (flTab1 == null) {
                break missingId;
            }

            id = R.id.flTab2;
            FrameLayout flTab2 = (FrameLayout) rootView.findViewById(id);
            if (flTab2 == null) {
                break missingId;
            }

            id = R.id.flTab3;
            FrameLayout flTab3 = (FrameLayout) rootView.findViewById(id);
            if (flTab3 == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCharmIcon;
            ImageView ivCharmIcon = (ImageView) rootView.findViewById(id);
            if (ivCharmIcon == null) {
                break missingId;
            }

            id = R.id.ivCrystalIcon;
            ImageView ivCrystalIcon = (ImageView) rootView.findViewById(id);
            if (ivCrystalIcon == null) {
                break missingId;
            }

            id = R.id.ivDiamondIcon;
            ImageView ivDiamondIcon = (ImageView) rootView.findViewById(id);
            if (ivDiamondIcon == null) {
                break missingId;
            }

            id = R.id.ivTab1Bg;
            ImageView ivTab1Bg = (ImageView) rootView.findViewById(id);
            if (ivTab1Bg == null) {
                break missingId;
            }

            id = R.id.ivTab2Bg;
            ImageView ivTab2Bg = (ImageView) rootView.findViewById(id);
            if (ivTab2Bg == null) {
                break missingId;
            }

            id = R.id.ivTab2Weal;
            TextView ivTab2Weal = (TextView) rootView.findViewById(id);
            if (ivTab2Weal == null) {
                break missingId;
            }

            id = R.id.ivTab3Bg;
            ImageView ivTab3Bg = (ImageView) rootView.findViewById(id);
            if (ivTab3Bg == null) {
                break missingId;
            }

            id = R.id.ivTab3Box;
            TextView ivTab3Box = (TextView) rootView.findViewById(id);
            if (ivTab3Box == null) {
                break missingId;
            }

            id = R.id.llCharm;
            ConstraintLayout llCharm = (ConstraintLayout) rootView.findViewById(id);
            if (llCharm == null) {
                break missingId;
            }

            id = R.id.llCrystal;
            ConstraintLayout llCrystal = (ConstraintLayout) rootView.findViewById(id);
            if (llCrystal == null) {
                break missingId;
            }

            id = R.id.llDiamond;
            ConstraintLayout llDiamond = (ConstraintLayout) rootView.findViewById(id);
            if (llDiamond == null) {
                break missingId;
            }

            id = R.id.tvCharmValue;
            TextView tvCharmValue = (TextView) rootView.findViewById(id);
            if (tvCharmValue == null) {
                break missingId;
            }

            id = R.id.tvCrystalAdd;
            ImageView tvCrystalAdd = (ImageView) rootView.findViewById(id);
            if (tvCrystalAdd == null) {
                break missingId;
            }

            id = R.id.tvCrystalValue;
            TextView tvCrystalValue = (TextView) rootView.findViewById(id);
            if (tvCrystalValue == null) {
                break missingId;
            }

            id = R.id.tvDiamondValue;
            TextView tvDiamondValue = (TextView) rootView.findViewById(id);
            if (tvDiamondValue == null) {
                break missingId;
            }

            id = R.id.tvTab1SingIn;
            TextView tvTab1SingIn = (TextView) rootView.findViewById(id);
            if (tvTab1SingIn == null) {
                break missingId;
            }

            // The cast needs the root to be a FrameLayout. Each found view is passed in
            // constructor-parameter order, which must match the field list.
            return new ActivityNewWelfareCenterBinding((FrameLayout) rootView, clTitle, flContent,
                    flTab1, flTab2, flTab3, ivBack, ivCharmIcon, ivCrystalIcon, ivDiamondIcon,
                    ivTab1Bg, ivTab2Bg, ivTab2Weal, ivTab3Bg, ivTab3Box, llCharm, llCrystal,
                    llDiamond, tvCharmValue, tvCrystalAdd, tvCrystalValue, tvDiamondValue,
                    tvTab1SingIn);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, so the
        // message reads like "Missing required view with ID: …:id/flContent" instead of a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time, so a layout that lost a view is caught before any field could be
        // read as null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
