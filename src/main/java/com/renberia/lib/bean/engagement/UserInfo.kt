/*
 * Identifies a user by uid, with a nickname and an icon that may be null.
 */
package com.renberia.lib.bean.engagement

data class UserInfo(val uid: String, val nickName: String, val icon: String?)
