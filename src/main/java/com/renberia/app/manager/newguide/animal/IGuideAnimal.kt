/*
 * Shared contract for the looping hint animations: startAnimal attaches a view and runs, and
 * stopAnimator halts the animation and releases it.
 */
package com.renberia.app.manager.newguide.animal

import android.view.View

interface IGuideAnimal {
    fun startAnimal(view: View?)
    fun stopAnimator()
}
