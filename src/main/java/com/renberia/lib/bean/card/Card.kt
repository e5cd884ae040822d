package com.renberia.lib.bean.card

import java.io.Serializable

//卡片模板参数
data class Card(
    val id: String,
    val name: String,
    val alias: String,
    val profile: String,
    val profileAudioUrl: String,
    val picUrl: String,
    val disabledPicUrl: String,
    val quantity: Long,
    val simpleName: String,
    val chineseName: String,
    var newRecord: Boolean,
    val animationUrl: String?,
    val profileBtnText: Boolean?,
    val rewardScore: Long,
    val cardTookAudioUrl: String,
    val starLevel: Int,
    val lastGetTime: Long,
    val sexType: Int,
    val instanceStarLevel: Int,
    val order: Int,
    val prototypeCharm: Int,
    val instanceCharm: Int,
    val relatedWorkName: String
) : Serializable
