package com.renberia.app.module.engagement.card.animation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holder of the single-draw animation in fragment_recruit.
 */
class PlaySingleAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
