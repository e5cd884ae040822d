/*
 * A container activity that shows CollectFragment under a title bar carrying the favourites title
 * and a back arrow.
 */
package com.renberia.app.module.story.favourite;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.main.newhome.profile.CollectFragment;

/**
 * 我的收藏: hosts CollectFragment, the list of favourite works.
 */
public class NewStoryFavouriteActivity extends AbstractContainerActivity<CollectFragment> {
    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle(ResourceUtils.getString(R.string.favourite_title));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        // The navigation icon is wired to back() after the parent's title bar setup has run.
        titleBar.getNavigationView().setOnClickListener(v -> back());
    }

    @Override
    protected FragmentBean<CollectFragment> getFragmentBean() {
        // The fragment is identified by its class name; the other two arguments are null.
        return new FragmentBean<>(null, CollectFragment.class.getName(), null);
    }
}
