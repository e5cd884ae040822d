/*
 * Turns views into scaled-down bitmaps, cuts a strip off the bottom of a bitmap, lays a bitmap
 * over a solid color and blurs a bitmap with RenderScript's intrinsic blur. The helpers share no
 * state, so each call stands alone. They can be chained: draw or clip a view at a reduced scale,
 * then pass the result to blur. Heights given to the clip helpers are in view units and are
 * converted with the same scale that produced the bitmap.
 */
package com.renberia.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur

class BlurUtils {
    companion object {
        /**
         * The bitmap is the view size times scale, truncated to whole pixels; a 1080x400 view at
         * scale 0.25 gives 270x100. The view must already be laid out with a nonzero size, or
         * createBitmap throws.
         */
        fun drawBitmap(view: View, scale: Float): Bitmap {
            val bitmap =
                Bitmap.createBitmap(
                    (view.width * scale).toInt(),
                    (view.height * scale).toInt(),
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(bitmap)
            // Scaling the canvas before drawing maps the full-size view onto the smaller bitmap.
            canvas.scale(scale, scale)
            view.draw(canvas)
            return bitmap
        }

        /**
         * Draws the view as drawBitmap does, then keeps only the bottom strip. For a view 400 tall
         * at scale 0.25 with height 80, the bitmap is 100 tall and rows 80 to 99 are kept.
         */
        fun clipView(view: View, scale: Float, height: Float): Bitmap {
            val bitmap =
                Bitmap.createBitmap(
                    (view.width * scale).toInt(),
                    (view.height * scale).toInt(),
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(bitmap)
            canvas.scale(scale, scale)
            view.draw(canvas)
            // height must be above zero and no taller than the view, otherwise the crop's y or
            // height is out of range and createBitmap throws.
            val bitmapHeight = height * scale
            val clippedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                (bitmap.height - bitmapHeight).toInt(),
                bitmap.width,
                bitmapHeight.toInt()
            )
            return clippedBitmap
        }

        /**
         * Crops the same bottom strip from a bitmap that already exists; scale must match the one
         * used to create it.
         */
        fun clipBitmap(bitmap: Bitmap, scale: Float, height: Float): Bitmap {
            val bitmapHeight = height * scale
            val clippedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                (bitmap.height - bitmapHeight).toInt(),
                bitmap.width,
                bitmapHeight.toInt()
            )
            return clippedBitmap
        }

        /**
         * The result has the original's size and config. Transparent pixels in the original show
         * the background color, because the color is filled first and the bitmap is drawn over it.
         */
        fun addBackgroundToBitmap(originalBitmap: Bitmap, backgroundColor: Int): Bitmap {
            val backgroundBitmap =
                Bitmap.createBitmap(
                    originalBitmap.width,
                    originalBitmap.height,
                    originalBitmap.config
                )
            val canvas = Canvas(backgroundBitmap)
            canvas.drawColor(backgroundColor)
            canvas.drawBitmap(originalBitmap, 0f, 0f, null)
            return backgroundBitmap
        }

        /**
         * Blurs the given bitmap in place and returns that same instance. U8_4 matches four-byte
         * ARGB_8888 pixels. The intrinsic accepts a radius above 0 and up to 25.
         */
        fun blur(context: Context, bitmap: Bitmap, radius: Float): Bitmap {
            val renderScript = RenderScript.create(context)
            val input = Allocation.createFromBitmap(renderScript, bitmap)
            val output = Allocation.createTyped(renderScript, input.type)
            val scriptBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            scriptBlur.setRadius(radius)
            scriptBlur.setInput(input)
            scriptBlur.forEach(output)
            output.copyTo(bitmap)
            // Each call creates and then destroys its own RenderScript context and allocations, so
            // nothing stays held between calls.
            input.destroy()
            output.destroy()
            scriptBlur.destroy()
            renderScript.destroy()
            return bitmap
        }
    }
}
