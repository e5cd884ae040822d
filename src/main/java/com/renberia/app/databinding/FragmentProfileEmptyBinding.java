/*
 * Binds the fragment_profile_empty layout, whose only bound view is the root FrameLayout itself;
 * bind does no ID lookups and just casts the root.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renberia.app.R;

public final class FragmentProfileEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView: bind assigns the root to both fields.
     */
    @NonNull
    public final FrameLayout emptyFL;

    private FragmentProfileEmptyBinding(@NonNull FrameLayout rootView,
                                        @NonNull FrameLayout emptyFL) {
        this.rootView = rootView;
        this.emptyFL = emptyFL;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileEmptyBinding bind(@NonNull View rootView) {
        // With no ID lookups, a null root is the only case that yields a NullPointerException
        // here, and its message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException at this cast.
        FrameLayout emptyFL = (FrameLayout) rootView;

        return new FragmentProfileEmptyBinding((FrameLayout) rootView, emptyFL);
    }
}
