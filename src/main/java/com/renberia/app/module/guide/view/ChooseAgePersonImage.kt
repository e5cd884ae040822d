package com.renberia.app.module.guide.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 形象选择页中的人物图：按宽度等比缩放显示
 */
class ChooseAgePersonImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ScaleType.FIT_CENTER
        adjustViewBounds = true
    }
}
