/*
 * Holds one line of a story reply as read-only type, text and speaker fields, with a toString for
 * logging.
 */
package com.dravavio.chatapi;

import java.io.Serializable;

/**
 * One line of a reply; speakerInfo is null for the narrator.
 */
public class Dialogue implements Serializable {
    /**
     * A type value that callers can compare against getType.
     */
    public static final String TEXT = "TEXT";

    private String type;
    private String text;
    private String speakerInfo;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getSpeakerInfo() {
        return speakerInfo;
    }

    @Override
    public String toString() {
        return "Dialogue{type='" + type + "', text='" + text + "', speakerInfo='" + speakerInfo + "'}";
    }
}
