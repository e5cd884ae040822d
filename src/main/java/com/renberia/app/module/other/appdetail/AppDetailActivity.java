/*
 * Supplies its container base class with AppDetailFragment as the page body and sets the title
 * bar's text and a back arrow.
 */
package com.renberia.app.module.other.appdetail;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

/**
 * 关于我们: hosts AppDetailFragment under a title bar.
 */
public class AppDetailActivity extends AbstractContainerActivity<AppDetailFragment> {
    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        // The base setup runs first, so the title, icon and click handler set below are applied
        // after it.
        super.onInitTitleBar(titleBar);
        titleBar.setTitle(ResourceUtils.getString(R.string.app_detail_title));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(v -> back());
    }

    @Override
    protected FragmentBean<AppDetailFragment> getFragmentBean() {
        // The fragment is named only by its class name; the first and third arguments are null.
        return new FragmentBean<>(null, AppDetailFragment.class.getName(), null);
    }
}
