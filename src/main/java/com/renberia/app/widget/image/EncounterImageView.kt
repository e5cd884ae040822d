/*
 * Draws an image view inside a six-sided outline whose top and bottom points sit at the horizontal
 * centre. onDraw saves the canvas and lets drawImage scale it about its centre, stroke the hexagon
 * and clip to it. The superclass then draws the image under that scale and clip before the canvas
 * is restored.
 */
package com.renberia.app.widget.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class EncounterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    val TAG = "EncounterImageView"
    private val mPaint: Paint
    private val mMatrix: Matrix
    private var bitmapBackground: Bitmap = BitmapFactory.decodeResource(
        context.resources,
        R.mipmap.bg_encounter
    )
    private var bitmapRect = Rect(0, 0, bitmapBackground.width, bitmapBackground.height)
    var sizeRectF: RectF? = null

    init {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mMatrix = Matrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeRectF = RectF(0f, 0f, w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas?) {
        // The restore undoes both the matrix replaced in drawImage and the hexagon clip, so later
        // drawing on this canvas is unaffected.
        canvas?.save()
        drawImage(canvas)
        super.onDraw(canvas)
        canvas?.restore()
    }


    private fun drawBackground(canvas: Canvas?) {
        if (sizeRectF != null && canvas != null) {
            canvas.drawBitmap(bitmapBackground, bitmapRect, sizeRectF!!, mPaint)
        }
    }

    private fun drawImage(canvas: Canvas?) {
        val marginSize = context.resources.getDimension(R.dimen.dp_4)
        val path = Path()
        val w = width.toFloat()
        val h = height.toFloat()
        val scaleOffsetX = 0.8f/*这是横向的缩放系数*/
        val scaleOffsetY = 0.9f/*这是纵向的缩放系数*/
        // Scales to 80% of the width and 90% of the height about the view centre. setMatrix
        // replaces the canvas matrix instead of combining with it, so the outline and the image
        // both shrink toward the centre.
        mMatrix.setScale(scaleOffsetX, scaleOffsetY,w/2f,h/2f)
        canvas?.setMatrix(mMatrix)

        // Half the inner width times sqrt(2)/2: with w at 200 and an 8px margin, (184/2)*0.707 is
        // about 65, so each slanted edge drops 65px over 92px.
        val triangleHeight = ((w - 2f * marginSize) / 2f * sqrt(2.0) / 2).toFloat()
        LogUtils.i(TAG, "triangleHeight:$triangleHeight")
        // The points run clockwise from the top. Using the numbers above, the side points are
        // (192, 73) and (192, h-73), so the vertical sides have positive length only while h
        // exceeds 2*(margin+triangleHeight).
        val points = arrayOf(
            PointF(
                w / 2f,
                marginSize
            ),
            PointF(
                w - marginSize,
                marginSize + triangleHeight
            ),
            PointF(
                w - marginSize,
                h - marginSize - triangleHeight
            ),
            PointF(
                w / 2f,
                h - marginSize
            ),
            PointF(
                marginSize,
                h - marginSize - triangleHeight
            ),
            PointF(
                marginSize,
                marginSize + triangleHeight
            )
        )
        path.moveTo(points[0].x, points[0].y)
        for (i in 1..5) {
            path.lineTo(points[i].x, points[i].y)
        }
        path.close()
        val paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_FCECD5)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.dp_2)
        }
        // The outline is stroked before the clip and before the image, so the image, drawn
        // afterwards inside the clip, can cover the inner half of the stroke.
        if (canvas != null) {
            canvas.drawPath(path, paint)
        }
        if (canvas != null) {
            canvas.clipPath(path)
        }
    }

    private fun getControlPoint(p1: PointF, p2: PointF, radius: Float): PointF {
        val hx = (p1.x + p2.x) / 2f
        val hy = (p1.y + p2.y) / 2f

        val radian = atan2((p1.y - p2.y).toDouble(), (p1.x - p2.x).toDouble())
        return PointF(
            (hx + radius * sin(radian)).toFloat(), (hy - radius * cos(
                radian
            )).toFloat()
        )
    }
}
