/*
 * Binds the fragment_pay layout to typed fields. Either inflate overload builds the view tree and
 * passes its root to bind, which looks up the one required RecyclerView and throws if it is
 * absent. A returned binding therefore has rvPayList set, and getRoot gives the FrameLayout root
 * that holds it.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class FragmentPayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvPayList;

    private FragmentPayBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvPayList) {
        this.rootView = rootView;
        this.rvPayList = rvPayList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets parent supply layout parameters
        // while the addView below does any attaching; parent must be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block leaves id at the lookup that failed, so the message below
        // names that view.
        missingId: {
            id = R.id.rvPayList;
            RecyclerView rvPayList = rootView.findViewById(id);
            if (rvPayList == null) {
                break missingId;
            }

            return new FragmentPayBinding((FrameLayout) rootView, rvPayList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
