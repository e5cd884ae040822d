// Stand-in for the WindMill ad SDK: the "splash eye" follow-up ad handle.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
    void destroy();
}
