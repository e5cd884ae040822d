/*
 * Binds the fragment_profile_history layout to six typed view fields under a LinearLayout root.
 * Either inflate overload builds the tree and hands it to bind, which takes emptyFL from the root
 * itself and finds the other five by ID in order, throwing on the first that is missing. A
 * returned binding therefore has every field set, with emptyFL and getRoot giving the same object.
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

public final class FragmentProfileHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the root itself, typed LinearLayout, rather than a child found by ID.
     */
    @NonNull
    public final LinearLayout emptyFL;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final UniverseView errorView;

    @NonNull
    public final RecyclerView historyRecyclerView;

    @NonNull
    public final TextView historyTitle;

    @NonNull
    public final RefreshLoadView refreshLoadView;

    private FragmentProfileHistoryBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout emptyFL, @NonNull EmptyView emptyView,
                                          @NonNull UniverseView errorView,
                                          @NonNull RecyclerView historyRecyclerView,
                                          @NonNull TextView historyTitle,
                                          @NonNull RefreshLoadView refreshLoadView) {
        this.rootView = rootView;
        this.emptyFL = emptyFL;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.historyRecyclerView = historyRecyclerView;
        this.historyTitle = historyTitle;
        this.refreshLoadView = refreshLoadView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach set to false plus the explicit addView gives the view parent's layout parameters
        // without adding it twice; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_profile_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup and does not set id, so a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view exception.
            LinearLayout emptyFL = (LinearLayout) rootView;

            // From here each lookup sets id first; if emptyView and errorView resolve but
            // historyRecyclerView does not, the break leaves id at R.id.historyRecyclerView for
            // the message below.
            id = R.id.emptyView;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.errorView;
            UniverseView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.historyRecyclerView;
            RecyclerView historyRecyclerView = rootView.findViewById(id);
            if (historyRecyclerView == null) {
                break missingId;
            }

            id = R.id.historyTitle;
            TextView historyTitle = rootView.findViewById(id);
            if (historyTitle == null) {
                break missingId;
            }

            id = R.id.refreshLoadView;
            RefreshLoadView refreshLoadView = rootView.findViewById(id);
            if (refreshLoadView == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the root is cast again for the private
            // field, the same object already held in emptyFL.
            return new FragmentProfileHistoryBinding((LinearLayout) rootView, emptyFL, emptyView,
                    errorView, historyRecyclerView, historyTitle, refreshLoadView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown here and never returned, so callers get either a complete binding or this
        // exception naming the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
