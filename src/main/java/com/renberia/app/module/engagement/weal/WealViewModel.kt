/*
 * Fetches the welfare task response once and spreads it over three live data streams: the daily
 * rows, the invite task and the reading-time title. A null body or a failure is reported only on
 * the daily-row stream.
 */
package com.renberia.app.module.engagement.weal

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.AccountApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.account.DailyBenefit
import com.renberia.app.bean.account.Task
import com.renberia.app.bean.account.WelfareTaskResponse
import com.renberia.lib.livedata.StateLiveData

/**
 * The welfare tasks: the daily list (each task a type-0 row, then the reading ladder as one
 * type-1 row), the recommended invite task and the reading-time title.
 */
class WealViewModel : BaseViewModel() {
    val recommendTaskListData = StateLiveData<Task>()
    val welfareTaskListData = StateLiveData<List<DailyBenefit>>()
    val readTimeLiveData = StateLiveData<String>()

    fun getWelfareTaskList() {
        QiWuService.getInstance().getRequestAPI(AccountApi::class.java)
            .getWelfareTaskList(object : APICallback<WelfareTaskResponse> {
                override fun onSuccess(data: WelfareTaskResponse?) {
                    if (data == null) {
                        // The return keeps the other two streams from being posted with nothing.
                        handleEmptyError(welfareTaskListData)
                        return
                    }
                    // Daily tasks become type-0 rows in server order, and the reading task is
                    // appended last as a single type-1 row, so 3 tasks give 4 rows.
                    val list = data.tasks.map { DailyBenefit(0, it, null) }.toMutableList()
                    list.add(DailyBenefit(1, null, data.welfareReadTask))
                    welfareTaskListData.postSuccess(list)
                    // The invite task and the title are posted only on success. They are passed on
                    // as received, without a null check.
                    recommendTaskListData.postSuccess(data.inviteFriendsTask)
                    readTimeLiveData.postSuccess(data.title)
                }

                override fun onError(error: ErrorInfo?) {
                    // Errors reach only welfareTaskListData; the invite and read-time streams keep
                    // their last values.
                    handleError(error, welfareTaskListData)
                }
            })
    }
}
