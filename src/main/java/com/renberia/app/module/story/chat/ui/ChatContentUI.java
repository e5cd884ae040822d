/*
 * Drives the chat content area, switching between the message list and an immersive panel that
 * shows the latest NPC line and a short-lived user line. setNPCSpeak styles the line as narration
 * or as a named speaker, applies the configured transparency in immersive mode, starts the looping
 * arrow animation, and shows a copy-link button for one support message. setUserSpeak shows the
 * user's text and schedules it to hide after a configured number of seconds. Clicks on the NPC
 * text and on the state layout go to a main listener and then to an optional temporary one.
 */
package com.renberia.app.module.story.chat.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.chatapi.Dialogue;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.ui.BaseUI;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.VoiceState;
import com.renberia.app.module.story.chat.view.ImmerseContentTextView;
import com.renberia.app.utils.CopyUtils;

public class ChatContentUI extends BaseUI {
    private static final String TAG = "ChatContentUI";
    @AutoFindViewId(id = R.id.ivDown1)
    ImageView ivDown1;
    @AutoFindViewId(id = R.id.ivDown2)
    ImageView ivDown2;
    @AutoFindViewId(id = R.id.stateLayout)
    View stateLayout;
    @AutoFindViewId(id = R.id.clImmerseContent)
    View clImmerseContent;
    @AutoFindViewId(id = R.id.chatRecyclerView)
    RecyclerView chatRecyclerView;
    @AutoFindViewId(id = R.id.tvChatImmerseNpcName)
    TextView tvChatImmerseNpcName;
    @AutoFindViewId(id = R.id.tvChatImmerseNpcSpeak)
    ImmerseContentTextView tvChatImmerseNpcSpeak;
    @AutoFindViewId(id = R.id.tvUserImmerseSpeak)
    TextView tvUserImmerseSpeak;
    @AutoFindViewId(id = R.id.flChatImmerse)
    View flChatImmerse;
    @AutoFindViewId(id = R.id.tvCopyLink)
    TextView tvCopyLink;
    /**
     * Read when a click happens, not when the listeners are installed, so it can be set or swapped
     * at any time; null means only the main listener runs.
     */
    private View.OnClickListener temporaryContentClick;

    public ChatContentUI(View rootView) {
        super(rootView);
    }

    @Override
    protected void initView(View rootView) {
        // The immersive panel and the user line start hidden until openImmerse or setUserSpeak
        // shows them.
        flChatImmerse.setVisibility(View.GONE);
        tvUserImmerseSpeak.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {

        tvCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取文本内容
                String content = tvChatImmerseNpcSpeak.getText().toString();
                // Splits on the full-width colon and copies the second piece. "a：b" copies "b",
                // "a：b：c" also copies "b", and the -1 limit keeps a trailing empty piece, so "a："
                // copies an empty string instead of failing.
                if (content.contains("：")) {
                    String[] split = content.split("：", -1);
                    //复制到粘贴板
                    CopyUtils.Companion.copy(context, split[1]);
                    ToastUtils.show("链接已复制");

                }
            }
        });
    }

    /**
     * One shared instance, so removeCallbacks in setUserSpeak can cancel a hide that is still
     * pending.
     */
    private final Runnable HideImmerseSpeakTask = new Runnable() {
        @Override
        public void run() {
            tvUserImmerseSpeak.setVisibility(View.GONE);
        }
    };


    public void setSpeakTemporaryContentClick(View.OnClickListener temporaryContentClick) {
        this.temporaryContentClick = temporaryContentClick;
    }

    /**
     * Replaces any earlier listener on both views. A null onClickListener still lets the temporary
     * listener fire, and the main listener always runs first.
     */
    public void setSpeakContentClick(View.OnClickListener onClickListener) {
        tvChatImmerseNpcSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "Click tvChatImmerseNpcSpeak");
                if (onClickListener != null)
                    onClickListener.onClick(v);
                if (temporaryContentClick != null) {
                    temporaryContentClick.onClick(v);
                }
            }
        });
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "Click tvChatImmerseNpcSpeak");
                if (onClickListener != null)
                    onClickListener.onClick(v);
                if (temporaryContentClick != null) {
                    temporaryContentClick.onClick(v);
                }
            }
        });
    }

    public void changeChatModel(ChatModel chatModel) {
        if (chatModel == ChatModel.ModelImmerse) {
            openImmerse();
        } else {
            closeImmerse();

        }
    }

    /**
     * The single looping arrow animator; keeping it in a field stops new NPC lines from starting a
     * second one while it runs.
     */
    private ObjectAnimator mTranslationY;

    public void setNPCSpeak(Dialogue dialogue, ChatModel chatModel) {
        // dialogue and its text must be non-null, because both are dereferenced here and in the
        // contains check below.
        LogUtils.i(TAG, "setNPCSpeak:" + dialogue.getSpeakerInfo() + "  :" + dialogue.getText());
        String speakerInfo = dialogue.getSpeakerInfo();
        tvChatImmerseNpcSpeak.setVisibility(View.VISIBLE);
        startDownAnimal();
        //当角色额外信息为旁白时进行这个背景的修改
        if ("旁白".equals(speakerInfo)) {
            tvChatImmerseNpcSpeak.setAside(true);
            tvChatImmerseNpcSpeak.setBackgroundResource(R.drawable.bg_immer_content_aside);
            tvChatImmerseNpcName.setVisibility(View.GONE);
            tvChatImmerseNpcSpeak.setTextColor(ContextCompat.getColor(tvChatImmerseNpcSpeak.getContext(), R.color.text_normal));
        } else {
            tvChatImmerseNpcSpeak.setAside(false);
            tvChatImmerseNpcSpeak.setTextColor(ContextCompat.getColor(tvChatImmerseNpcSpeak.getContext(), R.color.text_normal));
            tvChatImmerseNpcSpeak.setBackgroundResource(0);
            tvChatImmerseNpcName.setVisibility(View.VISIBLE);
        }
        //沉浸模式的角色文本显示透明度
        if (chatModel == ChatModel.ModelImmerse) {
            // Alpha is only set in immersive mode, so in other modes the views keep whatever alpha
            // they had before.
            tvChatImmerseNpcSpeak.setAlpha(AppConfigManager.getInstance().getImmerseNpcTextTransparency());
            //非旁白才有名字
            if (tvChatImmerseNpcName.getVisibility() == View.VISIBLE)
                tvChatImmerseNpcName.setAlpha(AppConfigManager.getInstance().getImmerseNpcTextTransparency());
        }
        // An empty or null speaker falls back to a default name; for narration the name view is
        // hidden anyway.
        tvChatImmerseNpcName.setText(TextUtils.isEmpty(speakerInfo) ? "晓悟:" : speakerInfo);
        tvChatImmerseNpcSpeak.setText(dialogue.getText());
        // The copy-link button appears only when the text contains this support-report phrase and
        // is hidden for every other line.
        if (dialogue.getText().contains("您上报的问题我们已经记录，请将以下会话链接发给客服人员")) {
            tvCopyLink.setVisibility(View.VISIBLE);
        } else {
            tvCopyLink.setVisibility(View.GONE);

        }
    }

    private void startDownAnimal() {
        if (mTranslationY != null && mTranslationY.isRunning()) {
            return;
        }
        // Moves ivDown1 from -8 to 4 and back to -8 pixels each second, repeating until paused.
        mTranslationY = ObjectAnimator.ofFloat(ivDown1, "translationY", -8, 4, -8);
        mTranslationY.setRepeatCount(ValueAnimator.INFINITE);
        mTranslationY.setDuration(1000);
        mTranslationY.setInterpolator(new AccelerateDecelerateInterpolator());
        mTranslationY.start();
    }

    private void stopDownAnimal() {
        if (mTranslationY != null) {
            mTranslationY.pause();
        }

    }

    /**
     * Posted so the line count is read after the text has been laid out. Only text longer than 5
     * lines gets the scroll effect, with a duration of text length / 8: for example, 400
     * characters give 50.
     */
    private void startSpeakAnimation() {
        tvChatImmerseNpcSpeak.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "getLineCount：" + tvChatImmerseNpcSpeak.getLineCount());
                //停止前次的打字效果
                tvChatImmerseNpcSpeak.stopAnimation();
                //超过5行时才播放滚动效果
                if (tvChatImmerseNpcSpeak.getLineCount() > 5) {
                    String speakText = tvChatImmerseNpcSpeak.getText().toString();
                    int length = speakText.length() / 8;
                    LogUtils.i(TAG, "length:" + length);
                    tvChatImmerseNpcSpeak.setDuration(length);
                    tvChatImmerseNpcSpeak.startAnimation();
                }
            }
        });
    }

    public void setUserSpeak(String speakText, ChatModel chatModel) {
        LogUtils.i(TAG, "setUserSpeak:" + speakText);
        tvUserImmerseSpeak.setVisibility(View.VISIBLE);
        tvUserImmerseSpeak.setText(speakText);
        // Cancelling the pending hide first gives each new line the full delay; a configured 3
        // gives 3000 ms.
        tvUserImmerseSpeak.removeCallbacks(HideImmerseSpeakTask);
        //延时隐藏用户语音转换文本
        tvUserImmerseSpeak.postDelayed(HideImmerseSpeakTask, AppConfigManager.getInstance().getImmerseSpeakHideTime() * 1000L);
        //沉浸模式的透明度使用配置
        if (chatModel == ChatModel.ModelImmerse) {
            tvUserImmerseSpeak.setAlpha(AppConfigManager.getInstance().getImmerseUserTextTransparency());
        }
    }

    private void openImmerse() {
        LogUtils.i(TAG, "openImmerse");
        chatRecyclerView.setVisibility(View.GONE);
        flChatImmerse.setVisibility(View.VISIBLE);
        clImmerseContent.setVisibility(View.VISIBLE);

    }


    private void closeImmerse() {
        LogUtils.i(TAG, "closeImmerse");
        chatRecyclerView.setVisibility(View.VISIBLE);
        flChatImmerse.setVisibility(View.GONE);
        clImmerseContent.setVisibility(View.GONE);
    }

    /**
     * Stops the NPC text animation whatever state is passed.
     */
    public void setOnVoiceState(VoiceState voiceState) {
        tvChatImmerseNpcSpeak.stopAnimation();
    }
}
