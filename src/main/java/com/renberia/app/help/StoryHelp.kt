/*
 * Static helpers to open a story's detail screen by name and to test a tag list for VIP.
 */
package com.renberia.app.help

import android.text.TextUtils
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.BundleUtil
import com.renberia.app.module.story.detail.StoryDetailActivity

open class StoryHelp {
    companion object {
        fun openChatActivity(storyName: String?) {
            // Null or empty names are ignored; otherwise the name is passed to StoryDetailActivity
            // under the WorkName extra.
            if (!TextUtils.isEmpty(storyName)) {
                ActivityUtils.startActivity(
                    BundleUtil.newBuilder()
                        .putString("WorkName",storyName).build()
                    ,StoryDetailActivity::class.java
                )
            }
        }

        fun isVip(list: List<String>): Boolean {
            for (element in list) {
                // The match is exact and case-sensitive, so "vip" does not count, and an empty
                // list returns false.
                if (("VIP" == element)) {
                    return true
                }
            }
            return false
        }
    }

}
