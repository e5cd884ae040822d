package com.renberia.app.manager.config.function;

/**
 * Immersive-mode settings. getInitialConversationState returns 0, 1 or 2 as listed below; other
 * values have no listed meaning.
 */
public interface IImmerseConfig {

    //初始对话状态 0 都开启 1 自己的关闭 2 npc的关闭
    int getInitialConversationState();
    //是否开启沉浸模式
    boolean isOpenImmerse();
    //沉浸模式的图片切换时间
    int getImmersionModeSwitch();
    //角色属性进入沉浸模式设计给的数据
    int getImmerseTasteTime();
    //沉浸态用户态的透明度
    float getImmerseUserTextTransparency();
    //沉浸态NPC的透明度
    float getImmerseNpcTextTransparency();
    //沉浸态旁白的透明度
    float getImmerseAsideTextTransparency();
    //沉浸态说话消失时间
    int getImmerseSpeakHideTime();
    //是否开启沉浸模式广告
    boolean isOpenImmerseAd();
    //沉浸体验是否打开无限制玩法
    boolean isImmerseUnlimited();
    //设置沉浸默认状态
    boolean isDefaultImmerseMode();
}
