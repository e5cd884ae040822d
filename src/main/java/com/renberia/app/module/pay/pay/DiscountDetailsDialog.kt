/*
 * A bottom popup with a checkbox for each coupon given through setData. Ticks are kept in a set
 * across rebuilds. On confirm the ticked coupons go to the listener in the order they were ticked,
 * and on cancel the listener is only told of the cancel. setData must come before the popup is
 * created, because onCreate builds the rows from the data held at that time.
 */
package com.renberia.app.module.pay.pay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.bean.account.UserVirtualCertConn

/**
 * 优惠券明细: the usable coupons to tick; confirm hands on the ticked ones, cancel gives them up.
 */
@SuppressLint("ViewConstructor")
class DiscountDetailsDialog(context: Context) : BottomPopupView(context) {

    /**
     * Gets onConfirm with the ticked coupons, or onCancel. Both are called after dismiss.
     */
    var onDialogConfirmListener: OnDialogConfirmListener<List<UserVirtualCertConn>>? = null

    var price: Float = 0f

    private var data: List<UserVirtualCertConn> = emptyList()
    /**
     * The LinkedHashSet keeps tick order and ignores a coupon that is ticked twice.
     */
    private val checked = LinkedHashSet<UserVirtualCertConn>()
    private val content = LinearLayout(context)

    init {
        // Applies the builder's options, such as the shadow background, to this popup.
        XPopup.Builder(context).hasShadowBg(true).asCustom(this)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(Color.WHITE)
        bottomPopupContainer.addView(content)
    }

    fun setData(list: List<UserVirtualCertConn>) {
        data = list
        // Drops ticks for coupons that are not in the new list, using the coupons' equals. For
        // example, ticked {A, B} with a new list [B, C] leaves {B}.
        checked.retainAll(list.toSet())
    }

    override fun onCreate() {
        super.onCreate()
        // The rows are cleared first, so creating the popup again doesn't repeat them.
        content.removeAllViews()
        for (cert in data) {
            val box = CheckBox(context)
            box.setTextColor(Color.BLACK)
            // A coupon with a null name is shown as "优惠券", followed by its amount.
            box.text = "${cert.name ?: "优惠券"}  -${cert.amount}"
            // Restores ticks that were kept from an earlier showing or that survived setData.
            box.isChecked = cert in checked
            box.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) checked.add(cert) else checked.remove(cert)
            }
            content.addView(box)
        }
        val cancel = Button(context)
        cancel.text = "取消"
        cancel.setOnClickListener {
            dismiss()
            onDialogConfirmListener?.onCancel()
        }
        val confirm = Button(context)
        confirm.text = "确定"
        confirm.setOnClickListener {
            dismiss()
            // toList hands on a copy, so ticks made later don't change the list the listener got.
            onDialogConfirmListener?.onConfirm(checked.toList())
        }
        content.addView(cancel)
        content.addView(confirm)
    }
}
