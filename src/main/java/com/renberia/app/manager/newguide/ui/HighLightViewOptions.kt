/*
 * Holds per-view highlight settings for the guide: padding, corner round, shape, and an optional
 * click listener.
 */
package com.renberia.app.manager.newguide.ui

import android.view.View

import com.app.hubert.guide.model.HighLight

class HighLightViewOptions(val highLightView: View) {

    var padding = 0
    var round = 0
    var shape: HighLight.Shape = HighLight.Shape.RECTANGLE
    var onClickListener: View.OnClickListener? = null
}
