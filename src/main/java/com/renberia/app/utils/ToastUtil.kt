package com.renberia.app.utils

import com.dravavio.tool.utils.ToastUtils

/**
 * Short toast; a null message shows nothing.
 */
class ToastUtil {
    companion object {
        fun show(msg: String?) {
            ToastUtils.showShort(msg ?: return)
        }
    }
}
