package com.renberia.app.manager.config.function;

import android.content.Context;
import android.view.View;

/**
 * Chat display settings. chatTextModelPlayTimeRate takes a text length, so play time can scale
 * with message size.
 */
public interface IChatConfig {

    //是否显示VIP标签
    boolean isShowVipTag();

    //是否打开作品简介
    boolean isOpenWorksBrief();

    //背景图片改变时间
    int getBackImageChangeTime();

    //显示提词器
    boolean isShowTelePrompter();

    //聊天文本透明度 无
    float getUserTextTransparencyDefault();

    //显示文本虚拟边界
    boolean isShowTextVirtualizationBoundary();

    //聊天文本透明度 图片
    float getUserTextTransparencyBackgroundImg();

    //聊天文本的透明度 无
    float getNpcTextTransparencyDefault();

    //聊天文本的透明度 图片
    float getNpcTextTransparencyBackgroundImg();

    //聊天界面的广告背景透明度
    float getFeedsAdBackgroundTransparency();

    //锁屏背景图片的透明度
    float getImageBackgroundTransparency();

    //聊天时 自适应文本长度的比例
    long chatTextModelPlayTimeRate(int textLength);

    //广告
    int getADLayout();

    /**
     * Padding is derived from the passed root view.
     */
    int getChatListTopPadding(View mRootView);

    /**
     * Maximum ad height depends on the passed context.
     */
    int getAdInfoMaxHeight(Context mContext);
}
