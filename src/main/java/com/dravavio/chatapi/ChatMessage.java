package com.dravavio.chatapi;

import java.io.Serializable;
import java.util.List;

/**
 * A reply of the story: the lines to show or speak, and the intent data (JSON text) that steers the
 * screen.
 */
public class ChatMessage implements Serializable {
    private List<Dialogue> messages;
    private String intentData;

    public List<Dialogue> getMessages() {
        return messages;
    }

    public String getIntentData() {
        return intentData;
    }

    @Override
    public String toString() {
        return "ChatMessage{messages=" + messages + ", intentData='" + intentData + "'}";
    }
}
