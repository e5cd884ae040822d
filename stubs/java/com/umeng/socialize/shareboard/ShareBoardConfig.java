// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry serves: the look of the share board.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    String titleText = "分享到";
    String cancelButtonText = "取消";
    int backgroundColor = 0xFFFFFFFF;
    int titleTextColor = 0xFF000000;

    /**
     * This, the menu-item colour and the indicator setters ignore their argument here; the umeng
     * SDK applies them.
     */
    public ShareBoardConfig setStatusBarHeight(int height) {
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public ShareBoardConfig setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundColor(int color) {
        return this;
    }

    public ShareBoardConfig setTitleText(String text) {
        titleText = text;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        cancelButtonText = text;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }
}
