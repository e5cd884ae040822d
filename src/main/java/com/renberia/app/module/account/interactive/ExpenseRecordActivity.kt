/*
 * Loads the book-coin expense records for the chosen year and month into the list kept by
 * BaseRecordListActivity. The view model is created in onSupportCreate, after the super call.
 * reloadData starts again from page 1, and onListLoadMore asks for the next page. The first page
 * and later pages arrive on separate live data, which are passed to observeRecords with the flags
 * false and true.
 */
package com.renberia.app.module.account.interactive

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.renberia.app.bean.account.TradeRecord
import com.renberia.app.module.account.AccountViewModel
import com.renberia.app.module.account.BaseRecordListActivity

/**
 * 消费记录: the book coins the user spent, month by month.
 */
class ExpenseRecordActivity : BaseRecordListActivity<TradeRecord>() {
    private lateinit var viewModel: AccountViewModel

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AccountViewModel::class.java]
    }

    override fun initData() {
        reloadData()
    }

    override fun initObserve() {
        observeRecords(viewModel.bookExpenseLiveData, false)
        observeRecords(viewModel.bookExpenseMoreLiveData, true)
    }

    override fun reloadData() {
        pageNo = 1
        viewModel.fetchBookExpenseRecordData(year, month)
    }

    override fun onListLoadMore() {
        // ++pageNo raises the page before the request is sent, so after reloadData the first
        // load-more asks for page 2.
        viewModel.fetchBookExpenseRecordData(++pageNo, year, month)
    }
}
