/*
 * Applies a medium-weight serif font from the app's assets to text views, caching the Typeface in
 * a companion field shared by all callers.
 */
package com.renberia.app.help

import android.graphics.Typeface
import android.widget.TextView

class FontsHelp {
    companion object {
        var typefaceSemiBold: Typeface? = null
        fun setSemiBoldTypeface(textView: TextView?) {
            if (null != textView) {
                if (null == typefaceSemiBold) {
                    // Loaded only on first use, from the first non-null view's assets; a missing
                    // asset makes createFromAsset throw.
                    typefaceSemiBold = Typeface.createFromAsset(textView.context.assets, "fonts/SourceHanSerifCN-Medium.otf")
                }
                setTypeface(textView, typefaceSemiBold)
            }
        }
        fun setTypeface(textView: TextView, typeface: Typeface?) {
            if (null != typeface) {
                // Turning off font padding stops the font's extra vertical space from shifting the
                // text.
                textView.includeFontPadding = false
                textView.typeface = typeface
            }
        }
    }
}
