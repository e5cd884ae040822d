package com.renberia.app.module.account.interactive

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.renberia.app.bean.account.TradeRecord
import com.renberia.app.module.account.AccountViewModel
import com.renberia.app.module.account.BaseRecordListActivity
import com.renberia.lib.livedata.StateData
import com.renberia.lib.livedata.StateLiveData

/**
 * 领取记录: the book coins the user got, month by month.
 */
class ClaimRecordActivity : BaseRecordListActivity<TradeRecord>() {
    private lateinit var viewModel: AccountViewModel

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AccountViewModel::class.java]
    }

    override fun initData() {
        reloadData()
    }

    override fun initObserve() {
        observeRecords(viewModel.bookClaimLiveData, false)
        observeRecords(viewModel.bookClaimMoreLiveData, true)
    }

    override fun reloadData() {
        pageNo = 1
        viewModel.fetchBookClaimRecordData(year, month)
    }

    override fun onListLoadMore() {
        viewModel.fetchBookClaimRecordData(++pageNo, year, month)
    }
}

/**
 * Shows a page of records: the first page replaces the list (or shows the empty or error view),
 * later pages are added; a page shorter than 10 is the last.
 */
internal fun BaseRecordListActivity<TradeRecord>.observeRecords(data: StateLiveData<List<TradeRecord>>, more: Boolean) {
    data.observe(this) {
        val records = it.data.orEmpty()
        when {
            it.status == StateData.DataStatus.SUCCESS && more -> {
                bookRecordAdapter.addDataList(records)
                bookRecordAdapter.notifyDataSetChanged()
                completeLoadMore()
            }
            it.status == StateData.DataStatus.SUCCESS -> {
                bookRecordAdapter.setItemList(records)
                if (records.isEmpty()) showEmptyView() else showContent()
                completeRefresh()
            }
            it.status == StateData.DataStatus.ERROR -> {
                // A failed later page takes its number back, so the next load asks for it again.
                if (more) {
                    pageNo--
                    completeLoadMore()
                } else {
                    showErrorView()
                }
                return@observe
            }
            else -> return@observe
        }
        if (records.size < 10) hideMoreData()
    }
}
