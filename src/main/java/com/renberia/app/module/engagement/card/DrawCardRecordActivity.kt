/*
 * Shows the user's card-draw records in a list. When there are none, an empty view appears; on
 * failure, a tappable error view retries the request. initView creates CardViewModel and wires up
 * the list, and both initData and initObserve depend on that view model being set. The observer
 * turns each SUCCESS or ERROR state of cardTakeRecordsData into the list, the empty view or the
 * error view, and ignores other states. The nested CardRecordAdapter maps each draw's method code
 * to a label and is reused by DrawCardRecordDialog.
 */
package com.renberia.app.module.engagement.card

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityDrawCardRecordBinding
import com.renberia.lib.bean.engagement.CardRecord
import com.renberia.lib.livedata.StateData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 招募记录: the user's card draws from CardViewModel.cardTakeRecordsData.
 */
class DrawCardRecordActivity : KotlinBaseActivity<ActivityDrawCardRecordBinding>() {
    private lateinit var cardViewModel: CardViewModel
    /**
     * Public and nested so the dialog version of this screen can build the same rows.
     */
    private val recordAdapter = CardRecordAdapter()

    override fun getRootViewBind(): ActivityDrawCardRecordBinding {
        return ActivityDrawCardRecordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        cardViewModel = ViewModelProvider(this).get(CardViewModel::class.java)
        viewBinding.rvCardsRecord.layoutManager = LinearLayoutManager(this)
        viewBinding.rvCardsRecord.adapter = recordAdapter
    }

    override fun initData() {
        cardViewModel.getUserCardTakeRecords()
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener { finish() }
        // The empty page's button leads back to the recruit page that opened this one.
        viewBinding.btnTakeCard.setOnClickListener { finish() }
        viewBinding.errorView.setOnClickListener {
            // The error view is hidden before retrying, so a second failure makes it visible again
            // through the observer.
            viewBinding.errorView.visibility = View.GONE
            cardViewModel.getUserCardTakeRecords()
        }
    }

    override fun initObserve() {
        cardViewModel.cardTakeRecordsData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                // A null response or a null record list is treated as no records, which shows the
                // empty view.
                val records = it.data?.records.orEmpty()
                recordAdapter.setItemList(records)
                // The empty view and the list are always set opposite each other. The error view
                // is left alone here and is hidden only by its own tap handler.
                viewBinding.emptyView.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
                viewBinding.rvCardsRecord.visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
            } else if (it.status == StateData.DataStatus.ERROR) {
                // On error only the error view is turned on. The list and the empty view keep
                // whatever visibility they had before.
                viewBinding.errorView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * One row per draw: kind, diamonds spent and time.
     */
    class CardRecordAdapter : CommonAdapter<CardRecord>() {
        override fun getItemView(viewType: Int): Any = R.layout.item_draw_card_record

        override fun onItemViewConvert(holder: CommonViewHolder?, item: CardRecord?, position: Int) {
            // A null holder or item leaves the row unbound.
            holder ?: return
            item ?: return
            // Known draw codes become labels; for example "TEN_TIMES" shows 普通邂逅十次. Any other code
            // is shown as it is.
            holder.getTextView(R.id.tvRecordMethod).text = when (item.method) {
                "SINGLE_TIMES" -> "普通邂逅一次"
                "TEN_TIMES" -> "普通邂逅十次"
                "ADVANCED_SINGLE_TIMES" -> "精致邂逅一次"
                "ADVANCED_TEN_TIMES" -> "精致邂逅十次"
                else -> item.method
            }
            // For example, costDiamond 10 shows as 钻石 -10.
            holder.getTextView(R.id.tvRecordCost).text = "钻石 -${item.costDiamond}"
            // Date reads createTime as epoch milliseconds. A new formatter is built for each row,
            // using the device locale.
            holder.getTextView(R.id.tvRecordTime).text =
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.createTime))
        }
    }
}
