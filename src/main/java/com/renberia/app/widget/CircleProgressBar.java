/*
 * Draws a circular progress indicator: a faint ring with an arc on top whose sweep grows with
 * progress. setProgress stores the value, wraps it past max and calls invalidate, so onDraw reads
 * it through getProgressAngle. The arc starts at startingDegree, which stays 0, the 3 o'clock
 * position in canvas angles.
 */
package com.renberia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    private int startingDegree = 0;

    private int max = 500;

    private int progress;

    //圆的画笔
    private Paint mPaint = new Paint();
    //进度条画笔
    private Paint anglePaint = new Paint();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化画笔
        anglePaint.setStrokeWidth(10);
        anglePaint.setColor(Color.parseColor("#F6C459"));

        mPaint.setColor(Color.parseColor("#40FFFDFA"));
        mPaint.setStrokeWidth(10);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        anglePaint.setStyle(Paint.Style.STROKE);
        anglePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The ring's radius comes from the width alone, while the arc fills the inset bounds, so
        // the two line up when the view is square.
        float minWidth = getWidth() / 2;
        //绘制圆
        canvas.drawCircle(minWidth, getHeight() / 2, minWidth-4, mPaint);
        //绘制进度条
        canvas.drawArc(new RectF(4, 4, getWidth()-4, getHeight()-4),getStartingDegree(), getProgressAngle(), false, anglePaint);
    }

    /**
     * 获取开始弧度
     */
    public int getStartingDegree() {
        return startingDegree;
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        this.progress = progress;

        // A value equal to max is kept and draws a full circle; larger values wrap, e.g. 750 with
        // max 500 becomes 250, half a circle.
        if (progress > max) {
            //取余数作为进度
        	this.progress = progress % max;
        }

        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 设置最大值
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * 计算进度值的角度数
     * @return 转换为角度的进度
     */
    private float getProgressAngle() {
        // The float cast keeps the fraction: 125 of 500 gives 0.25 × 360 = 90 degrees.
        return ((float) getProgress() / max) * 360;
    }
}
