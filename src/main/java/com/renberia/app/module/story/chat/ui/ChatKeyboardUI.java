/*
 * Holds the chat keyboard's input field and the current session model, and reports session model
 * changes to one listener. changeSessionModel stores the model and then notifies the listener with
 * it, so the listener must be set before the first change.
 */
package com.renberia.app.module.story.chat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravavio.tool.utils.LogUtils;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.ui.BaseUI;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.state.SessionModel;

public class ChatKeyboardUI extends BaseUI {
    private static final String TAG = "ChatKeyboardUI";
    @AutoFindViewId(id = R.id.ibVoiceTouchChange)
    public ImageView ibVoiceTouchChange;
    @AutoFindViewId(id = R.id.stateImage)
    ImageView stateImage;
    private EditText mInputView;
    private SessionModel currentSessionModel;
    private OnChatKeyboardListener mOnChatKeyboardListener;

    public interface OnChatKeyboardListener{
        void onChangeSessionModel(SessionModel model);
    }

    public ChatKeyboardUI(View rootView) {
        super(rootView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Found with a plain view lookup, so getInputView returns null until initView has run.
        mInputView =  view.findViewById(R.id.inputView);
    }

    public EditText getInputView() {
        return mInputView;
    }

    @Override
    protected void initEvent() {
        ibVoiceTouchChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setOnChatKeyboardListener(OnChatKeyboardListener listener) {
        mOnChatKeyboardListener = listener;
    }
    public void changeSessionModel(SessionModel sessionModel) {
        LogUtils.i(TAG, "changeSessionModel:" + sessionModel);
        setVoiceSessionState(sessionModel);
        // Throws NullPointerException if no listener has been set; it passes the value just
        // stored, which equals the argument.
        mOnChatKeyboardListener.onChangeSessionModel(currentSessionModel);
    }
    public void changeChatModel(ChatModel chatModel) {

    }
    private void setVoiceSessionState(SessionModel sessionModel) {
        currentSessionModel=sessionModel;
        LogUtils.i(TAG, "currentSessionModel:" + currentSessionModel);
    }

    /**
     * Null until the first changeSessionModel call.
     */
    public SessionModel getCurrentSessionModel() {
        return currentSessionModel;
    }
}
