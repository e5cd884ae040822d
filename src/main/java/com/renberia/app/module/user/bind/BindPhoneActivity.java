/*
 * Hosts BindPhoneFragment under a title bar with a back button, and acts as its listener for a
 * successful bind. On success the screen closes, and the first-login phone event is uploaded only
 * when the stored flag check returns false, after which that flag is written as true.
 */
package com.renberia.app.module.user.bind;

import android.content.Intent;
import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.SPUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.utils.SPQueryFirstUtil;

/**
 * 绑定手机页面
 */
public class BindPhoneActivity extends AbstractContainerActivity<BindPhoneFragment>
        implements BindPhoneFragment.OnBindListener {

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        // Sets the title text and an icon, and makes the icon go back.
        titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_bind_phone));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected FragmentBean<BindPhoneFragment> getFragmentBean() {
        // The fragment gets no arguments.
        return new FragmentBean<BindPhoneFragment>(null, BindPhoneFragment.class.getName(), null);
    }

    @Override
    public void onBindSuccess() {
        new Intent();
        finish();
        // The key is read through SPQueryFirstUtil but written here through SPUtils under the same
        // name.
        if (!SPQueryFirstUtil.queryIsFirst("Initial_Login_Phone")) {
            SPUtils.getInstance().put("Initial_Login_Phone", true);
            // 上传行为事件日志
            UpdateManager.updateAction("Initial_Login_Phone");
        }
    }
}
