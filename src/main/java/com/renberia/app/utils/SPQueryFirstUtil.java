package com.renberia.app.utils;

import com.dravavio.tool.utils.SPUtils;

/**
 * Reads the one-shot "Initial_*" flags that callers store with SPUtils.
 */
public final class SPQueryFirstUtil {
    private SPQueryFirstUtil() {
    }

    /**
     * Whether the flag of key is already set, i.e. the first time has passed.
     */
    public static boolean queryIsFirst(String key) {
        return SPUtils.getInstance().getBoolean(key, false);
    }
}
