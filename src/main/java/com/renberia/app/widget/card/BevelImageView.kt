/*
 * Clips an image view to a four-sided shape whose top edge slopes from bevelHeight on the left
 * side up to the top-right corner, cutting a triangle off the top-left. The clip is set in onDraw
 * before the superclass draws, so the view background, drawn earlier, is not clipped.
 */
package com.renberia.app.widget.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.renberia.app.R

class BevelImageView : AppCompatImageView {
    private var bevelHeight: Float = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        // Index 0 is the first attribute of the CustomImageView styleable; when it is absent the
        // height stays 0 and the clip is the full rectangle.
        val styled = context.obtainStyledAttributes(attributeSet, R.styleable.CustomImageView)
        bevelHeight = styled.getDimension(0, bevelHeight)
        styled.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        clipRound(canvas)
        super.onDraw(canvas)
    }

    private fun clipRound(canvas: Canvas?) {
        val path = Path()
        path.moveTo(0f, bevelHeight)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.lineTo(0f, bevelHeight)
        path.close()
        try {
            // A null canvas makes !! throw NullPointerException, which the catch prints and drops.
            canvas!!.clipPath(path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
