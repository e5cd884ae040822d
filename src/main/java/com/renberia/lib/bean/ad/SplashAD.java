package com.renberia.lib.bean.ad;

import java.io.Serializable;
import java.util.List;

/**
 * The ad slots to try for the splash screen, in order.
 */
public class SplashAD implements Serializable {
    private List<ADConfig> configs;

    public List<ADConfig> getConfigs() {
        return configs;
    }
}
