/*
 * Shows a non-cancelable dialog, 80% of the screen wide, that lists VIP cards in a horizontal
 * RecyclerView. The constructor fills the adapter from SkillPayData, and onCreate attaches the
 * list. Callers read the chosen card name and price from the adapter.
 */
package com.renberia.app.module.pay

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravavio.commondialog.dialog.NormalDialog
import com.dravavio.tool.utils.ScreenUtils
import com.renberia.app.R
import com.renberia.app.module.pay.old.UserVipCenterUI

class BuyVipCardDialog(
    context: Context,
    skillPayData: SkillPayData,
) : NormalDialog(context) {

    /**
     * Lazy, so the lookup waits until first use in onCreate, after the custom view is set.
     */
    private val mRecyclerView by lazy { findViewById<RecyclerView>("rvVip") }

    private val vipCardAdapter = UserVipCenterUI.VipCardAdapter()

    init {
        setCustomView(R.layout.dialog_buy_vip_card)
        // 设置宽、高
        setStyle(R.style.TranslucentDialog)
        // For example, a 1080 px screen gives a width of 864.
        setWidth((ScreenUtils.getAppScreenWidth() * 0.8f).toInt())
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        // Items are loaded once at construction, before the adapter is attached.
        vipCardAdapter.setItemList(UserVipCenterUI.getDataList(skillPayData))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRecyclerView.adapter = vipCardAdapter
    }

    /**
     * Both getters ask the adapter on every read, so they reflect the current selection.
     */
    val currentSelectCardName get() = vipCardAdapter.getCurrentSelectCardName()

    val currentSelectPrice get() = vipCardAdapter.getCurrentSelectPrice()

    // Looks up a view by its resource id name
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(name: String): T {
        // The caller's T must match the real view type; a wrong T fails at the caller's use, not
        // here.
        val view: View = getView(context.resources.getIdentifier(name, "id", context.packageName))
        return view as T
    }
}
