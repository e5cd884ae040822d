/*
 * Outcomes LoginBusiness reports to its caller: a token failure, a switch of login method, and the
 * server login result.
 */
package com.renberia.app.manager.login;

/**
 * 一键登录授权页的结果
 */
public interface IOneKeyLoginPageClick {
    void onLoginSucceed(Void t);

    void onLoginFail(String code, String msg);

    void onGuestLogin();

    void onTokenFail(String code, String msg);

    void onChangeOtherLogin();
}
