// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry serves: the share platforms.
package com.umeng.socialize.bean;

/**
 * packageName is the app that shares to the platform.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "朋友圈");

    private final String packageName;
    private final String showWord;

    SHARE_MEDIA(String packageName, String showWord) {
        this.packageName = packageName;
        this.showWord = showWord;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getShowWord() {
        return showWord;
    }
}
