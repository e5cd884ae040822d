/*
 * Shows the search screen by filling the base container activity with StorySearchFragment.
 */
package com.renberia.app.module.story.storysearch;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

/**
 * 搜索页: hosts StorySearchFragment, which draws its own title bar.
 */
public class StorySearchActivity extends AbstractContainerActivity<StorySearchFragment> {
    @Override
    protected FragmentBean<StorySearchFragment> getFragmentBean() {
        // The launching intent's extras are passed on as the fragment's arguments.
        return new FragmentBean<>(null, StorySearchFragment.class.getName(), getIntent().getExtras());
    }
}
