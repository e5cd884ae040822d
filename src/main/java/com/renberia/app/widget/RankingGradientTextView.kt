/*
 * A TextView whose glyphs are filled with a three-stop vertical gradient instead of a solid text
 * color. The gradient runs in view coordinates from y = 0 down to textSize. CLAMP extends the end
 * colors beyond that range. onDraw puts the gradient on the paint before each draw. The
 * one-argument setTextSize rebuilds it to match the new size.
 */
package com.renberia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RankingGradientTextView : AppCompatTextView {

    /**
     * Kotlin property initializers run after the superclass constructor, so textSize here already
     * holds the pixel size from the XML attributes.
     */
    private var linearGradient = LinearGradient(
        0f,
        0f,
        0f,
        textSize,
        intArrayOf(
            Color.parseColor("#FFF4D1"),
            Color.parseColor("#F6F6F1"),
            Color.parseColor("#FFF0B5")
        ),
        floatArrayOf(0.3f, 0.7f, 1f),
        Shader.TileMode.CLAMP
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)


    override fun onDraw(canvas: Canvas) {
        // The shader is set on the paint just before the superclass draws the text, so the glyphs
        // use the gradient.
        paint.setShader(linearGradient)
        super.onDraw(canvas)
    }

    /**
     * Only this overload rebuilds the gradient. textSize is read after super applies the change,
     * so the gradient uses the new pixel size.
     */
    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        linearGradient = LinearGradient(
            0f,
            0f,
            0f,
            textSize,
            intArrayOf(
                Color.parseColor("#FFF4D1"),
                Color.parseColor("#F6F6F1"),
                Color.parseColor("#FFF0B5")
            ),
            floatArrayOf(0.3f, 0.7f, 1f),
            Shader.TileMode.CLAMP
        )
    }
}
