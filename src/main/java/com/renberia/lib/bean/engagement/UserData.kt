/*
 * Holds a user's nikeName, icon, win flag and rank as one immutable record.
 */
package com.renberia.lib.bean.engagement

data class UserData(val nikeName: String, val icon: String, val win: Boolean, val rank: Int)
