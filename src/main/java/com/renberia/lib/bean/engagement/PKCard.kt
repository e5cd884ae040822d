package com.renberia.lib.bean.engagement

//卡牌PK,每张卡牌
data class PKCard(
    val picUrl: String,     //卡牌图片url
    val starLevel: Int,     //卡牌星级
    val attack: Int,        //卡牌魅力值
    val simpleName: String, //卡牌名
    val chineseName: String, //卡牌名中文
){
    /**
     * Outside the constructor, so equals, hashCode and copy ignore it; starts at -1.
     */
    var index:Int=-1
}
