package com.renberia.app.module.common.fragmentcontainer;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.fragmentbean.FragmentBeans;
import com.renberia.app.base.activity.BaseActivity;

/**
 * A screen that only hosts the one fragment of {@link #getFragmentBean()} under the title bar.
 * The fragment reaches the screen through getParentBehavior.
 */
public abstract class AbstractContainerActivity<F extends Fragment> extends BaseActivity {
    private static final String FRAGMENT_TAG = "container_fragment";
    /** Fixed, so a fragment restored after recreation finds its container again. */
    private static final int CONTAINER_ID = 0x00ff0001;

    protected abstract FragmentBean<F> getFragmentBean();

    /**
     * No layout: BaseActivity then gives an empty frame, which becomes the fragment's container.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        View container = showTitleBar() && getTitleBar() != null
                ? ((android.view.ViewGroup) getRootView()).getChildAt(1) : getRootView();
        container.setId(CONTAINER_ID);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(FRAGMENT_TAG) == null) {
            F fragment = FragmentBeans.findOrNewFragment(fm, getFragmentBean());
            fm.beginTransaction().replace(CONTAINER_ID, fragment, FRAGMENT_TAG).commitNow();
        }
    }
}
