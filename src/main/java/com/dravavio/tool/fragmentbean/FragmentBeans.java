package com.dravavio.tool.fragmentbean;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Finds the fragment a FragmentBean describes, or creates it. */
public final class FragmentBeans {

    private FragmentBeans() {
    }

    /** The fragment under the bean's tag, else a new one of its class with its arguments. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F findOrNewFragment(FragmentManager fm, FragmentBean<F> bean) {
        if (bean.getTag() != null) {
            Fragment found = fm.findFragmentByTag(bean.getTag());
            if (found != null) return (F) found;
        }
        Fragment fragment = fm.getFragmentFactory()
                .instantiate(FragmentBeans.class.getClassLoader(), bean.getClassName());
        fragment.setArguments(bean.getArgs());
        return (F) fragment;
    }
}
