/*
 * Clips an image view so its top edge is a curve that starts at the top-left corner and bends down
 * to bevelHeight on the right edge, while the sides and bottom stay straight. The curve depth is
 * read once at construction, and the clip is applied in onDraw ahead of the superclass drawing.
 */
package com.renberia.app.widget.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R

class CardArcImageView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatImageView(context, attrs, defStyleAttr) {
    val TAG = "CardArcImageView"
    private var bevelHeight: Float = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Runs for every constructor, because the secondary constructors delegate to the primary one.
     */
    init {
        val styled = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView)
        bevelHeight = styled.getDimension(0, bevelHeight)
        styled.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        clipRound(canvas)
        super.onDraw(canvas)
    }

    private fun clipRound(canvas: Canvas?) {
        LogUtils.i(TAG, "bevelHeight:$bevelHeight")
        val path = Path()
        path.moveTo(0f, 0f)
        // Quadratic curve with control point (w/2, 0): at t=0.5 it passes (w/2, bevelHeight/4), so
        // a bevelHeight of 40 gives a y of 10 at the centre.
        path.quadTo(width / 2f, 0f, width.toFloat(), bevelHeight)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.lineTo(0f, 0f)
        path.close()
        try {
            canvas!!.clipPath(path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
