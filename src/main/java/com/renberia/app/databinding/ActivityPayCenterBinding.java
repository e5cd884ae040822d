/*
 * Binds the views of the activity_pay_center layout to typed final fields, including two project
 * widget types, ButtonScaleAnima and CardCircleImageView. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up every required view by id and builds an instance
 * only when none is missing. Otherwise it throws a NullPointerException carrying the resource name
 * of the first view it could not find. Layout ids with underscores appear here as camel-case
 * fields; for example, agreementPay_box becomes agreementPayBox.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;
import com.renberia.app.widget.animation.ButtonScaleAnima;
import com.renberia.app.widget.card.CardCircleImageView;

/**
 * 充值中心
 *
 */
public final class ActivityPayCenterBinding implements ViewBinding {
    /**
     * Top of the inflated hierarchy, returned unchanged by getRoot. bind's cast requires the
     * layout root to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox agreementPay;

    /**
     * Looked up under R.id.agreementPay_box. The field name drops the underscore and capitalises
     * the next letter.
     */
    @NonNull
    public final LinearLayout agreementPayBox;

    /**
     * Comes from R.id.agreementPay_box_1, so both underscores are removed, giving
     * agreementPayBox1.
     */
    @NonNull
    public final LinearLayout agreementPayBox1;

    /**
     * Typed as the project class ButtonScaleAnima. The layout element with this id must be that
     * class or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final ButtonScaleAnima btnConfirmPay;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flTab1;

    @NonNull
    public final FrameLayout flTab2;

    /**
     * Typed as the project class CardCircleImageView, under the same cast rule as btnConfirmPay.
     */
    @NonNull
    public final CardCircleImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivTab1Bg;

    @NonNull
    public final ImageView ivTab2Bg;

    /**
     * A TextView despite the iv prefix. bind casts to TextView, so the layout must use a TextView
     * or a subclass here.
     */
    @NonNull
    public final TextView ivTab2Recharge;

    @NonNull
    public final ConstraintLayout llPayExplain;

    @NonNull
    public final LinearLayout llUsername;

    @NonNull
    public final TextView tvPayExplain;

    @NonNull
    public final TextView tvPayTitle;

    @NonNull
    public final TextView tvPayTitle2;

    @NonNull
    public final TextView tvReadAgreement;

    /**
     * Comes from R.id.tvReadAgreement_1, whose underscore is dropped in the field name.
     */
    @NonNull
    public final TextView tvReadAgreement1;

    @NonNull
    public final TextView tvShareTile;

    @NonNull
    public final TextView tvSubscriptionState;

    @NonNull
    public final TextView tvTab1Vip;

    @NonNull
    public final TextView tvUsername;

    @NonNull
    public final TextView tvVipState;

    /**
     * Private; bind reaches it only after all lookups succeed, so no field is ever null. Arguments
     * arrive in the same order as the fields, and swapping two of the same type would bind views
     * to the wrong names without any error.
     */
    private ActivityPayCenterBinding(@NonNull FrameLayout rootView, @NonNull CheckBox agreementPay,
            @NonNull LinearLayout agreementPayBox, @NonNull LinearLayout agreementPayBox1,
            @NonNull ButtonScaleAnima btnConfirmPay, @NonNull FrameLayout flContent,
            @NonNull FrameLayout flTab1, @NonNull FrameLayout flTab2,
            @NonNull CardCircleImageView ivAvatar, @NonNull ImageView ivBack,
            @NonNull ImageView ivTab1Bg, @NonNull ImageView ivTab2Bg,
            @NonNull TextView ivTab2Recharge, @NonNull ConstraintLayout llPayExplain,
            @NonNull LinearLayout llUsername, @NonNull TextView tvPayExplain,
            @NonNull TextView tvPayTitle, @NonNull TextView tvPayTitle2,
            @NonNull TextView tvReadAgreement, @NonNull TextView tvReadAgreement1,
            @NonNull TextView tvShareTile, @NonNull TextView tvSubscriptionState,
            @NonNull TextView tvTab1Vip, @NonNull TextView tvUsername,
            @NonNull TextView tvVipState) {
        this.rootView = rootView;
        this.agreementPay = agreementPay;
        this.agreementPayBox = agreementPayBox;
        this.agreementPayBox1 = agreementPayBox1;
        this.btnConfirmPay = btnConfirmPay;
        this.flContent = flContent;
        this.flTab1 = flTab1;
        this.flTab2 = flTab2;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivTab1Bg = ivTab1Bg;
        this.ivTab2Bg = ivTab2Bg;
        this.ivTab2Recharge = ivTab2Recharge;
        this.llPayExplain = llPayExplain;
        this.llUsername = llUsername;
        this.tvPayExplain = tvPayExplain;
        this.tvPayTitle = tvPayTitle;
        this.tvPayTitle2 = tvPayTitle2;
        this.tvReadAgreement = tvReadAgreement;
        this.tvReadAgreement1 = tvReadAgreement1;
        this.tvShareTile = tvShareTile;
        this.tvSubscriptionState = tvSubscriptionState;
        this.tvTab1Vip = tvTab1Vip;
        this.tvUsername = tvUsername;
        this.tvVipState = tvVipState;
    }

    /**
     * Returns the root kept at construction, with no further lookup.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment. The root therefore gets no layout params
     * from a parent until a caller adds it somewhere.
     */
    @NonNull
    public static ActivityPayCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it supply layout params while the
        // returned view stays the layout root. With true the inflater would return the parent, and
        // bind would search and cast that instead.
        View root = inflater.inflate(R.layout.activity_pay_center, parent, false);
        // A true flag relies on a non-null parent, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayCenterBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, once the block is left by a break, it identifies the
        // view that was absent.
        int id;
        // Normal completion returns inside the block. Only a break on a null lookup reaches the
        // lines after it.
        missingId: {
            // Views are checked in the listed order, and the first absent one ends the search. For
            // example, if agreementPay is found but agreementPay_box is not, id is
            // R.id.agreementPay_box when the break happens, and the message names that entry.
            id = R.id.agreementPay;
            // findViewById searches rootView and every descendant. A view found under this id but
            // of another class throws ClassCastException at the cast rather than the missing-view
            // exception.
            CheckBox agreementPay = (CheckBox) rootView.findViewById(id);
            if (agreementPay == null) {
                break missingId;
            }

            // Underscored layout ids are still looked up by their R.id names. Only the local and
            // field names are camel-cased.
            id = R.id.agreementPay_box;
            LinearLayout agreementPayBox = (LinearLayout) rootView.findViewById(id);
            if (agreementPayBox == null) {
                break missingId;
            }

            id = R.id.agreementPay_box_1;
            LinearLayout agreementPayBox1 = (LinearLayout) rootView.findViewById(id);
            if (agreementPayBox1 == null) {
                break missingId;
            }

            id = R.id.btnConfirmPay;
            ButtonScaleAnima btnConfirmPay = (ButtonScaleAnima) rootView.findViewById(id);
            if (btnConfirmPay == null) {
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

            id = R.id.ivAvatar;
            CardCircleImageView ivAvatar = (CardCircleImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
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

            id = R.id.ivTab2Recharge;
            TextView ivTab2Recharge = (TextView) rootView.findViewById(id);
            if (ivTab2Recharge == null) {
                break missingId;
            }

            id = R.id.llPayExplain;
            ConstraintLayout llPayExplain = (ConstraintLayout) rootView.findViewById(id);
            if (llPayExplain == null) {
                break missingId;
            }

            id = R.id.llUsername;
            LinearLayout llUsername = (LinearLayout) rootView.findViewById(id);
            if (llUsername == null) {
                break missingId;
            }

            id = R.id.tvPayExplain;
            TextView tvPayExplain = (TextView) rootView.findViewById(id);
            if (tvPayExplain == null) {
                break missingId;
            }

            id = R.id.tvPayTitle;
            TextView tvPayTitle = (TextView) rootView.findViewById(id);
            if (tvPayTitle == null) {
                break missingId;
            }

            id = R.id.tvPayTitle2;
            TextView tvPayTitle2 = (TextView) rootView.findViewById(id);
            if (tvPayTitle2 == null) {
                break missingId;
            }

            id = R.id.tvReadAgreement;
            TextView tvReadAgreement = (TextView) rootView.findViewById(id);
            if (tvReadAgreement == null) {
                break missingId;
            }

            id = R.id.tvReadAgreement_1;
            TextView tvReadAgreement1 = (TextView) rootView.findViewById(id);
            if (tvReadAgreement1 == null) {
                break missingId;
            }

            id = R.id.tvShareTile;
            TextView tvShareTile = (TextView) rootView.findViewById(id);
            if (tvShareTile == null) {
                break missingId;
            }

            id = R.id.tvSubscriptionState;
            TextView tvSubscriptionState = (TextView) rootView.findViewById(id);
            if (tvSubscriptionState == null) {
                break missingId;
            }

            id = R.id.tvTab1Vip;
            TextView tvTab1Vip = (TextView) rootView.findViewById(id);
            if (tvTab1Vip == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView tvUsername = (TextView) rootView.findViewById(id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.tvVipState;
            TextView tvVipState = (TextView) rootView.findViewById(id);
            if (tvVipState == null) {
                break missingId;
            }

            // rootView must be a FrameLayout for this cast to pass. The views are handed over in
            // constructor-parameter order.
            return new ActivityPayCenterBinding((FrameLayout) rootView, agreementPay,
                    agreementPayBox, agreementPayBox1, btnConfirmPay, flContent, flTab1, flTab2,
                    ivAvatar, ivBack, ivTab1Bg, ivTab2Bg, ivTab2Recharge, llPayExplain, llUsername,
                    tvPayExplain, tvPayTitle, tvPayTitle2, tvReadAgreement, tvReadAgreement1,
                    tvShareTile, tvSubscriptionState, tvTab1Vip, tvUsername, tvVipState);
        }
        // Converts the numeric id into a package:id/entry name, so a failure reports something
        // like "…:id/btnConfirmPay" instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here surfaces a layout that lost a required view as soon as binding runs,
        // rather than later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
