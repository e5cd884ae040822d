/*
 * Keeps one process-wide holder whose ASR action is made lazily as an IflytekASRAction and
 * initialised once.
 */
package com.dravavio.action;

import android.content.Context;

import com.dravavio.abstractaction.ASRAction;
import com.dravavio.iflytekasraction.IflytekASRAction;

/**
 * Holds the voice actions of the app; speech recognition is the iFlytek action.
 */
public class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();

    private ASRAction asrAction;

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (asrAction == null) {
            asrAction = new IflytekASRAction();
            asrAction.init();
        }
    }

    public synchronized ASRAction getASRAction() {
        if (asrAction == null) {
            // init does not read its context, so null is passed here; both methods share the
            // instance lock, so concurrent first calls create only one action.
            init(null);
        }
        return asrAction;
    }
}
