/*
 * Binds the fragment_profile_card layout to eight typed view fields under a FrameLayout root.
 * Either inflate overload builds the tree and hands it to bind, which finds each required ID in
 * order and throws on the first that is absent, so a returned binding has every field set. The
 * fields are final and refer to views inside the tree returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class FragmentProfileCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final UniverseView errorView;

    @NonNull
    public final ImageView ivArtist;

    @NonNull
    public final RecyclerView rvCards;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvCardCount;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvMale;

    /**
     * Called only from bind after all eight lookups succeeded, so every argument is non-null.
     */
    private FragmentProfileCardBinding(@NonNull FrameLayout rootView, @NonNull UniverseView errorView,
                                       @NonNull ImageView ivArtist, @NonNull RecyclerView rvCards,
                                       @NonNull TextView tvAll, @NonNull TextView tvCardCount,
                                       @NonNull TextView tvFemale, @NonNull TextView tvLevel,
                                       @NonNull TextView tvMale) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.ivArtist = ivArtist;
        this.rvCards = rvCards;
        this.tvAll = tvAll;
        this.tvCardCount = tvCardCount;
        this.tvFemale = tvFemale;
        this.tvLevel = tvLevel;
        this.tvMale = tvMale;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileCardBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater only uses parent for layout parameters; the
        // addView below does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileCardBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the failed lookup; for instance, if errorView, ivArtist and rvCards
        // resolve but tvAll does not, the code after the block receives R.id.tvAll and tvCardCount
        // onward are never looked up.
        missingId: {
            id = R.id.errorView;
            // The assignment casts the found view to the declared type, so a view of another class
            // under this ID throws ClassCastException instead of the missing-view exception.
            UniverseView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.ivArtist;
            ImageView ivArtist = rootView.findViewById(id);
            if (ivArtist == null) {
                break missingId;
            }

            id = R.id.rvCards;
            RecyclerView rvCards = rootView.findViewById(id);
            if (rvCards == null) {
                break missingId;
            }

            id = R.id.tvAll;
            TextView tvAll = rootView.findViewById(id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tvCardCount;
            TextView tvCardCount = rootView.findViewById(id);
            if (tvCardCount == null) {
                break missingId;
            }

            id = R.id.tvFemale;
            TextView tvFemale = rootView.findViewById(id);
            if (tvFemale == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvMale;
            TextView tvMale = rootView.findViewById(id);
            if (tvMale == null) {
                break missingId;
            }

            // The root is cast to FrameLayout here, so a layout whose root is another ViewGroup
            // fails with ClassCastException even after all eight lookups succeed.
            return new FragmentProfileCardBinding((FrameLayout) rootView, errorView, ivArtist,
                    rvCards, tvAll, tvCardCount, tvFemale, tvLevel, tvMale);
        }
        // Builds a message such as "Missing required view with ID: com.renberia.app:id/tvMale" from
        // the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
