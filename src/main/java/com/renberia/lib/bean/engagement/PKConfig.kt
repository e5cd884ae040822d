package com.renberia.lib.bean.engagement

//PK对战，PK配置
data class PKConfig(
    val backgroundimageurl: String,    //PK整个页面背景图片
    val readyaudiourl: String,         //ReadyGo的音频
    val bgmurl: String,                //PK背景音乐
    val pkduizhanTextWhitelist: List<String>, //文字白名单
)
