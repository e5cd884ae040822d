package com.renberia.app.module.story.chat.state;

/**
 * How the user answers: typing, holding to talk, or tapping to talk (recognition ends by itself).
 */
public enum SessionModel {
    ModelText, ModelTouchVoice, ModelVoice
}
