/*
 * Draws an image view inside a circle inset from its smaller side, darkens a band along the bottom
 * with a translucent fill, and then lays a frame bitmap over the whole view. onSizeChanged
 * rebuilds the circle path and the frame's destination rect, and draw uses them. It overrides draw
 * rather than onDraw, so the view background is clipped to the circle as well.
 */
package com.renberia.app.widget.card

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.renberia.app.R

class CardCircleImageView(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    private val mPath: Path = Path()
    private var mBackgroundDst: RectF? = null
    private var mBitmapBackgroundRect: Rect? = null
    /**
     * The source rect is computed only once, in init, from the decoded bitmap, so assigning
     * another bitmap later keeps the old source bounds.
     */
    var circleBg: Bitmap? = null
    private val paint = Paint()

    /**
     * Height in pixels of the bottom band, read from index 1 of RoundedImageView and defaulting to
     * dp_30.
     */
    var shaderHeight = 0f

    private var shadedDst: RectF? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    init {
        val resources = context.resources
        circleBg = BitmapFactory.decodeResource(resources, R.mipmap.img_card_biankuang)
        if (circleBg != null) {
            mBitmapBackgroundRect = Rect(0, 0, circleBg!!.width, circleBg!!.height)
        }
        val styled = context.obtainStyledAttributes(attributeSet, R.styleable.RoundedImageView)
        shaderHeight = styled.getDimension(
            1,
            resources.getDimension(R.dimen.dp_30)
        )
        styled.recycle()
    }

    override fun onSizeChanged(wight: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(wight, height, oldw, oldh)
        // Halved in integers before the inset: a 200x150 view gives 75, so the radius is 75 minus
        // dp_3, centred at (100, 75).
        val minSize: Int = wight.coerceAtMost(height) / 2
        val radius = minSize - context.resources.getDimension(R.dimen.dp_3)
        mPath.reset()
        mPath.addCircle(
            (wight / 2).toFloat(),
            (height / 2).toFloat(),
            radius,
            Path.Direction.CW
        )
        mBackgroundDst =
            RectF(0f, 0f, wight.toFloat(), height.toFloat())
    }

    override fun draw(canvas: Canvas) {
        try {
            canvas.save()
            canvas.clipPath(mPath)
            paint.color = ContextCompat.getColor(context, R.color.transparency_60)
            paint.style = Paint.Style.FILL
            super.draw(canvas)
            //绘制蒙层
            canvas.drawRect(0f, height - shaderHeight, width.toFloat(), height.toFloat(), paint)
            canvas.restore()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Drawn after restore, so the frame is not clipped by the circle and covers the full view
        // bounds.
        if (circleBg != null && mBackgroundDst != null) {
            canvas.drawBitmap(circleBg!!, mBitmapBackgroundRect, mBackgroundDst!!, null)
        }
    }
}
