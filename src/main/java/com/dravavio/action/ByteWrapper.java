package com.dravavio.action;

/**
 * A chunk of audio bytes handed down an InputPipeline.
 */
public class ByteWrapper {
    public final byte[] bytes;
    public final int length;

    public ByteWrapper(byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }
}
