package com.dravavio.tool.fragmentbean;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Describes a fragment to find by tag or create: its tag, class name and arguments. */
public class FragmentBean<F extends Fragment> {

    private final String tag;
    private final String className;
    private final Bundle args;

    public FragmentBean(String tag, String className, Bundle args) {
        this.tag = tag;
        this.className = className;
        this.args = args;
    }

    public String getTag() {
        return tag;
    }

    public String getClassName() {
        return className;
    }

    public Bundle getArgs() {
        return args;
    }
}
