package com.dravavio.action;

/**
 * Receives the audio that an action reads.
 */
public abstract class InputPipeline {
    public abstract void onInput(ByteWrapper byteWrapper) throws InterruptedException;
}
