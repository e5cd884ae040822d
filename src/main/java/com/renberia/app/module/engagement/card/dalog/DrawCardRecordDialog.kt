/*
 * Shows the same draw-record list as DrawCardRecordActivity inside a dialog, reusing that screen's
 * layout and row adapter. The back arrow and the empty page's button both just dismiss it. The
 * caller pushes the records in through setData.
 */
package com.renberia.app.module.engagement.card.dalog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.ActivityDrawCardRecordBinding
import com.renberia.app.module.engagement.card.DrawCardRecordActivity
import com.renberia.lib.bean.engagement.CardTakeRecordsResponse

/**
 * The draw records of CardViewModel.cardTakeRecordsData in a dialog.
 */
class DrawCardRecordDialog(context: Context) : BaseViewBindDialog<ActivityDrawCardRecordBinding>(context) {
    private val recordAdapter = DrawCardRecordActivity.CardRecordAdapter()

    override fun getRootViewBind(): ActivityDrawCardRecordBinding {
        return ActivityDrawCardRecordBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.rvCardsRecord.layoutManager = LinearLayoutManager(context)
        viewBinding.rvCardsRecord.adapter = recordAdapter
        viewBinding.ivBack.setOnClickListener { dismiss() }
        viewBinding.btnTakeCard.setOnClickListener { dismiss() }
    }

    fun setData(response: CardTakeRecordsResponse?) {
        // A null response shows as an empty list with the empty view.
        val records = response?.records.orEmpty()
        recordAdapter.setItemList(records)
        // Unlike the activity, this toggles only the empty view; the list keeps its visibility,
        // and the error view is never used here.
        viewBinding?.emptyView?.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
    }
}
