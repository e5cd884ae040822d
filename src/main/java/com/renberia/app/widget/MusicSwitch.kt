/*
 * A toggle drawn as a pill-shaped track with a rounded thumb. The thumb sits at the left or right
 * padding edge, and the track and thumb colors swap between two pairs. isChecked, thumbPosX and
 * the two paint colors are the shared state that onDraw paints. setChecked either jumps straight
 * to the end state or runs three 300 ms animators together for position, track color and thumb
 * color. Only the position animator calls invalidate; the color animators just update the paints
 * that the next frame uses. The thumb position depends on width, so it is set in onSizeChanged and
 * again on every setChecked.
 */
package com.renberia.app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R

class MusicSwitch : View {
        
    /**
     * Tag for LogUtils calls.
     */
    val TAG = "MusicSwitch"
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackRectF = RectF()
    private val animationDuration = 300L
    private var animator: ValueAnimator? = null
    private var trackColorAnimator: ValueAnimator? = null
    private var thumbColorAnimator: ValueAnimator? = null
    /**
     * Starts as true, so the thumb starts on the right with the checked colors.
     */
    private var isChecked: Boolean = true
    /**
     * Left edge of the thumb in pixels, read by drawThumb.
     */
    private var thumbPosX = 0f
    /**
     * Gap from the dimension resource, kept between the thumb and the track's left, right, top and
     * bottom edges.
     */
    private var thumbPadding = 0f
    /**
     * Public. A new value only moves the thumb after the next onSizeChanged or setChecked.
     */
    var thumbWidth = 0f

    /**
     * The only constructor needs a non-null AttributeSet, so the view is created through XML
     * inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        trackPaint.isAntiAlias = true
        thumbPaint.isAntiAlias = true
        thumbPadding = context.resources.getDimension(R.dimen.dp_2)
        setColor(context)
        thumbWidth = context.resources.getDimension(R.dimen.dp_16)
    }

    /**
     * Sets the paints to the end colors of the current state. Checked uses color_F77234 for the
     * track and white for the thumb. Unchecked uses color_F7E6DE for the track and color_F77234
     * for the thumb. These are the same values the color animators finish on.
     */
    private fun setColor(context: Context) {
        if (isChecked) {
            this.trackPaint.color = ContextCompat.getColor(context, R.color.color_F77234)
            this.thumbPaint.color = ContextCompat.getColor(context, R.color.white)
        } else {
            this.trackPaint.color = ContextCompat.getColor(context, R.color.color_F7E6DE)
            this.thumbPaint.color = ContextCompat.getColor(context, R.color.color_F77234)
        }
    }

    /**
     * 默认true：选中；false：未选中
     */
    fun setChecked(checked: Boolean, isAnimator: Boolean) {
        LogUtils.i(TAG, "setChecked = $checked")
        isChecked = checked
        if (isAnimator) {
            startThumbAnimation()
        } else {
            // Running animators are cancelled first. Otherwise their update listeners would keep
            // overwriting thumbPosX and the paint colors after this jump.
            animator?.cancel()
            trackColorAnimator?.cancel()
            thumbColorAnimator?.cancel()
            // With width 52, padding 2 and thumbWidth 16, checked gives x = 34, so the thumb spans
            // 34 to 50 and leaves 2 px on the right. Before layout, width is 0 and this value is
            // wrong until onSizeChanged recomputes it.
            thumbPosX = if (isChecked) width - thumbPadding - thumbWidth else thumbPadding
            setColor(context)
            invalidate()
        }
    }

    fun isChecked(): Boolean {
        return isChecked
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // 默认：选中（最右面）
        thumbPosX = if (isChecked) width - thumbPadding - thumbWidth else thumbPadding
        LogUtils.i(TAG, "thumbPosX = $thumbPosX")
    }

    /**
     * The position animation starts from the current thumbPosX. A toggle made mid-animation
     * therefore continues from where the thumb is, with no jump.
     */
    private fun startThumbAnimation() {
        val targetPosX =
            if (isChecked) width - thumbPadding - thumbWidth else thumbPadding
        animator?.cancel()
        animator = ValueAnimator.ofFloat(thumbPosX, targetPosX)
        animator?.duration = animationDuration
        animator?.interpolator = AccelerateDecelerateInterpolator()
        // Each frame stores the position and redraws. This one invalidate also shows the color
        // changes made by the other two animators.
        animator?.addUpdateListener { animation ->
            thumbPosX = animation.animatedValue as Float
            invalidate()
        }
        // All three animators have the same duration and start together, so colors and position
        // finish about the same time.
        startTrackColorAnimal()
        startThumbColorAnimal()
        animator?.start()
    }

    private fun startTrackColorAnimal() {
        // ofArgb blends each ARGB channel. The start color is always the opposite state's color,
        // whatever color the paint currently has.
        val colorValue = if (isChecked) {
            ValueAnimator.ofArgb(
                ContextCompat.getColor(context, R.color.color_F7E6DE),
                ContextCompat.getColor(context, R.color.color_F77234)
            )
        } else {
            ValueAnimator.ofArgb(
                ContextCompat.getColor(context, R.color.color_F77234),
                ContextCompat.getColor(context, R.color.color_F7E6DE)
            )
        }
        colorValue?.duration = animationDuration
        trackColorAnimator = colorValue
        // Only updates the paint and does not redraw; the position animator's invalidate shows it.
        colorValue?.addUpdateListener { animation ->
            trackPaint.color = animation.animatedValue as Int
        }
        colorValue.start()
    }

    private fun startThumbColorAnimal() {
        // The thumb blends toward white when checked and toward color_F77234 when unchecked, the
        // reverse of the track.
        val colorValue = if (isChecked) {
            ValueAnimator.ofArgb(
                ContextCompat.getColor(context, R.color.color_F77234),
                ContextCompat.getColor(context, R.color.white)
            )
        } else {
            ValueAnimator.ofArgb(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.color_F77234)
            )
        }
        colorValue?.duration = animationDuration
        thumbColorAnimator = colorValue
        colorValue?.addUpdateListener { animation ->
            thumbPaint.color = animation.animatedValue as Int
        }
        colorValue.start()
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            // The track is drawn first so the thumb appears on top of it.
            drawTrack(it)
            drawThumb(it)
        }
    }

    private fun drawTrack(canvas: Canvas) {
        // A corner radius of half the height gives the track round ends.
        canvas.drawRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            height.toFloat() / 2,
            height.toFloat() / 2,
            trackPaint
        )
    }

    private fun drawThumb(canvas: Canvas) {
        // The thumb is inset by thumbPadding at the top and bottom. With height 20 and padding 2
        // it spans y 2 to 18.
        val rectF = RectF(
            thumbPosX,
            thumbPadding,
            thumbPosX + thumbWidth,
            height - thumbPadding
        )
        canvas.drawRoundRect(
            rectF,
            height.toFloat() / 2,
            height.toFloat() / 2,
            thumbPaint
        )
    }



}
