package com.renberia.qiwuvoice.asr;

import java.io.Serializable;

/**
 * Settings of a recognition backend; the backends keep their own defaults.
 */
public class ASRConfigBean implements Serializable {
}
