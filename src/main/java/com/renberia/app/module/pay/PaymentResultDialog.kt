/*
 * Builds a non-cancelable result dialog from a custom layout, sized relative to the screen, and
 * looks up its views by id name.
 */
package com.renberia.app.module.pay

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.dravavio.commondialog.dialog.NormalDialog
import com.dravavio.tool.utils.ScreenUtils
import com.renberia.app.R

class PaymentResultDialog constructor(context: Context) : NormalDialog(context) {


    /**
     * Lazy, so the lookup runs on first use, after init has set the custom layout.
     */
    private val ivPayResult: ImageView by lazy {
        findViewById("ivPayResult")
    }

    init {
        setCancelable(false)
        setCustomView(R.layout.dialog_payment_result)
        setStyle(R.style.TranslucentDialog)
        // The width is 80% of the app screen width; for example, 1080 px gives 864.
        setWidth((ScreenUtils.getAppScreenWidth() * 0.8f).toInt())
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
    }

    // Looks up a view of the custom layout by its id name
    fun <T : View> findViewById(name: String): T {
        // The id is resolved in the app's own package. The cast to T is unchecked, so a type
        // mismatch shows up where the result is used.
        return getView(context.resources.getIdentifier(name, "id", context.packageName)) as T
    }

    fun setImageByResourceId(result: String) {
    }

}
