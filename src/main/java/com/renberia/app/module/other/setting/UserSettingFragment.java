/*
 * Builds the settings list, hides the entries that need a signed-in user, and turns each tap into
 * navigation. onSupportCreate routes the clicks of every row to onClick. onClick either opens a
 * web page itself or delegates to the host activity through the SettingListener returned by
 * getParentBehavior. A user counts as signed out when the current user id is empty or equals
 * "Activate"; in that case the user-info row is hidden and the logout row acts as a login entry
 * that opens LaunchActivity. Logging out goes through a confirm dialog, a loading dialog and an
 * asynchronous logout call, and its results are handled back on the view's thread.
 */
package com.renberia.app.module.other.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.help.WebHelp;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.manager.newguide.NewGuideManger;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.WebActivity;
import com.renberia.app.module.pay.old.UserVipCenterUI;

public class UserSettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each row view is bound by id through AutoFindViewId, and the same id is the case key in
     * onClick.
     */
    @AutoFindViewId(id = R.id.accounts_and_security)
    SettingView accounts_and_security;

    @AutoFindViewId(id = R.id.system_permission_setting)
    SettingView system_permission_setting;

    @AutoFindViewId(id = R.id.comments_and_feedback) // 反馈与建议
    SettingView comments_and_feedback;

    @AutoFindViewId(id = R.id.about_app)
    SettingView about_app;

    @AutoFindViewId(id = R.id.user_agreement) // 用户协议
    SettingView user_agreement;

    @AutoFindViewId(id = R.id.Privacy_agreement) // 隐私政策
    SettingView Privacy_agreement;
    @AutoFindViewId(id = R.id.user_agreement_digest)
    SettingView user_agreement_digest;

    @AutoFindViewId(id = R.id.log_out)
    SettingView log_out;

    @AutoFindViewId(id = R.id.userInfoDetailed)
    SettingView userInfoDetailed;

    @AutoFindViewId(id = R.id.sdkInfoDetailed)
    SettingView sdkInfoDetailed;

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_setting;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        //账号与安全
        accounts_and_security.setOnClickListener(this);
        // The account row depends on a phone number in the cached user info: null info or an empty
        // phone hides it, so users without a phone number cannot tap their way to onStartUserInfo.
        UserInfo userInfo = QiWuService.getInstance().getUserInfo();
        if ((userInfo == null || TextUtils.isEmpty(userInfo.getUserPhone()))) {
            accounts_and_security.setVisibility(View.GONE);
        } else {
            accounts_and_security.setVisibility(View.VISIBLE);
        }
        //系统权限设置
        system_permission_setting.setOnClickListener(this);
        //反馈建议
        comments_and_feedback.setOnClickListener(this);
        //关于
        about_app.setOnClickListener(this);
        //用户协议
        user_agreement.setOnClickListener(this);
        //隐私政策
        Privacy_agreement.setOnClickListener(this);
        //退出登录
        log_out.setOnClickListener(this);
        //用户信息清单
        userInfoDetailed.setOnClickListener(this);
        //第三方信息共享清单
        sdkInfoDetailed.setOnClickListener(this);
        //隐私政策摘要
        user_agreement_digest.setOnClickListener(this);

        String currentUserId = QiWuService.getInstance().getCurrentUserId();
        // This is the same signed-out test that onClick uses. For example, a null id or "Activate"
        // hides userInfoDetailed and retitles log_out; there is no else branch, so the signed-in
        // look is whatever the layout sets.
        if(TextUtils.isEmpty(currentUserId)|| "Activate".equals(currentUserId)){
            //未登录情况下
            userInfoDetailed.setVisibility(View.GONE);
            log_out.setTitle("登录");
        }

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.accounts_and_security: {
                //账号与安全
                getParentBehavior(SettingListener.class).onStartUserInfo();
                break;
            }
            case R.id.system_permission_setting:
                getParentBehavior(SettingListener.class).onSystemPermission();
                break;
            case R.id.comments_and_feedback:
                getParentBehavior(SettingListener.class).onFeedCallBack();
                break;
            case R.id.about_app:
                getParentBehavior(SettingListener.class).onStartAppDetail();
                break;
            case R.id.user_agreement:
                WebHelp.Companion.startToUserAgreement(getContext());
                break;
            case R.id.Privacy_agreement:
                WebHelp.Companion.startToPrivacyPolicy(getContext());
                break;
            case R.id.log_out:
                // The id is read again at tap time, so the sign-in state at the moment of the tap
                // decides the branch, even if the row's title was set under an earlier state.
                String userId = QiWuService.getInstance().getCurrentUserId();

                if (TextUtils.isEmpty(userId) || "Activate".equals(userId)) {
                    //未登录情况下跳转到欢迎页
                    Intent intent = new Intent(getContext(), LaunchActivity.class);
                    startActivity(intent);
                }else {
                    showLogoutDialog();
                }
                break;
            case R.id.userInfoDetailed:
                Intent intent = new Intent(getContext(), WebActivity.class);
                // The page address carries the current access token and channel id as query
                // values; the third-party list below is opened without either of them.
                intent.putExtra("url", "https://qiwu.ai/app/user/collectInfo/?token="+QiWuService.getInstance().getAccessToken()+"&ChannelId="+QiWuService.getInstance().getChannelId()+"#/");
                intent.putExtra("title", "个人信息收集清单");
                startActivity(intent);
                break;
            case R.id.sdkInfoDetailed:
                Intent intent1 = new Intent(getContext(), WebActivity.class);
                intent1.putExtra("url", "https://qiwu.ai/app/third/infoShare/hdxs/");
                intent1.putExtra("title", "第三方信息共享清单");
                startActivity(intent1);
                break;
            case R.id.user_agreement_digest:
                WebHelp.Companion.startToPrivacyDigest(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * The confirm dialog is 80% of the screen width (for example, 1080 px gives 864), has a
     * wrapped height and cannot be cancelled, so only its two buttons close it.
     */
    private void showLogoutDialog() {
        new NormalDialog(getContext())
                .setCustomView(R.layout.layout_normaldialog)
                .setStyle(R.style.TranslucentDialog)
                .setWidth((int) (ScreenUtils.getScreenWidth() * 0.8f))
                .setHeightWrap()
                .setCancelable(false)
                .setNegativeText(ResourceUtils.getString(R.string.qiwu_cancel))
                .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveText(ResourceUtils.getString(R.string.qiwu_confirm))
                .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        // The confirm dialog stays open behind the loading dialog until the logout
                        // call returns, and both are dismissed together in either outcome.
                        LoadingDialog loadingDialog = new LoadingDialog(getContext()).setLoadingText("Loading...");
                        loadingDialog.show();
                        QiWuService.getInstance().logout(new APICallback<Void>() {

                            @Override
                            public void onSuccess(Void result) {
                                // The user state flips to signed out as soon as the call succeeds;
                                // the remaining resets are posted to the root view so they run on
                                // the view's thread.
                                LoginManager.Companion.getInstance().setUserState(LoginManager.UserState.UN_LOGIN);
                                getRootView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        loadingDialog.dismiss();
                                        //SP 重置未登录VIP状态
                                        UserVipCenterUI.Companion.setVipState(0L);
                                        NewGuideManger.Companion.getInstance().setCurrentGuideStep(0);
                                        NewGuideManger.Companion.getInstance().setCardNumber(0); //卡片数量初始化
                                        // The host is looked up again after the asynchronous wait
                                        // and checked before use, so nothing is called on a null
                                        // result.
                                        if (getParentBehavior(SettingListener.class) != null) {
                                            getParentBehavior(SettingListener.class).onLogout();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(ErrorInfo info) {
                                // The error text is shown at once and only the dialog dismissal is
                                // posted to the view; the user state is left unchanged, so the
                                // user stays on this screen.
                                ToastUtils.show(info.getInfo());
                                getRootView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                })
                .setContent(ResourceUtils.getString(R.string.qiwu_log_out) + "?")
                .show();
    }

    /**
     * Navigation contract the host activity fulfils: the fragment only signals which row was
     * chosen, and the host decides how each screen is opened.
     */
    public interface SettingListener {
        void onLogout();

        void onStartUserInfo();

        void onSystemPermission();

        void onFeedCallBack();

        void onStartAppDetail();

        void onStartUserAgreement();

        void onStartPrivacyAgreement();
    }
}
