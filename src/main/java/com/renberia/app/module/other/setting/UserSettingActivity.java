/*
 * Hosts the settings fragment in a container activity under a titled title bar, where the back
 * icon calls back(). It carries out the navigation that the fragment requests through
 * SettingListener, and each callback starts one screen with ActivityUtils. Logout and the two
 * agreement callbacks also report a named action through UpdateManager. Logout restarts the flow
 * at LaunchActivity in a fresh task.
 */
package com.renberia.app.module.other.setting;

import android.content.Intent;
import android.view.View;

import androidx.core.util.Consumer;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.manager.ProtocolManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.other.appdetail.AppDetailActivity;
import com.renberia.app.module.other.feedback.UserFeedBackActivity;
import com.renberia.app.module.other.systempermission.PrivacyActivity;

/**
 * The fragment reaches these methods through getParentBehavior(SettingListener.class), so this
 * activity has to keep implementing the interface for the settings rows to navigate.
 */
public class UserSettingActivity extends AbstractContainerActivity<UserSettingFragment> implements UserSettingFragment.SettingListener {
    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);

        titleBar.setTitle(ResourceUtils.getString(R.string.qiwu_setting));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSettingActivity.this.back();
            }
        });

    }

    @Override
    protected FragmentBean<UserSettingFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserSettingFragment.class.getName(),null);
    }

    @Override
    public void onLogout() {
        //退出登录
        Intent intent = new Intent(ActivityUtils.getTopActivity(), LaunchActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity already in the task, this one
        // included, so pressing back cannot return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtils.startActivity(intent);

        // 埋点
        UpdateManager.updateAction("Enter_Startup_Page");
    }

    @Override
    public void onStartUserInfo() {
        //跳转到用户设置界面
        ActivityUtils.startActivity(UserAccountDetailActivity.class);
    }

    @Override
    public void onSystemPermission() {
        ActivityUtils.startActivity(PrivacyActivity.class);
    }

    @Override
    public void onFeedCallBack() {
        ActivityUtils.startActivity(UserFeedBackActivity.class);
    }

    @Override
    public void onStartAppDetail() {
        ActivityUtils.startActivity(AppDetailActivity.class);
    }

    @Override
    public void onStartUserAgreement() {
        // The Consumer's Boolean result is ignored, so the outcome of the agreement screen changes
        // nothing here. The action is recorded right after the request in every case.
        ProtocolManager.getInstance().startUserAgreementActivity(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
        UpdateManager.updateAction("Agreement_Check_Usercontent");
    }

    @Override
    public void onStartPrivacyAgreement() {
        // Same pattern as the user agreement: the result is ignored and the privacy action is
        // recorded straight away.
        ProtocolManager.getInstance().startPrivacyAgreementActivity(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {

            }
        });
        UpdateManager.updateAction("Agreement_Check_Privacy");
    }
}
