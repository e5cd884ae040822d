package com.renberia.app.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.res.Resources

class ImageUtils {
    companion object {
        /**
         * A copy of the drawable as it looks at width x height, independent of the original
         * (which a new image load may replace).
         */
        fun copyDrawable(drawable: Drawable, width: Int, height: Int): Drawable {
            val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val old = drawable.copyBounds()
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            drawable.bounds = old
            return BitmapDrawable(Resources.getSystem(), bitmap)
        }
    }
}
