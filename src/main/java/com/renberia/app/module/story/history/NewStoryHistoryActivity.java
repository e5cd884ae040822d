/*
 * A container activity that shows HistoryFragment beneath a title bar with the history title and a
 * back arrow.
 */
package com.renberia.app.module.story.history;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.main.newhome.profile.HistoryFragment;

/**
 * 历史记录: hosts HistoryFragment, the list of works the user has played.
 */
public class NewStoryHistoryActivity extends AbstractContainerActivity<HistoryFragment> {
    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle(ResourceUtils.getString(R.string.history_title));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        // The back arrow calls back() once the parent class has set up the title bar.
        titleBar.getNavigationView().setOnClickListener(v -> back());
    }

    @Override
    protected FragmentBean<HistoryFragment> getFragmentBean() {
        // The fragment is named by its class name, with null for the other two arguments.
        return new FragmentBean<>(null, HistoryFragment.class.getName(), null);
    }
}
