/*
 * Binds the fragment_profile_collect layout, whose root is a LinearLayout, to five typed view
 * fields. Either inflate overload creates the tree and passes its root to bind. bind resolves the
 * IDs one after another and throws a NullPointerException naming the first absent one, so a
 * binding is returned only with every field set.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.base.view.EmptyView;

public final class FragmentProfileCollectBinding implements ViewBinding {
    /**
     * Typed LinearLayout rather than FrameLayout, matching the cast bind applies to the root;
     * getRoot returns this same type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView collectRecyclerView;

    @NonNull
    public final TextView collectTitle;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final UniverseView errorView;

    @NonNull
    public final RefreshLoadView refreshLoadView;

    private FragmentProfileCollectBinding(@NonNull LinearLayout rootView,
                                          @NonNull RecyclerView collectRecyclerView,
                                          @NonNull TextView collectTitle, @NonNull EmptyView emptyView,
                                          @NonNull UniverseView errorView,
                                          @NonNull RefreshLoadView refreshLoadView) {
        this.rootView = rootView;
        this.collectRecyclerView = collectRecyclerView;
        this.collectTitle = collectTitle;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.refreshLoadView = refreshLoadView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileCollectBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters here; attaching happens in the addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_profile_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileCollectBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order and each sets id before searching; if collectRecyclerView and
        // collectTitle are found but emptyView is not, control jumps past the return with id equal
        // to R.id.emptyView.
        missingId: {
            id = R.id.collectRecyclerView;
            RecyclerView collectRecyclerView = rootView.findViewById(id);
            if (collectRecyclerView == null) {
                break missingId;
            }

            id = R.id.collectTitle;
            TextView collectTitle = rootView.findViewById(id);
            if (collectTitle == null) {
                break missingId;
            }

            id = R.id.emptyView;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // Each assignment casts the found view to its declared type, so a view of a different
            // class under this ID or the next throws ClassCastException.
            id = R.id.errorView;
            UniverseView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.refreshLoadView;
            RefreshLoadView refreshLoadView = rootView.findViewById(id);
            if (refreshLoadView == null) {
                break missingId;
            }

            return new FragmentProfileCollectBinding((LinearLayout) rootView, collectRecyclerView,
                    collectTitle, emptyView, errorView, refreshLoadView);
        }
        // The failed ID is turned into its resource name for the message, for example
        // com.renberia.app:id/refreshLoadView when the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
