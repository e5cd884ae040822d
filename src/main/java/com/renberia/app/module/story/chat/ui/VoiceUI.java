/*
 * Finds the row's views from the window root and exposes setters for the NPC line, the user's live
 * text, the send button's look and the click listeners. setVoiceState stores the session and chat
 * model passed with every call, but notifies the listener only when the state itself differs.
 * Repeated calls with the same state are therefore silent. setLastItemSpeak reuses the stored chat
 * model. The setters for looked-up views skip any view the layout lacks, so calls on a partial
 * layout do nothing rather than fail.
 */
package com.renberia.app.module.story.chat.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renberia.app.R;
import com.renberia.app.base.ui.BaseUI;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.SessionModel;
import com.renberia.app.module.story.chat.state.VoiceState;

/**
 * The voice row of the chat (voiceModeLayout) and the views around it: the NPC line, the user's
 * live text and the send strip. It keeps the voice state and reports each change.
 */
public class VoiceUI extends BaseUI {

    public interface OnVoiceSateChangeListener {
        void onVoiceSate(VoiceState voiceState);
    }

    public View flVoiceContent;
    private TextView tvNpc;
    private TextView tvUserPartialSpeak;
    private View sendMsgButton;
    private OnVoiceSateChangeListener onVoiceSateChangeListener;
    private VoiceState voiceState;
    private SessionModel sessionModel;
    private ChatModel chatModel;

    public VoiceUI(View view) {
        super(view);
    }

    @Override
    protected void initView(View view) {
        // Lookups start at the root view, so these views may sit outside this row's own subtree;
        // tvUserPartialSpeak is the same id that TouchVoiceUI looks up.
        View root = view.getRootView();
        flVoiceContent = root.findViewById(R.id.flVoiceContent);
        tvNpc = root.findViewById(R.id.tvNpc);
        tvUserPartialSpeak = root.findViewById(R.id.tvUserPartialSpeak);
        // The send button is the view with id stateImage.
        sendMsgButton = root.findViewById(R.id.stateImage);
    }

    @Override
    protected void initEvent() {
    }

    public void changeChatModel(ChatModel chatModel) {
        this.chatModel = chatModel;
    }

    public void changeSession(SessionModel sessionModel) {
        this.sessionModel = sessionModel;
    }

    /**
     * voiceState starts null, so the first call notifies. Example: Speak, Speak, Idle gives two
     * notifications, Speak and Idle.
     */
    public void setVoiceState(VoiceState voiceState, SessionModel sessionModel, ChatModel chatModel) {
        this.sessionModel = sessionModel;
        this.chatModel = chatModel;
        // Session and chat model are updated above even when this check finds no change.
        if (this.voiceState != voiceState) {
            this.voiceState = voiceState;
            if (onVoiceSateChangeListener != null) {
                onVoiceSateChangeListener.onVoiceSate(voiceState);
            }
        }
    }

    /**
     * The last line of a reply is being spoken: the row waits for the user's answer.
     */
    public void setLastItemSpeak(SessionModel sessionModel) {
        // Passes the stored chat model, so only the session and state can change here.
        setVoiceState(VoiceState.StateSpeak, sessionModel, chatModel);
    }

    public void setOnVoiceSateChangeListener(OnVoiceSateChangeListener onVoiceSateChangeListener) {
        this.onVoiceSateChangeListener = onVoiceSateChangeListener;
    }

    public void setSenMsgButtonListener(View.OnClickListener listener) {
        if (sendMsgButton != null) {
            sendMsgButton.setOnClickListener(listener);
        }
    }

    public void setSenMsgTextListener(View.OnClickListener listener) {
        if (tvUserPartialSpeak != null) {
            tvUserPartialSpeak.setOnClickListener(listener);
        }
    }

    /**
     * setUserPartialSpeak writes this same view, so both names show text in one place.
     */
    public void setSendMsgText(String text) {
        if (tvUserPartialSpeak != null) {
            tvUserPartialSpeak.setText(text);
        }
    }

    public void setUserPartialSpeak(String text) {
        setSendMsgText(text);
    }

    public void setVoiceModelLayoutListener(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }

    public TextView getNpcText() {
        return tvNpc;
    }

    public void setNpcText(String text) {
        if (tvNpc != null) {
            tvNpc.setText(text);
        }
    }

    /**
     * Text colour is resolved from the activity through ContextCompat; drawable, alpha and enabled
     * state apply to the send button only.
     */
    public void setSendMsgBackgroundResourceAndAlphaAndEnabled(Activity activity, int colorRes, int drawableRes, float alpha, boolean enabled) {
        if (tvUserPartialSpeak != null) {
            tvUserPartialSpeak.setTextColor(ContextCompat.getColor(activity, colorRes));
        }
        if (sendMsgButton != null) {
            sendMsgButton.setBackgroundResource(drawableRes);
            sendMsgButton.setAlpha(alpha);
            sendMsgButton.setEnabled(enabled);
        }
    }
}
