/*
 * Returns the path of an image already cached in the external cache folder's image/ directory,
 * named by the URL's hashCode, and otherwise the URL.
 */
package com.renberia.app.manager.base.image

import com.renberia.lib.Global
import java.io.File

/**
 * 封面图片：已下载到本地的用本地文件，否则用网络地址
 */
class ImageRequestManager private constructor() {

    fun getLocalImage(url: String?): String? {
        // Null and empty input come back as given.
        if (url.isNullOrEmpty()) return url
        val file = File(Global.getExternalCacheDir() + "image/" + url.hashCode())
        return if (file.exists()) file.absolutePath else url
    }

    companion object {
        @JvmField
        val instance = ImageRequestManager()

        @JvmStatic
        fun getInstance(): ImageRequestManager = instance
    }
}
