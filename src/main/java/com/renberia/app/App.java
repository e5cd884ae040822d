/*
 * Sets up the app process: shared global handlers in every process, and in the main process alone
 * crash and ANR files, the image cache, the registry, session language, request header signing, a
 * one-time login restore, ad and music hooks, asset unpacking and ad SDK start. Third-party
 * modules start only once the agreement compliance registry key reads true. The request customizer
 * reads the static header listener on every request, so a listener set later still applies. Assets
 * unpacked at startup are checked again twenty seconds later on the background handler.
 */
package com.renberia.app;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.multidex.MultiDexApplication;

import com.dravavio.action.ActionManager;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.registry.RegistryManager;
import com.dravavio.share.manager.ShareConfig;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.imageloader.LoaderSetting;
import com.dravavio.tool.utils.ANRUtils;
import com.dravavio.tool.utils.AppUtils;
import com.dravavio.tool.utils.CrashUtils;
import com.dravavio.tool.utils.EncryptUtils;
import com.dravavio.tool.utils.FileIOUtils;
import com.dravavio.tool.utils.LanguageUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.MapUtils;
import com.dravavio.tool.utils.PathUtils;
import com.dravavio.tool.utils.PhoneUtils;
import com.dravavio.tool.utils.ProcessUtils;
import com.dravavio.tool.utils.ThrowableUtils;
import com.dravavio.tool.utils.TimeUtils;
import com.renberia.app.manager.ThirdModuleManger;
import com.renberia.app.manager.ad.AwaitAdvertisingManager;
import com.renberia.app.manager.music.BGMPlayerManger;
import com.renberia.app.utils.Utils;
import com.renberia.app.utils.ZipUtils;
import com.renberia.app.utils.log.LogManger;
import com.renberia.app.utils.log.LogUtil;
import com.renberia.lib.Global;
import com.renberia.lib.utils.ThreadFactory;
import com.umeng.commonsdk.UMConfigure;
import com.windmill.sdk.WindMillAd;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends MultiDexApplication {

    private static final String TAG = "App";

    /**
     * Registry key watched in onCreate; only a stored true value lets third-party modules
     * initialize.
     */
    public static final String AGREEMENT_COMPLIANCE = "/App/AgreementCompliance";

    public static final String IsMute = "/App/IsMute";

    /**
     * Static so the single request customizer built in onCreate reads whichever listener is
     * current on each request; null means no extra header changes.
     */
    private static OnChangeHeaderListener onHeaderListener;

    public static void setOnHeaderListener(OnChangeHeaderListener onHeaderListener) {
        App.onHeaderListener = onHeaderListener;
    }

    /**
     * Names returned by the first unzip of assets/data/; written on a pool thread in
     * initZIPResource and read by fileCheckTask, which is posted only after that write, so the
     * check sees the result.
     */
    private List<String> mCheckFileNames;

    @Override
    public void onCreate() {
        // Set before super.onCreate() so getInstance() already returns this instance to anything
        // that runs during the rest of startup.
        sContext = this;
        super.onCreate();

        // Backs Global's background handler; it is started first because getLooper() on an
        // unstarted HandlerThread returns null.
        HandlerThread workThread = new HandlerThread("bg_task");
        workThread.start();
        // The plain Handler() binds to the main looper since onCreate runs on the main thread;
        // this runs before the process check so every process gets Global.
        Global.init(this, new Handler(), new Handler(workThread.getLooper()), android.os.Process.myTid());

        // Secondary processes stop here; all setup below is for the main process only.
        if (!ProcessUtils.isMainProcess()) return;


        final String PATH_DIR_CRASH = PathUtils.getExternalAppCachePath() + File.separator + "Crash";

        final String PATH_DIR_ANR = PathUtils.getExternalAppDataPath() + File.separator + "ANR";

        String PATH_DIR_IMAGE = PathUtils.getExternalAppDataPath() + File.separator + "ImageLoader";

        // Each crash goes to its own file named by the current time to the second, so two crashes
        // within the same second share one path.
        CrashUtils.init(new CrashUtils.OnCrashListener() {
            @Override
            public void onCrash(CrashUtils.CrashInfo crashInfo) {
                FileIOUtils.writeFileFromBytesByStream(
                        PATH_DIR_CRASH
                                + File.separator
                                + TimeUtils.date2String(
                                TimeUtils.getNowDate(),
                                "yyyy-MM-dd_HH:mm:ss")
                                + ".txt", crashInfo.toString().getBytes());
            }
        });

        ANRUtils.init(new ANRUtils.ANRWatchDog.ANRListener() {
            @Override
            public void onAppNotResponding(ANRUtils.ANRError error) {
                FileIOUtils.writeFileFromBytesByStream(
                        PATH_DIR_ANR
                                + File.separator
                                + TimeUtils.date2String(
                                TimeUtils.getNowDate(),
                                "yyyy-MM-dd_HH:mm:ss")
                                + ".txt",
                        ThrowableUtils.getFullStackTrace(error).getBytes()
                );
            }
        });


        // 256 * 1024 * 1024 = 268,435,456 bytes, a 256 MiB disk cache.
        ImageLoader.setLoaderSetting(new LoaderSetting()
                .setCachePath(PATH_DIR_IMAGE)
                .setCacheSize(256 * 1024 * 1024)
        );

        // The registry is filled from the "registry" asset before any key below is put, read or
        // watched.
        RegistryManager.getInstance().putAssetsFile("registry");
        ActionManager.getInstance().init(this);
        ShareConfig.init(this);

        // UMeng提前初始化
        UMConfigure.preInit(this, Utils.getMetaDataInApp(this, "UMENG_APPKEY"), BuildConfig.FLAVOR);

        // The callback rereads the stored boolean and starts third-party modules with the global
        // context only when it is true.
        RegistryManager.getInstance().watch(AGREEMENT_COMPLIANCE, "true", new Runnable() {
            @Override
            public void run() {
                boolean compliance = RegistryManager.getInstance().getBoolean(AGREEMENT_COMPLIANCE, false);
                if (compliance) {
                    //第三方sdk初始化
                    ThirdModuleManger.Companion.getInstance().init(Global.getContext());
                    LogUtils.i(TAG, "隐私协议已同意");
                    Global.getBackgroundHandler().post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
        // Token-invalid handling is registered before the stored login is restored and before any
        // request is built.
        OnTokenInvalidBusiness.registerOnTokenInvalid();
        // Both from_lang and to_lang take the app context language code, for example "en" for
        // English, and the ASR language key gets the same code.
        SessionManager.getInstance().setNLUExtras(
                MapUtils.newHashMap(new Pair<>("from_lang", LanguageUtils.getAppContextLanguage().getLanguage())));
        SessionManager.getInstance().setNLUExtras(
                MapUtils.newHashMap(new Pair<>("to_lang", LanguageUtils.getAppContextLanguage().getLanguage())));
        RegistryManager.getInstance().put("/QiWu/ASR/Language",
                LanguageUtils.getAppContextLanguage().getLanguage());

        // Runs for each request; blocks match by URL substring, app-version is set first, and the
        // listener runs last so it can overwrite any header set here.
        QiWuService.getInstance().setCustomizeRequestArgument((method, url, headers, params, body) -> {
            headers.put("app-version", BuildConfig.VERSION_NAME);
            // Ad data requests are signed: Authorization is the lower-case MD5 hex of secret + ":"
            // + timestamp, and the same millisecond value goes in the Timestamp header so the two
            // match; with timestamp 1000 the hashed text ends in ":1000".
            if (url.contains("api/xiaowu/ad/data/v2")) {
                long timestamp = System.currentTimeMillis();
                headers.put("Content-Type", "application/json");
                headers.put("Timestamp",  String.valueOf(timestamp));
                LogUtils.d("加密信息:" + timestamp);

                // The first channel substring that matches picks the secret; channel ids matching
                // neither use the default one.
                String channelId = QiWuService.getInstance().getChannelId();
                if (channelId.contains("aotujiaohuan-phone-sdk-pro")) {
                    String authorization = EncryptUtils.encryptMD5ToString("YOUR_AOTUJIAOHUAN_SECRET"+":"+timestamp).toLowerCase(Locale.ROOT);
                    headers.put("Authorization", authorization);
                } else if (channelId.contains("samsung-phone-mobileapp")) {
                    String authorization = EncryptUtils.encryptMD5ToString("YOUR_SAMSUNG_SECRET"+":"+timestamp).toLowerCase(Locale.ROOT);
                    headers.put("Authorization", authorization);
                } else {
                    String authorization = EncryptUtils.encryptMD5ToString("YOUR_DEFAULT_SECRET"+":"+timestamp).toLowerCase(Locale.ROOT);
                    headers.put("Authorization", authorization);
                }
                headers.put("App-Channel-Id", QiWuService.getInstance().getChannelId());
            }
            // Parses the body text as JSON, adds a hardware field with device info and stores the
            // new text back; on JSONException the body is left unchanged.
            if (url.contains("/api/v2/guest/token")) {
                LogUtils.i(TAG,"/api/v2/guest/token");
                try {
                    JSONObject jsonObject = new JSONObject(body.get() .toString());
                    body.set(jsonObject.put("hardware", PhoneUtils.getAndroidInfo()).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Same signing scheme as the ad path, but here the Timestamp header holds the long
            // value itself and App-Version is added alongside app-version.
            if (url.contains("/api/rec/channel/works")) {
                long timestamp = System.currentTimeMillis();
                headers.put("App-Channel-Id", QiWuService.getInstance().getChannelId());
                headers.put("App-Version", BuildConfig.VERSION_NAME);
                headers.put("Timestamp", timestamp);
                LogUtils.i(TAG," time : "+timestamp);
                String channelId = QiWuService.getInstance().getChannelId();
                if (channelId.contains("aotujiaohuan-phone-sdk-pro")) {
                    String authorization = EncryptUtils.encryptMD5ToString("YOUR_AOTUJIAOHUAN_SECRET"+":"+timestamp).toLowerCase(Locale.ROOT);
                    headers.put("Authorization", authorization);
                } else if (channelId.contains("samsung-phone-mobileapp")) {
                    String authorization = EncryptUtils.encryptMD5ToString("YOUR_SAMSUNG_SECRET"+":"+timestamp).toLowerCase(Locale.ROOT);
                    headers.put("Authorization", authorization);
                } else {
                    String authorization = EncryptUtils.encryptMD5ToString("YOUR_DEFAULT_SECRET"+":"+timestamp).toLowerCase(Locale.ROOT);
                    headers.put("Authorization", authorization);
                }
            }
            if (onHeaderListener != null) {
                onHeaderListener.onChangeHeader(url, headers);
            }
        });
        // The dictionary is prepared only when a current user id already exists.
        if (QiWuService.getInstance().getCurrentUserId() != null) {
            DictionaryManager.getInstance().prepare();
        }
        // A stored LoginState of 0 restores CurUserId as the current user; both keys are then
        // removed, so the restore happens once. A missing or nonzero state skips it.
        Integer loginState = (Integer) QiWuService.getInstance().getOfSystem("LoginState");
        LogUtils.d(loginState);
        if (loginState != null && loginState == 0) {
            String userId = (String) QiWuService.getInstance().getOfSystem("CurUserId");
            QiWuService.getInstance().setCurrentUser("User", userId);
            QiWuService.getInstance().addUser(userId);
            QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {
                }

                @Override
                public void onError(ErrorInfo error) {
                }
            });
            QiWuService.getInstance().removeOfSystem("LoginState");
            QiWuService.getInstance().removeOfSystem("CurUserId");
        }
        // Coming to the foreground resumes ad refresh for that activity; going to the background
        // pauses it and stops background music.
        AppUtils.registerAppStatusChangedListener(new com.dravavio.tool.utils.Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                LogUtils.i("onForeground");
                // 广告业务唤醒刷新
                AwaitAdvertisingManager manager = AwaitAdvertisingManager.Companion.getInstance();
                manager.resumeApp(activity);
            }

            @Override
            public void onBackground(Activity activity) {
                // 广告业务暂停刷新
                AwaitAdvertisingManager manager = AwaitAdvertisingManager.Companion.getInstance();
                manager.pauseApp();
                BGMPlayerManger.Companion.getInstance().stop();
            }
        });
        // Turns off both console logging and log-to-file for LogUtils.
        LogUtils.getConfig().setLogSwitch(false);
        LogUtils.getConfig().setLog2FileSwitch(false);
        String channelId = QiWuService.getInstance().getChannelId();
        LogUtils.i(TAG, "channelId:" + channelId);
        boolean debug = channelId != null && channelId.contains("phone-mobileapp-test");

        // Asset unpacking reads the APK, so it runs on a pooled thread instead of blocking
        // onCreate.
        ThreadFactory.getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                initZIPResource();
            }
        });

        LogManger.getInstance().init("/sdcard/Android/data/com.renberia.watch/cache/log/");
        LogUtil.sIsDebug = false;
        LogManger.getInstance().setConfig(false);

        // 业务逻辑，如果已登录则初始化SDK，如果未登录则等待
        String userId = QiWuService.getInstance().getCurrentUserId();
        // The ad SDK starts now only for a non-empty user id other than "Activate".
        if (TextUtils.isEmpty(userId) == false && "Activate".equals(userId) == false) {
            initSDK();
        }


    }


    /**
     * Enables adult and personalized ads, turns SDK debug on only for channel ids containing the
     * test marker, then starts WindMillAd; it is public so other code can call it after startup.
     */
    public void initSDK() {
        WindMillAd.sharedAds().setAdult(true);
        WindMillAd.sharedAds().setPersonalizedAdvertisingOn(true);
        String channelId = QiWuService.getInstance().getChannelId();
        WindMillAd.sharedAds().setDebugEnable(channelId != null && channelId.contains("phone-mobileapp-test"));
        WindMillAd.sharedAds().startWithAppId(this, "YOUR_WINDMILL_APP_ID");
    }



    /**
     * Unpacks assets/data/ from the app's own package file into the external cache data/ folder,
     * then schedules fileCheckTask 20000 ms (20 s) later whether or not the unzip succeeded; after
     * a failure mCheckFileNames stays null and the check only logs.
     */
    private void initZIPResource() {
        try {
            mCheckFileNames = ZipUtils.unZipFolder(Global.getContext().getPackageResourcePath(), "assets/data/", Global.getExternalCacheDir() + "data/");
            Log.e("Chang", mCheckFileNames.toString());
        } catch (Exception e) {
            LogUtils.i("Tag", "Decompression file error：" + e);
        }
        Global.getBackgroundHandler().postDelayed(fileCheckTask, 20000);
    }


    /**
     * Repeats the unzip limited to the names from the first pass; a null or empty list skips it.
     */
    private Runnable fileCheckTask = new Runnable() {
        @Override
        public void run() {
            if (mCheckFileNames != null && mCheckFileNames.size() > 0) {
                try {
                    ZipUtils.unZipFolder(Global.getContext().getPackageResourcePath(), "assets/data/", Global.getExternalCacheDir() + "data/", mCheckFileNames);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.i("Tag", "file unZip fail");
                }
            } else LogUtils.i("Tag", "file is empty");
        }
    };


    /**
     * Gets each request's URL and its header map, so it can change headers per path.
     */
    public interface OnChangeHeaderListener {
        void onChangeHeader(String url, Map<String, Object> headers);
    }

    /**
     * Returns the instance stored at the start of onCreate; it is null before onCreate runs.
     */
    public static App getInstance() {
        return sContext;
    }

    public static App sContext;
}
