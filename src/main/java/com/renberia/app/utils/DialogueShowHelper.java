package com.renberia.app.utils;

import com.dravavio.chatapi.Dialogue;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a reply one dialogue at a time: startShow shows the first, each next() the following one,
 * and after the last comes onShowEnd. nextAll() shows the rest at once.
 */
public class DialogueShowHelper {
    private List<Dialogue> dialogues = new ArrayList<>();
    private OnShowListener listener;
    private int index = -1;
    private boolean jumpAll;

    public void startShow(List<Dialogue> dialogues, OnShowListener listener) {
        this.dialogues = dialogues == null ? new ArrayList<>() : dialogues;
        this.listener = listener;
        this.index = -1;
        this.jumpAll = false;
        next();
    }

    public void next() {
        if (listener == null) return;
        index++;
        if (index < dialogues.size()) {
            listener.onShowIndex(dialogues, index);
        } else {
            end();
        }
    }

    public void nextAll() {
        if (listener == null) return;
        jumpAll = true;
        while (listener != null && index + 1 < dialogues.size()) {
            index++;
            listener.onShowIndex(dialogues, index);
        }
        if (listener != null) end();
    }

    public boolean isJumpAll() {
        return jumpAll;
    }

    private void end() {
        OnShowListener l = listener;
        listener = null;
        l.onShowEnd(dialogues);
    }

    public interface OnShowListener {
        void onShowIndex(List<Dialogue> dialogues, int index);

        void onShowEnd(List<Dialogue> dialogues);
    }
}
