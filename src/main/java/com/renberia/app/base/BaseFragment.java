package com.renberia.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the Java fragments: inflates {@link #getLayoutId()}, fills the {@link AutoFindViewId}
 * fields, then calls {@link #onSupportCreate(Bundle)}. Resume and pause are handed on as
 * onSupportVisible and onSupportInvisible.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AutoFindViewId.Injector.inject(this, view);
        onSupportCreate(savedInstanceState);
    }

    public void onSupportCreate(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onSupportInvisible();
    }

    public View getRootView() {
        return rootView;
    }

    public void back() {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    /**
     * The nearest parent fragment of the type, else the host context when it is of the type,
     * else null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getParentBehavior(Class<T> cla) {
        Fragment fragment = this;
        while ((fragment = fragment.getParentFragment()) != null) {
            if (cla.isInstance(fragment)) return (T) fragment;
        }
        Context context = getContext();
        return cla.isInstance(context) ? (T) context : null;
    }
}
