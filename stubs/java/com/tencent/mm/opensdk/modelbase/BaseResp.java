// Stand-in for the WeChat open SDK (a billing service here): the WeChat app's answer.
package com.tencent.mm.opensdk.modelbase;

/**
 * errCode 0 is done, -2 cancelled by the user.
 */
public class BaseResp {
    public int errCode;
    public String errStr;
}
