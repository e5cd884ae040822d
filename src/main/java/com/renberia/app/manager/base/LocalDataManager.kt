/*
 * Process-wide string store backed by the private "LocalData" SharedPreferences, opened lazily
 * from Global's context on first use.
 */
package com.renberia.app.manager.base

import android.content.Context
import com.renberia.lib.Global

/**
 * 本地缓存的接口数据（JSON 字符串），没有时返回 ""
 */
class LocalDataManager private constructor() {

    private val sp by lazy { Global.getContext().getSharedPreferences("LocalData", Context.MODE_PRIVATE) }

    fun save(key: String, value: String?) {
        // apply writes to disk asynchronously, and a null value removes the key, so get then falls
        // back as for a missing key.
        sp.edit().putString(key, value).apply()
    }

    operator fun get(key: String): String {
        return sp.getString(key, "") ?: ""
    }

    companion object {
        private val instance = LocalDataManager()

        @JvmStatic
        fun getInstance(): LocalDataManager = instance
    }
}
