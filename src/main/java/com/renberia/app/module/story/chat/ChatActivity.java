/*
 * Runs the story chat screen. It loads a story's info, then opens sessions through SessionManager
 * in one of three ways: an NLU sentence, an ASR recording, or a ready ChatMessage played through
 * queued TTS. It renders recognition, understanding and dialogue playback into ChatAdapter and the
 * UI helper objects. Every session start puts createOnSessionListener's callbacks in front of the
 * caller's listener and passes mChatIntercept, so those callbacks drive voice state, the input bar
 * and tap handlers in step with the session. Energy, ads, the three display modes, guide hints and
 * treasure boxes hang off LiveData observers and view listeners. onSupportCreate must call
 * initView, initData, initEvent and initObserver in that order, because each step uses objects the
 * one before it built.
 */
package com.renberia.app.module.story.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.OnWakeUpListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.registry.RegistryManager;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.KeyboardUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.MapUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.SPUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.TimeUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.titlebar.TitleBar;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;
import com.renberia.app.bean.ChatConfigBean;
import com.renberia.app.bean.InputMode;
import com.renberia.app.bean.TeleprompterBean;
import com.renberia.app.bean.config.MovieNovelItem;
import com.renberia.app.bean.energy.ChatExtraLogicResult;
import com.renberia.app.bean.energy.PopupChatLogicResult;
import com.renberia.app.bean.share.UserInviteBean;
import com.renberia.app.bean.words.CheckLoveResponse;
import com.renberia.app.bean.words.FavoriteCountPayload;
import com.renberia.app.bean.words.NumPayload;
import com.renberia.app.help.AdHelper;
import com.renberia.app.help.RewardHelper;
import com.renberia.app.manager.BuriedPointData;
import com.renberia.app.manager.OnlineTimeManager;
import com.renberia.app.manager.ShareManager;
import com.renberia.app.manager.UserInfoManager;
import com.renberia.app.manager.ad.viewmodel.ADInfoStreamViewModel;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.config.NewAppConfigManger;
import com.renberia.app.manager.music.BGMPlayerManger;
import com.renberia.app.manager.newguide.INewGuideManager;
import com.renberia.app.manager.newguide.NewGuideManger;
import com.renberia.app.manager.newguide.chat.ChatNewGuideManger;
import com.renberia.app.manager.newguide.old.NewGuideManager;
import com.renberia.app.manager.newguide.step.chat.DialogStep;
import com.renberia.app.manager.newguide.step.chat.EndingAchievedStep;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.manager.update.UpdateMap;
import com.renberia.app.module.common.permission.PermissionBusiness;
import com.renberia.app.module.engagement.CrystalViewModel;
import com.renberia.app.module.engagement.box.CommonTreasureBoxDialog;
import com.renberia.app.module.engagement.box.CommonTreasureBoxViewModel;
import com.renberia.app.module.engagement.dialog.DeficiencyCrystalsDialog;
import com.renberia.app.module.engagement.weal.NewWelfareCenterActivity;
import com.renberia.app.module.engagement.weal.box.BoxTipsDialog;
import com.renberia.app.module.engagement.weal.box.CongratulationsChestDialog;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.pay.PayCenterActivity;
import com.renberia.app.module.story.chat.adpter.ChatAdapter;
import com.renberia.app.module.story.chat.control.ChatControl;
import com.renberia.app.module.story.chat.control.ChatIntercept;
import com.renberia.app.module.story.chat.control.KeyboardManager;
import com.renberia.app.module.story.chat.dailog.ChatSettingsDialog;
import com.renberia.app.module.story.chat.dailog.EnergyTipsDialog;
import com.renberia.app.module.story.chat.dailog.StaminaInsufficientDialog;
import com.renberia.app.module.story.chat.dailog.WatchShortDramaDialog;
import com.renberia.app.module.story.chat.dailog.WatchWebSeriesDialog;
import com.renberia.app.module.story.chat.function.CrystalReadTimer;
import com.renberia.app.module.story.chat.function.ImmerseManager;
import com.renberia.app.module.story.chat.function.ReadTimer;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.SessionModel;
import com.renberia.app.module.story.chat.state.VoiceState;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;
import com.renberia.app.module.story.chat.ui.AdUI;
import com.renberia.app.module.story.chat.ui.ChatContentUI;
import com.renberia.app.module.story.chat.ui.ChatKeyboardUI;
import com.renberia.app.module.story.chat.ui.ChatTitleUI;
import com.renberia.app.module.story.chat.ui.DanMuUI;
import com.renberia.app.module.story.chat.ui.ImmerseAnimalUI;
import com.renberia.app.module.story.chat.ui.LoadingUI;
import com.renberia.app.module.story.chat.ui.TelePrompterUI;
import com.renberia.app.module.story.chat.ui.TouchVoiceUI;
import com.renberia.app.module.story.chat.ui.VoiceUI;
import com.renberia.app.module.story.chat.view.FadingEdgeTopRecyclerView;
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel;
import com.renberia.app.module.story.chat.viewmodel.DanMuViewModel;
import com.renberia.app.module.story.detail.StoryDetailActivity;
import com.renberia.app.module.user.share.ShareViewModel;
import com.renberia.app.module.vitality.VitalityManager;
import com.renberia.app.utils.BarUtils;
import com.renberia.app.utils.ColorUtil;
import com.renberia.app.utils.DialogueShowHelper;
import com.renberia.app.utils.JsonPathUtils;
import com.renberia.app.utils.OnSessionListenerUtils;
import com.renberia.app.utils.SoundPoolUtils;
import com.renberia.app.utils.ToastUtil;
import com.renberia.app.utils.ViewUtils;
import com.renberia.app.widget.CircleProgressBar;
import com.renberia.app.widget.StateLayout;
import com.renberia.lib.Global;
import com.renberia.lib.bean.engagement.UserInfoResponse;
import com.renberia.lib.bean.engagement.ViewAllBoxResponse;
import com.renberia.lib.bean.engagement.ViewAllBoxResponseNodeDTO;
import com.renberia.lib.livedata.StateData;
import com.renberia.lib.module.ad.IADInfoViewModel;
import com.renberia.qiwuvoice.asr.ASRConfigBean;
import com.renberia.qiwuvoice.asr.AbsAsrListener;
import com.renberia.qiwuvoice.asr.QiWuAsrManager;
import com.windmill.sdk.reward.WMRewardInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies getRootView/rootView, isBackground and the onSupport*
 * lifecycle hooks used below. Fields tagged with AutoFindViewId name views by id from
 * R.layout.layout_chat, the layout that getLayoutId returns.
 */
public class ChatActivity extends BaseActivity {
    /**
     * Intent extra keys read in onSupportCreate, onNewIntent and initStoryInfo. KEY_STORY_NAME
     * carries the story name string. KEY_CHAT_MESSAGE may carry a Serializable ChatMessage, which
     * is replayed through onManualNLU instead of sending the opening sentence.
     */
    public static final String KEY_STORY_NAME = "StoryName";
    public static final String KEY_CHAT_MESSAGE = "ChatMessage";
    private static final String TAG = "ChatActivity";
    private static final boolean isOpenWakeup = false;

    /**
     * Bottom container for the input bar. For ad layout 3 and for immerse ads it also holds the ad
     * container. Its measured height is what getAdAndKeyboardHeight and onKeyboardMode use as
     * llListContent's bottom margin.
     */
    @AutoFindViewId(id = R.id.llKeyboardAndAd)
    LinearLayout llKeyboardAndAd;
    /**
     * Holds the chat list. Ad layouts 1 and 2 insert the ad container at its first or last child
     * position. Its bottom margin is rewritten whenever the keyboard, ad or input mode changes, so
     * the list stays above them.
     */
    @AutoFindViewId(id = R.id.llListContent)
    ViewGroup llListContent;
    /**
     * setListContentPadding gives this layout a top padding in scene mode with a background image,
     * and removeListContentPadding clears it. The immerse code turns child sliding off here, and
     * closeChatImmerse turns it back on.
     */
    @AutoFindViewId(id = R.id.flListContent)
    StateLayout flListContent;
    /**
     * getChatAdapter takes its ChatAdapter from this view. The adapter is set once in initView, so
     * every dialogue add, update and scroll goes through that one instance.
     */
    @AutoFindViewId(id = R.id.chatRecyclerView)
    FadingEdgeTopRecyclerView chatRecyclerView;
    @AutoFindViewId(id = R.id.inputLayout)
    View inputLayout;
    @AutoFindViewId(id = R.id.flKeyboard)
    View flKeyboard;
    @AutoFindViewId(id = R.id.keyboardModeLayout)
    View keyboardModeLayout;
    @AutoFindViewId(id = R.id.toVoiceModeView)
    View toVoiceModeView;
    @AutoFindViewId(id = R.id.inputView)
    EditText inputView;
    @AutoFindViewId(id = R.id.inputConfirmView)
    View inputConfirmView;
    @AutoFindViewId(id = R.id.voiceModeLayout)
    View voiceModeLayout;
    @AutoFindViewId(id = R.id.toKeyboardModeView)
    View toKeyboardModeView;
    @AutoFindViewId(id = R.id.loading)
    View loading;

    @AutoFindViewId(id = R.id.circle_progress)
    CircleProgressBar circleProgressBar;
    @AutoFindViewId(id = R.id.curEnergyTv)
    TextView curEnergyTv;
    @AutoFindViewId(id = R.id.maxEnergyTv)
    TextView maxEnergyTv;
    @AutoFindViewId(id = R.id.tvNpc)
    TextView tvNpc;
    @AutoFindViewId(id = R.id.energyLl)
    LinearLayout energyLl;
    @AutoFindViewId(id = R.id.tvImmerseExperienceTime)
    TextView tvImmerseExperienceTime;

    @AutoFindViewId(id = R.id.refreshLoadView)
    RefreshLoadView refreshLoadView;
    @AutoFindViewId(id = R.id.errorView)
    UniverseView errorView;
    @AutoFindViewId(id = R.id.stateLayout)
    com.dravavio.widget.statelayout.StateLayout stateLayout;
    /**
     * Checked means mute, which is text interaction. The box mirrors the registry key /App/IsMute.
     * Its change listener acts only while the button is enabled, so initView disables it around
     * the first setChecked.
     */
    @AutoFindViewId(id = R.id.muteCheckedView)
    CompoundButton muteCheckedView;

    @AutoFindViewId(id = R.id.flBox)
    View flBox;
    @AutoFindViewId(id = R.id.rvCrystalBox)
    RecyclerView rvCrystalBox;
    @AutoFindViewId(id = R.id.llEnergy)
    View energyView;
    @AutoFindViewId(id = R.id.stateImage)
    View stateImage;
    @AutoFindViewId(id = R.id.stateHintText)
    TextView stateHintText;

    /**
     * Ad view model shared by startAd, the immerse open/close paths and the lifecycle hooks.
     * isStartADInfo on it decides whether the ad container may be shown again after the keyboard
     * closes or immerse mode ends.
     */
    ADInfoStreamViewModel mADOverallManger;
    ChatViewModel mChatViewModel;
    private DanMuViewModel mDanMuViewModel;
    CommonTreasureBoxViewModel commonTreasureBoxViewModel;
    CrystalViewModel crystalViewModel;
    /**
     * Registered in onSupportVisible and unregistered in onSupportInvisible, so wake-ups are
     * handled only while the screen is visible. A wake result starts recording through
     * tryStartASRBusiness with isShowHint false.
     */
    OnWakeUpListener onWakeUpListener = new OnWakeUpListener() {
        @Override
        public void onWakeResult(String recordId) {
            tryStartASRBusiness(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isBusy) {
                    // tryStartASRBusiness calls this consumer only on the permission path. It
                    // passes false when recording permission is refused, and then the bar returns
                    // to idle. The energy, keyboard-open, text-mode and touch-voice branches never
                    // call it.
                    if (!isBusy) {
                        onIdle();
                    }
                }
            }, false);
        }

        @Override
        public void onWakeError(ErrorInfo info) {
        }
    };

    /**
     * Steps the text reveal of dialogue when there is no voice playback. next shows one more line
     * and nextAll shows every remaining line; both are used when sound is muted or playback is cut
     * short.
     */
    DialogueShowHelper dialogueShowHelper = new DialogueShowHelper();
    boolean defaultImmerseMode = AppConfigManager.getInstance().isDefaultImmerseMode();
    @Override
    protected void onImmerseSystemBar() {
        super.onImmerseSystemBar();
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {

    }

    /**
     * Guards the story-open analytics in initStoryInfo, so the story name and VIP flag are
     * reported at most once per activity instance even if story info arrives again.
     */
    boolean isUpdateStory = false;

    /**
     * Handles a relaunch with a new story name or a ChatMessage. For a different story it resets
     * the word data, queries the story, clears the list and adds the brief before it plays the
     * message or sends the opening sentence. For the same story it only replays the message, if
     * one is present.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mChatTitleUI.resetOpen();

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String rep_chapterName = bundle.getString(KEY_STORY_NAME);
            ChatMessage finalChatMessage = (ChatMessage) bundle.getSerializable(KEY_CHAT_MESSAGE);
            // TextUtils.equals treats two nulls as equal. A missing name with an empty
            // curStoryName counts as a change, because "" is not equal to null.
            if (!TextUtils.equals(curStoryName, rep_chapterName)) {
                curStoryName = rep_chapterName;
                mChatIntercept.setCurStoryName(curStoryName);
                //重置弹题数据获取
                mChatViewModel.changeWordName(curStoryName);
                queryStory(rep_chapterName, new Consumer<StoryInfo>() {
                    @Override
                    public void accept(StoryInfo storyInfo) {
                        if (null != storyInfo) {
                            // The list is replaced with an empty one before the brief is added, so
                            // no lines from the previous story stay above the new story's
                            // introduction.
                            getChatAdapter().setItemList(new ArrayList<>());
                            getChatAdapter().addBrief(storyInfo);
                            if (finalChatMessage != null) {
                                // The carried ChatMessage takes priority over the opening
                                // sentence. Only one of the two starts a session, so the story is
                                // never opened twice.
                                onManualNLU(finalChatMessage, new SessionManager.SimpleSessionListener());
                            } else {
                                startNLUBusiness("打开" + rep_chapterName, new SessionManager.SimpleSessionListener());
                            }
                        }
                    }
                });
            } else {
                // Posting to the root view runs the replay after the work already queued on the UI
                // thread. Nothing happens when the relaunch carries no ChatMessage.
                getRootView().post(() -> {
                    if (finalChatMessage != null) {
                        onManualNLU(finalChatMessage, new SessionManager.SimpleSessionListener());
                    }
                });
            }
        }
    }

    /**
     * Builds the screen in a fixed order. View models come first, because initView passes
     * mChatViewModel and mDanMuViewModel to TouchVoiceUI and DanMuUI. Then views, data and the
     * ChatIntercept, then listeners that use mChatIntercept, then observers. It ends in content
     * state and voice input mode.
     */
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        LogUtils.i(TAG, "onSupportCreate:");

        // Keeps the display on for as long as the chat window is shown, since voice playback and
        // listening can run without touch input.
        getRootView().setKeepScreenOn(true);

        mADOverallManger = new ViewModelProvider(this).get(ADInfoStreamViewModel.class);
        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mDanMuViewModel = new ViewModelProvider(this).get(DanMuViewModel.class);
        commonTreasureBoxViewModel = new ViewModelProvider(this).get(CommonTreasureBoxViewModel.class);
        crystalViewModel=new ViewModelProvider(this).get(CrystalViewModel.class);

        // getExtras() must not be null here, or this line throws. A missing story name becomes "",
        // so later TextUtils and view model calls get a non-null string.
        curStoryName = getIntent().getExtras().getString(KEY_STORY_NAME) != null ? getIntent().getExtras().getString(KEY_STORY_NAME) : "";

        initView();
        initData(savedInstanceState);
        initEvent();
        initObserver(savedInstanceState);
        // Switches the outer state layout to its content view. queryStory switches it to the error
        // tag on failure, and that shows errorView with its retry button.
        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
        // Starts in voice input layout. onVoiceMode also posts the first bottom-margin calculation
        // for the list once llKeyboardAndAd has been measured.
        onVoiceMode();


        UpdateManager.updateAction("Conversation_Enter");

        // Creates the dialogue guide step only when the guide manager reports it. onBackPressed
        // then keeps the user on the page with a retain dialog until that step is complete.
        disNewGuide();
        initDebug();
    }

    private void disNewGuide() {
        if (NewGuideManger.Companion.getInstance().hasDisVoiceDialogue()) {
            dialogStep = NewGuideManger.Companion.getInstance().createDialogStep();
            dialogStep.initData();
        }

    }

    /**
     * Applies a mute toggle. It stores the flag, stops any recording and drops the half-recognized
     * line, and reveals all pending text. It moves unplayed TTS lines into the list before
     * stopping playback, then resets the bar to idle.
     */
    private void onCheckedMute(boolean isChecked) {
        RegistryManager.getInstance().put("/App/IsMute", Boolean.valueOf(isChecked).toString());

        // Stopping ASR leaves a partial user line in the adapter. removeINoCompleteDialogue
        // removes it, so no half-recognized text stays in the list.
        if (QiWuVoice.getInstance().getASREngine().isWorking()) {
            QiWuVoice.getInstance().getASREngine().stop();
            getChatAdapter().removeINoCompleteDialogue();
        }

        dialogueShowHelper.nextAll();

        // showUnPlayDialog runs before stop while the engine still reports its current play index.
        // Lines after that index are then added to the list as text.
        if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {
            showUnPlayDialog();
            QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
        }
        onIdle();
    }

    /**
     * Creates the ad container and AdUI only if they do not exist yet. The layout placement is
     * posted, so llListContent has been attached and laid out before setAdLayout adds the
     * container to it.
     */
    private void loadAdConfig() {
        if (mAdContainerView == null) {
            mAdContainerView = new FrameLayout(getContext());
            mAdUI = new AdUI(mAdContainerView, AppConfigManager.getInstance().getADLayout());
            mAdContainerView.setId(R.id.adContainerView);
        }
        llListContent.post(() -> setAdLayout(AppConfigManager.getInstance().getADLayout()));

    }

    /**
     * Creates every UI helper over the inflated views and shows the loading overlay. It also
     * configures the chat list. initData must run after this, because ChatIntercept takes these
     * helpers as constructor arguments.
     */
    private void initView() {
        mKeyboardManager = new KeyboardManager(this);


        // Disabling the button during setChecked makes the checked-change listener's isEnabled
        // guard skip the stored value. Restoring the registry state therefore never runs
        // onCheckedMute.
        muteCheckedView.setEnabled(false);
        muteCheckedView.setChecked(RegistryManager.getInstance().getBoolean("/App/IsMute", false));
        muteCheckedView.setEnabled(true);

        mChatTitleUI = new ChatTitleUI(getRootView());
        mChatContentUI = new ChatContentUI(getRootView());
        mChatKeyboardUI = new ChatKeyboardUI(flKeyboard);
        mImmerseAnimalUI = new ImmerseAnimalUI(getRootView());

        mVoiceUI = new VoiceUI(voiceModeLayout);
        mTouchVoiceUI = new TouchVoiceUI(voiceModeLayout, mChatViewModel);
        mTelePrompterUI = new TelePrompterUI(getRootView());
        mDanMuUI = new DanMuUI(rootView, mDanMuViewModel, mKeyboardManager);

        mLoadingUI = new LoadingUI(loading);
        // The loading overlay stays up until an image-state callback, an understand intercept or
        // the first dialogue play dismisses it, or until queryStory fails.
        mLoadingUI.show();

        // Every message row gets a vertical divider with the spacing_extra_small drawable as its
        // gap.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_extra_small));
        chatRecyclerView.addItemDecoration(itemDecoration);
        // The app config decides whether FadingEdgeTopRecyclerView fades rows near its top edge.
        chatRecyclerView.setIsNeedToOpenAlphaSwitch(AppConfigManager.getInstance().isShowTextVirtualizationBoundary());
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        chatRecyclerView.setAdapter(new ChatAdapter(mChatTitleUI));
        refreshLoadView.setPureScrollModeOn(true);

        // For VIP users the energy counter is hidden and the ring is filled by making max and
        // progress equal, so it always reads as full.
        if (UserInfoManager.getInstance().isVIP()) {
            energyLl.setVisibility(View.GONE);
            circleProgressBar.setMax(Integer.MAX_VALUE);
            circleProgressBar.setProgress(Integer.MAX_VALUE);
        }
    }

    private KeyboardManager mKeyboardManager;
    private ChatKeyboardUI mChatKeyboardUI;
    private ChatTitleUI mChatTitleUI;
    private ChatContentUI mChatContentUI;
    private ImmerseAnimalUI mImmerseAnimalUI;
    private VoiceUI mVoiceUI;
    private TouchVoiceUI mTouchVoiceUI;
    private ChatControl mChatControl;
    private LoadingUI mLoadingUI;
    private ReadTimer mReadTimer;
    private CrystalReadTimer mCrystalReadTimer;
    private ChatIntercept mChatIntercept;
    private AdUI mAdUI;
    private TelePrompterUI mTelePrompterUI;
    /**
     * Created lazily in loadAdConfig, realOpenChatImmerse or startAd. The ad close callback resets
     * it and mAdUI to null, so each of those paths checks for null and builds a fresh container.
     */
    private FrameLayout mAdContainerView;
    private ImmerseManager mImmerseManager;
    private DanMuUI mDanMuUI;


    /**
     * Creates the controllers and timers and sets up the ads. It wires ChatIntercept with every
     * helper, then fires the first requests: story info, favorite and love counts, love state,
     * danmu, crystals and energy. Their replies arrive through the observers set up in
     * initObserver.
     */
    private void initData(@Nullable Bundle savedInstanceState) {
        mChatControl = new ChatControl();
        mImmerseManager = new ImmerseManager();
        mReadTimer = new ReadTimer(this);
        mCrystalReadTimer = new CrystalReadTimer(this);
        loadAdConfig();

        // Points the word/quiz data in ChatViewModel at the current story before any session
        // starts. onNewIntent repeats this call when the story changes.
        mChatViewModel.changeWordName(curStoryName);
        mChatViewModel.loadRewardRes();
        // ChatIntercept receives the same helper instances the activity drives. It is passed to
        // every SessionManager call, so it can take over NLU or TTS steps and report back through
        // OnChatInterceptListener.
        mChatIntercept = new ChatIntercept(this, mChatTitleUI, mLoadingUI, mImmerseManager,
                mReadTimer, dialogueShowHelper, mVoiceUI, mChatKeyboardUI, mTelePrompterUI,
                mChatContentUI, mChatViewModel, mImmerseAnimalUI);
        mChatIntercept.setCurStoryName(curStoryName);

        if (mAdUI != null) {
            mAdUI.setAdLayout(AppConfigManager.getInstance().getADLayout());
        }

        // The reply lands in getStoryInfoLiveData. On success that observer runs initStoryInfo,
        // which sends the opening sentence, so no chat starts until this query answers.
        mChatViewModel.queryStoryInfo(curStoryName);

        // 获取配置信息
        mChatViewModel.countFavorite(curStoryName);
        mChatViewModel.countLove(curStoryName);
        mChatViewModel.checkLove(curStoryName);
        mDanMuViewModel.initDanMu(curStoryName);

        //获取水晶信息
        crystalViewModel.getUserInfoCrystal();

        //用来控制挽留弹窗
        showNewGuideRetainCount = 1;
        // The reply arrives through getEnergyInfoData and sets curEnergy. Until then curEnergy is
        // 0, so a non-VIP user is treated as having no energy.
        mChatViewModel.queryEnergy();


    }

    /**
     * Subscribes to the view model streams that fill the title bar, energy ring, dialogs and story
     * state. The savedInstanceState is kept so initStoryInfo can tell a restored activity from a
     * fresh launch.
     */
    private void initObserver(@Nullable Bundle savedInstanceState) {
        initEnergyObserver();

        initCrystalObserver();

        initWorksObserver();

        //通用宝箱的
        initBoxObserver();


        // On success the teleprompter is shown. On error, a message containing the
        // insufficient-crystals text opens DeficiencyCrystalsDialog, and any other error shows a
        // generic failure toast.
        mChatViewModel.getUpdateUserValueData().observe(this, new Observer<StateData<Void>>() {
            @Override
            public void onChanged(StateData<Void> data) {
                if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                    mTelePrompterUI.showTelePrompter();
                } else if (data.getStatus() == StateData.DataStatus.ERROR) {
                    if (data.getError().contains("水晶不足")) {
                        new DeficiencyCrystalsDialog(ChatActivity.this).show();
                    } else {
                        ToastUtil.Companion.show("提示词开启失败");
                    }
                }
            }
        });


        mChatViewModel.getShowWordsInfoLiveData().observe(this, data -> {
            // isDisStoryInfo turns true on any status, success or error. After that, initStoryInfo
            // no longer runs its first-entry path, and onUnderstandResult and
            // onUnderstandIntercept stop requesting loadIsShowWords.
            isDisStoryInfo = true;
            if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                Boolean isShow = data.getData();
            }
        });

        // Keeps the story info and then runs first-entry handling. It starts the VIP read timer
        // for stories labelled VIP and fills the title bar. Error replies show their message as a
        // toast.
        mChatViewModel.getStoryInfoLiveData().observe(this, data -> {
            if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                StoryInfo storyInfo = data.getData();
                if (null != storyInfo) {
                    this.storyInfo = storyInfo;
                    initStoryInfo(storyInfo, savedInstanceState);
                    setVipUsableTime(storyInfo);
                    setStoryInfo(storyInfo);
                }
            } else if (data.getStatus() == StateData.DataStatus.ERROR) {
                ToastUtil.Companion.show(data.getError());
            }
        });

        mChatViewModel.getCurChatNumLiveData().observe(this, data -> {
            if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                Integer number = data.getData();
            }
        });

        // Energy is applied only for non-VIP users, so a VIP's ring keeps the full values set in
        // initView.
        mChatViewModel.getEnergyInfoData().observe(this, data -> {
            if (data.getStatus() == StateData.DataStatus.SUCCESS && !UserInfoManager.getInstance().isVIP()) {
                ChatExtraLogicResult chatExtraLogicResult = data.getData();
                if (chatExtraLogicResult != null) {
                    // Amounts are cast to int. With amount 8 and an auto-give threshold of 20, the
                    // ring shows 8 of 20 and the title bar gets 8.
                    curEnergy = (int) data.getData().getEnergyInfoData().getAmount();
                    int maxEnergy = (int) data.getData().getEnergyInfoData().getAmountAutoGiveThreshold();

                    circleProgressBar.setMax(maxEnergy);
                    circleProgressBar.setProgress(curEnergy);
                    curEnergyTv.setText(String.valueOf(curEnergy));
                    maxEnergyTv.setText(String.valueOf(maxEnergy));
                    mChatTitleUI.setEnergyNumber(curEnergy);

                    // 弹窗逻辑
                    PopupChatLogicResult popupChatLogicResult = chatExtraLogicResult.getPopupChatLogicResult();
                    // A non-empty popup URL in the energy reply opens the short drama dialog with
                    // that URL. An empty or null one shows nothing.
                    String mIndex = popupChatLogicResult.getPopUpUrl();
                    if (!TextUtils.isEmpty(mIndex)) {
                        new WatchShortDramaDialog(this,mIndex).show();
                    }
                }
            }
        });
    }

    /**
     * When the movie/novel list loads, a WatchWebSeriesDialog is shown with it. A null list is
     * ignored, and an error shows its text as a toast.
     */
    private void initEnergyObserver() {
        mChatViewModel.getMovieNovelDataLiveData().observe(this, new Observer<StateData<List<MovieNovelItem>>>() {
            @Override
            public void onChanged(StateData<List<MovieNovelItem>> listStateData) {
                if (listStateData.getStatus() == StateData.DataStatus.SUCCESS) {
                    List<MovieNovelItem> list = listStateData.getData();
                    if (list != null) {
                        new WatchWebSeriesDialog(getContext(), list).show();
                    }

                } else if (listStateData.getStatus() == StateData.DataStatus.ERROR) {
                    ToastUtil.Companion.show(listStateData.getError());
                }
            }
        });
    }

    /**
     * Passes the user's crystal info to the title bar on success only. Failures leave the last
     * shown values in place.
     */
    private void initCrystalObserver() {
        crystalViewModel.getUserInfoData().observe(this, data -> {
            if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                UserInfoResponse planetDTO = data.getData();
                mChatTitleUI.setCrystalInfo(planetDTO);
            }
        });
    }

    /**
     * Every successful box reply with data, whether from the onSupportVisible refresh, the dismiss
     * refresh or onUnderstandResult, goes to showBoxClaimDailog. That method shows a dialog only
     * when the reply lists at least one box.
     */
    private void initBoxObserver() {
        commonTreasureBoxViewModel.getAllBoxInfoData().observe(this, new Observer<StateData<ViewAllBoxResponse>>() {
            @Override
            public void onChanged(StateData<ViewAllBoxResponse> viewAllBoxResponse) {
                if (viewAllBoxResponse.getStatus() == StateData.DataStatus.SUCCESS && viewAllBoxResponse.getData() != null) {
                    ViewAllBoxResponse viewAllBoxResponses = viewAllBoxResponse.getData();
                    showBoxClaimDailog(viewAllBoxResponses);
                }
            }
        });

    }

    private void showBoxTipsDialog() {
        BoxTipsDialog boxTipsDialog = new BoxTipsDialog(getContext());
        boxTipsDialog.addDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                boxTipsDialog.dismiss();
            }
        });
        boxTipsDialog.show();
    }


    /**
     * The last energy amount from the energy reply. It is 0 until the first reply arrives. The
     * energy checks in onStartASR, tryStartASRBusiness and startNLUBusinessWithUI block non-VIP
     * users while it is 0 or less.
     */
    private int curEnergy = 0;

    /**
     * Chooses the dialog by the remaining energy. With some energy left it offers membership,
     * which opens PayCenterActivity with currentFragment 0. With none left it offers a rewarded ad
     * that grants energy.
     */
    private void showEnergyTipsDialog() {
        if (curEnergy > 0) {
            EnergyTipsDialog energyTipsDialog = new EnergyTipsDialog(getContext());
            energyTipsDialog.addVipBtnListener(curEnergy, new EnergyTipsDialog.VipBtnListener() {
                @Override
                public void btnClick() {
                    LogUtils.d(TAG, "体力弹窗");

                    UpdateManager.updateAction("data_vip_pop", "select", "成为会员");
                    energyTipsDialog.dismiss();
                    new Bundle().putInt("currentFragment", 0);
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), PayCenterActivity.class);
                    intent.putExtra("currentFragment", 0);
                    ActivityUtils.startActivity(intent);

                }
            });
            energyTipsDialog.show();
        } else {
            StaminaInsufficientDialog dialog = new StaminaInsufficientDialog(this);
            dialog.setOnStaminaInsufficientClickListener(new StaminaInsufficientDialog.OnStaminaInsufficientClickListener() {
                @Override
                public void onClaimEnergy() {
                    // Only a non-null reward info counts as a watched ad. After the rewards are
                    // claimed, energy is queried again so curEnergy and the ring update.
                    AdHelper.INSTANCE.rewardAd(new Consumer<WMRewardInfo>() {
                        @Override
                        public void accept(WMRewardInfo wmRewardInfo) {
                            if (null != wmRewardInfo) {
                                RewardHelper.INSTANCE.getRewards(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean result) {
                                        ToastUtils.showShort("领取成功");
                                        mChatViewModel.queryEnergy();
                                    }
                                });
                            }
                        }
                    });
                }
            });
            dialog.show();
        }
    }

    /**
     * Wires every view and helper callback. It must run after initData, because it registers
     * listeners on mChatIntercept, mImmerseManager and mADOverallManger, which that method creates
     * or fetches.
     */
    private void initEvent() {
        initDanMuListener();
        initTouchVoiceListener();
        initChatKeyboardListener();
        initButtonListener();

        //拦截自定义NLU或自定义TTS
        mChatIntercept.setOnChatInterceptListener(new ChatIntercept.OnChatInterceptListener() {
            // ChatIntercept reaches back into the activity through these five callbacks. It can
            // start a new NLU turn, relaunch with an intent, scroll the list, add an NPC line or
            // change the plot image.
            @Override
            public void startNLUBusiness(String query, SessionManager.SimpleSessionListener listener) {
                ChatActivity.this.startNLUBusiness(query, listener);
            }

            @Override
            public void onNewIntent(Intent intent) {
                ChatActivity.this.onNewIntent(intent);
            }

            @Override
            public void scrollToLast() {
                getChatAdapter().scrollToLast();
            }

            @Override
            public void addHeDialogue(Dialogue dialogue) {
                getChatAdapter().addHeDialogue(dialogue);
            }

            @Override
            public void updatePlotImage(String filePath) {
                ChatActivity.this.updatePlotImage(filePath);
            }
        });

        // reStartAd runs startAd again. Resume and pause forward to AdUI with the configured
        // layout only while mAdUI exists, because the ad close callback sets it to null.
        mADOverallManger.setAdStateListener(new ADInfoStreamViewModel.AdStateListener() {

            @Override
            public void onAdClose() {

            }

            @Override
            public void reStartAd() {
                LogUtils.i(TAG, "reStartAd");
                startAd();
            }

            @Override
            public void onAdResume() {
                if (mAdUI != null) {
                    mAdUI.resumeAd(mAdContainerView, flKeyboard, AppConfigManager.getInstance().getADLayout());
                }
            }

            @Override
            public void onAdPause() {
                if (mAdUI != null) {
                    mAdUI.pauseAd(mAdContainerView, flKeyboard, AppConfigManager.getInstance().getADLayout());
                }
            }
        });


        // Tapping a suggested reply drops any half-recognized line, then sends the reply as a
        // normal user turn, with the same energy check and cost.
        mTelePrompterUI.setOnTelePrompterClickListener(new TelePrompterUI.OnTelePrompterClickListener() {
            @Override
            public void onClickTelePrompter(String query) {
                getChatAdapter().removeINoCompleteDialogue();
                startNLUBusinessWithUI(query);
            }
        });

        // Tapping the speaking content goes to skipChat. That steps the text reveal or toggles the
        // keyboard, but only in text mode or when chat sound is off.
        mChatContentUI.setSpeakContentClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipChat();
            }
        });

        mChatTitleUI.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "OnBack");
                onBackPressed();
            }
        });

        // Records analytics for the chosen mode, then applies it with isRes true. For immerse,
        // setAllUIModelChange may decline the switch when ImmerseManager does not allow it.
        mChatTitleUI.setOnModelChangeListener(new ChatTitleUI.OnModelChangeListener() {
            @Override
            public void onChangeModel(ChatModel chatModel) {
                //设置沉浸式模式还是背景图模式

                LogUtils.i("UITest", "onChangeModel:" + chatModel);
                if (ChatModel.ModelDefault == chatModel) {
                    LogUtils.i(TAG, "对话流模式");

                    UpdateManager.updateAction("Background_Image_Off");
                    //VI 用户点击关闭图片显示 mute 文本模式
                    if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本, BuriedPointData.对话页_用户点击关闭背景图);
                    } else {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.对话页_用户点击关闭背景图);
                    }

                    UpdateManager.updateAction("click_chat_page_play_mode", "switch", "关闭图片显示");

                } else if (ChatModel.ModelScene == chatModel) {

                    UpdateManager.updateActionAndQiWu("click_chat_page_play_mode", "switch", "切换至一般对话页模式");


                    LogUtils.i(TAG, "背景图模式");

                    UpdateManager.updateAction("Background_Image_On");
                    UpdateManager.updateAction("click_chat_page_play_mode", "switch", "开启图片显示");
                    // Scene mode draws over a background image, so the status bar icons are
                    // switched to the light-content style.
                    setStatusBarLightMode(false);
                } else if (ChatModel.ModelImmerse == chatModel) {
                    LogUtils.i(TAG, "沉浸模式");
                    UpdateManager.updateActionAndQiWu("click_chat_page_play_mode", "switch", "切换至沉浸模式");

                }
                setAllUIModelChange(chatModel, true);
            }
        });

        //送花
        mChatTitleUI.setSendFlowerListener(view -> {
            // The soft keyboard is hidden first, so the flower dialog is not drawn under it.
            if (mKeyboardManager.isOpenKeyboard()) {
                KeyboardUtils.hideSoftInput(inputView);
            }

            UpdateManager.updateAction("click_chat_page_interact", "type", "送花");
            UpdateManager.updateAction("Bonus_Click_Flower");
            // A positive number means flowers were sent. The story info is then fetched again, so
            // the title shows the server's new flower total instead of a count kept on the device.
            VitalityManager.getInstance().sendFlow(this, curStoryName, new Consumer<Integer>() {
                @Override
                public void accept(Integer number) {
                    //再次请求作品信息
                    QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryInfo(curStoryName, new APICallback<StoryInfo>() {
                        @Override
                        public void onSuccess(StoryInfo storyInfo) {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (number > 0) {
                                        // Totals are capped for display. 100000 shows "99999+",
                                        // while 99999 shows "99999".
                                        if (storyInfo.getFlowerNum() > 99999) {
                                            mChatTitleUI.setFlowerNumber("99999+");
                                            ToastUtils.show("送花成功");
                                        } else {
                                            mChatTitleUI.setFlowerNumber(String.valueOf(storyInfo.getFlowerNum()));
                                            ToastUtils.show("送花成功");
                                        }
                                        UpdateManager.updateAction("Bonus_Grant_Flower_Success");

                                        UpdateManager.updateAction("finish_donation_page", "num", "" + String.valueOf(number));

                                    } else {
                                        UpdateManager.updateAction("Bonus_Click_Flower_Cancel");
                                        ToastUtils.show("送花失败");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            ToastUtils.show("网络请求失败，请稍后再试");
                        }
                    });

                }
            });
        });

        //切换至作品详情
        mChatTitleUI.setWorksOnClickListener(new View.OnClickListener() {
            // Opens story details with request code 200. When that screen returns result code 100
            // with a StartChat extra, onActivityResult sends it as a chat turn.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), StoryDetailActivity.class);
                intent.putExtra("WorkName", curStoryName);
                // Without loaded story info, only the current name is passed. With it, the name is
                // overwritten by the work name and the other detail extras are added.
                if (storyInfo != null) {
                    intent.putExtra("WorkName", storyInfo.getWorkName());
                    intent.putExtra("Image", storyInfo.getImage());
                    intent.putExtra("AuthorName", storyInfo.getAuthorName());
                    intent.putExtra("ApplyTime", storyInfo.getApplyTime());
                    intent.putExtra("Intro", storyInfo.getIntro());
                    intent.putStringArrayListExtra("Labels", new ArrayList<>(storyInfo.getLabels()));
                }
                startActivityForResult(intent, 200);
            }
        });

        // The keyboard opens only once ChatIntercept reports that the text chat model has
        // finished. Otherwise a toast asks the user to wait.
        mVoiceUI.setSenMsgTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatIntercept.isTextChatModelEnd()) {
                    onKeyboardMode();
                } else {
                    ToastUtils.show("剧情播报中， 等一会儿再互动呢");
                }
            }
        });

        mVoiceUI.setSenMsgButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //文本模式
                if (!mChatIntercept.isTextLastItem()) {
                    // While the text reveal is not on its last line, the button reveals the next
                    // line instead of sending. On the last line it sends the typed text, or opens
                    // the keyboard if the text is blank.
                    dialogueShowHelper.next();
                    UpdateManager.updateAction("Click_Skip_Text");

                } else {
                    String msg = inputView.getText().toString();
                    // 如果 为空，打开键盘
                    if (TextUtils.isEmpty(msg.trim())) {
                        onKeyboardMode();
                    } else {
                        inputView.setText("");
                        mVoiceUI.setSendMsgText("");
                        startNLUBusinessWithUI(msg);
                    }
                }
            }
        });

        // Every voice state change reaches content, animation and view model, so
        // mChatViewModel.getVoiceState reflects what VoiceUI shows. Null states are ignored.
        mVoiceUI.setOnVoiceSateChangeListener(new VoiceUI.OnVoiceSateChangeListener() {
            @Override
            public void onVoiceSate(VoiceState voiceState) {
                if (voiceState != null) {
                    mChatContentUI.setOnVoiceState(voiceState);
                    mImmerseAnimalUI.onVoiceState(voiceState);
                    mChatViewModel.setVoiceState(voiceState);

                }
            }

        });

        // The immerse trial time is written through ChatHelp.setTextViewTime on every tick. When a
        // trial starts the label is shown, then hidden again 5000 ms later by a delayed post.
        mImmerseManager.setOnImmerseExperienceTime(new ImmerseManager.OnImmerseExperienceTime() {
            @Override
            public void onImmerseExperienceTime(int second) {
                ChatHelp.setTextViewTime(second, tvImmerseExperienceTime);
            }

            @Override
            public void onStartExperience(int second) {
                tvImmerseExperienceTime.setVisibility(View.VISIBLE);
                ChatHelp.setTextViewTime(second, tvImmerseExperienceTime);
                tvImmerseExperienceTime.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvImmerseExperienceTime.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        });

        // Image state decides the first display mode once the title bar knows whether the story
        // has a background image. Both branches dismiss loading and mark the story as boutique or
        // not in the view model.
        mChatTitleUI.setOnImageStateListener(new ChatTitleUI.OnImageStateListener() {
            @Override
            public void onHasImage() {
                mChatViewModel.setBoutique(true);
                if (mLoadingUI != null) {
                    mLoadingUI.dismiss();
                }
                LogUtils.i("onHasImage onHasImage onHasImage onHasImage");

                mChatControl.getInitChatModel();
                ChatModel gotoModel = ChatModel.ModelImmerse;
                LogUtils.i(TAG, "onHasImage chatModel：" + gotoModel);
                if (gotoModel == null) {
                    int initialModel = AppConfigManager.getInstance().getInitialConversationState();
                    switch (initialModel) {
                        case 1:
                            gotoModel = ChatModel.ModelScene;
                            setAllUIModelChange(ChatModel.ModelScene, false);

                            UpdateManager.updateAction("page_view", "page_name", "对话页-一般模式");
                            break;
                        case 2:
                            gotoModel = ChatModel.ModelDefault;
                            setAllUIModelChange(ChatModel.ModelDefault, false);

                            UpdateManager.updateAction("page_view", "page_name", "对话页-一般模式");
                            break;
                        case 3:
                            gotoModel = ChatModel.ModelImmerse;
                            setAllUIModelChange(ChatModel.ModelImmerse, false);
                            //VI 直接进入沉浸模式
                            if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                                QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本, BuriedPointData.对话页配置生效_用户直接进入沉浸模式);
                            } else {
                                QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.对话页配置生效_用户直接进入沉浸模式);
                            }

                            LogUtils.i("配置生效，对话进入沉浸模式");

                            UpdateManager.updateAction("page_view", "page_name", "对话页-沉浸模式");
                            break;
                        default:
                            break;
                    }
                } else {
                    setAllUIModelChange(gotoModel, false);
                    if (gotoModel == ChatModel.ModelScene || gotoModel == ChatModel.ModelDefault) {

                        UpdateManager.updateAction("page_view", "page_name", "对话页-一般模式");
                    }
                }

                // Ads start for non-VIP users, except in immerse mode when immerse ads are turned
                // off in config.
                if (!UserInfoManager.getInstance().isVIP() && (gotoModel != ChatModel.ModelImmerse || AppConfigManager.getInstance().isOpenImmerseAd())) {
                    startAd();
                }
            }

            @Override
            public void onHasNoImage() {
                LogUtils.i("onHasNoImage onHasNoImage onHasNoImage");

                mChatViewModel.setBoutique(false);
                if (mLoadingUI != null) {
                    mLoadingUI.dismiss();
                }
                // A story with no background image opens in immerse mode, and non-VIP users always
                // get ads there.
                setAllUIModelChange(ChatModel.ModelImmerse, false);

                UpdateManager.updateAction("page_view", "page_name", "对话页-一般模式");

                if (!UserInfoManager.getInstance().isVIP()) {
                    startAd();
                }
            }
        });


        setVoiceKeyboardStateListener();

        // Retries the story query from the error state. The click is ignored unless errorView is
        // visible.
        errorView.getPositiveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorView.getVisibility() == View.VISIBLE) {
                    if (mLoadingUI != null) {
                        mLoadingUI.show();
                    }
                    // The listener is removed while the request runs, so repeated taps cannot
                    // start parallel queries. resetClickListener attaches it again in the
                    // callback, whether the query succeeded or failed.
                    errorView.getPositiveView().setOnClickListener(null);
                    queryStory(curStoryName, (Consumer<StoryInfo>) storyInfo -> {
                        resetClickListener();
                        if (storyInfo != null) {
                            getChatAdapter().addBrief(storyInfo);
                            startNLUBusiness("打开" + curStoryName, new SessionManager.SimpleSessionListener());
                        }
                    });
                }
            }

            private void resetClickListener() {
                // Here this is the anonymous listener itself, so the same retry handler goes back
                // on the button.
                errorView.getPositiveView().setOnClickListener(this);
            }
        });

        // Switching to the keyboard is refused while TTS is still playing a line that is not the
        // last. Otherwise playback and recording are stopped before the keyboard opens.
        toKeyboardModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateManager.updateActionAndQiWu("click_dialog_page", "select", "键盘");

                if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking() && !mChatViewModel.isVoiceLastItem()) {
                    ToastUtils.show("剧情播报中， 等一会儿再互动呢");
                } else {
                    QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                    QiWuVoice.getInstance().getASREngine().stop();

                    //清除识别内容(未完成识别、未识别)
                    getChatAdapter().removeINoCompleteDialogue();
                    onKeyboardMode();
                    UpdateManager.updateAction("click_chat_page_interact", "type", "键盘拉起");
                    UpdateManager.updateAction("Conversation_Click_Keyboard");
                }

            }
        });


        toVoiceModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After returning to voice mode, the bar is reset to idle only when none of ASR,
                // NLU or TTS is running, so an active session keeps its state display.
                onVoiceMode();
                //录音没激活，那么再次设置statehint其他
                if (!QiWuVoice.getInstance().getASREngine().isWorking() && !QiWuVoice.getInstance().getQiWuNLUEngine().isWorking() && !QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {
                    onIdle();
                }
            }
        });


        // Blank or whitespace-only input gives a toast and nothing is sent. Otherwise the field
        // and the voice bar copy are cleared and the soft keyboard is hidden before the send.
        inputConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //键盘模式
                String msg = inputView.getText().toString();
                if (TextUtils.isEmpty(msg.trim())) {
                    ToastUtils.show("您还没输入内容呢");
                } else {
                    inputView.setText("");
                    mVoiceUI.setSendMsgText("");
                    UpdateManager.updateAction("Conversation_Sent_Text_Message");
                    //隐藏输入法
                    KeyboardUtils.hideSoftInput(inputView);

                    // The send is queued with pushNext on BackgroundWorkThread and then posted to
                    // the main thread. onCloseKeyboard calls executePush(null) on the same thread
                    // once the keyboard has closed.
                    BackgroundWorkThread.getInstance().pushNext(() -> ThreadUtils.getMainHandler().post(() -> startNLUBusinessWithUI(msg)));

                }
            }
        });

        muteCheckedView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChatNewGuideManger.Companion.getNewGuideManger().dismissChatPlaySkipHint();


                UpdateManager.updateAction("click_chat_page_interact", "type", "语音");

                // Programmatic changes made while the button is disabled skip this block.
                // Analytics then report the new mode. Checked reports a switch to text, unchecked
                // a switch to voice.
                if (buttonView.isEnabled()) {
                    onCheckedMute(isChecked);

                    if (isChecked) {
                        //VI 切换为文字交互模式
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本, BuriedPointData.对话页_切换为文字交互);

                        UpdateManager.updateAction("click_chat_page_iteract_mode", "switch", "切换至文字模式");
                    } else {
                        //VI 切换为语音交互
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.语音, BuriedPointData.对话页_切换为语音交互);


                        UpdateManager.updateAction("click_chat_page_iteract_mode", "switch", "切换至语音模式");
                    }
                    // In immerse mode an extra buried point records the same switch under the
                    // immerse-specific event names.
                    if (ChatModel.ModelImmerse == mChatTitleUI.getChatModel()) {
                        //VI 对话页沉浸模式
                        if (isChecked) {
                            QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本, BuriedPointData.对话页沉浸模式_切换为文字交互);
                        } else {
                            QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.语音, BuriedPointData.对话页沉浸模式_切换为语音交互);

                        }
                    }
                }
            }
        });


        // The first handler for the voice layout tap starts recording. onIdle and the session
        // callbacks replace it as the state changes.
        mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动识别
                tryStartASRBusiness(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                    }
                }, true);
            }
        });

        mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动识别
                tryStartASRBusiness(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                    }
                }, true);
            }
        });

        // Any soft input height change scrolls the list to its last item, so the newest line stays
        // visible above the keyboard.
        KeyboardUtils.registerSoftInputChangedListener((Activity) getContext(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                getChatAdapter().scrollToLast();
            }
        });

        // VIP users get a centered black toast about unlimited energy. Other users get the energy
        // dialog, and the tap is recorded as a voluntary open of the VIP popup.
        energyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoManager.getInstance().isVIP()) {
                    ToastUtils.make().setBgColor(Color.BLACK).setTextColor(Color.WHITE).setGravity(17, 0, 0).customShow("你是VIP用户，已拥有无限体力值");
                    boolean isVivo = NewAppConfigManger.Companion.getInstance().isViVoChannel();
                } else {
                    showEnergyTipsDialog();
                    UpdateManager.updateAction("data_vip_pop", "select", "作品内主动点击体力按钮");
                    UpdateMap.putUpdateData("vipPopSelect", "作品内主动点击体力按钮");
                }
            }
        });
    }

    /**
     * Handles a tap on the speaking content. Only in text session mode, or when chat sound is off,
     * does it reveal the next line or toggle the soft keyboard. Voice playback is not interrupted
     * from here.
     */
    private void skipChat() {
        ChatNewGuideManger.Companion.getNewGuideManger().saveClickPlaySkip();

        //文字模式无语音播放的情况，不处理打断模式
        if (mChatKeyboardUI.getCurrentSessionModel() == SessionModel.ModelText || !NewAppConfigManger.Companion.getInstance().isOpenChatSound()) {
            //文本模式
            if (!mChatIntercept.isTextChatModelEnd()) {
                dialogueShowHelper.next();
            } else {
                //隐藏键盘
                if (mKeyboardManager.isOpenKeyboard()) {
                    KeyboardUtils.hideSoftInput(inputView);
                } else {
                    onKeyboardMode();
                }
            }
        }
    }

    /**
     * Fills the title bar counters from the favorite, love, love-state and danmu count replies.
     * Null payloads and failed replies leave the current values unchanged.
     */
    private void initWorksObserver() {
        mChatViewModel.getCountFavoriteLiveData().observe(this, data -> {
            if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                FavoriteCountPayload payload = data.getData();
                if (payload != null) {
                    mChatTitleUI.setCollectNumber(payload.getNum());
                }
            }
        });

        mChatViewModel.getCountLoveLiveData().observe(this, data -> {
            if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                NumPayload payload = data.getData();
                if (null != payload) {
                    mChatTitleUI.setLoveNumber(payload.getNum());
                }
            }
        });

        mChatViewModel.getCheckLoveLiveData().observe(this, data -> {
            if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                CheckLoveResponse payload = data.getData();
                if (null != payload) {
                    mChatTitleUI.setLove(payload.getExists());
                }
            }
        });

        mDanMuViewModel.getDanMuNumberLiveData().observe(this, data -> {
            if (data.getStatus() == StateData.DataStatus.SUCCESS) {
                Integer integer = data.getData();
                if (integer != null) {
                    mChatTitleUI.setDanMuNumer(integer);
                }
            }
        });
    }

    /**
     * Moves the input bar and list when the soft keyboard opens or closes. Margins are computed
     * from the keyboard height minus the status bar height, plus extra ad space when an ad is
     * showing.
     */
    private void setVoiceKeyboardStateListener() {
        mKeyboardManager.addOnKeyboardSateListener(new KeyboardManager.OnKeyboardSateListener() {
            @Override
            public void onOpenKeyboard(int keyboardHeight) {
                ChatNewGuideManger.Companion.getNewGuideManger().dismissChatPlaySkipHint();

                LogUtils.i(TAG, "键盘打开 导航栏:" + BarUtils.isNavigationBarExist(ChatActivity.this));
                // The ad offset applies only while AdUI's root view is visible and ads have
                // started. A hidden or unstarted ad adds nothing.
                if (mAdUI != null && mAdUI.getRootView().getVisibility() == View.VISIBLE && mADOverallManger.isStartADInfo()) {
                    LogUtils.i(TAG, "广告显示加上广告偏移");
                    // For example, a keyboard of 800 px, a status bar of 60 px and 40 px of ad
                    // excess space give flKeyboard a bottom margin of 780 px.
                    setViewBottomMargin(flKeyboard, (int) (keyboardHeight - BarUtils.getStatusBarHeight(getContext()) + mAdUI.getADExcessSpace()));
                } else {
                    LogUtils.i(TAG, "广告关闭，不用加偏移量");
                    setViewBottomMargin(flKeyboard, keyboardHeight - BarUtils.getStatusBarHeight(getContext()));
                }
                // The ad container is hidden while typing. onCloseKeyboard shows it again only if
                // ads have started.
                if (mAdContainerView != null) {
                    mAdContainerView.setVisibility(View.GONE);
                }
                ChatNewGuideManger.Companion.getNewGuideManger().dismissAllPopupWindow();

                // In immerse mode the list margin is posted to llKeyboardAndAd. inputLayout's
                // measured height is then read after the layout pass; the other modes read it at
                // once.
                if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse) {

                    llKeyboardAndAd.post(new Runnable() {
                        @Override
                        public void run() {
                            setViewBottomMargin(llListContent, inputLayout.getMeasuredHeight() + keyboardHeight - BarUtils.getStatusBarHeight(getContext()));
                        }
                    });

                } else {
                    setViewBottomMargin(llListContent, inputLayout.getMeasuredHeight() + keyboardHeight - BarUtils.getStatusBarHeight(getContext()));
                }
                // Posting the scroll lets the new margin be applied first, so scrolling to the
                // last item accounts for the smaller list.
                llListContent.post(new Runnable() {
                    @Override
                    public void run() {
                        getChatAdapter().scrollToLast();
                    }
                });

            }

            @Override
            public void onCloseKeyboard() {
                LogUtils.i(TAG, "键盘关闭");
                // The input bar drops back to the bottom, and the layout returns to voice mode,
                // which also recalculates the list margin.
                setViewBottomMargin(flKeyboard, 0);
                onVoiceMode();
                // The bar resets to idle only when no engine is busy and the session is not in
                // text mode, so closing the keyboard in text mode leaves its state alone.
                if (!QiWuVoice.getInstance().getASREngine().isWorking() && !QiWuVoice.getInstance().getQiWuNLUEngine().isWorking() && !QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking() && mChatKeyboardUI.getCurrentSessionModel() != SessionModel.ModelText) {
                    onIdle();
                }

                if (mADOverallManger.isStartADInfo() && mAdContainerView != null) {
                    mAdContainerView.setVisibility(View.VISIBLE);
                }
                // Runs the work queued on BackgroundWorkThread, such as a send queued by
                // inputConfirmView with pushNext.
                BackgroundWorkThread.getInstance().executePush(null);
            }
        });
    }

    /**
     * While the danmu editor is open, the input and ad bar is made INVISIBLE. That keeps its
     * layout space, so the list does not move.
     */
    private void initDanMuListener() {
        mDanMuUI.setOnDanMuClickListener(new DanMuUI.OnDanMuClickListener() {
            @Override
            public void onOpenEditDanMu() {
                llKeyboardAndAd.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCloseEditDanMu() {
                llKeyboardAndAd.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Last story info from the view model query or queryStory. It is null until one of them
     * succeeds, and the works click checks for null before reading it.
     */
    private StoryInfo storyInfo;
    /**
     * Current story name. It is read from the intent in onSupportCreate and replaced in
     * onNewIntent. Most view model, ad and NLU calls are keyed on it.
     */
    String curStoryName;

    /**
     * First-entry handling for loaded story info. It reports analytics once, adds the story brief,
     * then starts the session. A restored activity sends the opening sentence, a launch with a
     * ChatMessage replays it, and any other launch sends the opening sentence.
     */
    private void initStoryInfo(StoryInfo storyInfo, Bundle bundle) {
        // Once the show-words reply has set isDisStoryInfo, later story info updates only refresh
        // the title and timer. No second opening session starts.
        if (!isDisStoryInfo) {
            LogUtils.i(TAG, "处理首次获取作品信息的处理");

            //处理其他界面进入作品对话页的
            ChatMessage chatMessage;
            if (getIntent().getExtras() == null)
                chatMessage = null;
            else
                chatMessage = (ChatMessage) getIntent().getExtras().getSerializable(KEY_CHAT_MESSAGE);

            if (!isUpdateStory) {
                isUpdateStory = true;
                UpdateManager.updateActionAndQiWu("click_main_page_story", "story_name", storyInfo.getWorkName());

                List<String> labels = storyInfo.getLabels();
                if (labels != null && labels.contains("VIP")) {
                    UpdateManager.updateActionAndQiWu("click_main_page_story", "is_vip", "1");
                } else {
                    UpdateManager.updateActionAndQiWu("click_main_page_story", "is_vip", "0");
                }
            }


            getChatAdapter().addBrief(storyInfo);
            // A non-null savedInstanceState means the activity was recreated. The opening sentence
            // is sent even when the intent still carries a ChatMessage, so an old message is not
            // replayed.
            if (bundle != null) {
                startNLUBusiness("打开" + storyInfo.getWorkName(), new SessionManager.SimpleSessionListener());
            } else if (chatMessage != null) {
                onManualNLU(chatMessage, new SessionManager.SimpleSessionListener());
            } else {
                startNLUBusiness("打开" + storyInfo.getWorkName(), new SessionManager.SimpleSessionListener());
            }
        }
    }

    /**
     * Routes title bar actions: like, collect, share, welfare, the two box buttons and settings.
     * Settings can send a report or restart sentence, or stop playback when dialogue sound is
     * turned off.
     */
    private void initButtonListener() {
        mChatTitleUI.setOnTitleClickListener(new ChatTitleUI.OnTitleClickListener() {

            @Override
            public void onLike(boolean isLove) {
                if (isLove) {
                    mChatViewModel.addLove(curStoryName);
                } else {
                    mChatViewModel.cancelLove(curStoryName);
                }
            }

            @Override
            public void onCollect(boolean isCollect) {
                mChatViewModel.collect(curStoryName, isCollect);
            }

            @Override
            public void onShare() {
                share();
            }

            @Override
            public void onWeal() {
                ActivityUtils.startActivity(NewWelfareCenterActivity.class);
            }

            @Override
            public void openBox() {
                ChatNewGuideManger.Companion.getNewGuideManger().dismissAllPopupWindow();
                LogUtils.i(TAG, "打开对话宝箱");
            }

            @Override
            public void openBox2(ViewAllBoxResponse viewAllBoxResponse) {
                ChatNewGuideManger.Companion.getNewGuideManger().dismissAllPopupWindow();
                LogUtils.i(TAG, "打开通用宝箱");
                showBoxClaimDailog(viewAllBoxResponse);
            }

            @Override
            public void openSetting() {
                //打开设置
                ChatSettingsDialog chatSettingsDialog = new ChatSettingsDialog(ChatActivity.this);
                chatSettingsDialog.setOnChatSettingListener(new ChatSettingsDialog.OnChatSettingListener() {
                    @Override
                    public void onHelp() {
                        //定位上报问题
                        chatSettingsDialog.dismiss();
                        startNLUBusiness("我要上报问题", new SessionManager.SimpleSessionListener());
                    }

                    @Override
                    public void onClear() {
                        //清除记忆
                        chatSettingsDialog.dismiss();
                        startNLUBusiness("重新开始", new SessionManager.SimpleSessionListener());
                    }

                    @Override
                    public void onChangeDialogue(boolean muteCheck) {
                        // Turning dialogue sound off stops queued TTS at once and resets the bar
                        // to idle. Turning it on starts nothing until the next session.
                        if (!muteCheck) {
                            QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                            onIdle();
                        }
                    }
                });
                chatSettingsDialog.show();
            }
        });
    }

    /**
     * Builds a box-level-code to amount map from the reply and shows the box dialog when the map
     * has at least one entry. A null reply or a null list returns at once.
     */
    private void showBoxClaimDailog(ViewAllBoxResponse viewAllBoxResponse) {
        if (viewAllBoxResponse == null || viewAllBoxResponse.getList() == null) {
            return;
        }
        List<ViewAllBoxResponseNodeDTO> list = viewAllBoxResponse.getList();//通用宝箱
        Map<Integer, Integer> mMap = new HashMap<>();

        // HashMap.put overwrites, so if two entries share a level code, the later entry's amount
        // wins.
        for (ViewAllBoxResponseNodeDTO responseNodeDTO : list) {
            mMap.put(responseNodeDTO.getBoxLevelTypeCode(), responseNodeDTO.getAmount());
        }

        if (mMap.size() > 0) {
            CommonTreasureBoxDialog boxDialog = new CommonTreasureBoxDialog(getContext(), mMap);
            boxDialog.addDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the dialog refreshes box data, which can open the dialog again while
                    // boxes remain. The claim hint toast is shown once, guarded by the
                    // isShowBoxClaimHint preference flag.
                    commonTreasureBoxViewModel.getAllBoxRealtimeInfo();
                    //如果没有显示文字提示显示文字提示
                    if (!SPUtils.getInstance().getBoolean("isShowBoxClaimHint")) {
                        SPUtils.getInstance().put("isShowBoxClaimHint", true);
                        ToastUtils.show("每完成10轮对话即可获取宝箱");
                    }


                }
            });
            boxDialog.show();
        }


    }

    /**
     * Applies a session model switch. VoiceUI is updated, any active recognition, understanding or
     * playback is stopped, and the model is stored. The ASR end-of-speech timeout is then set for
     * the new mode.
     */
    private void initChatKeyboardListener() {
        //切换不同的模式
        mChatKeyboardUI.setOnChatKeyboardListener(new ChatKeyboardUI.OnChatKeyboardListener() {
            @Override
            public void onChangeSessionModel(SessionModel sessionModel) {
                //处理录音
                mVoiceUI.changeSession(sessionModel);
                // Any state other than idle is torn down first, so the new mode never inherits a
                // half-finished session. Unplayed lines are moved into the list before TTS stops.
                if (mChatViewModel.getVoiceState() != VoiceState.StateIdle) {
                    QiWuVoice.getInstance().getASREngine().stop();
                    QiWuVoice.getInstance().getQiWuNLUEngine().stop();
                    if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {
                        showUnPlayDialog();
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                    }
                    onIdle();
                }
                if (sessionModel != null) {
                    mChatViewModel.setSessionModel(sessionModel);
                    mChatViewModel.saveSessionModel(sessionModel);
                }
                // Touch voice holds the microphone open for up to 60000 ms of trailing silence.
                // Other modes end after 1800 ms, so a short pause finishes the utterance.
                if (sessionModel == SessionModel.ModelTouchVoice) {
                    QiWuAsrManager.Companion.getInstance().setVadBack(60000L);
                } else {
                    QiWuAsrManager.Companion.getInstance().setVadBack(1800L);
                    onIdle();
                }
            }
        });


    }

    /**
     * Drives press-and-hold recording through QiWuAsrManager, outside SessionManager. onStartASR
     * returns false when recording must not begin. While the user keeps pressing, finish and error
     * results restart recognition, and a release sends the last text as a user turn.
     */
    private void initTouchVoiceListener() {

        mTouchVoiceUI.setOnTouchVoiceListener(new TouchVoiceUI.OnTouchVoiceListener() {
            @Override
            public boolean onStartASR() {
                ChatNewGuideManger.Companion.getNewGuideManger().dismissAllPopupWindow();
                LogUtils.i(TAG, "curEnergy:" + curEnergy);
                LogUtils.i(TAG, "channelId:" + QiWuService.getInstance().getChannelId());
                // Without energy a non-VIP user gets the energy dialog, the touch UI closes, and
                // false tells TouchVoiceUI that recording did not start.
                if (curEnergy <= 0 && !UserInfoManager.getInstance().isVIP()) {
                    //不足会员
                    mTouchVoiceUI.closeTouchVoice();
                    showEnergyTipsDialog();
                    UpdateManager.updateAction("data_vip_pop", "select", "作品内体力不足完成对话");
                    UpdateMap.putUpdateData("vipPopSelect", "作品内体力不足完成对话");
                    return false;
                }
                // When suggestions exist, the crystal exchange task is queued for 4000 ms later.
                // The first non-empty partial text, onSendMsg or onIdle removes it first.
                if (mTelePrompterUI.isNotEmptyHint()) {
                    Global.getMainThreadHandler().postDelayed(crystalExchangeTipHintTask, 4000);
                }

                // When permission is missing, the engine is set up only after a grant. This press
                // still returns false, so the user must press again to record.
                if (!PermissionBusiness.hasRecordPermission()) {
                    PermissionBusiness.requestAudioRecord(getContext(), new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (PermissionBusiness.hasRecordPermission()) {

                                QiWuAsrManager.Companion.getInstance().init(new ASRConfigBean());
                            }
                        }
                    });
                    return false;
                }

                // tempAsr holds the latest partial text of this press. onFinishText falls back to
                // it when the engine's final text is empty.
                tempAsr = "";
                // 开始识别
                QiWuAsrManager.Companion.getInstance().setAsrListener(new AbsAsrListener() {
                    @Override
                    public void onPartialText(String text) {
                        super.onPartialText(text);
                        LogUtils.i(TAG, "临时文本:" + text);
                        // A null partial is turned into an empty string, so tempAsr and the UI
                        // never hold null.
                        if (text == null){
                            text = "";
                        }
                        tempAsr = text;
                        mTouchVoiceUI.setPartialText(text);
                        if (!TextUtils.isEmpty(text)) {
                            //不显示提示
                            Global.getMainThreadHandler().removeCallbacks(crystalExchangeTipHintTask);
                            Global.getMainThreadHandler().removeCallbacks(closeTouchUITask);
                        }
                    }

                    @Override
                    public void onFinishText(String text) {
                        super.onFinishText(text);
                        LogUtils.i(TAG, "最终文本:" + text);

                        if (text == null){
                            text = "";
                        }

                        // For example, a partial of "hello" with an empty final text still sends
                        // "hello".
                        if (TextUtils.isEmpty(text)) {
                            text = tempAsr;
                        }
                        mTouchVoiceUI.setFinishText(text);
                        LogUtils.i(TAG, "mTouchVoiceUI.isTouch():" + mTouchVoiceUI.isTouch());
                        // After release, a non-empty final text becomes a user turn, and an empty
                        // one closes the touch UI with a no-speech toast. While still pressed, the
                        // text is kept and recognition restarts.
                        if (!mTouchVoiceUI.isTouch()) {
                            mTouchVoiceUI.getMsg();
                            LogUtils.i(TAG, "最终文本2:" + text);
                            if (!TextUtils.isEmpty(text)) {
                                startNLUBusinessWithUI(text);
                            } else {
                                mTouchVoiceUI.closeTouchVoice();
                                ToastUtils.show("您似乎没有说话");
                            }
                        } else {
                            if (mTouchVoiceUI.isShowing()) {
                                // The restart runs on BackgroundWorkThread 200 ms later, and only
                                // while the touch UI is still showing, so a closed UI stops the
                                // loop.
                                BackgroundWorkThread.getInstance().post(() -> QiWuAsrManager.Companion.getInstance().startAsr(), 200L);
                            }
                        }
                    }

                    @Override
                    public void onFinishError(int errorCode, String errorDescription) {
                        super.onFinishError(errorCode, errorDescription);
                        if (errorDescription == null){
                            errorDescription = "";
                        }

                        LogUtils.i(TAG, "mTouchVoiceUI.isTouch():" + mTouchVoiceUI.isTouch());
                        // After release an error closes the touch UI with a toast. While still
                        // pressed it is treated like a silent segment and recognition restarts.
                        if (!mTouchVoiceUI.isTouch()) {
                            ToastUtils.show("识别出错");
                            mTouchVoiceUI.setFinishError(errorDescription);
                            mTouchVoiceUI.closeTouchVoice();
                        } else {
                            if (mTouchVoiceUI.isShowing()) {
                                BackgroundWorkThread.getInstance().post(() -> QiWuAsrManager.Companion.getInstance().startAsr(), 200L);
                            }
                        }
                    }
                });
                // Recognition starts only after the listener is installed, so the first partial
                // result already reaches this press's handler.
                QiWuAsrManager.Companion.getInstance().startAsr();
                return true;
            }


            // Stopping ASR here makes the engine deliver onFinishText. That callback, not this
            // one, sends the recognized text, once isTouch reports the release.
            @Override
            public void onSendMsg() {
                LogUtils.i(TAG, "onSendMsg");
                //发送消息
                Global.getMainThreadHandler().removeCallbacks(crystalExchangeTipHintTask);
                QiWuAsrManager.Companion.getInstance().stopAsr();
                SoundPoolUtils.playOnce(R.raw.sound_asr_end, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {

                    }
                });
            }

            // Cancelling only stops the engine. Any text delivered afterwards is handled by the
            // same finish or error callbacks.
            @Override
            public void onCancel() {
                //取消消息
                LogUtils.i(TAG, "onCancel");
                QiWuAsrManager.Companion.getInstance().stopAsr();
            }
        });


        // When the saved chat config arrives, its session model is applied to the keyboard UI.
        // That fires onChangeSessionModel, and the bar is then reset to idle.
        mChatViewModel.loadChatConfig().observe(this, new Observer<StateData<ChatConfigBean>>() {
            @Override
            public void onChanged(StateData<ChatConfigBean> chatConfigBeanStateData) {
                if (chatConfigBeanStateData.getStatus() == StateData.DataStatus.SUCCESS) {
                    ChatConfigBean config = chatConfigBeanStateData.getData();
                    if (config != null) {
                        SessionModel sessionModel = config.getSessionModel();
                        mChatKeyboardUI.changeSessionModel(sessionModel);
                    }

                    onIdle();
                }
            }
        });

    }

    /**
     * Last MotionEvent action seen by dispatchTouchEvent. It is updated for every touch before the
     * event is passed on.
     */
    int preMotion;


    /**
     * Hides the soft keyboard on any touch-down above the input bar while the keyboard is open.
     * The event is still passed on, so the tapped view receives it too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN && mKeyboardManager.isOpenKeyboard()) {
            // For example, a 2000 px root, an 800 px keyboard, a 120 px flKeyboard and a 60 px
            // status bar give 2000 − 920 + 60 = 1140, so touches with y below 1140 close the
            // keyboard.
            int top = getRootView().getHeight() - (mKeyboardManager.getKeyboardHeight() + flKeyboard.getHeight()) + BarUtils.getStatusBarHeight(getContext());
            if (ev.getY() < top) {
                KeyboardUtils.hideSoftInput(inputView);
            }
        }

        preMotion = ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    String tempAsr = "";

    /**
     * Energy is fetched again each time the screen resumes, so purchases or rewards made on other
     * screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
        mChatViewModel.queryEnergy();
        mChatViewModel.playChatBGM();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Background music stops whenever the activity pauses, and onResume starts chat BGM again
        // through the view model.
        BGMPlayerManger.Companion.getInstance().stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Fills the title bar from story info: flower total capped at 99999+, favorite state and title
     * data. It resets the title UI and clears the list top padding.
     */
    private void setStoryInfo(StoryInfo storyInfo) {
        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));

        if (storyInfo.getFlowerNum() > 99999) {
            mChatTitleUI.setFlowerNumber("99999+");
        } else {
            mChatTitleUI.setFlowerNumber(storyInfo.getFlowerNum() + "");
        }

        mChatTitleUI.setCollect(storyInfo.isFavorite());
        mChatTitleUI.setTitleData(storyInfo);
        mChatTitleUI.resetInit();

        removeListContentPadding();
    }

    //控制音频播放 状态变化的时候
    public void playNext() {
        LogUtils.i(TAG, "playNext");
        // The state check is posted to the root view, so it runs on the UI thread after pending
        // view work. It acts only in the speak state: text mode reveals the next line until the
        // text chat model ends, other modes advance TTS to the next queued line.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "mChatViewModel.getVoiceState() :" + mChatViewModel.getVoiceState());

                if (mChatViewModel.getVoiceState() == VoiceState.StateSpeak) {
                    if (mChatViewModel.getSessionModel() == SessionModel.ModelText) {
                        if (!mChatIntercept.isTextChatModelEnd()) {
                            dialogueShowHelper.next();
                        }
                    } else {
                        LogUtils.i(TAG, " QiWuVoice.getInstance().getQueueTTSPlayEngine().next()");
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().next();
                    }
                }
            }
        });

    }


    /**
     * On becoming visible, VIP state and ads resume and box info is refreshed. The mute switch is
     * synced with the registry, and the wake-up listener is registered. Online reading time starts
     * counting.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        UserInfoManager.getInstance().refreshVIP();
        mADOverallManger.resumeAdInfo();

        // 获取宝箱信息
        commonTreasureBoxViewModel.getAllBoxRealtimeInfo();

        // 如果开麦设置发生变化，重新更新
        boolean isMute = RegistryManager.getInstance().getBoolean("/App/IsMute", false);
        // The box is enabled at this point, so setChecked here runs the change listener and
        // onCheckedMute, as if the user had changed the mute setting elsewhere.
        if (isMute != muteCheckedView.isChecked()) {
            // 重新设置开麦状态
            muteCheckedView.setChecked(isMute);
        }

        QiWuVoice.getInstance().getWakeupEngine().registerOnWakeupListener(onWakeUpListener);
        BGMPlayerManger.Companion.getInstance().stop();
        OnlineTimeManager.getInstance().onStartRead();
    }

    /**
     * Guide step created in disNewGuide. While it exists and is incomplete, onBackPressed shows
     * its retain dialog instead of leaving.
     */
    DialogStep dialogStep;
    EndingAchievedStep endingAchievedStep;
    CongratulationsChestDialog treasureBoxRewardDialog;
    /**
     * Passed to the retain dialog and incremented after each use, so the first back press sends 1,
     * the second 2, and so on. initData sets it back to 1.
     */
    private int showNewGuideRetainCount = 1;

    /**
     * During an incomplete dialogue guide, back shows the retain dialog, and only a TRUE result
     * goes to NewMainActivity and finishes. Otherwise it reports whether the exit was from immerse
     * mode, as text or voice, then finishes.
     */
    @Override
    public void onBackPressed() {
        if (dialogStep != null && !dialogStep.isComplete()) {
            // Each back press adds one more observer to the returned LiveData, with the count sent
            // before incrementing.
            dialogStep.showRetainDialog(this, showNewGuideRetainCount++).observe(this, baseResultData -> {
                if (Boolean.TRUE.equals(baseResultData.getData())) {
                    startActivity(new Intent(this, NewMainActivity.class));
                    finish();
                }
            });
            return;
        }
        boolean isChatImm = mChatTitleUI.isImmerse();
        if (isChatImm) {
            UpdateManager.updateAction("Immersion_Mode_Exit");
            //用户由对话页沉浸模式退出
            if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本, BuriedPointData.用户由对话页沉浸模式退出);
            } else {
                QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.用户由对话页沉浸模式退出);
            }
        } else {
            //用户由对话页非沉浸模式退出
            if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本, BuriedPointData.用户由对话页非沉浸模式退出);
            } else {
                QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.用户由对话页非沉浸模式退出);
            }
        }
        finish();
    }

    /**
     * On leaving view, reading time stops, the keyboard and hints hide, ads pause and wake-ups
     * unregister. Recognition and understanding stop. If the activity is not finishing, pending
     * lines are revealed (mute) or moved into the list (voice).
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        LogUtils.i(TAG, "onSupportInvisible");
        //停止在线阅读计时
        OnlineTimeManager.getInstance().onStopRead();
        KeyboardUtils.hideSoftInput(inputView);
        //如果语音新手指引显示了，则隐藏
        ChatNewGuideManger.Companion.getNewGuideManger().dismissChatPlaySkipHint();

        mADOverallManger.pauseAdInfo();
        QiWuVoice.getInstance().getWakeupEngine().unregisterOnWakeupListener(onWakeUpListener);
        QiWuVoice.getInstance().getASREngine().stop();
        QiWuVoice.getInstance().getQiWuNLUEngine().stop();


        onIdle();

        // Lines are flushed only when the activity is not finishing, so a closing screen does not
        // fill a list that is going away.
        if (!isFinishing()) {
            if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                dialogueShowHelper.nextAll();
            } else {
                showUnPlayDialog();
            }
            onIdle();
        }
        // TTS stops after showUnPlayDialog has read the current play index, so the unplayed lines
        // are computed from the live position.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();

        mTouchVoiceUI.closeTouchVoice();

    }

    /**
     * Clears the keyboard manager's listeners. It also gives SessionManager a one-shot extras map
     * with new_session set to "true", which goes with the next NLU request made after this screen
     * is gone.
     */
    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        mKeyboardManager.clear();
        SessionManager.getInstance().setOneshotNLUExtras(MapUtils.newHashMap(new Pair("new_session", "true")));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the VIP listener that onActivityResult installs for request code 100, so the
        // user manager no longer holds a callback to this activity.
        UserInfoManager.getInstance().setOnVipStateChangeListener(null);
        mADOverallManger.destroyAdInf();
    }


    /**
     * Places the ad container by configured layout: 1 puts it first in llListContent, 2 last in
     * llListContent, 3 last in llKeyboardAndAd. A layout of 0, any other value, or a null
     * container leaves it where it is.
     */
    private void setAdLayout(int layout) {
        LogUtils.i(TAG, "setAdLayout:" + layout);
        if (mAdContainerView != null && layout != 0) {
            // A view that already has a parent cannot be added to another ViewGroup, so the
            // container is detached before it is placed again.
            ViewUtils.removeParent(mAdContainerView);
            switch (layout) {
                case 1:
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    llListContent.addView(mAdContainerView, 0, new ViewGroup.LayoutParams(-1, -2));
                    break;
                case 2:
                    llListContent.addView(mAdContainerView, llListContent.getChildCount(), new ViewGroup.LayoutParams(-1, -2));
                    break;
                case 3:
                    llKeyboardAndAd.addView(mAdContainerView, llKeyboardAndAd.getChildCount(), new ViewGroup.LayoutParams(-1, -2));
                    break;
                default:
                    break;
            }
            // The container background uses the configured feed ad transparency, set on each
            // placement.
            mAdContainerView.setBackgroundColor(ColorUtil.getAlpha(getContext(), AppConfigManager.getInstance().getFeedsAdBackgroundTransparency()));
        }
    }


    /**
     * Applies a display mode across the title, content, keyboard and voice helpers. Default and
     * scene adjust padding and status bar style and leave immerse when needed. Immerse applies
     * only if ImmerseManager allows it. The view model records every non-null mode it is given.
     */
    private void setAllUIModelChange(ChatModel chatModel, boolean isRes) {
        LogUtils.i(TAG, "UITest setAllUIModelChange 1" + chatModel);
        boolean isSetModel = true;

        if (ChatModel.ModelDefault == chatModel) {
            LogUtils.i(TAG, "对话流模式");

            setStatusBarLightMode(true);
            // When padding is added or removed, the list is scrolled by the same amount in the
            // matching direction. Removing a 180 px top padding scrolls by −180, adding it scrolls
            // by +180, so the visible rows keep their place on screen.
            if (mChatTitleUI.hasBackgroundImage()) {
                chatRecyclerView.scrollBy(0, -flListContent.getPaddingTop());
                removeListContentPadding();
            }
            mImmerseManager.closeImmerse();
            // Leaving immerse mode restores child sliding and ads, and returns to voice input
            // layout through closeChatImmerse.
            if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse) {
                closeChatImmerse();
            }


        } else if (ChatModel.ModelScene == chatModel) {
            LogUtils.i(TAG, "背景图模式");

            setStatusBarLightMode(false);
            if (mChatTitleUI.hasBackgroundImage()) {
                int pa = setListContentPadding(true);
                chatRecyclerView.scrollBy(0, pa);
            }
            mImmerseManager.closeImmerse();
            if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse) {
                closeChatImmerse();
            }

        } else if (ChatModel.ModelImmerse == chatModel) {
            LogUtils.i(TAG, "沉浸模式");
            isSetModel = isCanOpenImmerse(isRes);
        }
        // When immerse cannot open, isSetModel is false and the keyboard, content, voice and title
        // helpers keep their current mode.
        if (isSetModel) {
            mChatKeyboardUI.changeChatModel(chatModel);
            mChatContentUI.changeChatModel(chatModel);
            mVoiceUI.changeChatModel(chatModel);
            mChatTitleUI.setChatModel(chatModel);
        }
        if (chatModel != null) {
            mChatViewModel.setChatModel(chatModel);
        }

    }

    /**
     * Volatile, because it is read in session callbacks as well as set by the show-words observer.
     * Once true, first-entry story handling and the show-words requests stop.
     */
    public volatile boolean isDisStoryInfo = false;

    private void setListContentPadding() {
        setListContentPadding(false);
    }

    /**
     * Computes the list's top padding from the config, less the ad height when ads sit at the list
     * top (layout 1). The padding is applied only when a background image exists and the mode is
     * not default, unless isNonImmerse forces it. The computed value is returned even when no
     * padding is applied.
     */
    private int setListContentPadding(boolean isNonImmerse) {
        int topAdding = 0;
        if (AppConfigManager.getInstance().getADLayout() == 1) {
            // For example, a configured top padding of 300 px and a visible 120 px ad give 180 px.
            // A hidden ad counts as 0, so the padding stays 300 px.
            topAdding = AppConfigManager.getInstance().getChatListTopPadding(chatRecyclerView) - getAdHeight();
            LogUtils.i(TAG, "setListContentPadding topAdding1  getAdHeight()：" + getAdHeight());
        } else {
            topAdding = AppConfigManager.getInstance().getChatListTopPadding(chatRecyclerView);
            LogUtils.i(TAG, "setListContentPadding topAdding2");
        }

        LogUtils.i(TAG, "setListContentPadding topAdding:" + topAdding);

        // No background image always means no padding. Default mode means no padding unless the
        // caller is the scene switch, which passes true because the title still reports the old
        // mode.
        if (!mChatTitleUI.hasBackgroundImage()) {
            removeListContentPadding();
        } else if (mChatTitleUI.getChatModel() == ChatModel.ModelDefault && !isNonImmerse) {
            removeListContentPadding();
        } else {
            flListContent.setPadding(flListContent.getPaddingLeft(), topAdding, flListContent.getPaddingRight(), flListContent.getPaddingBottom());
        }

        return topAdding;
    }

    /**
     * Keeps the left, right and bottom padding and sets only the top padding to 0.
     */
    private void removeListContentPadding() {
        flListContent.setPadding(flListContent.getPaddingLeft(), 0, flListContent.getPaddingRight(), flListContent.getPaddingBottom());
    }

    /**
     * Handles returns from other screens by request code: 10 enters immerse for VIP, 100 settles
     * the word unlock and pay dialogs, 103 closes the danmu confirmation for VIP. Afterwards a
     * StartChat extra may start a turn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult:" + requestCode + " isVip: " + UserInfoManager.getInstance().isVIP());

        // Request 10 takes effect only if the user is VIP after returning. setAllUIModelChange may
        // still refuse immerse through ImmerseManager.
        if (requestCode == 10 && UserInfoManager.getInstance().isVIP()) {
            setAllUIModelChange(ChatModel.ModelImmerse, false);
        } else if (requestCode == 100) {
            UserInfoManager.getInstance().setOnVipStateChangeListener(isVip -> {
                if (isVip) {
                    runOnUiThread(() -> {
                        if (mChatIntercept.wordsViewModel.getPayPageDialog() != null) {
                            mChatIntercept.wordsViewModel.getPayPageDialog().dismiss();
                        }
                    });
                }
            });
            if (UserInfoManager.getInstance().isVIP()) {
                if (mChatIntercept.wordsViewModel.getWordsUnlockDialog() != null) {
                    mChatIntercept.wordsViewModel.getWordsUnlockDialog().dismiss();
                }
                startNLUBusiness("好的", new SessionManager.SimpleSessionListener());

            } else {
                mChatIntercept.wordsViewModel.setClickClose(false);
            }
        } else if (requestCode == 103 && UserInfoManager.getInstance().isVIP()) {
            mDanMuUI.getConfirmationDialog().dismiss();
        }
        // A RESULT_OK reply, or story detail's (request 200) result code 100, with a non-empty
        // "StartChat" extra is sent as a chat turn.
        if ((resultCode == Activity.RESULT_OK || requestCode == 200 && resultCode == 100) && data != null) {
            String startChat = data.getStringExtra("StartChat");
            LogUtils.i(TAG, "startChat:" + startChat);
            if (!TextUtils.isEmpty(startChat)) {
                startNLUBusiness(startChat, new SessionManager.SimpleSessionListener());
            }
        }
    }

    /**
     * Returns the ad container's measured height only while it exists and is VISIBLE. INVISIBLE or
     * GONE give 0, so hidden ads take no space in the padding math.
     */
    private int getAdHeight() {
        if (mAdContainerView != null && mAdContainerView.getVisibility() == View.VISIBLE) {
            return mAdContainerView.getMeasuredHeight();
        } else {
            return 0;
        }
    }

    /**
     * Immerse opens only when ImmerseManager's openImmerseNoRestrictLimit returns true. In that
     * case the views are rearranged at once and true is returned.
     */
    private boolean isCanOpenImmerse(boolean isRes) {

        if (!mImmerseManager.openImmerseNoRestrictLimit()) {
            return false;
        } else {
            realOpenChatImmerse();
            return true;
        }
    }

    /**
     * Rearranges for immerse mode: sliding is turned off and top padding removed. With immerse ads
     * on, the container is moved to the end of llKeyboardAndAd and ads start if needed. Otherwise
     * ads are hidden and paused. The list margin is then posted.
     */
    private void realOpenChatImmerse() {
        //关闭左右滑动
        flListContent.setChildSlide(false);
        removeListContentPadding();

        if (AppConfigManager.getInstance().isOpenImmerseAd()) {

            ViewUtils.removeParent(mAdContainerView);
            if (mAdContainerView == null) {
                mAdContainerView = new FrameLayout(getContext());
                mAdUI = new AdUI(mAdContainerView, AppConfigManager.getInstance().getADLayout());
                mAdContainerView.setId(R.id.adContainerView);
            }

            // The container stays hidden while the keyboard is open. onCloseKeyboard shows it
            // again once ads have started.
            if (!mKeyboardManager.isOpenKeyboard()) {
                mAdContainerView.setVisibility(View.VISIBLE);
            }

            //加载广告
            llKeyboardAndAd.addView(mAdContainerView, llKeyboardAndAd.getChildCount(), new ViewGroup.LayoutParams(-1, -2));
            // Ads start only if they have not started yet, so entering immerse twice does not
            // request a second ad load.
            if (!mADOverallManger.isStartADInfo()) {
                startAd();
            }
        } else {
            //隐藏广告
            if (mAdContainerView != null) {
                mAdContainerView.setVisibility(View.GONE);
            }
            mADOverallManger.pauseAdInfo();
        }


        // Posted so llKeyboardAndAd is measured with its new child before its height becomes the
        // list's bottom margin.
        llKeyboardAndAd.post(() -> {
            setViewBottomMargin(llListContent, getAdAndKeyboardHeight());
        });
    }

    /**
     * Restores non-immerse layout: sliding back on, ads resumed and placed again, or started for
     * non-VIP users. It switches to voice input mode. For VIP users ads are paused and hidden
     * again, and the immerse timer label is hidden.
     */
    private void closeChatImmerse() {

        //打开左右滑动
        flListContent.setChildSlide(true);
        mADOverallManger.resumeAdInfo();

        if (mADOverallManger.isStartADInfo()) {

            setAdLayout(AppConfigManager.getInstance().getADLayout());
            if (mAdContainerView != null) {
                mAdContainerView.setVisibility(View.VISIBLE);
            }
            LogUtils.i(TAG, "closeChatImmerse  重新显示广告");
        } else if (!UserInfoManager.getInstance().isVIP()) {
            LogUtils.i(TAG, "closeChatImmerse  加载广告");
            startAd();
        }
        onVoiceMode();
        // The VIP check comes after the resume above, so a VIP user ends up with ads paused and
        // the container gone.
        if (UserInfoManager.getInstance().isVIP()) {
            mADOverallManger.pauseAdInfo();
            if (mAdContainerView != null) {
                mAdContainerView.setVisibility(View.GONE);
            }
        }
        tvImmerseExperienceTime.setVisibility(View.GONE);
    }


    /**
     * Bottom space taken by the input and ad bar, less AdUI's excess ad space when an AdUI exists.
     * A 400 px bar with 40 px of excess gives 360 px.
     */
    private int getAdAndKeyboardHeight() {
        if (mAdUI == null) {
            return llKeyboardAndAd.getMeasuredHeight();
        } else {
            return (int) (llKeyboardAndAd.getMeasuredHeight() - mAdUI.getADExcessSpace());
        }
    }


    /**
     * Requires the view's layout params to be MarginLayoutParams, otherwise the cast throws.
     * setLayoutParams is called again so the new margin triggers a layout pass.
     */
    private void setViewBottomMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Only stories labelled VIP turn on VIP reading time in ReadTimer. Other stories leave the
     * timer's VIP mode as it is.
     */
    private void setVipUsableTime(StoryInfo storyInfo) {
        List<String> labelList = storyInfo.getLabels();
        LogUtils.i(TAG, "setVipUsableTime labels:" + labelList);
        //如果为VIP作品，则开启VIP计时
        if (null != labelList && labelList.contains("VIP")) {
            mReadTimer.setVip(true, new ReadTimer.OnVipReadTimeListener() {
                @Override
                public void onVipTime(int readTime, int surplusTime) {
                    LogUtils.i(TAG, "运行时长:" + readTime + " 可用总时长: " + surplusTime);
                    // The remaining time is formatted only while read time has not passed the
                    // allowance and the allowance is over 600 seconds. For example, 900 and 300
                    // give (900 − 300) × 1000 = 600000 ms, formatted to four units.
                    if (readTime <= surplusTime && surplusTime > 600) {
                        TimeUtils.millis2FitTimeSpan((surplusTime - readTime) * 1000l, 4);
                    }
                }
            });
        }
    }

    /**
     * Last ChatMessage handled, set by onManualNLU and onUnderstandResult. It is volatile because
     * session callbacks write it.
     */
    private volatile ChatMessage chatMessage;

    /**
     * Fetches story info straight from StoryAPI. On success it stores the info, starts the VIP
     * timer, updates the title on the UI thread and passes the info to the consumer. On failure it
     * shows the error state and passes null. The consumer is always called from a root view post.
     */
    private void queryStory(String code, Consumer<StoryInfo> consumer) {
        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryInfo(code, new APICallback<StoryInfo>() {
            @Override
            public void onSuccess(StoryInfo storyInfo) {
                // Stored before the post, so the works click and other readers see the new story
                // info even before the title update runs.
                ChatActivity.this.storyInfo = storyInfo;
                setVipUsableTime(storyInfo);
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));

                        if (storyInfo.getFlowerNum() > 99999) {
                            mChatTitleUI.setFlowerNumber("99999+");
                        } else {
                            mChatTitleUI.setFlowerNumber(String.valueOf(storyInfo.getFlowerNum()));
                        }

                        mChatTitleUI.setTitleData(storyInfo);
                        removeListContentPadding();
                        mChatTitleUI.resetInit();
                        consumer.accept(storyInfo);
                    }
                });

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // The loading overlay is dismissed here so the error state is not covered. The
                // retry button then goes through this method again.
                ToastUtils.show(errorInfo.getInfo());
                if (mLoadingUI != null) {
                    mLoadingUI.dismiss();
                }
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                        consumer.accept(null);
                    }
                });
            }
        });
    }

    /**
     * Requests invite award data and shares the mini app when the reply succeeds with data. A
     * failed reply, an empty reply or a false share result each show a share-failed toast.
     */
    private void share() {
        ViewModelProvider provider = new ViewModelProvider(this);
        ShareViewModel shareViewModel = provider.get(ShareViewModel.class);
        shareViewModel.requestInviteAwardData().observe(this, new Observer<StateData<UserInviteBean>>() {
            @Override
            public void onChanged(StateData<UserInviteBean> it) {
                if (it.getStatus() == StateData.DataStatus.SUCCESS) {
                    if (null != it.getData()) {
                        ShareManager.shareApplicationMiniAppToWX(ChatActivity.this, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                LogUtils.d(TAG, "accept aBoolean: " + aBoolean);
                                if (!aBoolean) {
                                    ToastUtils.show("分享失败");
                                }
                            }
                        }, new Consumer<String>() {
                            @Override
                            public void accept(String s) {
                                LogUtils.d(TAG, "accept String: " + s);
                            }
                        });
                    } else {
                        ToastUtils.show("分享失败");
                    }
                } else {
                    ToastUtils.show("分享失败");
                }
            }
        });
        UpdateManager.updateAction("Work_Click_Share");
    }

    //=============================================================广告逻辑=============================================================

    private void startAd() {
        // Ads start only after the old guide is complete, so the guide flow never shows ads. The
        // container is built and placed on first use, and ADInfoStreamViewModel then loads into
        // it.
        if (!NewGuideManager.Companion.getInstance().isCompleteGuide()) {
            return;
        }
        LogUtils.i(TAG, "启动广告");
        if (mAdContainerView == null) {
            mAdContainerView = new FrameLayout(getContext());
            mAdUI = new AdUI(mAdContainerView, AppConfigManager.getInstance().getADLayout());
            mAdContainerView.setId(R.id.adContainerView);
            // The placement is posted only when the container is new. An existing container keeps
            // its current parent.
            llKeyboardAndAd.post(() -> setAdLayout(AppConfigManager.getInstance().getADLayout()));
        }

        mADOverallManger.startAdInfo(curStoryName, mAdContainerView, new IADInfoViewModel.OnADLoadListener() {
            @Override
            public void onLoadSucceed() {
                // The ad close callback can set the container to null before a late load result
                // arrives, so a null container ends the handler.
                if (mAdContainerView == null) {
                    return;
                }
                LogUtils.i(TAG, "onLoadSucceed");
                // After a successful load the ad is shown only when ads have started and the page
                // is immerse, or the user is not VIP. In immerse, immerse ads must also be
                // enabled. An open keyboard, a visible skip hint or an incomplete guide also keep
                // it hidden.
                if (!mADOverallManger.isStartADInfo()) {
                    LogUtils.i("startAdInfo", "广告未启动");
                } else if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse || !UserInfoManager.getInstance().isVIP()) {
                    if (mChatTitleUI.getChatModel() == ChatModel.ModelImmerse && !AppConfigManager.getInstance().isOpenImmerseAd()) {
                        LogUtils.i("startAdInfo", "沉浸模式下，广告未打开");
                    } else {
                        if (mKeyboardManager.isOpenKeyboard()) {
                            return;
                        }
                        if (ChatNewGuideManger.Companion.getNewGuideManger().isChatPlaySkipHintShow()) {
                            mAdContainerView.setVisibility(View.GONE);
                            return;
                        }
                        if (!NewGuideManager.Companion.getInstance().isCompleteGuide()) {
                            return;
                        }

                        mAdContainerView.setVisibility(View.VISIBLE);
                        LogUtils.i(TAG, "显示广告");
                        return;
                    }
                } else {
                    LogUtils.i("startAdInfo", "非沉浸模式，并且是会员");
                }
                // Any path that does not return above, such as ads not started, immerse ads off or
                // a VIP outside immerse, hides the container and pauses ads.
                mAdContainerView.setVisibility(View.GONE);
                mADOverallManger.pauseAdInfo();
            }

            @Override
            public void onLoadFail(int errorCode, String errorMsg) {
                LogUtils.i(TAG, "onLoadFail  msg:" + errorMsg);
            }
        }, new IADInfoViewModel.OnAdInfoStateListener() {
            // Once the ad is on screen, AdUI resizes it against the keyboard area and the list
            // margin is raised above it. In scene mode with a background image, the list top
            // padding is recalculated because the ad height has changed.
            @Override
            public void onAdShow() {
                LogUtils.i(TAG, "onAdShow");
                llKeyboardAndAd.post(new Runnable() {
                    @Override
                    public void run() {
                        // A container that has been removed or hidden since the ad was shown is
                        // left alone, so a closed ad does not push the list up.
                        if (mAdContainerView == null || mAdContainerView.getVisibility() == View.GONE) {
                            return;
                        }

                        if (mAdUI != null) {
                            mAdUI.resizeADShow(mAdContainerView, flKeyboard);
                        }

                        //把list的底部控件顶起，导致list也被顶起
                        mAdContainerView.post(() -> setViewBottomMargin(llListContent, getAdAndKeyboardHeight()));
                        if (mChatTitleUI.hasBackgroundImage()) {
                            if (mChatTitleUI.getChatModel() == ChatModel.ModelScene) {
                                mAdContainerView.post(() -> setListContentPadding());
                            }
                        }
                    }
                });
            }

            // Closing an ad detaches its container and drops both the container and AdUI. The list
            // margin is reset to the bar height alone. With a background image, the top padding is
            // recalculated without the ad.
            @Override
            public void onAdClose() {

                LogUtils.i(TAG, "onAdClose");
                if (mAdUI != null) {
                    mAdUI.pauseAd(mAdContainerView, flKeyboard, AppConfigManager.getInstance().getADLayout());
                }

                ViewUtils.removeParent(mAdContainerView);
                // Setting both to null makes the next startAd or realOpenChatImmerse build a new
                // container and AdUI.
                mAdContainerView = null;
                mAdUI = null;
                llKeyboardAndAd.post(() -> {
                    setViewBottomMargin(llListContent, llKeyboardAndAd.getMeasuredHeight());
                    if (mChatTitleUI.hasBackgroundImage()) {
                        llKeyboardAndAd.post(() -> setListContentPadding());
                    }
                });
            }
        });

    }


    /**
     * Closes the touch voice UI. Partial recognition text removes it from the main handler so the
     * UI stays open while speech arrives.
     */
    private Runnable closeTouchUITask = () -> mTouchVoiceUI.closeTouchVoice();


    /**
     * Returns the input bar to idle: the crystal tip is cancelled, VoiceUI gets StateIdle and both
     * hint labels show the wake-up prompt. Taps on the voice layout and the temporary content
     * start recording again; for the content, only when chat sound is on.
     */
    final void onIdle() {
        Global.getMainThreadHandler().removeCallbacks(crystalExchangeTipHintTask);
        mVoiceUI.setVoiceState(VoiceState.StateIdle, mChatKeyboardUI.getCurrentSessionModel(), mChatTitleUI.getChatModel());
        stateHintText.setText(ResourceUtils.getString(R.string.qiwu_wake_up_hint_single_line));
        tvNpc.setText(ResourceUtils.getString(R.string.qiwu_wake_up_hint_single_line));

        // The idle tap replaces handlers set during listening, thinking or playback, so after any
        // session ends a tap on the voice layout starts a new recording.
        mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateManager.updateAction("Conversation_Click_Wake_Up");
                UpdateManager.updateAction("click_chat_page_interact", "type", "语音");

                ChatNewGuideManger.Companion.getNewGuideManger().dismissAllPopupWindow();
                tryStartASRBusiness(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                    }
                }, true);
            }
        });

        mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewAppConfigManger.Companion.getInstance().isOpenChatSound()) {
                    tryStartASRBusiness(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                        }
                    }, true);
                }
            }
        });


    }

    /**
     * Shows the typing layout and the soft keyboard, and sets the list margin to the bar's current
     * height. It does nothing while isBackground is set, so the keyboard is not requested for a
     * hidden screen.
     */
    public void onKeyboardMode() {
        if (isBackground) {
            return;
        }
        // Passing null clears every pending callback and message on that shared main thread
        // handler, including a queued crystal exchange tip.
        Global.getMainThreadHandler().removeCallbacksAndMessages(null);
        keyboardModeLayout.setVisibility(View.VISIBLE);
        voiceModeLayout.setVisibility(View.GONE);

        KeyboardUtils.showSoftInput(inputView);

        UpdateManager.updateAction("Switch_to_Text_Interaction");

        setViewBottomMargin(llListContent, llKeyboardAndAd.getMeasuredHeight());
    }

    /**
     * True while the typing layout is visible. It reads view visibility, so it follows
     * onKeyboardMode and onVoiceMode.
     */
    protected boolean isOnKeyboardMode() {
        return keyboardModeLayout.getVisibility() == (View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat;
    }

    /**
     * Shows the voice layout and hides the soft keyboard. After layout it sets the list margin to
     * the bar height less the ad excess, and copies any typed text onto the voice bar's send
     * button.
     */
    protected void onVoiceMode() {
        voiceModeLayout.setVisibility(View.VISIBLE);
        keyboardModeLayout.setVisibility(View.GONE);

        KeyboardUtils.hideSoftInput(inputView);
        llKeyboardAndAd.post(new Runnable() {
            @Override
            public void run() {
                setViewBottomMargin(llListContent, getAdAndKeyboardHeight());
                mVoiceUI.setSendMsgText(inputView.getText().toString());
            }
        });

    }

    protected boolean isOnVoiceMode() {
        return voiceModeLayout.getVisibility() == (View.VISIBLE);
    }

    /**
     * Starts a voice turn after its checks. No energy shows the energy dialog, an open keyboard
     * does nothing, text mode opens the keyboard, and touch voice returns because TouchVoiceUI
     * records by itself. Otherwise it asks for permission, unmutes, shows listening, plays the
     * start sound and then starts a SessionManager ASR session.
     */
    protected void tryStartASRBusiness(Consumer<Boolean> consumer, boolean isShowHint) {
        LogUtils.i(TAG, "启动识别");

        LogUtils.i(TAG, "channelId:" + QiWuService.getInstance().getChannelId());
        if (curEnergy <= 0 && !UserInfoManager.getInstance().isVIP()) {
            //不足会员
            showEnergyTipsDialog();
            UpdateManager.updateAction("data_vip_pop", "select", "作品内体力不足完成对话");
            UpdateMap.putUpdateData("vipPopSelect", "作品内体力不足完成对话");
            mTouchVoiceUI.closeTouchVoice();
        } else if (mKeyboardManager.isOpenKeyboard()) {
            LogUtils.i(TAG, "键盘打开");
        } else if (mChatKeyboardUI.getCurrentSessionModel() == SessionModel.ModelText) {
            LogUtils.i(TAG, "文字模式");
            onKeyboardMode();
        } else if (mChatViewModel.getSessionModel() == SessionModel.ModelTouchVoice) {
            return;
        } else {
            //开始录音动画
            PermissionBusiness.requestAudioRecord(getContext(), new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isAllow) {
                    if (isAllow) {
                        QiWuAsrManager.Companion.getInstance().init(new ASRConfigBean());
                        // A granted recording turns mute off. The button is enabled here, so its
                        // listener also runs onCheckedMute and records the switch to voice.
                        muteCheckedView.setChecked(false);

                        mVoiceUI.setVoiceState(VoiceState.StateListen, mChatKeyboardUI.getCurrentSessionModel(), mChatTitleUI.getChatModel());
                        stateHintText.setText(ResourceUtils.getString(R.string.qiwu_listening));
                        tvNpc.setText(ResourceUtils.getString(R.string.qiwu_listening));


                        // The session starts from the sound's completion callback, so the start
                        // cue does not play into the recording. Only then does the consumer get
                        // true.
                        SoundPoolUtils.playOnce(R.raw.sound_asr_begin, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                startASRBusiness(new SessionManager.SimpleSessionListener());
                                consumer.accept(true);
                            }
                        });

                    } else {//权限拒绝

                        //如果不能请求权限，设置成文本
                        if (!AppConfigManager.getInstance().isCanRequestPermission(false)) {
                            // When permission cannot be requested again, the page falls back to
                            // text by checking mute. The refusal is then reported and the consumer
                            // gets false.
                            muteCheckedView.setChecked(true);
                        }

                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本, BuriedPointData.对话页拒绝授权_切换文字交互);
                        consumer.accept(false);
                    }
                }
            }, isShowHint);
        }
    }

    /**
     * Queued 4000 ms after recording starts when suggestions exist. When it runs, the view model
     * spends crystals on the hint, and that reply shows the teleprompter or a crystal-shortage
     * dialog. Speech or a return to idle removes it first.
     */
    private Runnable crystalExchangeTipHintTask = new Runnable() {
        @Override
        public void run() {
            mChatViewModel.updateUserCrystal(new WeakReference<>(ChatActivity.this));
        }
    };

    /**
     * Starts an ASR session with the shared callbacks placed before the caller's listener. When
     * suggestions exist, the crystal tip is queued for 4000 ms later.
     */
    protected void startASRBusiness(SessionManager.OnSessionListener listener) {
        LogUtils.i(TAG, "startASRBusiness");
        // addToFirst puts this activity's listener ahead of the caller's, and concat joins them
        // into one, so UI updates run before any caller reaction.
        SessionManager.getInstance().beginSessionWithASR(OnSessionListenerUtils.concat(OnSessionListenerUtils.addToFirst(createOnSessionListener(), listener)), mChatIntercept);
        if (mTelePrompterUI.isNotEmptyHint()) {
            //有提示才显示
            Global.getMainThreadHandler().postDelayed(crystalExchangeTipHintTask, 4000);
        }
    }

    /**
     * Plays a given ChatMessage without sending a query. It stores the message, sets the plot
     * image from data/plotImgUrl, records word progress with the manual flag and starts queued TTS
     * on it. A JSON error only skips the image update.
     */
    protected void onManualNLU(ChatMessage chatMessage, SessionManager.OnSessionListener listener) {
        LogUtils.i(TAG, "onManualNLU:" + chatMessage);
        this.chatMessage = chatMessage;
        try {
            String plotImageUrl = JsonPathUtils.getStringValue(chatMessage.getIntentData(), "data/plotImgUrl");
            LogUtils.d("plotImgUrl", plotImageUrl);
            updatePlotImage(plotImageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //更新进度
        mDanMuViewModel.updateWordsProgress(curStoryName, chatMessage, true);
        startTTSPlayBusiness(chatMessage, listener);
    }

    /**
     * Sends a typed or chosen sentence as a user turn. Without energy it only shows the energy
     * dialog. Otherwise it spends energy, flushes or reveals the current playback and stops TTS,
     * then completes the pending user line and shows it before starting NLU with empty extras.
     */
    protected void startNLUBusinessWithUI(String sentence) {
        LogUtils.i(TAG, "startNLUBusinessWithUI:" + sentence);
        LogUtils.i(TAG, "channelId:" + QiWuService.getInstance().getChannelId());
        if (curEnergy <= 0 && !UserInfoManager.getInstance().isVIP()) {
            //不足会员
            showEnergyTipsDialog();
            UpdateManager.updateAction("data_vip_pop", "select", "作品内体力不足完成对话");
            UpdateMap.putUpdateData("vipPopSelect", "作品内体力不足完成对话");
        } else {
            consumeEnergy();

            // Muted sessions show all remaining text at once. Voice sessions move the unplayed
            // lines into the list, so nothing from the interrupted reply is lost.
            if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                dialogueShowHelper.nextAll();
            } else {
                showUnPlayDialog();
            }
            try {
                QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The user line in the adapter is completed with the sent sentence, the same way
            // onRecognizeResult completes a spoken one.
            getChatAdapter().completeIDialogue(sentence);

            // 添加用户对话
            mChatContentUI.setUserSpeak(sentence, mChatTitleUI.getChatModel());
            mTouchVoiceUI.setPartialText(sentence);

            startNLUBusiness(sentence, new HashMap(), new SessionManager.SimpleSessionListener());
        }
    }

    /**
     * True until the first energy spend in this activity instance, so the cost toast shows once
     * per screen.
     */
    private boolean isFirstChat = true;

    /**
     * Spends energy for one turn through the view model. Non-VIP users see a centered cost toast
     * on the first spend only. Typed turns reach this through startNLUBusinessWithUI and spoken
     * turns through onRecognizeResult.
     */
    private void consumeEnergy() {
        if (isFirstChat && !UserInfoManager.getInstance().isVIP()) {
            ToastUtils.make().setBgColor(Color.BLACK).setTextColor(Color.WHITE).setGravity(17, 0, 0).customShow("每次对话消耗2体力");
            boolean isVivo = NewAppConfigManger.Companion.getInstance().isViVoChannel();
            isFirstChat = false;
        }

        mChatViewModel.costEnergy();
    }


    /**
     * Starts an NLU session with a sentence and extras, using the same listener chain and
     * interceptor as the other starters. startNLUBusinessWithUI passes an empty map.
     */
    protected void startNLUBusiness(String sentence, Map<String, Object> extras, SessionManager.OnSessionListener listener) {
        LogUtils.i(TAG, "startNLUBusiness:" + sentence);
        SessionManager.getInstance().beginSessionWithNLU(sentence, extras, OnSessionListenerUtils.concat(OnSessionListenerUtils.addToFirst(createOnSessionListener(), listener)), mChatIntercept);
    }


    /**
     * Starts an NLU session without extras. Opening sentences, restart and report requests, and
     * StartChat replies use this overload.
     */
    protected void startNLUBusiness(String sentence, SessionManager.OnSessionListener listener) {
        LogUtils.i(TAG, "startNLUBusiness:" + sentence);
        SessionManager.getInstance().beginSessionWithNLU(sentence, OnSessionListenerUtils.concat(OnSessionListenerUtils.addToFirst(createOnSessionListener(), listener)), mChatIntercept);
    }

    /**
     * A null message starts nothing, and no callbacks run, so the caller's listener is never
     * notified.
     */
    protected void startTTSPlayBusiness(ChatMessage chatMessage, SessionManager.OnSessionListener listener) {
        //播放语音
        LogUtils.i(TAG, "startTTSPlayBusiness chatMessage:" + chatMessage);
        if (chatMessage != null) {
            SessionManager.getInstance().beginQueueTTSPlay(chatMessage, OnSessionListenerUtils.concat(OnSessionListenerUtils.addToFirst(createOnSessionListener(), listener)), mChatIntercept);
        }
    }

    /**
     * Holds the dialogue list currently being played. It is set when a queue begins and cleared
     * when the queue completes or is intercepted. showUnPlayDialog also takes and clears it, so
     * unplayed lines are flushed at most once per queue.
     */
    private final AtomicReference<List<Dialogue>> mCurrentDialogueListReference = new AtomicReference<>();

    /**
     * Builds the activity's part of each session's listener chain. Recognition callbacks update
     * the user line and tap handlers, understanding callbacks set plot images and suggestions, and
     * playback callbacks add NPC lines, watch for exit or guide endings, and open the keyboard at
     * the end.
     */
    private SessionManager.OnSessionListener createOnSessionListener() {

        return new SessionManager.OnSessionListener() {

            @Override
            public void onRecognizeBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap) {
                LogUtils.i(TAG, "onRecognizeBegin");
                LogUtils.d();

                // While listening, the guide hint is anchored to the voice content view, and the
                // wake-up engine is started if it is not already running.
                ChatNewGuideManger.Companion.getNewGuideManger().showListenerHint(mVoiceUI.flVoiceContent);
                if (!QiWuVoice.getInstance().getWakeupEngine().isWorking()) {
                    QiWuVoice.getInstance().getWakeupEngine().start();
                }
                //重设点击录音中
                mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps while listening follow two steps. The first calls sub() and shows
                        // "...", then re-arms both targets so the next tap stops ASR, drops the
                        // partial line and returns to idle.
                        QiWuVoice.getInstance().getASREngine().sub();
                        //重设点击取消录音
                        stateHintText.setText("...");
                        tvNpc.setText("...");
                        mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消录音
                                QiWuVoice.getInstance().getASREngine().stop();

                                //清除识别内容(未完成识别、未识别)
                                getChatAdapter().removeINoCompleteDialogue();
                                onIdle();
                            }
                        });
                        mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消录音
                                QiWuVoice.getInstance().getASREngine().stop();

                                //清除识别内容(未完成识别、未识别)
                                getChatAdapter().removeINoCompleteDialogue();
                                onIdle();
                            }
                        });
                    }
                });

                // The temporary content area follows the same two-step tap, so either target can
                // end the recording.
                mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重设点击录音中
                        QiWuVoice.getInstance().getASREngine().sub();
                        //重设点击取消录音
                        stateHintText.setText("...");
                        tvNpc.setText("...");
                        mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消录音
                                QiWuVoice.getInstance().getASREngine().stop();

                                //清除识别内容(未完成识别、未识别)
                                getChatAdapter().removeINoCompleteDialogue();
                                onIdle();
                            }
                        });
                        mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消录音
                                QiWuVoice.getInstance().getASREngine().stop();

                                //清除识别内容(未完成识别、未识别)
                                getChatAdapter().removeINoCompleteDialogue();
                                onIdle();
                            }
                        });
                    }
                });

            }

            @Override
            public void onSpeechBegin() {
                LogUtils.i(TAG, "onSpeechBegin");
                LogUtils.d();
            }

            @Override
            public void onSpeechEnd() {
                LogUtils.i(TAG, "onSpeechEnd");
                LogUtils.d();
            }

            @Override
            public void onRecognizePartial(String partial) {
                // Any non-empty partial cancels the pending crystal tip. The partial updates both
                // the list's pending user line and the voice bar.
                LogUtils.i(TAG, "onRecognizePartial:" + partial);
                if (!TextUtils.isEmpty(partial)) {
                    //不显示提示
                    Global.getMainThreadHandler().removeCallbacks(crystalExchangeTipHintTask);
                }
                getChatAdapter().updateIDialogue(partial);
                mVoiceUI.setUserPartialSpeak(partial);
            }

            @Override
            public void onRecognizeResult(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, String asr) {
                LogUtils.i(TAG, "onRecognizeResult  stepDataMap:" + stepDataMap + "  text:" + asr);

                // Spoken turns spend energy here, once recognition finishes. The chat count is
                // reported for the story and the pending user line is completed with the
                // recognized text.
                consumeEnergy();
                mChatViewModel.reportChatNum(true, curStoryName);

                if (!QiWuVoice.getInstance().getWakeupEngine().isWorking()) {
                    QiWuVoice.getInstance().getWakeupEngine().start();
                }
                UpdateManager.updateAction("Conversation_Sent_Voice_Message");
                SoundPoolUtils.playOnce(R.raw.sound_asr_end);
                getChatAdapter().completeIDialogue(asr);

                // 添加用户对话
                mChatContentUI.setUserSpeak(asr, mChatTitleUI.getChatModel());
                mTouchVoiceUI.setPartialText(asr);
            }

            @Override
            public void onRecognizeError(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, ErrorInfo error) {
                LogUtils.i(TAG, "onRecognizeError:" + stepDataMap + "  error:" + error);
                LogUtils.d();

                SoundPoolUtils.playOnce(R.raw.sound_asr_end);

                // An error toast shows only when the error carries text. In every case the end
                // sound plays, the partial line is dropped and the bar returns to idle.
                if (!TextUtils.isEmpty(error.getInfo())) {
                    ToastUtils.show(error.getInfo());
                }

                getChatAdapter().removeINoCompleteDialogue();
                onIdle();
            }

            @Override
            public void onRecognizeIntercept(SessionManager.ACCESS entrance, Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap) {
                // When an interceptor takes over recognition, the partial line is dropped and the
                // bar returns to idle, as on error but without a toast.
                LogUtils.i(TAG, "onRecognizeIntercept:" + stepDataMap);
                LogUtils.d();
                SoundPoolUtils.playOnce(R.raw.sound_asr_end);
                getChatAdapter().removeINoCompleteDialogue();
                onIdle();
            }

            @Override
            public void onUnderstandBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap) {
                // While understanding, touch voice closes and the bar shows the thinking state.
                // Taps on either target now stop NLU and return to idle instead of recording.
                LogUtils.i(TAG, "onUnderstandBegin:" + stepDataMap);
                LogUtils.d();

                mTouchVoiceUI.closeTouchVoice();

                mVoiceUI.setVoiceState(VoiceState.StateThink, mChatKeyboardUI.getCurrentSessionModel(), mChatTitleUI.getChatModel());
                //处理显示理解中等操作
                stateHintText.setText("...");
                //重设点击取消理解
                mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消理解
                        QiWuVoice.getInstance().getQiWuNLUEngine().stop();

                        onIdle();
                    }
                });

                mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消理解
                        QiWuVoice.getInstance().getQiWuNLUEngine().stop();

                        onIdle();
                    }
                });
            }

            @Override
            public void onUnderstandResult(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, ChatMessage chatMessage) {
                // Stores the reply. The first reply requests the show-words flag, box info is
                // refreshed and word progress is updated without the manual flag. The plot image
                // comes from data/plotImgUrl, and suggestions are parsed off the main thread.
                ChatActivity.this.chatMessage = chatMessage;
                //如果首次进入
                if (!isDisStoryInfo) {
                    mChatViewModel.loadIsShowWords(curStoryName);
                }
                commonTreasureBoxViewModel.getAllBoxRealtimeInfo();
                //更新弹题功能
                mDanMuViewModel.updateWordsProgress(curStoryName, chatMessage, false);

                LogUtils.i(TAG, "onUnderstandResult:" + stepDataMap);
                LogUtils.d();
                try {
                    String plotImageUrl = JsonPathUtils.getStringValue(chatMessage.getIntentData(), "data/plotImgUrl");
                    LogUtils.d("plotImgUrl", plotImageUrl);
                    updatePlotImage(plotImageUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // data/recommendMsgList is parsed into TeleprompterBean objects on a cached thread
                // pool. On success the messages are sorted and handed to the teleprompter.
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<TeleprompterBean>>() {
                    @Override
                    public List<TeleprompterBean> doInBackground() throws Throwable {
                        return JsonConverter.fromJsonArray(JsonPathUtils.getStringValue(chatMessage.getIntentData(), "data/recommendMsgList"), TeleprompterBean.class);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        super.onFail(t);
                    }

                    @Override
                    public void onSuccess(List<TeleprompterBean> result) {
                        // Sorts by score, highest first. Scores 3, 9 and 5 become 9, 5, 3, and the
                        // hint texts are passed on in that order.
                        Collections.sort(result, new Comparator<TeleprompterBean>() {
                            @Override
                            public int compare(TeleprompterBean o1, TeleprompterBean o2) {
                                return o2.score - o1.score;
                            }
                        });
                        List<String> hintList = new ArrayList<>();
                        for (TeleprompterBean bean : result) {
                            hintList.add(bean.msg);
                        }
                        mTelePrompterUI.setHintText(hintList);
                    }
                });
            }

            // On an understanding error, touch voice closes, the error text is shown and the bar
            // returns to idle.
            @Override
            public void onUnderstandError(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, ErrorInfo error) {
                LogUtils.i(TAG, "onUnderstandError:" + stepDataMap);
                LogUtils.d();
                mTouchVoiceUI.closeTouchVoice();
                ToastUtils.show(error.getInfo());
                onIdle();
            }

            @Override
            public void onUnderstandIntercept(SessionManager.ACCESS entrance, Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap) {
                LogUtils.i(TAG, "onUnderstandIntercept:" + stepDataMap);
                LogUtils.d();
                // When the interceptor handles understanding, loading is dismissed. The first such
                // reply also requests the show-words flag.
                if (mLoadingUI != null && mLoadingUI.isShow()) {
                    mLoadingUI.dismiss();
                }

                //如果首次进入
                if (!isDisStoryInfo) {
                    mChatViewModel.loadIsShowWords(curStoryName);
                }
            }

            @Override
            public void onQueueDialoguePlayBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, List<Dialogue> dialogueList) {
                LogUtils.i(TAG, "onQueueDialoguePlayBegin:" + stepDataMap);
                LogUtils.d();

                // Stores the queue, so showUnPlayDialog can later split it at the play index if
                // playback is cut short.
                mCurrentDialogueListReference.set(dialogueList);

                // Playback and recording do not overlap. An active ASR is stopped and its partial
                // line removed.
                if (QiWuVoice.getInstance().getASREngine().isWorking()) {
                    QiWuVoice.getInstance().getASREngine().stop();

                    //清除识别内容(未完成识别、未识别)
                    getChatAdapter().removeINoCompleteDialogue();

                }
                //重设点击跳过
                mVoiceUI.setVoiceModelLayoutListener(new View.OnClickListener() {
                    // During playback a tap on the voice layout only records skip analytics and
                    // saves the skip hint when TTS is running. A tap on the temporary content
                    // advances TTS to the next line.
                    @Override
                    public void onClick(View v) {
                        if (QiWuVoice.getInstance().getQueueTTSPlayEngine().isWorking()) {
                            ChatNewGuideManger.Companion.getNewGuideManger().saveClickPlaySkip();
                        }

                        UpdateManager.updateAction("Click_Skip_Voice");

                        UpdateManager.updateAction("click_chat_page_interact", "type", "跳过对话");
                    }
                });

                mChatContentUI.setSpeakTemporaryContentClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().next();
                        UpdateManager.updateAction("Click_Skip_Voice");

                        UpdateManager.updateAction("click_chat_page_interact", "type", "跳过对话");

                    }
                });

            }

            @Override
            public void onIndexDialoguePlayBegin(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, final List<Dialogue> dialogueList, final int index) {
                try {
                    LogUtils.i(TAG, "onIndexDialoguePlayBegin:" + stepDataMap);
                    LogUtils.d();
                    // Each line that starts playing puts the view model in the speak state, which
                    // playNext checks before it advances.
                    mChatViewModel.setVoiceState(VoiceState.StateSpeak);

                    try {
                        if (mLoadingUI != null && mLoadingUI.isShow()) {
                            mLoadingUI.dismiss();
                        }

                        // The first line of each queue may show the next new-user hint, depending
                        // on the guide step and the preference flags.
                        if (index == 0) {
                            showNewGuideHint();
                        }

                        // A line containing one of these exit phrases returns to NewMainActivity,
                        // finishes this screen and stops TTS. No further lines are added.
                        Dialogue dialogue = dialogueList.get(index);
                        //如果是退出作品
                        if (dialogue.getText().contains("已退出当前作品") || dialogue.getText().contains("已退出互动作品") || dialogue.getText().contains("晓悟还有很多其他作品")) {
                            startActivity(new Intent(getContext(), NewMainActivity.class));
                            finish();
                            QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                            return;
                        }
                        // Only text lines reach the list. The last one docks the input bar and
                        // opens the keyboard animation, and earlier lines keep the speak state.
                        if (Dialogue.TEXT.equals(dialogue.getType())) {
                            //判断是否为最后一句话
                            if (index == dialogueList.size() - 1) {
                                //最后一句停靠输入框
                                mVoiceUI.setLastItemSpeak(mChatKeyboardUI.getCurrentSessionModel());
                                mChatViewModel.setVoiceLastItem(true);
                                mImmerseAnimalUI.openKeyboard();
                            } else {
                                mVoiceUI.setVoiceState(VoiceState.StateSpeak, mChatKeyboardUI.getCurrentSessionModel(), mChatTitleUI.getChatModel());
                                mChatViewModel.setVoiceLastItem(false);
                            }

                            // A line without speaker info is labelled with the default narrator
                            // name. Otherwise DictionaryManager formats the speaker into "%s: " on
                            // both labels.
                            if (null == dialogue.getSpeakerInfo()) {
                                stateHintText.setText(ResourceUtils.getString(R.string.qiwu_xiao_wu) + ": ");
                                tvNpc.setText(ResourceUtils.getString(R.string.qiwu_xiao_wu) + ": ");
                            } else {

                                DictionaryManager.getInstance().translate("%s: ", new String[]{dialogue.getSpeakerInfo()}, stateHintText);
                                DictionaryManager.getInstance().translate("%s: ", new String[]{dialogue.getSpeakerInfo()}, tvNpc);
                            }

                            // 用户对话已在onRecognizeResult完成
                            getChatAdapter().addHeDialogue(dialogue);

                            mChatContentUI.setNPCSpeak(dialogue, mChatTitleUI.getChatModel());

                            // Every played text line is passed to the view model, so the story
                            // ending can be reported when it is reached.
                            mChatViewModel.reportWorkEnding(curStoryName, dialogue);
                        } else {
                            //处理背景图
                            if (dialogue != null && dialogue.getText() != null && dialogue.getText().contains("☛背景图：")) {
                                // The message is read from the TTS_PLAY step's ENTRANCE entry. The
                                // marker is stripped from the text, and the remainder is matched
                                // against the id of each entry in data/mediaList.
                                ChatMessage chatMessage = (ChatMessage) stepDataMap.get(SessionManager.STEP.TTS_PLAY).get(SessionManager.ACCESS.ENTRANCE);
                                String text = dialogue.getText();
                                // For example, "☛背景图：scene2☚" becomes "scene2". The url of the
                                // media entry with id scene2 becomes the plot image.
                                text = text.replaceAll("☛背景图：", "").replaceAll("☚", "");
                                try {
                                            JSONArray array = new JSONArray(JsonPathUtils.getStringValue(chatMessage.getIntentData(), "data/mediaList"));
                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject o = array.getJSONObject(i);
                                                if (text.equals(o.getString("id"))) {
                                                    updatePlotImage(o.getString("url"));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }

            @Override
            public void onQueueDialoguePlayComplete(Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap, List<Dialogue> dialogueList) {
                LogUtils.i(TAG, "onQueueDialoguePlayComplete:" + stepDataMap);
                LogUtils.d();
                // The queue finished normally, so there is nothing left to flush, and the
                // reference is cleared.
                mCurrentDialogueListReference.set(null);
                try {
                    // A reply carrying pageStatus with any value other than 3 advances the old
                    // guide one step, saves it and closes this screen. Missing data, or status 3,
                    // continues normally.
                    ChatMessage chatMessage = (ChatMessage) stepDataMap.get(SessionManager.STEP.TTS_PLAY).get(SessionManager.ACCESS.ENTRANCE);
                    String data = new JSONObject(chatMessage.getIntentData()).optJSONObject("data").toString(4);
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("pageStatus") && jsonObject.optInt("pageStatus") != 3) {
                        int next = NewGuideManager.Companion.getInstance().nextStep();
                        NewGuideManager.Companion.getInstance().saveStep(next);
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // After a full queue, voice mode opens the keyboard for the next turn. Other modes
                // just return the bar to idle.
                if (isOnVoiceMode()) {
                    LogUtils.i(TAG, "叹气键盘");
                    onKeyboardMode();
                } else {
                    onIdle();
                }
            }

            @Override
            public void onQueueDialoguePlayIncomplete(int skipIndex) {
                LogUtils.i(TAG, "onQueueDialoguePlayIncomplete:" + skipIndex);
                LogUtils.d();
                // When playback stops early, the lines that were not spoken are added to the list,
                // so the conversation stays complete.
                showUnPlayDialog();
            }

            @Override
            public void onQueueDialoguePlayIntercept(SessionManager.ACCESS entrance, Map<SessionManager.STEP, Map<SessionManager.ACCESS, Object>> stepDataMap) {
                LogUtils.i(TAG, "onQueueDialoguePlayIntercept:" + stepDataMap);
                LogUtils.d();

                // After an intercept in a non-text session, the keyboard opens if the last line
                // was reached, and the touch voice hint flag is marked as seen.
                mCurrentDialogueListReference.set(null);
                //剧情结束
                if (mChatKeyboardUI.getCurrentSessionModel() != SessionModel.ModelText) {
                    if (mChatViewModel.isVoiceLastItem()) {
                        //打开键盘
                        onIdle();
                        onKeyboardMode();
                    }
                    if (!SPUtils.getInstance().getBoolean("isTouchVoiceHint")) {
                        SPUtils.getInstance().put("isTouchVoiceHint", true);
                    }
                }
            }

            @Override
            public void onVolumeChanged(int volume) {
            }
        };
    }


    /**
     * Shows at most one guide hint per call, and only before the encounter tab step and after the
     * listener hint. The first call gives the energy cost toast and completes the guide. Later
     * calls show the box popup, then the recording mode popup, each once by its preference flag.
     */
    private void showNewGuideHint() {
        if (!NewGuideManger.Companion.getInstance().isCompleteGuide() && NewGuideManger.Companion.getInstance().getCurrentGuideStep() < INewGuideManager.GUIDE_STEP_ENCOUNTER_TAB) {
            //如果还没有显示过长按录音提示，不显示
            if (!SPUtils.getInstance().getBoolean("isCompleteListenerHint")) {
                return;
            }
            if (!SPUtils.getInstance().getBoolean("isNnergyHint")) {
                //NNERGY体力提示
                SPUtils.getInstance().put("isNnergyHint", true);
                ToastUtils.make().setGravity(17, 0, 0).customShow("每次对话消耗2体力");
                NewGuideManger.Companion.getInstance().saveStep(INewGuideManager.GUIDE_STEP_COMPLETE);

                boolean isVivo = NewAppConfigManger.Companion.getInstance().isViVoChannel();
            } else {
                LogUtils.i(TAG, "isTouchVoiceHint:" + SPUtils.getInstance().getBoolean("isTouchVoiceHint"));

                if (SPUtils.getInstance().getBoolean("isTouchVoiceHint")) {
                    if (!SPUtils.getInstance().getBoolean("isFlboxHint")) {
                        SPUtils.getInstance().put("isFlboxHint", true);
                        flBox.post(() -> {
                            // Dismissing the box popup calls this method again, so the recording
                            // mode hint follows straight after.
                            ChatNewGuideManger.Companion.getNewGuideManger().showPopupWindowRight(flBox, "完成10轮对话互动可获得1个宝箱").setOnDismissListener(this::showNewGuideHint);
                        });
                    } else {
                        if (!SPUtils.getInstance().getBoolean("isVoiceTouchChangeHint")) {
                            SPUtils.getInstance().put("isVoiceTouchChangeHint", true);
                            ChatNewGuideManger.Companion.getNewGuideManger().showPopupWindowUp2(mChatKeyboardUI.ibVoiceTouchChange, "点击可切换录制模式");
                        }
                    }

                }
            }
        }
    }


    /**
     * Moves the not-yet-played lines of the current queue into the list, and every one of them to
     * the content UI. getAndSet(null) makes a second call find nothing. An index past the end
     * throws IndexOutOfBoundsException, which is caught, and nothing is added.
     */
    private void showUnPlayDialog() {
        if (mCurrentDialogueListReference.get() != null) {
            try {
                androidx.core.util.Pair<List<Dialogue>, List<Dialogue>> pair = countPlayAndUnPlayList(mCurrentDialogueListReference.getAndSet(null), QiWuVoice.getInstance().getQueueTTSPlayEngine().getPlayIndex());
                List<Dialogue> dialogueList = pair.second;

                for (Dialogue dialogue : dialogueList) {
                    if (Dialogue.TEXT.equals(dialogue.getType())) {
                        getChatAdapter().addHeDialogue(dialogue);
                    }
                    mChatContentUI.setNPCSpeak(dialogue, mChatTitleUI.getChatModel());
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    private androidx.core.util.Pair<List<Dialogue>, List<Dialogue>> countPlayAndUnPlayList(List<Dialogue> dialogueList, int index) {
        List<Dialogue> playList = new ArrayList<>();
        List<Dialogue> unPlayList = new ArrayList<>();

        playList.addAll(dialogueList.subList(0, index + 1));
        unPlayList.addAll(dialogueList.subList(index + 1, dialogueList.size()));
        return new androidx.core.util.Pair<>(playList, unPlayList);
    }


    /**
     * Hands the image path or URL to the title UI as the chat background. onManualNLU,
     * onUnderstandResult, background image lines and ChatIntercept all set the plot image through
     * this method.
     */
    protected void updatePlotImage(String filePath) {
        LogUtils.i(TAG, "updatePlotImage:" + filePath);
        mChatTitleUI.setChatBackground(filePath);
    }


    /**
     * The cast holds because initView sets a ChatAdapter on this list. It runs before any other
     * method uses the adapter.
     */
    protected ChatAdapter getChatAdapter() {
        return (ChatAdapter) chatRecyclerView.getAdapter();
    }

    private void initDebug() {
    }
}
