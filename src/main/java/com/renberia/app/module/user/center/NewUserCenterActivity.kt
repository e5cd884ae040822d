package com.renberia.app.module.user.center

import androidx.appcompat.app.AppCompatActivity

/**
 * 用户中心. Its callers only use codeName, the extra that marks the image choice as opened from
 * the user centre rather than from the new-user guide.
 */
class NewUserCenterActivity : AppCompatActivity() {
    companion object {
        const val codeName: Int = 12
    }
}
