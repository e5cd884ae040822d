/*
 * Declares two checks: whether a tap may ask for a permission, and whether a request is allowed
 * now.
 */
package com.renberia.app.manager.config.function;

public interface ISessionConfig {

    //点击权限获取
     boolean isCanHitPermission();

    //当前是否可以请求权限
    boolean isCanRequestPermission(boolean isNegative);
}
