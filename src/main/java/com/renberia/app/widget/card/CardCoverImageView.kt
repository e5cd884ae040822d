/*
 * Clips an image view to its rectangle with a quarter-circle notch cut out at each corner. The
 * constructor reads one radius, defaulting to dp_8, and copies it to all four corner fields.
 * clipRound runs from onDraw before the superclass draws, building a path from the clockwise view
 * rectangle plus four counter-clockwise circles.
 */
package com.renberia.app.widget.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.renberia.app.R

class CardCoverImageView : AppCompatImageView {
    private var radius: Int = 0
    private var rightBottomRadius = 0
    private var leftBottomRadius = 0
    private var rightTopRadius = 0
    private var leftTopRadius = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        radius = context.resources.getDimension(R.dimen.dp_8).toInt()
        val styled = context.obtainStyledAttributes(attributeSet, R.styleable.RoundedImageView)
        radius = styled.getDimension(0, radius.toFloat()).toInt()
        // A zero radius leaves every corner field at 0, so the circles shrink to points and
        // nothing is cut.
        if (radius != 0) {
            leftTopRadius = radius
            rightTopRadius = leftTopRadius
            leftBottomRadius = rightTopRadius
            rightBottomRadius = leftBottomRadius
        }
        styled.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        clipRound(canvas)
        super.onDraw(canvas)
    }

    private fun clipRound(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        val path = Path()
        val w = width.toFloat()
        val h = height.toFloat()
        // Under the path's default winding fill, each counter-clockwise circle cancels the
        // clockwise rectangle where they overlap, so those areas fall outside the clip.
        path.addRect(
            0f, 0f,
            w,
            h,
            Path.Direction.CW
        )
        // Every corner circle is shifted by the top-left radius
        val size = leftTopRadius.toFloat()
        // With all radii equal to size, each centre lands exactly on a view corner: for radius 8
        // on a 100x60 view the centres are (0,0), (100,0), (100,60) and (0,60), and each removes
        // an 8px quarter disc.
        path.addCircle(
            leftTopRadius.toFloat() - size,
            leftTopRadius.toFloat() - size, leftTopRadius.toFloat(), Path.Direction.CCW
        )
        path.addCircle(
            width - rightTopRadius.toFloat() + size,
            rightTopRadius.toFloat() - size,
            rightTopRadius.toFloat(), Path.Direction.CCW
        )

        path.addCircle(
            (width - rightBottomRadius.toFloat() + size),
            height - rightBottomRadius.toFloat() + size,
            rightBottomRadius.toFloat(), Path.Direction.CCW
        )

        path.addCircle(
            leftBottomRadius.toFloat() - size, height - leftBottomRadius.toFloat() + size,
            leftBottomRadius.toFloat(), Path.Direction.CCW
        )
        try {
            canvas.clipPath(path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
