/*
 * Lists the four states of the voice row, idle to speaking.
 */
package com.renberia.app.module.story.chat.state;

public enum VoiceState {
    StateIdle, StateListen, StateThink, StateSpeak
}
