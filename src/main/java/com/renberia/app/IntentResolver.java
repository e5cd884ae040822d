/*
 * Parses the intent text once, takes its "data" object, and walks the listeners in the order
 * given, calling each one whose interface finds its key in data. Empty input, invalid JSON or a
 * missing data object lead to no calls and an empty set. The returned set of the interface types
 * that were called can be passed to containAtOnce to ask whether any of several intents fired.
 */
package com.renberia.app;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads the server's intents out of a chat reply's intent data (its "data" object) and calls the
 * matching listeners among those given:
 * skillPay / chatPay (pay node, as JSON text), switchStory (story name), storyFavourite
 * ({workName, isFavourite}), startFavourite / startHistory / startRank (true), asrConfig ({asr}).
 */
public class IntentResolver {

    public interface OnSkillPayListener {
        void onSkillPay(String controlNodePay);
    }

    public interface OnChatPayListener {
        void onChatPay(String controlNodePay);
    }

    public interface OnSwitchStoryListener {
        void onSwitchStory(String newStoryName);
    }

    public interface OnStoryFavouriteChangedListener {
        void onStoryFavouriteChanged(String storyId, boolean isFavourite);
    }

    public interface OnStartFavouriteListener {
        void onStartFavourite();
    }

    public interface OnStartHistoryListener {
        void onStartHistory();
    }

    public interface OnStartRankListener {
        void onStartRank();
    }

    public interface OnSwitchASRListener {
        void onSwitchASR(AsrConfig asrConfig);
    }

    /**
     * Holds the asr value from asrConfig, which is null when that key is absent, because optString
     * is given null as its fallback.
     */
    public static class AsrConfig {
        private final String asr;

        public AsrConfig(String asr) {
            this.asr = asr;
        }

        public String getAsr() {
            return asr;
        }
    }

    /**
     * Returns the listener types that were called.
     */
    public static Set<Class<?>> resolveIntentJSON(String intentData, Object... listeners) {
        Set<Class<?>> called = new HashSet<>();
        JSONObject data;
        try {
            // Only the nested data object is used; if "data" is missing or is not an object, data
            // stays null.
            data = TextUtils.isEmpty(intentData) ? null : new JSONObject(intentData).optJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
            data = null;
        }
        if (data == null) {
            return called;
        }
        // The else-if chain fires at most one interface per listener: an object implementing both
        // pay listeners gets only onSkillPay when both keys are present. Two listeners of the same
        // type are both called.
        for (Object listener : listeners) {
            if (listener instanceof OnSkillPayListener && data.has("skillPay")) {
                ((OnSkillPayListener) listener).onSkillPay(String.valueOf(data.opt("skillPay")));
                called.add(OnSkillPayListener.class);
            } else if (listener instanceof OnChatPayListener && data.has("chatPay")) {
                ((OnChatPayListener) listener).onChatPay(String.valueOf(data.opt("chatPay")));
                called.add(OnChatPayListener.class);
            } else if (listener instanceof OnSwitchStoryListener && !TextUtils.isEmpty(data.optString("switchStory"))) {
                ((OnSwitchStoryListener) listener).onSwitchStory(data.optString("switchStory"));
                called.add(OnSwitchStoryListener.class);
            } else if (listener instanceof OnStoryFavouriteChangedListener && data.optJSONObject("storyFavourite") != null) {
                JSONObject favourite = data.optJSONObject("storyFavourite");
                ((OnStoryFavouriteChangedListener) listener).onStoryFavouriteChanged(favourite.optString("workName"), favourite.optBoolean("isFavourite"));
                called.add(OnStoryFavouriteChangedListener.class);
            } else if (listener instanceof OnStartFavouriteListener && data.optBoolean("startFavourite")) {
                ((OnStartFavouriteListener) listener).onStartFavourite();
                called.add(OnStartFavouriteListener.class);
            } else if (listener instanceof OnStartHistoryListener && data.optBoolean("startHistory")) {
                ((OnStartHistoryListener) listener).onStartHistory();
                called.add(OnStartHistoryListener.class);
            } else if (listener instanceof OnStartRankListener && data.optBoolean("startRank")) {
                ((OnStartRankListener) listener).onStartRank();
                called.add(OnStartRankListener.class);
            } else if (listener instanceof OnSwitchASRListener && data.optJSONObject("asrConfig") != null) {
                ((OnSwitchASRListener) listener).onSwitchASR(new AsrConfig(data.optJSONObject("asrConfig").optString("asr", null)));
                called.add(OnSwitchASRListener.class);
            }
        }
        return called;
    }

    /**
     * Whether any of the given listener types was called.
     */
    public static boolean containAtOnce(Set<Class<?>> result, Class<?>... listenerTypes) {
        for (Class<?> type : listenerTypes) {
            if (result.contains(type)) {
                return true;
            }
        }
        return false;
    }
}
