package com.renberia.app.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.renberia.app.R

class ProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var show_progress_text = true
    private var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var backgroundDrawable: Drawable? = null
    private var progressDrawable: Drawable? = null
    private var completedDrawable: Drawable? = null
    var progress = 0


    init {
        // The getDrawable/getBoolean/getInt indices are positions in the CustomProgressView
        // styleable array, so they must follow its attribute order.
        context.obtainStyledAttributes(attrs, R.styleable.CustomProgressView).run {
            backgroundDrawable = getDrawable(0)
            progressDrawable = getDrawable(3)
            completedDrawable = getDrawable(1)
            show_progress_text = getBoolean(4, true)
            progress = getInt(2, 0)
            // Any drawable not set in XML falls back to a bundled image, so all three are normally
            // non-null.
            if (backgroundDrawable == null) {
                backgroundDrawable = ContextCompat.getDrawable(context, R.mipmap.img_renwu_chengjiu_jindu_bg)
            }

            if (progressDrawable == null) {
                progressDrawable = ContextCompat.getDrawable(context, R.mipmap.img_renwu_chengjiu_jindu)
            }

            if (completedDrawable == null) {
                completedDrawable = ContextCompat.getDrawable(context, R.mipmap.img_renwu_chengjiu_jindu_2)
            }
            textPaint.color = ContextCompat.getColor(context, R.color.color_light_brown2)
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.textSize = context.resources.getDimension(R.dimen.sp_10)
            // Call recycle only after every read, because the TypedArray must not be used
            // afterwards.
            recycle()
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Both spec sizes are used as-is, whatever the mode, so wrap_content takes all the space
        // offered.
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // From 100 onward, the completed image replaces both the track and the fill.
        if (progress >= 100) {
            completedDrawable?.let {
                it.setBounds(0, 0, width, height)
                it.draw(canvas)
            }
        } else {
            backgroundDrawable?.let {
                it.setBounds(0, 0, width, height)
                it.draw(canvas)
            }
            progressDrawable?.let {
                // The fill is stretched to a fraction of the width. For example, width 200 and
                // progress 30 give a right edge of 60.
                it.setBounds(0, 0, (width * progress / 100f).toInt(), height)
                it.draw(canvas)
            }

        }
        if (show_progress_text){
            val fontTop = textPaint.ascent()
            val fontBottom = textPaint.descent()
            // Ascent is negative, so this centres the text box vertically. For example, height 40,
            // ascent −10 and descent 3 give a baseline of 20 + 3.5 = 23.5.
            val realY = height / 2 - (fontBottom + fontTop) / 2
            canvas.drawText("$progress%", (width / 2f), realY, textPaint)
        }

    }

    fun setCompletedDrawable(completedDrawable: Drawable?) {
        // A null argument is ignored and the current image is kept.
        if (completedDrawable != null) {
            this.completedDrawable = completedDrawable
            invalidate()
        }
    }

    fun setProgress(progress: Int) {
        // Only the upper bound is clamped.
        if (progress > 100) {
            this.progress = 100
        } else {
            this.progress = progress
        }
        invalidate()
    }
}
