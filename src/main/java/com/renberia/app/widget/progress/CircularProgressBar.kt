/*
 * Draws a circular progress indicator: a full ring in one stroke colour with an arc in a second
 * colour on top, whose sweep grows with the stored progress. setProgress caps the value at
 * maxProgress and invalidates, so the next onDraw rebuilds the ring and arc from the view's
 * current size.
 */
package com.renberia.app.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.renberia.app.R

class CircularProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val circlePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = 0xfffff7eb.toInt()
    }
    private val progressPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = 0xffffae34.toInt()
    }
    private var progress = 0
    private val maxProgress = 100
    init {
        // The same dimension goes on both paints, so the arc covers the ring exactly.
        val with = context.resources.getDimension(R.dimen.dp_2)
        circlePaint.strokeWidth = with
        progressPaint.strokeWidth = with
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height

        val centerX = width / 2f
        val centerY = height / 2f
        // The 10 pixel inset keeps the stroke inside the view, so a 200 by 120 view gives a radius
        // of 60 - 10 = 50.
        val radius = minOf(width, height) / 2f - 10f

        canvas.drawCircle(centerX, centerY, radius, circlePaint)

        // Integer arithmetic truncates, so progress 33 gives 11880 / 100 = 118 degrees, swept
        // clockwise from -90, the top.
        val angle = progress * 360 / maxProgress
        // the arc bounds share the circle's float centre
        canvas.drawArc(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius,
            -90f,
            angle.toFloat(),
            false,
            progressPaint
        )
    }

    fun setProgress(progress: Int) {
        this.progress = minOf(progress, maxProgress)
        invalidate()
    }
}
