/*
 * Serves feature settings from remote config. reloadConfig requests each name in KEYS as
 * "appConfig/" plus the name and stores every non-empty answer in values. Each getter reads values
 * through bool, number or decimal, falling back to its default when the key is missing or a number
 * doesn't parse. Getters called before the answers arrive see defaults. The permission-retry check
 * instead keeps a refusal time in SPUtils, and two layout helpers compute from a view or the
 * display rather than from config.
 */
package com.renberia.app.manager.config;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dravavio.appconfigapi.AppConfigAPI;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.SPUtils;
import com.renberia.app.manager.config.function.IADConfig;
import com.renberia.app.manager.config.function.IChatConfig;
import com.renberia.app.manager.config.function.IImmerseConfig;
import com.renberia.app.manager.config.function.ILoadingProgressConfig;
import com.renberia.app.manager.config.function.IMainConfig;
import com.renberia.app.manager.config.function.ISessionConfig;
import com.renberia.app.manager.config.function.IShareConfig;
import com.renberia.app.manager.config.function.IVitalityConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能配置：各项取值来自远程配置（AppConfigAPI 的 appConfig/ 键），未取到时用默认值。
 */
public class AppConfigManager implements IADConfig, IChatConfig, IImmerseConfig, IMainConfig, ISessionConfig,
        IShareConfig, IVitalityConfig, ILoadingProgressConfig {
    private static final String TAG = "AppConfigManager";
    private static final AppConfigManager instance = new AppConfigManager();
    private static final String KEY_PERMISSION_REFUSED = "permissionRefusedTime";
    /**
     * 48 hours in milliseconds: 48 × 60 × 60 × 1000 = 172,800,000.
     */
    private static final long PERMISSION_RETRY_INTERVAL = 48 * 60 * 60 * 1000L;

    /**
     * Only these names are fetched, so a getter's key must be listed here, or that getter keeps
     * returning its default.
     */
    private static final String[] KEYS = {
            "openStandbyAD", "showSplashBackgroundTime", "showVipTag", "openWorksBrief", "backImageChangeTime",
            "showTelePrompter", "userTextTransparencyDefault", "showTextVirtualizationBoundary",
            "userTextTransparencyBackgroundImg", "npcTextTransparencyDefault", "npcTextTransparencyBackgroundImg",
            "feedsAdBackgroundTransparency", "imageBackgroundTransparency", "chatTextPlayTimeRate", "adLayout",
            "initialConversationState", "openImmerse", "immersionModeSwitch", "immerseTasteTime",
            "immerseUserTextTransparency", "immerseNpcTextTransparency", "immerseAsideTextTransparency",
            "immerseSpeakHideTime", "openImmerseAd", "immerseUnlimited", "defaultImmerseMode", "showMainHistory",
            "loadSplashAdTimeout", "showClickEffect", "canHitPermission", "shareMeAwardDay", "shareFriendAwardDay",
            "openVitality", "openFlower", "progressLocation", "progressBackground"
    };

    /**
     * Filled by the fetch callbacks and read by the getters, possibly on different threads.
     * Entries are only added or replaced, never removed, so a reload that answers empty keeps the
     * previous value.
     */
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static AppConfigManager getInstance() {
        return instance;
    }

    public void init() {
        reloadConfig();
    }

    public void reloadConfig() {
        AppConfigAPI api = QiWuService.getInstance().getRequestAPI(AppConfigAPI.class);
        for (String key : KEYS) {
            // The key is captured per iteration. Answers come through the callback, so the log
            // below marks that requests were made, not that values have arrived.
            api.takeStringValue("appConfig/" + key, value -> {
                if (!TextUtils.isEmpty(value)) values.put(key, value);
            });
        }
        LogUtils.i(TAG, "reloadConfig");
    }

    private boolean bool(String key, boolean def) {
        String v = values.get(key);
        // Boolean.parseBoolean is true only for "true" in any letter case, so a present value such
        // as "1" or "yes" gives false, not the default.
        return v == null ? def : Boolean.parseBoolean(v);
    }

    private long number(String key, long def) {
        try {
            String v = values.get(key);
            // Surrounding spaces are trimmed, so " 3000 " gives 3000. A fraction like "3.5" or a
            // value beyond the long range throws and yields the default.
            return v == null ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private float decimal(String key, float def) {
        try {
            String v = values.get(key);
            // "0.5" parses to 0.5, while unparsable text such as "abc" falls back to the default.
            return v == null ? def : Float.parseFloat(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    public boolean isOpenStandbyAD() {
        return bool("openStandbyAD", true);
    }

    @Override
    public long getShowSplashBackgroundTime() {
        return number("showSplashBackgroundTime", 1000);
    }

    @Override
    public boolean isShowVipTag() {
        return bool("showVipTag", true);
    }

    @Override
    public boolean isOpenWorksBrief() {
        return bool("openWorksBrief", true);
    }

    @Override
    public int getBackImageChangeTime() {
        // The int cast keeps only the low 32 bits, so 4294967306 becomes 10; the same holds for
        // every int getter built on number.
        return (int) number("backImageChangeTime", 10);
    }

    @Override
    public boolean isShowTelePrompter() {
        return bool("showTelePrompter", true);
    }

    @Override
    public float getUserTextTransparencyDefault() {
        return decimal("userTextTransparencyDefault", 1f);
    }

    @Override
    public boolean isShowTextVirtualizationBoundary() {
        return bool("showTextVirtualizationBoundary", false);
    }

    @Override
    public float getUserTextTransparencyBackgroundImg() {
        return decimal("userTextTransparencyBackgroundImg", 0.8f);
    }

    @Override
    public float getNpcTextTransparencyDefault() {
        return decimal("npcTextTransparencyDefault", 1f);
    }

    @Override
    public float getNpcTextTransparencyBackgroundImg() {
        return decimal("npcTextTransparencyBackgroundImg", 0.8f);
    }

    @Override
    public float getFeedsAdBackgroundTransparency() {
        return decimal("feedsAdBackgroundTransparency", 0.6f);
    }

    @Override
    public float getImageBackgroundTransparency() {
        return decimal("imageBackgroundTransparency", 0.6f);
    }

    /** 文字模式下一段文本的展示时长（毫秒），按字数乘以每字时长。 */
    @Override
    public long chatTextModelPlayTimeRate(int textLength) {
        // Example with the default rate: 25 characters × 200 = 5000. The int length is widened to
        // long, so the product cannot overflow int.
        return textLength * number("chatTextPlayTimeRate", 200);
    }

    @Override
    public int getADLayout() {
        return (int) number("adLayout", 0);
    }

    /** 聊天列表顶部留白：列表高度的三分之一。 */
    @Override
    public int getChatListTopPadding(View mRootView) {
        // Integer division, so a height of 1000 gives 333. A view not yet laid out has height 0
        // and so gives 0.
        return mRootView == null ? 0 : mRootView.getHeight() / 3;
    }

    /** 信息流广告最大高度：屏幕高度的三分之一。 */
    @Override
    public int getAdInfoMaxHeight(Context mContext) {
        // A display 2400 pixels high gives 800; the context must not be null.
        return mContext.getResources().getDisplayMetrics().heightPixels / 3;
    }

    @Override
    public int getInitialConversationState() {
        return (int) number("initialConversationState", 0);
    }

    @Override
    public boolean isOpenImmerse() {
        return bool("openImmerse", true);
    }

    @Override
    public int getImmersionModeSwitch() {
        return (int) number("immersionModeSwitch", 10);
    }

    @Override
    public int getImmerseTasteTime() {
        return (int) number("immerseTasteTime", 0);
    }

    @Override
    public float getImmerseUserTextTransparency() {
        return decimal("immerseUserTextTransparency", 0.8f);
    }

    @Override
    public float getImmerseNpcTextTransparency() {
        return decimal("immerseNpcTextTransparency", 0.8f);
    }

    @Override
    public float getImmerseAsideTextTransparency() {
        return decimal("immerseAsideTextTransparency", 0.8f);
    }

    @Override
    public int getImmerseSpeakHideTime() {
        return (int) number("immerseSpeakHideTime", 3000);
    }

    @Override
    public boolean isOpenImmerseAd() {
        return bool("openImmerseAd", false);
    }

    @Override
    public boolean isImmerseUnlimited() {
        return bool("immerseUnlimited", false);
    }

    @Override
    public boolean isDefaultImmerseMode() {
        return bool("defaultImmerseMode", false);
    }

    @Override
    public boolean isShowMainHistory() {
        return bool("showMainHistory", true);
    }

    @Override
    public long getLoadSplashAdTimeout() {
        return number("loadSplashAdTimeout", 3000);
    }

    @Override
    public boolean isShowClickEffect() {
        return bool("showClickEffect", true);
    }

    @Override
    public boolean isCanHitPermission() {
        return bool("canHitPermission", true);
    }

    /**
     * A refusal (isNegative) is remembered; the permission is asked again only after the
     * interval has passed since the last refusal.
     */
    @Override
    public boolean isCanRequestPermission(boolean isNegative) {
        long now = System.currentTimeMillis();
        // The last recorded refusal time in milliseconds. Only this method writes it, so nothing
        // is stored before the first recorded refusal.
        long refused = SPUtils.getInstance().getLong(KEY_PERMISSION_REFUSED);
        // Example: refused at time T, a call at T + 47 h gives false, and one at T + 48 h or later
        // gives true. A clock set backwards makes the difference negative, which also gives false.
        boolean can = now - refused >= PERMISSION_RETRY_INTERVAL;
        // Only a refusal made while asking is allowed moves the stamp. Refusals inside the
        // interval and calls with isNegative false write nothing, so the wait counts from the
        // refusal that opened it.
        if (isNegative && can) SPUtils.getInstance().put(KEY_PERMISSION_REFUSED, now);
        return can;
    }

    @Override
    public int getShareMeAwardDay() {
        return (int) number("shareMeAwardDay", 3);
    }

    @Override
    public int getShareFriendAwardDay() {
        return (int) number("shareFriendAwardDay", 3);
    }

    @Override
    public boolean isOpenVitality() {
        return bool("openVitality", false);
    }

    @Override
    public boolean isOpenFlower() {
        return bool("openFlower", false);
    }

    @Override
    public float getProgressLocation() {
        return decimal("progressLocation", 0.8f);
    }

    @Override
    public String getProgressBackground() {
        String v = values.get("progressBackground");
        // An absent value gives an empty string, never null.
        return v == null ? "" : v;
    }
}
