/*
 * Decides, at each step of a voice session (speech recognition, language understanding, speech
 * playback), whether the session's default handling goes ahead or is replaced by work done here.
 * onIntercept gets the step, whether it is being entered or left, and a nested map of values keyed
 * by step and then access. A true flag is returned where this class handles the step itself, such
 * as payment gates, text-only display of replies or the sound cue after playback. Two flags,
 * isTextChatModelEnd and mIsTextLastItem, are changed by the text display callbacks and read
 * through getters. The listener must be set before the session starts calling in, because every
 * use of it skips a null check.
 */
package com.renberia.app.module.story.chat.control;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.SPUtils;
import com.dravavio.tool.utils.TimeUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.DictionaryManager;
import com.renberia.app.IntentResolver;
import com.renberia.app.R;
import com.renberia.app.manager.UserInfoManager;
import com.renberia.app.manager.config.NewAppConfigManger;
import com.renberia.app.manager.newguide.old.NewGuideManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.manager.words.WordsViewModel;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.pay.SkillPayData;
import com.renberia.app.module.story.chat.ChatActivity;
import com.renberia.app.module.story.chat.function.ImmerseManager;
import com.renberia.app.module.story.chat.function.ReadTimer;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.SessionModel;
import com.renberia.app.module.story.chat.state.VoiceState;
import com.renberia.app.module.story.chat.ui.ChatContentUI;
import com.renberia.app.module.story.chat.ui.ChatKeyboardUI;
import com.renberia.app.module.story.chat.ui.ChatTitleUI;
import com.renberia.app.module.story.chat.ui.ImmerseAnimalUI;
import com.renberia.app.module.story.chat.ui.LoadingUI;
import com.renberia.app.module.story.chat.ui.TelePrompterUI;
import com.renberia.app.module.story.chat.ui.VoiceUI;
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel;
import com.renberia.app.module.story.favourite.NewStoryFavouriteActivity;
import com.renberia.app.module.story.history.NewStoryHistoryActivity;
import com.renberia.app.module.story.rank.StoryRankActivity;
import com.renberia.app.module.vitality.VitalityManager;
import com.renberia.app.utils.DialogueShowHelper;
import com.renberia.app.utils.JsonPathUtils;
import com.renberia.app.utils.SPQueryFirstUtil;
import com.renberia.app.utils.SoundPoolUtils;
import com.renberia.app.utils.ToastUtil;
import com.renberia.lib.Global;
import com.renberia.lib.livedata.StateData;
import com.renberia.qiwuvoice.asr.QiWuAsrManager;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each UI part and helper comes through the constructor, so this object keeps no view state of its
 * own apart from the two text flags and the story name.
 */
public class ChatIntercept implements SessionManager.OnInterceptListener {
    private static final String TAG = "ChatIntercept";
    public WordsViewModel wordsViewModel;
    public static final int REQUESTCODE_BUY_VIP = 100;// 有声VIP
    public static final int REQUESTCODE_BUY_SHARE = 101;// 分享
    public static final int REQUESTCODE_BUY_SIGNIN = 102;// 签到
    public static final int REQUESTCODE_BUY_VIP_DANMU = 103;// 超级弹幕VIP

    /**
     * Callbacks into the hosting screen: restarting NLU with fixed text, scrolling, swapping the
     * plot image, adding a dialogue and delivering a new intent.
     */
    private OnChatInterceptListener mOnChatInterceptListener;

    private ChatActivity mActivity;
    private ChatTitleUI mChatTitleUI;
    private LoadingUI mLoadingUI;
    private ImmerseManager mImmerseManager;
    private ReadTimer mReadTimer;
    private DialogueShowHelper dialogueShowHelper;
    private VoiceUI mVoiceUI;
    private ChatKeyboardUI mChatKeyboardUI;

    private TelePrompterUI mTelePrompterUI;
    /**
     * 正文区域ui
     */
    private ChatContentUI mChatContentUI;
    /**
     * 沉浸式动效ui
     */
    public ImmerseAnimalUI immerseAnimalUI;
    private ChatViewModel chatViewModel;

    /**
     * Passed to unlockWordsList by both payment handlers, so it should be set before a payment
     * intent can arrive.
     */
    private String curStoryName;//当前作品名称

    public void setOnChatInterceptListener(OnChatInterceptListener onChatInterceptListener) {
        mOnChatInterceptListener = onChatInterceptListener;
    }

    public void setCurStoryName(String curStoryName) {
        this.curStoryName = curStoryName;
    }

    // 统计是否文本对话模式已结束
    private boolean isTextChatModelEnd = true;
    // 统计是否说完最后一条
    private boolean mIsTextLastItem;

    /**
     * The flag starts true, is set false by each onShowIndex call and set back to true by
     * onShowEnd, so it is false only while a text reply is being shown.
     */
    public void setTextChatModelEnd(boolean textChatModelEnd) {
        isTextChatModelEnd = textChatModelEnd;
    }

    public boolean isTextChatModelEnd() {
        return isTextChatModelEnd;
    }

    /**
     * Holds whether the most recent text dialogue shown was the last one in its list; the
     * background image check below reads it too.
     */
    public boolean isTextLastItem() {
        return mIsTextLastItem;
    }

    /**
     * The WordsViewModel comes from a ViewModelProvider scoped to the activity, so it is the same
     * instance any other code gets for that activity.
     */
    public ChatIntercept(ChatActivity chatActivity, ChatTitleUI chatTitleUI, LoadingUI loadingUI, ImmerseManager immerseManager, ReadTimer readTimer,
                         DialogueShowHelper dialogueShowHelper, VoiceUI voiceUI, ChatKeyboardUI chatKeyboardUI, TelePrompterUI telePrompterUI, ChatContentUI chatContentUI, ChatViewModel chatViewModel, ImmerseAnimalUI immerseAnimalUI) {

        this.immerseAnimalUI = immerseAnimalUI;
        mActivity = chatActivity;
        mChatTitleUI = chatTitleUI;
        mLoadingUI = loadingUI;
        mImmerseManager = immerseManager;
        mReadTimer = readTimer;
        this.dialogueShowHelper = dialogueShowHelper;
        mVoiceUI = voiceUI;
        mChatKeyboardUI = chatKeyboardUI;
        mTelePrompterUI = telePrompterUI;
        mChatContentUI = chatContentUI;
        this.chatViewModel= chatViewModel;
        wordsViewModel = new ViewModelProvider(chatActivity).get(WordsViewModel.class);

        // Observed with the activity as lifecycle owner. On SUCCESS the flow resumes by sending
        // "好的" to NLU and the unlock dialog is closed if one exists. On ERROR, code 34 also
        // resumes the flow, and the error text is shown for every error, 34 included.
        wordsViewModel.getUnlockWordsState().observe(chatActivity, data -> {
            if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                mOnChatInterceptListener.startNLUBusiness("好的", new SessionManager.SimpleSessionListener());
                ToastUtils.show("成功解锁 VIP作品体验权限");

                if (wordsViewModel.getWordsUnlockDialog() != null) {
                    wordsViewModel.getWordsUnlockDialog().dismiss();
                }

            } else if (data.getStatus() == StateData.DataStatus.ERROR) {
                LogUtils.i(TAG, "errorCode:" + data.getErrorCode());

                if (34 == data.getErrorCode()) {//跳过
                    mOnChatInterceptListener.startNLUBusiness("好的", new SessionManager.SimpleSessionListener());
                }

                ToastUtil.Companion.show(data.getError());

            }
        });
    }

    /**
     * Handles five step and access pairs in the branches below; any other pair, and any branch
     * that does not return early, reaches the final return with false.
     */
    @Override
    public SessionManager.InterceptReturn onIntercept(SessionManager.STEP step, SessionManager.ACCESS access, Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> callBackVars) {
        LogUtils.i(TAG, "语音流程拦截-- step:" + step + "  access:" + access);
        if (step == SessionManager.STEP.ASR && access == SessionManager.ACCESS.EXIT) {
            // For ASR EXIT the stored value is the recognised text. Text that trims to empty, for
            // example "   ", returns true; anything else falls through to false.
            String recognisedText = (String) callBackVars.get(step).get(access);
            if (recognisedText.trim().isEmpty()) {
                return new SessionManager.InterceptReturn(true);
            }
        } else if (step == SessionManager.STEP.NLU && access == SessionManager.ACCESS.ENTRANCE) {


            // 付费拦截
            if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse) {
                if (!mImmerseManager.openImmerseNoRestrictLimit()) {
                    return new SessionManager.InterceptReturn(true);
                }
            }
            // The VIP unlock prompt appears only when all four checks hold: a ReadTimer exists,
            // front-end payment control is on, VIP words cannot be read, and the user is not VIP.
            // NLU is then held back, and both the success and the failure callbacks restart it
            // with "好的".
            if (mReadTimer != null && mReadTimer.isFrontEndPaymentControl() && mReadTimer.isCannotReadVipWord() && !UserInfoManager.getInstance().isVIP()) {
                LogUtils.i(TAG, "VIP 弹框");
                VitalityManager.getInstance().unlockWorld(mActivity, new VitalityManager.VitalityUnlockWorldListener() {
                    @Override
                    public void onUnlockVitalitySucceed() {
                        if (mReadTimer != null) {
                            mReadTimer.addVIPReadTime();
                            // getPopUpDuration is taken as seconds and multiplied by 1000 for the
                            // formatter; a value of 1800 gives 1,800,000 ms, shown with up to 3
                            // time units.
                            ToastUtils.show("成功解锁 VIP作品体验权限（有效期 " + TimeUtils.millis2FitTimeSpan(mReadTimer.getPopUpDuration() * 1000L, 3) + "）");
                        }
                        // runOnUiThread makes the restart run on the main thread whichever thread
                        // the callback comes from.
                        mActivity.runOnUiThread(() -> {
                            mOnChatInterceptListener.startNLUBusiness("好的", new SessionManager.SimpleSessionListener());
                        });
                    }

                    @Override
                    public void onUnlockVitalityFail() {
                        mActivity.runOnUiThread(() -> {
                            mOnChatInterceptListener.startNLUBusiness("好的", new SessionManager.SimpleSessionListener());

                        });
                    }
                }, mChatTitleUI.isImmerse());
                return new SessionManager.InterceptReturn(true);
            }


        } else if (step == SessionManager.STEP.NLU && access == SessionManager.ACCESS.EXIT) {
            // For NLU EXIT the value is the ChatMessage. Its intent data is resolved against the
            // listeners below, and containAtOnce, given the skill pay, chat pay and switch story
            // listener classes, supplies the flag that is returned.
            ChatMessage chatMessage = (ChatMessage) callBackVars.get(step).get(access);
            return new SessionManager.InterceptReturn(IntentResolver.containAtOnce(IntentResolver.resolveIntentJSON(chatMessage.getIntentData(), new IntentResolver.OnSkillPayListener() {
                @Override
                public void onSkillPay(String controlNodePay) {
                    // A null result from parsing the payload takes the failure branch with a
                    // network error toast. The loading view is dismissed whether or not parsing
                    // worked.
                    SkillPayData skillPayData = JsonConverter.fromJson(controlNodePay, SkillPayData.class);
                    if (null != skillPayData) {// 技能点支付
                        // Only a parsed payload that needs payment starts the unlock request for
                        // the current story and puts the voice button back to idle.
                        if (skillPayData.isNeedPay()) {
                            wordsViewModel.unlockWordsList(mActivity, curStoryName);
                            mVoiceUI.setVoiceState(VoiceState.StateIdle, mChatKeyboardUI.getCurrentSessionModel(), mChatTitleUI.getChatModel());
                        }
                    } else {// 解析失败
                        ToastUtils.show("网络请求失败，请稍后再试");
                    }
                    if (mLoadingUI != null) {
                        mLoadingUI.dismiss();
                    }
                }
            }, new IntentResolver.OnChatPayListener() {
                @Override
                public void onChatPay(String controlNodePay) {
                    //对话购买
                    LogUtils.i(TAG, "对话支付");
                    // Unlike skill pay, this path checks no payload and always starts the unlock,
                    // and it leaves the loading view alone.
                    wordsViewModel.unlockWordsList(mActivity, curStoryName);
                    mVoiceUI.setVoiceState(VoiceState.StateIdle, mChatKeyboardUI.getCurrentSessionModel(), mChatTitleUI.getChatModel());
                    LogUtils.e("controlNodePay = " + controlNodePay);
                }
            }, new IntentResolver.OnSwitchStoryListener() {
                @Override
                public void onSwitchStory(String newStoryName) {
                    // 切换故事
                    mOnChatInterceptListener.onNewIntent(new Intent().putExtras(BundleUtil.newBuilder().putString("StoryName", newStoryName).putSerializable("ChatMessage", chatMessage).build()));
                }
            }, new IntentResolver.OnStoryFavouriteChangedListener() {
                @Override
                public void onStoryFavouriteChanged(String storyId, boolean isFavourite) {
                    // 故事收藏或取消收藏
                    ToastUtils.show(storyId + isFavourite);
                }
            }, new IntentResolver.OnStartFavouriteListener() {
                @Override
                public void onStartFavourite() {
                    // 开启语音收藏
                    try {
                        // Opens the favourites screen and reports the entry action. When
                        // queryIsFirst returns false the flag is saved and a separate first-entry
                        // action is reported. A NullPointerException anywhere in the block skips
                        // the steps after it.
                        ActivityUtils.startActivity(NewStoryFavouriteActivity.class);
                        UpdateManager.updateAction("Enter_Collection_Voice");
                        if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Collection")) {
                            SPUtils.getInstance().put("Initial_Enter_Collection", true);
                            UpdateManager.updateAction("Initial_Enter_Collection");
                        }
                    } catch (NullPointerException nullPointerException) {
                        // 忽略
                    }
                }
            }, new IntentResolver.OnStartHistoryListener() {
                @Override
                public void onStartHistory() {
                    // 开启语音记录
                    try {
                        // Same pattern as the favourites handler, applied to the history screen
                        // and its own keys.
                        ActivityUtils.startActivity(NewStoryHistoryActivity.class);
                        UpdateManager.updateAction("Enter_History_Voice");
                        if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_History")) {
                            SPUtils.getInstance().put("Initial_Enter_History", true);
                            UpdateManager.updateAction("Initial_Enter_History");
                        }
                    } catch (NullPointerException nullPointerException) {
                        // 忽略
                    }
                }
            }, new IntentResolver.OnStartRankListener() {
                @Override
                public void onStartRank() {
                    // 开启作品排行
                    try {
                        // Same pattern again for the ranking screen and its keys.
                        ActivityUtils.startActivity(StoryRankActivity.class);
                        UpdateManager.updateAction("Enter_Work_Rank_Voice");
                        if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Work_Rank")) {
                            SPUtils.getInstance().put("Initial_Enter_Work_Rank", true);
                            UpdateManager.updateAction("Initial_Enter_Work_Rank");
                        }
                    } catch (NullPointerException nullPointerException) {
                        // 忽略
                    }
                }
            }, new IntentResolver.OnSwitchASRListener() {
                @Override
                public void onSwitchASR(IntentResolver.AsrConfig asrConfig) {
                    LogUtils.i(TAG, "切换识别:" + (asrConfig != null ? asrConfig.getAsr() : null));
                    // The recogniser changes only for a non-null config whose name is non-empty;
                    // null or "" keeps the current one.
                    if (asrConfig != null && asrConfig.getAsr() != null && !TextUtils.isEmpty(asrConfig.getAsr())) {
                        QiWuAsrManager.Companion.getInstance().changeAsr(asrConfig.getAsr());
                    }
                }
            }), IntentResolver.OnSkillPayListener.class, IntentResolver.OnChatPayListener.class, IntentResolver.OnSwitchStoryListener.class));
        } else if (step == SessionManager.STEP.TTS_PLAY && access == SessionManager.ACCESS.ENTRANCE) {
            // Any exception in this block, a JSON parse error included, is caught and printed, so
            // the sound check below still runs.
            try {

                if (!NewGuideManager.Companion.getInstance().isCompleteGuide()) {
                    ChatMessage chatMessage = (ChatMessage) callBackVars.get(SessionManager.STEP.TTS_PLAY).get(SessionManager.ACCESS.ENTRANCE);
                    JSONObject dialogJson = new JSONObject(chatMessage.getIntentData());
                    dialogJson.optJSONObject("data");
                    chatMessage.getMessages();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With chat sound turned off, replies are shown as text through dialogueShowHelper
            // rather than played, and playback is held back. With sound on, this branch returns
            // nothing and the method returns false.
            if (!NewAppConfigManger.Companion.getInstance().isOpenChatSound()) {
                ChatMessage chatMessage = (ChatMessage) callBackVars.get(step).get(access);
                // Start time for the elapsed milliseconds logged on each shown index.
                long time = System.currentTimeMillis();
                dialogueShowHelper.startShow(chatMessage.getMessages(), new DialogueShowHelper.OnShowListener() {
                    @Override
                    public void onShowEnd(List<Dialogue> dialogues) {
                        // 文本回复结束监听
                        isTextChatModelEnd = true;
                        // The switch to keyboard mode is posted with a 3000 ms delay on the main
                        // handler and is never cancelled, so it fires even if a new reply starts
                        // within those three seconds.
                        Global.getMainThreadHandler().postDelayed(() -> {
                            // 三秒后切换键盘
                            mActivity.onKeyboardMode();
                        }, 3000);
                        // The send button is enabled again at 0.8 alpha with empty text, undoing
                        // the disabled state set in onShowIndex.
                        mVoiceUI.setSendMsgBackgroundResourceAndAlphaAndEnabled(mActivity, R.color.text_normal, R.drawable.bg_radius_yellow_d12, 0.8f, true);
                        mVoiceUI.setSendMsgText("");
                    }

                    @Override
                    public void onShowIndex(List<Dialogue> dialogues, int index) {
                        // Called once per dialogue index. Each call disables the send button and
                        // shows the broadcasting text until onShowEnd.
                        isTextChatModelEnd = false;
                        mVoiceUI.setSendMsgBackgroundResourceAndAlphaAndEnabled(mActivity, R.color.text_ban, R.drawable.bg_radius_grey_d12, 0.8f, false);
                        mVoiceUI.setSendMsgText("剧情播报中~");
                        LogUtils.i(TAG, "onShowIndex:" + (System.currentTimeMillis() - time) + "   dialogueShowHelperIndex:" + index);
                        Dialogue dialogue = dialogues.get(index);
                        // For a list of 4 dialogues, index 3 equals size minus 1 and takes the
                        // last-item path; indexes 0 to 2 take the other path.
                        if (Dialogue.TEXT.equals(dialogue.getType())) {
                            //最后一条
                            if (index == dialogues.size() - 1) {
                                mIsTextLastItem = true;
                                LogUtils.i(TAG, "最后一条");
                                mVoiceUI.setLastItemSpeak(mChatKeyboardUI.getCurrentSessionModel());
                                mTelePrompterUI.showTelePrompter();
                                // The scroll is posted to the teleprompter view's queue so it runs
                                // after the teleprompter has been shown.
                                mTelePrompterUI.getTelePrompterView().post(() -> {
                                    // 移动到底部
                                    mOnChatInterceptListener.scrollToLast();
                                });
                                mVoiceUI.setLastItemSpeak(mChatKeyboardUI.getCurrentSessionModel());
                                chatViewModel.setVoiceLastItem(true);
                                immerseAnimalUI.openKeyboard();
                            } else {
                                mIsTextLastItem = false;
                                // Speaker label: a null speaker gets the app's own name plus ": ",
                                // "旁白" is formatted with two spaces and no colon, and any other
                                // speaker gets "name: ".
                                if (dialogue.getSpeakerInfo() == null) {
                                    mVoiceUI.setNpcText(ResourceUtils.getString(R.string.qiwu_xiao_wu) + ": ");
                                } else {
                                    if ("旁白".equals(dialogue.getSpeakerInfo())) {
                                        DictionaryManager.getInstance().translate("%s  ", new String[]{dialogue.getSpeakerInfo()}, mVoiceUI.getNpcText());
                                    } else {
                                        DictionaryManager.getInstance().translate("%s: ", new String[]{dialogue.getSpeakerInfo()}, mVoiceUI.getNpcText());
                                    }
                                }
                                mVoiceUI.setVoiceState(VoiceState.StateSpeak, mChatKeyboardUI.getCurrentSessionModel(), mChatTitleUI.getChatModel());
                            }
                            // Every text dialogue, last or not, is added through the listener and
                            // shown in the content area.
                            mOnChatInterceptListener.addHeDialogue(dialogue);
                            mChatContentUI.setNPCSpeak(dialogue, mChatTitleUI.getChatModel());
                        } else {
                            // Non-text entries that contain the background marker have both marker
                            // strings removed to get an id; "☛背景图：p7☚" becomes "p7". That id is
                            // matched against the entries in data/mediaList of the intent data.
                            if (dialogue.getText().contains("☛背景图：")) {
                                String plotId = dialogue.getText().replaceAll("☛背景图：", "").replaceAll("☚", "");
                                try {
                                    JSONArray jsonArray = new JSONArray(JsonPathUtils.getStringValue(chatMessage.getIntentData(), "data/mediaList"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String id = jsonObject.getString("id");
                                        // mIsTextLastItem here comes from the last text dialogue
                                        // already shown, because non-text entries do not change
                                        // it.
                                        if (plotId.equals(id) && (!dialogueShowHelper.isJumpAll() || mIsTextLastItem)) {
                                            // 全部跳过时只在最后一条之后更新剧情图
                                            mOnChatInterceptListener.updatePlotImage(jsonObject.getString("url"));
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed or missing mediaList is only printed, and the
                                    // plot image stays as it was.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
                return new SessionManager.InterceptReturn(true);
            }
        } else if (step == SessionManager.STEP.TTS_PLAY && access == SessionManager.ACCESS.EXIT) {
            // After playback the sound cue plays only in touch-voice session mode. In other modes
            // the method returns false.
            LogUtils.i(TAG, "tts播报之后");
            if (this.chatViewModel.getSessionModel() == SessionModel.ModelTouchVoice) {
                SoundPoolUtils.playOnce(R.raw.sound_asr_begin, isOk -> {
                    try {
                        // The message is read from the TTS_PLAY ENTRANCE slot, not from EXIT,
                        // because that is where the played ChatMessage was stored.
                        ChatMessage chatMessage = (ChatMessage) callBackVars.get(SessionManager.STEP.TTS_PLAY).get(SessionManager.ACCESS.ENTRANCE);
                        JSONObject dialogJson = new JSONObject(chatMessage.getIntentData());
                        JSONObject data = dialogJson.optJSONObject("data");
                        // The screen goes back to the main activity and closes only when data
                        // exists, has pageStatus, and its value is not 3; a missing data object or
                        // pageStatus keeps the chat open.
                        if (data != null && data.has("pageStatus") && data.optInt("pageStatus") != 3) {
                            mActivity.startActivity(new Intent(mActivity, NewMainActivity.class));
                            mActivity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // True is returned at once, before the sound finishes; the page check runs later
                // in the sound completion callback.
                return new SessionManager.InterceptReturn(true);
            }
        }
        return new SessionManager.InterceptReturn(false);
    }

    /**
     * Implemented by the chat screen: startNLUBusiness resends text as if it had been recognised,
     * and onNewIntent reloads with another story.
     */
    public interface OnChatInterceptListener {
        void startNLUBusiness(String asrText, SessionManager.SimpleSessionListener sessionListener);

        void scrollToLast();

        void updatePlotImage(String url);

        void addHeDialogue(Dialogue dialogue);

        void onNewIntent(Intent intent);
    }

}
