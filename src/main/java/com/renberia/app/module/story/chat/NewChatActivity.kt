/*
 * Hosts a story chat screen: it reads a story name from the launching intent, asks ChatViewModel
 * for that story's info, and on success fills the title bar and starts a simulated session in
 * SessionViewModel. Session LiveData streams then carry partial speech, new dialogue, a plot image
 * and a close signal. These feed the chat adapter and the voice and content panels, dismiss the
 * loading layer, or finish the screen. initData and every observer use the ViewModels created in
 * onSupportCreate, so they must run after it.
 */
package com.renberia.app.module.story.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.dravavio.chatapi.Dialogue
import com.dravavio.storyapi.StoryInfo
import com.dravavio.tool.utils.ResourceUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityNewChatBinding
import com.renberia.app.module.story.chat.adpter.ChatAdapter
import com.renberia.app.module.story.chat.control.KeyboardManager
import com.renberia.app.module.story.chat.ui.ChatContentUI
import com.renberia.app.module.story.chat.ui.ChatKeyboardUI
import com.renberia.app.module.story.chat.ui.ChatTitleUI
import com.renberia.app.module.story.chat.ui.CrystalBoxUI
import com.renberia.app.module.story.chat.ui.LoadingUI
import com.renberia.app.module.story.chat.ui.TelePrompterUI
import com.renberia.app.module.story.chat.ui.TouchVoiceUI
import com.renberia.app.module.story.chat.ui.VoiceUI
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel
import com.renberia.app.module.story.chat.viewmodel.SessionViewModel
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.livedata.StateData

class NewChatActivity : KotlinBaseActivity<ActivityNewChatBinding>() {

    /**
     * Both are obtained through ViewModelProvider(this), so they are scoped to this activity and
     * outlive configuration changes.
     */
    private lateinit var chatViewModel: ChatViewModel
    private lateinit var sessionViewModel: SessionViewModel

    //story
    var storyName: String? = null

    /**
     * Panel wrappers around parts of the root layout; being lateinit, reading any of them before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mTelePrompterUI: TelePrompterUI
    lateinit var mChatTitleUI: ChatTitleUI
    lateinit var mLoadingUI: LoadingUI
    lateinit var mCrystalBoxUI: CrystalBoxUI
    lateinit var mChatContentUI: ChatContentUI
    lateinit var mTouchVoiceUI: TouchVoiceUI
    lateinit var mVoiceUI: VoiceUI
    lateinit var mChatKeyboardUI: ChatKeyboardUI

    lateinit var mKeyboardManager: KeyboardManager

    lateinit var chatAdapter: ChatAdapter

    override fun getRootViewBind(): ActivityNewChatBinding {
        return ActivityNewChatBinding.inflate(LayoutInflater.from(context))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        chatViewModel = ViewModelProvider(this)[ChatViewModel::class.java]
        sessionViewModel = ViewModelProvider(this)[SessionViewModel::class.java]
    }

    /**
     * setIntent must come before initData, because initData reads the activity's intent; without
     * it a reused activity would reload the previous story's extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        initData()
    }

    /**
     * The loading layer is shown here and stays up until the session delivers a plot image.
     */
    override fun initView() {
        mChatTitleUI = ChatTitleUI(viewBinding.root)
        mKeyboardManager = KeyboardManager(this)
        mLoadingUI = LoadingUI(viewBinding.root)
        mLoadingUI.show()
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(ResourceUtils.getDrawable(R.drawable.spacing_extra_small))
    }

    /**
     * The launching intent must carry extras, or the !! throws. A missing story name still reaches
     * changeWordName as null, but the info query is skipped.
     */
    override fun initData() {
        val bundleExtras = intent.extras!!
        storyName = bundleExtras.getString(KEY_STORY_NAME)
        chatViewModel.changeWordName(storyName)
        chatViewModel.loadRewardRes()

        storyName?.also { chatViewModel.queryStoryInfo(it) }
    }

    override fun initObserve() {
        super.initObserve()
        //查询 StoryInfo 信息
        chatViewModel.storyInfoLiveData.observe(this) { storyInfoData ->
            when (storyInfoData.status) {
                // On success with non-null data, the title is filled before the session starts,
                // and the session's opening text is the fixed prefix followed by storyName.
                StateData.DataStatus.SUCCESS -> {
                    storyInfoData.data?.also {
                        setStoryInfo(it)
                        sessionViewModel.startSimulateSession("打开$storyName")
                    }
                }
                // Errors only surface as a toast; the loading layer is left in place.
                StateData.DataStatus.ERROR -> ToastUtil.show(storyInfoData.error)
                else -> {}
            }
        }
        chatViewModel.curChatNumLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                }
                else -> {}
            }
        }
    }

    /**
     * Routes each session stream to the UI, acting only on SUCCESS states; other states are
     * ignored.
     */
    private fun initSessionObserver() {
        // Live recognition text goes to both the dialogue list and the voice panel, so the two
        // show the same partial speech.
        sessionViewModel.partialTextLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val speakContent = it.data
                    speakContent?.also {
                        chatAdapter.updateIDialogue(it) //更新对话数据
                        mVoiceUI.setUserPartialSpeak(it) //设置用户实时语音文本
                    }
                }
                else -> {}
            }
        }

        sessionViewModel.userTextLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val dialogue = it.data
                }
                StateData.DataStatus.ERROR -> {

                }

                else -> {}
            }
        }

        // The first successful plot image ends the loading state begun in initView.
        sessionViewModel.plotImgLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val imgUrl = it.data
                    mLoadingUI.dismiss() //去掉加载图层
                }
                else -> {}
            }
        }

        sessionViewModel.voiceStateLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val voiceState = it.data
                }
                else -> {}
            }
        }

        // Each completed dialogue with non-null data goes through addDialogue.
        sessionViewModel.dialogueLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val dialogue = it.data
                    dialogue?.also {
                        addDialogue(it)
                    }
                }
                else -> {}
            }
        }

        //对话明细
        sessionViewModel.lastDialogueLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val dialogue = it.data

                }
                else -> {}
            }
        }

        sessionViewModel.telePrompterLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val data = it.data
                }
                else -> {}
            }
        }

        // A successful close signal ends this activity.
        sessionViewModel.closeActivityLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> finish()
                else -> {}
            }
        }
    }

    /**
     * Appends the dialogue to the list and shows it as NPC speech in the mode currently held by
     * the title panel. While storyName is known, it also reports the dialogue to ChatViewModel as
     * a possible work ending.
     */
    private fun addDialogue(dialogue: Dialogue) {
        val speakerInfo = dialogue.speakerInfo
        chatAdapter.addHeDialogue(dialogue) //添加对话内容

        mChatContentUI.setNPCSpeak(dialogue, mChatTitleUI.chatModel)

        storyName?.also {
            chatViewModel.reportWorkEnding(it, dialogue)
        }
    }

    //设置标题内容
    private fun setStoryInfo(storyInfo: StoryInfo) {
        //flowerNum
        if (storyInfo.flowerNum > 99999) {
            // Counts above 99999 are capped, so 123456 shows as "99999+", while exactly 99999
            // takes the else branch and shows as "99999".
            mChatTitleUI.setFlowerNumber("99999+")
        } else {
            mChatTitleUI.setFlowerNumber(storyInfo.flowerNum.toString())
        }
        mChatTitleUI.setTitleData(storyInfo)
        mChatTitleUI.resetInit()
        //remove 设置列表的 padding
        removeListContentPadding()
    }

    private fun removeListContentPadding() {
    }


    override fun initEvent() {

    }


    /**
     * Extras keys; initData reads the story name under KEY_STORY_NAME, so callers must put it
     * under "StoryName".
     */
    companion object {
        //世界名字
        val KEY_STORY_NAME = "StoryName"

        val KEY_CHAT_MESSAGE = "ChatMessage"
    }
}
