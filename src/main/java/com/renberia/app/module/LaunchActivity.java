/*
 * Decides where a cold start leads. With no user id, or the literal id "Activate", it shows the
 * privacy-policy dialog: both agree paths open LoginActivity, and declining twice opens
 * IncognitoBrowserActivity. With a user id, it starts loading main data, queries a splash ad
 * config and shows the ad in adContainerView, and arms a timeout task. Ad completion, ad failure
 * and the timeout all call startToMainActivity. Navigation needs two flags: isCanToMain, meaning a
 * caller asked to leave, and isLoadMainData, meaning data is ready. Whichever of the two is set
 * last triggers realStartToMainActivity, which queries user info and picks the guide, encounter or
 * main screen.
 */
package com.renberia.app.module;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dravavio.adapi.ADAPI;
import com.dravavio.adcontroller.ADManager;
import com.dravavio.adcontroller.BaseADStrategy;
import com.dravavio.adcontroller.NormalADStrategy;
import com.dravavio.appconfigapi.AppConfigAPI;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.commondialog.dialog.base.BaseNormalDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.SPUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.App;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;
import com.renberia.app.bean.InputMode;
import com.renberia.app.bean.Sex;
import com.renberia.app.bean.UserPortrait;
import com.renberia.app.manager.BuriedPointData;
import com.renberia.app.manager.ThirdModuleManger;
import com.renberia.app.manager.ad.ADInfoManger;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.manager.newguide.INewGuideManager;
import com.renberia.app.manager.newguide.NewGuideManger;
import com.renberia.app.manager.newguide.old.NewGuideManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.guide.EncounterRoleActivity;
import com.renberia.app.module.guide.NewGuideChooseActivity;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.main.home.MainViewModel;
import com.renberia.app.module.other.agreement.DisAgreePrivacyPolicyDialog;
import com.renberia.app.module.other.agreement.PrivacyPolicyDialog;
import com.renberia.app.module.traceless.IncognitoBrowserActivity;
import com.renberia.app.module.user.login.LoadProgressDialog;
import com.renberia.app.module.user.login.LoginActivity;
import com.renberia.app.module.user.login.LoginViewModel;
import com.renberia.app.module.user.login.OneKeyLoginHelper;
import com.renberia.app.module.user.portrait.UserPortraitBusiness;
import com.renberia.app.module.vitality.dialog.ConfirmAndCancelDialog;
import com.renberia.app.utils.SPQueryFirstUtil;
import com.renberia.lib.Global;
import com.renberia.lib.bean.ADInfoBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.bean.ad.SplashAD;
import com.renberia.lib.livedata.StateData;
import com.renberia.lib.module.ad.IADManager;

import java.util.Arrays;
import java.util.UUID;

public class LaunchActivity extends BaseActivity {
    private static final String TAG = "LaunchActivity";
    /**
     * Kept as one Runnable instance so loadMainData and the retry button can post it and the data
     * observer can cancel it with removeCallbacks on the same object.
     */
    final Runnable showWeakNetHintTask = () -> showWeakNetHint();
    private LoginViewModel loginViewModel;
    BaseNormalDialog privacyDialog;
    LoadProgressDialog mDialog;
    private ConfirmAndCancelDialog mConfirmAndCancelDialog;
    //闪屏广告
    private BaseADStrategy adStrategy;
    /**
     * Bound through the annotation. It receives the rendered splash ad, and its post() moves the
     * ad setup from the network callback onto the view's thread.
     */
    @AutoFindViewId(id = R.id.adContainerView)
    private ViewGroup adContainerView;

    /**
     * Fallback timeout, posted on the main-thread handler for getLoadSplashAdTimeout ms. It is
     * removed when an ad loads, when every ad source fails, when the splash query fails with a
     * non-ignored code, and in onDestroy.
     */
    private final Runnable startToMainTask = () -> startToMainActivity();
    /**
     * Set by onResume and onPause. It is read only when the user taps the wait button in the
     * weak-network hint.
     */
    boolean isPause = false;
    private boolean isLoadMainData;
    /**
     * True once any caller has asked to leave this screen. The main-data observer on the logged-in
     * path reads it to decide whether to navigate when the data arrives.
     */
    private boolean isCanToMain;
    private MainViewModel mainViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.layout_launch;
    }

    /**
     * The two branches below are exclusive: the unlogged path waits for the user to act on
     * dialogs, and the logged-in path races the splash ad against the data load and the timeout.
     */
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // The page-view event is reported only when the agreement was already accepted earlier.
        if (LoginManager.Companion.getInstance().isAgreementMemory()) {
            UpdateManager.updateAction("page_view", "page_name", "启动页");
        }

        mainViewModel = new ViewModelProvider(LaunchActivity.this).get(MainViewModel.class);
        loginViewModel = new ViewModelProvider(LaunchActivity.this).get(LoginViewModel.class);
        // A non-root instance started by a MAIN/LAUNCHER intent means the app already has a task.
        // Finishing here returns the user to that task. It returns before any observer, ad
        // strategy or dialog is set up.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // initEvent must run before any login can complete, or a SUCCESS or ERROR login state
        // would have no observer.
        initEvent();
        initObserver();
        adStrategy = new NormalADStrategy(getContext(), this);
        String userId = QiWuService.getInstance().getCurrentUserId();
        //未登录或仅为激活状态
        if (TextUtils.isEmpty(userId) || "Activate".equals(userId)) {
            LoginManager.Companion.getInstance().setUserState(LoginManager.UserState.UN_LOGIN);
            // On this path main data is loaded by loadMainData before any navigation.
            isLoadMainData = true;
            LogUtils.i(TAG, "当前用户未登录");
            NewGuideManager.Companion.getInstance().clear();
            // mDialog is only created on this branch. Every later use checks it for null, except
            // the post in sendGuestLoginRequest.
            mDialog = new LoadProgressDialog(this);
            mDialog.setCancelable(false);
            // The progress dialog's listener both shows the dialog and starts loadMainData, so
            // loading begins through this callback rather than directly here.
            mDialog.setOnLoadProgressListener(() -> {
                if (mDialog != null) {
                    mDialog.show();
                    loadMainData();
                }
            });
            mConfirmAndCancelDialog = new ConfirmAndCancelDialog(this);
            PrivacyPolicyDialog appAgreementDialog = new PrivacyPolicyDialog(this);
            appAgreementDialog.setCanceledOnTouchOutside(false);
            appAgreementDialog.setCancelable(false);
            // Both agree handlers initialise the SDK, save the policy version, pass
            // isAgreementMemory to LoginActivity under the "同意" extra and finish this screen. The
            // first calls initSDK before saving; the nested one saves first.
            appAgreementDialog.setOnPrivacyPolicyListener(new PrivacyPolicyDialog.OnPrivacyPolicyListener() {
                @Override
                public void onAgree() {
                    App.getInstance().initSDK();
                    loginViewModel.savePrivacyPolicyVersion();
                    LogUtils.i("AGREEMENT_COMPLIANCE 改变，UMConfigure.init:");
                    Intent intentToLogin = new Intent(LaunchActivity.this, LoginActivity.class);
                    intentToLogin.putExtra("同意", LoginManager.Companion.getInstance().isAgreementMemory());
                    startActivity(intentToLogin);
                    finish();
                }

                @Override
                public void onDisagree() {
                    // Declining opens a second dialog that cannot be dismissed by an outside
                    // touch. Agreeing there follows the same login route, and declining again
                    // opens IncognitoBrowserActivity and finishes.
                    DisAgreePrivacyPolicyDialog disAgreePrivacyPolicyDialog = new DisAgreePrivacyPolicyDialog(getContext());
                    disAgreePrivacyPolicyDialog.setCanceledOnTouchOutside(false);
                    disAgreePrivacyPolicyDialog.setOnPrivacyPolicyListener(new DisAgreePrivacyPolicyDialog.OnPrivacyPolicyListener() {
                        @Override
                        public void onAgree() {
                            loginViewModel.savePrivacyPolicyVersion();
                            App.getInstance().initSDK();
                            LogUtils.i("AGREEMENT_COMPLIANCE 改变，UMConfigure.init:");

                            Intent intentToLogin = new Intent(LaunchActivity.this, LoginActivity.class);
                            intentToLogin.putExtra("同意", LoginManager.Companion.getInstance().isAgreementMemory());
                            startActivity(intentToLogin);
                            finish();
                        }

                        @Override
                        public void onDisagree() {
                            startActivity(new Intent(getContext(), IncognitoBrowserActivity.class));
                            finish();
                        }
                    });
                    disAgreePrivacyPolicyDialog.show();
                }
            });
            appAgreementDialog.show();

            // Runs after the agreement dialog is already showing. Its result goes to
            // LoginViewModel, not to this class directly.
            loginViewModel.checkPolicyVersion();
        } else {
            LoginManager.Companion.getInstance().setUserState(LoginManager.UserState.LOGIN_SUCCEED);
            LogUtils.i(TAG, "当前用户已登录:" + QiWuService.getInstance().getCurrentUserId());
            //进行跳转取决于用户在哪一个新手引导步骤再次启动
            int saveCache = NewGuideManager.Companion.getInstance().getCurrentGuideStep();
            LogUtils.i(TAG, "currentGuideStep:" + saveCache);

            // A stored step of 0 is replaced with 200 before loading. realStartToMainActivity
            // later compares the step with 0 when choosing the guide route.
            if (saveCache == 0) NewGuideManager.Companion.getInstance().saveStep(200);

            //初始化三方模块
            ThirdModuleManger.Companion.getInstance().init(Global.getContext());

            // Data loading starts in parallel with the splash query below. Whichever of them
            // finishes last performs the navigation.
            LoginManager.Companion.getInstance().loadMainData(this).observe(LaunchActivity.this, new Observer<StateData<Boolean>>() {
                @Override
                public void onChanged(StateData<Boolean> stateData) {
                    //保证所有数据加载完毕后去主页
                    // A failed load also ends the wait, so the start still goes on to main.
                    if (stateData.getStatus() != StateData.DataStatus.LOADING) {
                        LogUtils.i(TAG, "主页数据加载完成");
                        isLoadMainData = true;
                        // Navigates only if startToMainActivity has already set isCanToMain. In
                        // that case navigation was held back until the data arrived.
                        if (isCanToMain) {
                            startToMainActivity();
                        }
                    }
                }
            });

            // The success path hands the configs to adStrategy. The error path either navigates at
            // once or leaves the timeout to do it.
            QiWuService.getInstance().getRequestAPI(ADAPI.class).querySplashAD(new APICallback<SplashAD>() {
                @Override
                public void onSuccess(SplashAD splashAD) {
                    LogUtils.i(TAG, "splashAD:" + JsonConverter.toJson(splashAD.getConfigs()));
                    // Posting to the container delays the ad setup until the view's message queue
                    // runs it, so adStrategy touches views on the UI thread.
                    adContainerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adStrategy.putADConfig(splashAD.getConfigs());
                            //广告信息
                            ADInfoBean[] adInfo = new ADInfoBean[1];
                            //创建一个ADManager，用于转换平台和APPID的对应关系
                            ADManager adManager = new ADManager();
                            // The one-element adInfo array lets the anonymous callbacks share one
                            // bean. onADSuccess and onADError replace it with a fresh bean, and
                            // onAdShow and onAdClicked update that same bean. onADError builds and
                            // records a new bean on each call, once for every failing config it is
                            // given.
                            adStrategy.loadLaunchAD(adContainerView, new BaseADStrategy.OnTotalADCallback() {
                                @Override
                                public void onADSuccess(ADConfig adId, ADResultBean bean) {
                                    // Cancelling the timeout lets a loaded ad stay on screen past
                                    // it. Navigation then waits for dismiss, skip or show failure.
                                    Global.getMainThreadHandler().removeCallbacks(startToMainTask);
                                    adInfo[0] = createADInfo(adId, adManager);
                                    adInfo[0].isLoad = 1;
                                    adInfo[0].setEcpm(String.valueOf(bean.getEcpm()));
                                    adInfo[0].setAd_desc(bean.getDesc());
                                    ADInfoManger.Companion.getInstance().addADInfo(adInfo[0]);

                                    // The "Initial_Enter_Splash_Ad" flag is stored true and its
                                    // event reported only when SPQueryFirstUtil.queryIsFirst
                                    // returns false for that key.
                                    if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Splash_Ad")) {
                                        SPUtils.getInstance().put("Initial_Enter_Splash_Ad", true);
                                        UpdateManager.updateAction("Initial_Enter_Splash_Ad");
                                    }
                                    UpdateManager.updateAction("query_launch_ad", "ad_avaliable", "has_ad");
                                }

                                @Override
                                public void onADError(ADConfig adId, String error, String code) {
                                    UpdateManager.updateAction("query_launch_ad", "ad_avaliable", "no_ad");
                                    adInfo[0] = createADInfo(adId, adManager);
                                    adInfo[0].setCode(code);
                                    adInfo[0].setError(error);
                                    ADInfoManger.Companion.getInstance().addADInfo(adInfo[0]);
                                }

                                @Override
                                public void onTotalADError() {
                                    // Every ad source failed, so the timeout is cancelled and
                                    // navigation is requested immediately instead of waiting it
                                    // out.
                                    Global.getMainThreadHandler().removeCallbacks(startToMainTask);
                                    startToMainActivity();
                                }
                            }, new IADManager.OnLaunchADEventListener() {
                                @Override
                                public void onAdShow() {
                                    UpdateManager.updateAction("show_splash_ad", "result", "succeed");

                                    // Reads the bean created in onADSuccess. Render and exposure
                                    // are both marked on the show event.
                                    adInfo[0].isRender = 1;
                                    adInfo[0].isExposure = 1;
                                    ADInfoManger.Companion.getInstance().updateADInfo(adInfo[0]);
                                }

                                @Override
                                public void onAdClicked() {
                                    adInfo[0].isClick = 1;
                                    ADInfoManger.Companion.getInstance().updateADInfo(adInfo[0]);
                                }

                                @Override
                                public void onAdDismiss() {
                                    // Dismiss, show failure and skip all end the splash and
                                    // request navigation. They do not cancel startToMainTask
                                    // themselves.
                                    startToMainActivity();
                                }

                                @Override
                                public void onAdShowFail(String code, String error) {
                                    UpdateManager.updateAction("show_splash_ad", "result", "failed");
                                    startToMainActivity();
                                }

                                @Override
                                public void onAdSkip() {
                                    startToMainActivity();
                                }
                            });
                        }

                    });

                }

                @Override
                public void onError(ErrorInfo info) {
                    // Source codes "30001" and "30007" skip this block, so the timeout task stays
                    // armed and navigates when getLoadSplashAdTimeout elapses. Any other code,
                    // such as "50000", cancels the timeout, navigates at once and reports no_ad.
                    if (!Arrays.asList("30001", "30007").contains(info.getSourceCode())) {
                        Global.getMainThreadHandler().removeCallbacks(startToMainTask);
                        startToMainActivity();
                        UpdateManager.updateAction("query_launch_ad", "ad_avaliable", "no_ad");
                    }
                }
            });

            // Armed after the query is issued. It fires startToMainActivity unless one of the ad
            // callbacks removes it first.
            Global.getMainThreadHandler().postDelayed(startToMainTask, AppConfigManager.getInstance().getLoadSplashAdTimeout());

        }
    }


    /**
     * Only SUCCESS and ERROR are acted on, so other statuses such as LOADING leave the screen as
     * it is. On ERROR the error code is turned into a string for startToLoginActivity; a null code
     * becomes "null" and takes the default branch.
     */
    private void initEvent() {
        loginViewModel.getLoginState().observe(this, data -> {
            if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                startToMainActivity();
                LogUtils.e("1111");
                OneKeyLoginHelper.close();
                LogUtils.e("2222");
                LogUtils.i(TAG, "登录成功----");
            } else if (data.getStatus() == StateData.DataStatus.ERROR) {
                startToLoginActivity(String.valueOf(data.getErrorCode()), data.getError());
            }
        });
    }

    /**
     * Codes "1", "600001" and "600024" return without navigating, and "1" also toasts msg.
     * "700000" only finishes this screen. "700001" opens login with back=true but keeps this
     * activity. Every other code opens login with back=false and finishes; for example, "600002"
     * sets back=false, starts LoginActivity and then finishes.
     */
    private void startToLoginActivity(String code, String msg) {
        LogUtils.e(TAG, "code = " + code + "，msg = " + msg);
        Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
        intent.putExtra("同意", LoginManager.Companion.getInstance().isAgreementMemory());
        switch (code) {
            case "0":
                intent.putExtra("back", false);
                break;
            case "1":
                ToastUtils.show(msg);
                return;
            case "600001":
                return;
            case "600002":
                intent.putExtra("back", false);
                break;
            case "600007":
                intent.putExtra("back", false);
                break;
            case "600008":
                intent.putExtra("back", false);
                break;
            case "600009":
                intent.putExtra("back", false);
                break;
            case "600011":
                intent.putExtra("back", false);
                break;
            case "600012":
                intent.putExtra("back", false);
                break;
            case "600015":
                intent.putExtra("back", false);
                break;
            case "600024":
                return;
            case "700000":
                //直接退出当前页面
                finish();
                return;
            case "700001":
                intent.putExtra("back", true);
                startActivity(intent);
                return;
            default:
                intent.putExtra("back", false);
                break;
        }
        startActivity(intent);
        finish();
    }

    /**
     * Shows the progress dialog through a post, so mDialog must already exist. On success it marks
     * the user logged in, reports activation and goes through loadMainData; on failure it toasts
     * the error and dismisses the dialog.
     */
    private void sendGuestLoginRequest() {
        getRootView().post(() -> mDialog.show());
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                LogUtils.i(TAG, "登录成功");
                LoginManager.Companion.getInstance().setUserState(LoginManager.UserState.LOGIN_SUCCEED);
                UpdateManager.updateAction("Guest_Login_Success");
                UpdateManager.updateAction("activate_user", "type", "游客");
                QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.新ID激活_游客登录);
                loadMainData();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.show(errorInfo.getInfo());
                getRootView().post(() -> {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The weak-network hint is armed 15000 ms ahead, and it is cancelled on the first emission of
     * the load, whatever its status. Success needs both data equal to TRUE and a non-null current
     * user id. Anything else marks the progress dialog as failed.
     */
    private void loadMainData() {
        getRootView().postDelayed(showWeakNetHintTask, 15 * 1000);
        getRootView().post(() -> {
            // Start time captured inside the post, so the logged duration covers only the load,
            // not the wait in the queue.
            final long st = System.currentTimeMillis();
            LoginManager.Companion.getInstance().loadMainData(this).observe(this, new Observer<StateData<Boolean>>() {
                @Override
                public void onChanged(StateData<Boolean> stateData) {
                    getRootView().removeCallbacks(showWeakNetHintTask);
                    LogUtils.i("LoginManager", "登录耗时:" + (System.currentTimeMillis() - st));
                    if (Boolean.TRUE.equals(stateData.getData()) && QiWuService.getInstance().getCurrentUserId() != null) {
                        GuestLoginSucceed();
                    } else {
                        LogUtils.i(TAG, "数据加载失败");
                        if (mDialog != null) mDialog.setLoadingError();
                        ToastUtils.show("数据加载失败");
                    }
                }
            });
        });
    }

    /**
     * 游客登陆
     */
    final void GuestLoginSucceed() {
        //判断是否打开性别采集功能
        QiWuService.getInstance().getRequestAPI(AppConfigAPI.class).takeBooleanValue("functionSwitch/genderCollect", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean enable) {
                // A null switch value counts as off. Both branches store
                // "/App/AgreementCompliance" as true and call startToMainActivity whether their
                // request succeeds or fails.
                if (enable != null && enable) {
                    //说明打开了性别采集功能
                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).queryUserPortrait(new APICallback<UserPortrait>() {
                        @Override
                        public void onSuccess(UserPortrait userPortrait) {
                            LogUtils.i("userPortrait = " + userPortrait
                                    + "，userPortrait.getSex() = " + (userPortrait == null ? null : userPortrait.getSex())
                                    + "，userPortrait.getInputMode() = " + (userPortrait == null ? null : userPortrait.getInputMode()));
                            // A missing portrait, sex or input mode sends the user through
                            // UserPortraitBusiness to collect it. A complete portrait goes
                            // straight on.
                            if (userPortrait == null || userPortrait.getSex() == null || userPortrait.getInputMode() == null) {
                                UserPortraitBusiness.start(new Consumer<UserPortrait>() {
                                    @Override
                                    public void accept(UserPortrait userPortrait) {
                                        // "/App/IsMute" is written only when collection returns a
                                        // portrait. It is true only when the chosen input mode is
                                        // 文本.
                                        if (userPortrait != null)
                                            RegistryManager.getInstance().put("/App/IsMute", userPortrait.getInputMode() == InputMode.文本);
                                        RegistryManager.getInstance().put("/App/AgreementCompliance", true);
                                        startToMainActivity();
                                    }
                                });
                            } else {
                                RegistryManager.getInstance().put("/App/AgreementCompliance", true);
                                startToMainActivity();
                            }
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            LogUtils.i("请求失败 " + errorInfo.getInfo());
                            RegistryManager.getInstance().put("/App/AgreementCompliance", true);
                            startToMainActivity();
                        }
                    });
                } else {
                    //说明没主动打开性别采集功能，功能闭关
                    QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateUserPortrait(InputMode.语音, Sex.未知, null, new APICallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            RegistryManager.getInstance().put("/App/AgreementCompliance", true);
                            startToMainActivity();
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            RegistryManager.getInstance().put("/App/AgreementCompliance", true);
                            startToMainActivity();
                        }
                    });
                }
            }
        });
    }


    /**
     * Builds a new dialog on every call and replaces the field. Cancel finishes the activity. Wait
     * reloads the progress dialog and, unless paused, re-arms the same 15000 ms hint.
     */
    private void showWeakNetHint() {
        if (getContext() != null) {
            mConfirmAndCancelDialog = new ConfirmAndCancelDialog(getContext()).setContent("当前网络不稳定，是否继续等待？").
                    setNegativeText("取消").
                    setPositiveText("等待");
            mConfirmAndCancelDialog.setNegativeListener(new BaseDialog.OnDialogClickListener() {
                @Override
                public void onClick(BaseDialog dialog) {
                    mConfirmAndCancelDialog.dismiss();
                    finish();
                }
            });
            mConfirmAndCancelDialog.setPositiveListener(new BaseDialog.OnDialogClickListener() {
                @Override
                public void onClick(BaseDialog dialog) {
                    mConfirmAndCancelDialog.dismiss();
                    if (mDialog != null) {
                        mDialog.reload();
                    }
                    // While paused the hint is not re-armed, so it cannot pop up again in the
                    // background.
                    if (!isPause) {
                        getRootView().postDelayed(showWeakNetHintTask, 15 * 1000);
                    }
                }
            });
            Global.getMainThreadHandler().post(mConfirmAndCancelDialog::show);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 构建一个ADInfo对象
     */
    private ADInfoBean createADInfo(ADConfig adConfig, ADManager adManager) {
        // Every call creates a new random UUID and timestamp, so each success or error report is a
        // separate record. changeAD is called with the platform id before getLocalAppId reads that
        // same platform's local id.
        ADInfoBean adInfo = new ADInfoBean();
        adInfo.setUuid(UUID.randomUUID().toString());
        adInfo.setAdType("Splash");
        adInfo.setCreateTime(System.currentTimeMillis());
        //AppId对应数量
        adInfo.isContains = 1;
        //广告平台
        adInfo.setAdPlatform(adConfig.getAdPlatformId());
        //广告ID
        adInfo.setAdAPPId(adConfig.getAdId());
        //平台对应的AppId
        adManager.changeAD(adConfig.getAdPlatformId());
        //本地保存的广告id
        adInfo.setLocalAdAppId(adManager.getLocalAppId(adConfig.getAdPlatformId()));
        //第三方广告ID
        adInfo.setThirdAdID(adConfig.getAdId());
        return adInfo;
    }

    /**
     * Sets isCanToMain and queries user info only once main data has loaded; otherwise the later
     * data-load callback triggers navigation.
     */
    private void startToMainActivity() {
        // The flag is set before the check, so if data is not ready yet, the later data-load
        // callback sees the request and finishes the navigation.
        isCanToMain = true;
        if (isLoadMainData) {
            realStartToMainActivity();
        }
    }

    private void initObserver() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the timeout stops a pending startToMainTask from running after the activity is
        // destroyed.
        isCanToMain = false;
        Global.getMainThreadHandler().removeCallbacks(startToMainTask);
    }

    private void realStartToMainActivity() {
        // Every outcome, including a query error, opens some screen and finishes this activity.
        QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LogUtils.i(TAG, "real startToMainActivity userInfo:" + userInfo);
                // Routing by guide step happens only when user info has a sex type or the stored
                // step is non-zero. Otherwise the main screen opens and this activity is
                // finished.
                if (userInfo != null && (!TextUtils.isEmpty(userInfo.getUserSexType()) || NewGuideManager.Companion.getInstance().getCurrentGuideStep() != 0)) {
                    // The step is copied from NewGuideManager into NewGuideManger, and the checks
                    // below read the copy.
                    NewGuideManger.Companion.getInstance().setCurrentGuideStep(NewGuideManager.Companion.getInstance().getCurrentGuideStep());
                    LogUtils.i(TAG, "currentGuideStep：" + NewGuideManger.Companion.getInstance().getCurrentGuideStep());
                    // Branch order matters: a CHOSE or IDLE step wins over the encounter check,
                    // and NewMainActivity is only the last fallback.
                    if (NewGuideManger.Companion.getInstance().getCurrentGuideStep() == INewGuideManager.GUIDE_STEP_CHOSE || NewGuideManger.Companion.getInstance().getCurrentGuideStep() == INewGuideManager.GUIDE_STEP_IDLE) {
                        startActivity(new Intent(getContext(), NewGuideChooseActivity.class));
                    } else if (NewGuideManger.Companion.getInstance().hasDisUltimateEncounter()) {
                        //进入异界特遇界面
                        startActivity(new Intent(getContext(), EncounterRoleActivity.class));
                    } else {
                        startActivity(new Intent(LaunchActivity.this, NewMainActivity.class));
                    }
                    finish();
                } else {
                    startActivity(new Intent(LaunchActivity.this, NewMainActivity.class));
                    finish();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.i(TAG, "real startToMainActivity userInfo:" + errorInfo);
                startActivity(new Intent(LaunchActivity.this, NewMainActivity.class));
                finish();
            }
        });
    }
}
