/*
 * Turns a press and release on the voice row into start, send or cancel calls on the listener, but
 * only while the chat view model reports the touch-voice session. A press empties the text buffer
 * and asks the listener to start recognition. The listener's answer decides whether the gesture
 * counts as showing. Recognition results reach the buffer and the on-screen text through
 * setPartialText and setFinishText, and getMsg hands that buffer out when a message is sent.
 */
package com.renberia.app.module.story.chat.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renberia.app.R;
import com.renberia.app.base.ui.BaseUI;
import com.renberia.app.module.story.chat.state.SessionModel;
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel;

/**
 * Hold to talk on the voice row, in the touch-voice session: pressing starts recognition,
 * releasing sends, sliding off before releasing cancels. The recognised text shows meanwhile.
 */
public class TouchVoiceUI extends BaseUI {

    public interface OnTouchVoiceListener {
        /**
         * Returns whether recognition began; false means the release or cancel of this gesture
         * calls nothing on the listener.
         */
        boolean onStartASR();

        void onSendMsg();

        void onCancel();
    }

    private ChatViewModel chatViewModel;
    private OnTouchVoiceListener onTouchVoiceListener;
    private TextView tvUserPartialSpeak;
    private boolean touch;
    /**
     * True from a press whose recognition began until release, cancel or closeTouchVoice; it gates
     * the send and cancel calls.
     */
    private boolean showing;
    private String msg = "";

    public TouchVoiceUI(View view, ChatViewModel chatViewModel) {
        super(view);
        this.chatViewModel = chatViewModel;
    }

    @Override
    protected void initView(View view) {
        tvUserPartialSpeak = view.getRootView().findViewById(R.id.tvUserPartialSpeak);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvent() {
        rootView.setOnTouchListener((v, event) -> {
            // Outside the touch-voice session the event is left unconsumed, so the view's own
            // touch handling runs instead.
            if (chatViewModel == null || chatViewModel.getSessionModel() != SessionModel.ModelTouchVoice) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touch = true;
                    msg = "";
                    // A missing listener counts as a failed start.
                    showing = onTouchVoiceListener != null && onTouchVoiceListener.onStartASR();
                    return true;
                case MotionEvent.ACTION_UP:
                    touch = false;
                    if (showing && onTouchVoiceListener != null) {
                        // Coordinates are relative to the view, so a finger released at x = -5, or
                        // past the width or height, counts as slid off and cancels.
                        boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight();
                        if (inside) {
                            onTouchVoiceListener.onSendMsg();
                        } else {
                            // showing is cleared before onCancel runs, so the listener already
                            // sees isShowing() as false.
                            closeTouchVoice();
                            onTouchVoiceListener.onCancel();
                        }
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    touch = false;
                    if (showing && onTouchVoiceListener != null) {
                        closeTouchVoice();
                        onTouchVoiceListener.onCancel();
                    }
                    return true;
                // Consuming moves and other actions keeps the gesture with this view until its up
                // or cancel.
                default:
                    return true;
            }
        });
    }

    public void setOnTouchVoiceListener(OnTouchVoiceListener onTouchVoiceListener) {
        this.onTouchVoiceListener = onTouchVoiceListener;
    }

    /**
     * Partial and final results both overwrite the buffer, so getMsg returns the latest text, not
     * a concatenation.
     */
    public void setPartialText(String text) {
        msg = text;
        if (tvUserPartialSpeak != null) {
            tvUserPartialSpeak.setText(text);
        }
    }

    public void setFinishText(String text) {
        setPartialText(text);
    }

    /**
     * An error empties the buffer but leaves the shown text as it was.
     */
    public void setFinishError(String error) {
        msg = "";
    }

    public void closeTouchVoice() {
        showing = false;
    }

    public boolean isTouch() {
        return touch;
    }

    public boolean isShowing() {
        return showing;
    }

    public String getMsg() {
        return msg;
    }
}
