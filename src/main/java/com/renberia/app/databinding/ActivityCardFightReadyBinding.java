/*
 * Binds the card-fight-ready layout in the same three steps as the card-details binding. inflate
 * turns R.layout.activity_card_fight_ready into a view tree, bind finds each of the nine required
 * child views by id, and the private constructor stores them as final fields. Unlike the
 * card-details binding, the root is not also exposed as a named public field; it is reachable only
 * through getRoot.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.widget.animation.ButtonScaleAnima;

public final class ActivityCardFightReadyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the app's ButtonScaleAnima. If the view under this id is of another class, bind's
     * assignment fails with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ButtonScaleAnima btnOneBattle;

    @NonNull
    public final ButtonScaleAnima btnStartFight;

    /**
     * Typed as UniverseView from an external widget library, so the layout must use that class
     * under this id.
     */
    @NonNull
    public final UniverseView errorView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llStartFight;

    /**
     * rvAllCards and rvSelectedCards are two separate RecyclerViews. The binding only supplies
     * them and leaves adapters and layout managers to the caller.
     */
    @NonNull
    public final RecyclerView rvAllCards;

    @NonNull
    public final RecyclerView rvSelectedCards;

    @NonNull
    public final TextView tvCurrentPower;

    @NonNull
    public final TextView tvRecommendPower;

    private ActivityCardFightReadyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonScaleAnima btnOneBattle, @NonNull ButtonScaleAnima btnStartFight,
            @NonNull UniverseView errorView, @NonNull ImageView ivBack,
            @NonNull LinearLayout llStartFight, @NonNull RecyclerView rvAllCards,
            @NonNull RecyclerView rvSelectedCards, @NonNull TextView tvCurrentPower,
            @NonNull TextView tvRecommendPower) {
        this.rootView = rootView;
        this.btnOneBattle = btnOneBattle;
        this.btnStartFight = btnStartFight;
        this.errorView = errorView;
        this.ivBack = ivBack;
        this.llStartFight = llStartFight;
        this.rvAllCards = rvAllCards;
        this.rvSelectedCards = rvSelectedCards;
        this.tvCurrentPower = tvCurrentPower;
        this.tvRecommendPower = tvRecommendPower;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardFightReadyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent for layout params during inflation, and calls addView only when attachToParent
     * is true. In that case parent must be non-null.
     */
    @NonNull
    public static ActivityCardFightReadyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_card_fight_ready, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is never checked by id. Its type is checked only by the cast at construction, after
     * all nine lookups have succeeded.
     */
    @NonNull
    public static ActivityCardFightReadyBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.btnOneBattle;
            ButtonScaleAnima btnOneBattle = rootView.findViewById(R.id.btnOneBattle);
            if (btnOneBattle == null) {
                break missingId;
            }

            id = R.id.btnStartFight;
            ButtonScaleAnima btnStartFight = rootView.findViewById(R.id.btnStartFight);
            if (btnStartFight == null) {
                break missingId;
            }

            id = R.id.errorView;
            UniverseView errorView = rootView.findViewById(R.id.errorView);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(R.id.ivBack);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llStartFight;
            LinearLayout llStartFight = rootView.findViewById(R.id.llStartFight);
            if (llStartFight == null) {
                break missingId;
            }

            id = R.id.rvAllCards;
            RecyclerView rvAllCards = rootView.findViewById(R.id.rvAllCards);
            if (rvAllCards == null) {
                break missingId;
            }

            id = R.id.rvSelectedCards;
            RecyclerView rvSelectedCards = rootView.findViewById(R.id.rvSelectedCards);
            if (rvSelectedCards == null) {
                break missingId;
            }

            id = R.id.tvCurrentPower;
            TextView tvCurrentPower = rootView.findViewById(R.id.tvCurrentPower);
            if (tvCurrentPower == null) {
                break missingId;
            }

            id = R.id.tvRecommendPower;
            TextView tvRecommendPower = rootView.findViewById(R.id.tvRecommendPower);
            if (tvRecommendPower == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, even though
            // every child lookup succeeded.
            return new ActivityCardFightReadyBinding((ConstraintLayout) rootView, btnOneBattle,
                    btnStartFight, errorView, ivBack, llStartFight, rvAllCards, rvSelectedCards,
                    tvCurrentPower, tvRecommendPower);
        }
        // Example: if rvSelectedCards is the first missing view, id holds R.id.rvSelectedCards and
        // the message names that id. tvCurrentPower and tvRecommendPower are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
