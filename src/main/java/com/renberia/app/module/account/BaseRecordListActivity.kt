/*
 * Base activity for month-filtered trade record lists, providing a month label, a month picker, a
 * load-more list and separate empty and error views. Subclasses implement reloadData and may
 * override onListLoadMore and onListRefresh. They use pageNo, year and month to build their
 * requests, then call completeLoadMore, completeRefresh, the show methods and hideMoreData to
 * drive the screen. year and month stay null until the user confirms a choice in the picker.
 */
package com.renberia.app.module.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.bean.account.DiamondSourceType
import com.renberia.app.bean.account.TradeRecord
import com.renberia.app.databinding.ActivityBaseRecordListBinding
import com.renberia.app.module.account.dialog.TimePickerDialog
import com.renberia.app.utils.TimeFormatUtil

abstract class BaseRecordListActivity<T> : KotlinBaseActivity<ActivityBaseRecordListBinding>() {

    /**
     * Starts at 1 and nothing in this class changes it, so subclasses own the paging, including
     * any reset on reload.
     */
    var pageNo = 1
    var month: Int? = null
    var year: Int? = null

    /**
     * Assigned in initView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var bookRecordAdapter: BookCoinClaimRecordAdapter

    override fun getRootViewBind(): ActivityBaseRecordListBinding {
        return ActivityBaseRecordListBinding.inflate(LayoutInflater.from(context))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
    }

    override fun initView() {
        bookRecordAdapter = BookCoinClaimRecordAdapter()

        // Pull-to-refresh is off, so onListRefresh only runs if a subclass turns refresh back on,
        // while scrolling to the end triggers onListLoadMore.
        viewBinding.refreshLoadView.setRefreshEnabled(false)
        viewBinding.refreshLoadView.setLoadmoreEnabled(true)

        // The label starts at the current month, using the same year-and-month form that the
        // picker writes later.
        viewBinding.tvData.setText(
            TimeFormatUtil.getFormattedTime(
                System.currentTimeMillis(),
                "yyyy年MM月"
            ).toString()
        )

        viewBinding.storyRecyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.storyRecyclerView.adapter = bookRecordAdapter
    }

    override fun initEvent() {
        // Tapping the error view retries through the subclass's reloadData.
        viewBinding.errorView.setOnClickListener {
            reloadData()
        }
        viewBinding.refreshLoadView.setOnRefreshLoadListener(object :
            RefreshLoadViewBehavior.OnRefreshLoadListener {
            override fun onRefresh() {
                onListRefresh()
            }

            override fun onLoadmore() {
                onListLoadMore()
            }
        })
        viewBinding.tvChooseTime.setOnClickListener {
            var timePickerDialog = TimePickerDialog(context)
            timePickerDialog.setOnDialogConfirmListener(object : OnDialogConfirmListener<IntArray> {
                // Reads index 0 as the year and index 1 as the month, so the dialog must deliver
                // at least two values.
                override fun onConfirm(t: IntArray) {
                    // 选定时间后关闭弹窗并重新加载记录
                    year = t[0]
                    month = t[1]
                    // Pads the month to two digits, so 3 becomes "03", matching the yyyy年MM月 label
                    // that initView shows.
                    viewBinding.tvData.text = "${t[0]}年${"%02d".format(t[1])}月"
                    timePickerDialog.dismiss()
                    // Runs after year and month are stored so the subclass sees the new values;
                    // pageNo is not reset here.
                    reloadData()
                }
            })
            timePickerDialog.show()
        }
    }


    fun completeRefresh() {
        viewBinding.refreshLoadView.completeRefresh()
    }

    fun completeLoadMore() {
        viewBinding.refreshLoadView.completeLoadmore()
    }

    /**
     * The three show methods make the list, empty view and error view mutually exclusive, and the
     * month label is visible only together with the list.
     */
    fun showContent() {
        viewBinding.refreshLoadView.visibility = View.VISIBLE
        viewBinding.tvData.visibility = View.VISIBLE
        viewBinding.emptyView.visibility = View.GONE
        viewBinding.errorView.visibility = View.GONE
    }

    fun showEmptyView() {
        viewBinding.tvData.visibility = View.GONE
        viewBinding.refreshLoadView.visibility = View.GONE
        viewBinding.emptyView.visibility = View.VISIBLE
        viewBinding.errorView.visibility = View.GONE
    }

    fun showErrorView() {
        viewBinding.tvData.visibility = View.GONE
        viewBinding.refreshLoadView.visibility = View.GONE
        viewBinding.emptyView.visibility = View.GONE
        viewBinding.errorView.visibility = View.VISIBLE
    }

    /**
     * Nothing in this class turns load-more back on after this, because initView enables it only
     * once.
     */
    fun hideMoreData() {
        viewBinding.refreshLoadView.setLoadmoreEnabled(false)
    }

    protected open fun onListLoadMore() {}

    protected open fun onListRefresh() {}


    abstract fun reloadData()

    /**
     * Binds one TradeRecord per row: an icon chosen by sourceType, the date, a signed amount, a
     * title and a subtitle.
     */
    class BookCoinClaimRecordAdapter : CommonAdapter<TradeRecord>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_book_coin_claim_record
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, t: TradeRecord?, position: Int) {
            if (holder != null && t != null) {
                val ivCoinIcon: ImageView = holder.getImageView(R.id.ivCoinIcon)
                val sourceType = t.sourceType
                // A sourceType that matches none of the branches leaves the image untouched, so a
                // recycled row keeps the icon of the item it showed before.
                if (sourceType == DiamondSourceType.AD.value) {
                    //观看视频
                    ivCoinIcon.setImageResource(R.mipmap.img_video_play)
                } else if (sourceType == DiamondSourceType.WORK_BOX.value) {
                    //领取宝箱
                    ivCoinIcon.setImageResource(R.mipmap.icon_baoxiang)
                } else if (sourceType == DiamondSourceType.CRYSTAL.value) {
                    //作品解锁
                    ivCoinIcon.setImageResource(R.mipmap.img_shuijing)
                } else if (sourceType == DiamondSourceType.READ.value) {
                    //阅读时长
                    ivCoinIcon.setImageResource(R.mipmap.img_reading)
                } else if (sourceType == DiamondSourceType.BUY_VIP.value) {
                    //兑换会员
                    ivCoinIcon.setImageResource(R.mipmap.img_duihuanshubi_vip)
                } else if (sourceType == DiamondSourceType.TAKE_CARD.value) {
                    //兑换卡牌
                    ivCoinIcon.setImageResource(R.mipmap.img_duihuanshubi_xiehou)
                } else if (sourceType == DiamondSourceType.CASH_CURRENCY.value) {
                    //兑换现金代金券
                    ivCoinIcon.setImageResource(R.mipmap.img_vip)
                } else if (sourceType == DiamondSourceType.PK_CARD.value) {
                    //兑换PK卡
                    ivCoinIcon.setImageResource(R.mipmap.icon_claim_pk)
                } else if (sourceType == DiamondSourceType.WEBDRAMA_TASK.value) {
                    //短剧任务
                    ivCoinIcon.setImageResource(R.mipmap.img_video_play_claim)
                }
                // createTime goes through TimeFormatUtil with the day pattern, giving a dotted
                // year.month.day string.
                holder.getTextView(R.id.tvCoinTime)
                    .setText(
                        TimeFormatUtil.getFormattedTime(
                            t.createTime,
                            "yyyy.MM.dd"
                        ).toString()
                    )
                // Only tradeType 1 gets an explicit plus sign, so an amount of 5 shows as "+5".
                // Any other type prints the amount as stored, so a minus sign must already be in
                // the data.
                if (t.tradeType == 1) {
                    holder.getTextView(R.id.tvCoinPrice).setText("+${t.amount}")
                } else {
                    holder.getTextView(R.id.tvCoinPrice)
                        .setText("${t.amount}")
                }
                holder.getTextView(R.id.tvCoinTitle).setText(t.title)
                holder.getTextView(R.id.tvCoinDescription).setText(t.subTitle)
            }
        }

    }

}
