/*
 * Shows search results by hosting StorySearchListFragment without a title bar, and opens a story's
 * detail screen when the fragment reports a chosen story name.
 */
package com.renberia.app.module.story.storysearch;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.story.OnStartStoryListener;
import com.renberia.app.module.story.detail.StoryDetailActivity;

/**
 * 搜索结果列表
 */
public class StorySearchListActivity extends AbstractContainerActivity<StorySearchListFragment> implements OnStartStoryListener {


    @Override
    protected FragmentBean<StorySearchListFragment> getFragmentBean() {
        // The launching intent's extras, such as SEARCH_DATA and SEARCH_TYPE from the search
        // screen, are passed unchanged as the fragment's arguments.
        return new FragmentBean<StorySearchListFragment>(null, StorySearchListFragment.class.getName(), getIntent().getExtras());
    }

    @Override
    public void onStartStory(String name) {
        // The story name is passed under "WorkName".
        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("WorkName", name).build(), StoryDetailActivity.class);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }
}
