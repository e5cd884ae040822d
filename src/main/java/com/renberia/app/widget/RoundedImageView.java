/*
 * Clips the image view's own drawing to a rounded rectangle covering the whole view, using a
 * corner radius read once from the layout attributes. With a radius of zero or less, it draws
 * exactly as a plain image view.
 */
package com.renberia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.renberia.app.R;

/**
 * ImageView with rounded corners; the radius is the RoundedImageView "radius" attribute.
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * Reused and rebuilt on each draw, so onDraw allocates no path or rect.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        radius = a.getDimension(R.styleable.RoundedImageView_radius, 0f);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0f) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip holds only until restore, so drawing done on the canvas afterwards is not
        // rounded.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
