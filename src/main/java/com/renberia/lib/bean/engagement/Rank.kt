/*
 * Holds one ranking entry; isOwner is declared in the body, so equals, hashCode, copy and toString
 * ignore it.
 */
package com.renberia.lib.bean.engagement

data class Rank (

    val score: Int,
    val uid: String,
    val rank: Int,
    val nickName: String,
    val icon: String

){
    var isOwner:Boolean = false;
}
