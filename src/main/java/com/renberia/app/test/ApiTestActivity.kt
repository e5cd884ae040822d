/*
 * Provides a manual test screen where each button fires one request and reports the outcome
 * through logs or toasts. onSupportCreate obtains MainViewModel and WordsViewModel scoped to this
 * activity. The click handlers set up in initEvent read those lateinit fields only when clicked,
 * so they must already be assigned by then. The home page entry request goes straight to
 * QiWuService with a MobileAPI callback. The word unlock goes through WordsViewModel and an
 * observed StateData.
 */
package com.renberia.app.test

import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.ViewModelProvider

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.api.MobileAPI
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityApiTestBinding
import com.renberia.app.manager.words.WordsViewModel
import com.renberia.app.module.main.home.MainViewModel
import com.renberia.app.module.user.login.LoadProgressDialog
import com.renberia.lib.livedata.StateData

class ApiTestActivity : KotlinBaseActivity<ActivityApiTestBinding>() {
    lateinit var mainViewModel: MainViewModel
    lateinit var wordsViewModel:WordsViewModel

    /**
     * Log tag used for the ad reward messages below.
     */
    val TAG = "ApiTestActivity"
    override fun initEvent() {
        viewBinding.btLoadMainData.setOnClickListener {

            val progeressDialog = LoadProgressDialog(this)
            progeressDialog.show()
        }
        viewBinding.btLoadHomePageEntry.setOnClickListener {
            // A MobileAPI request object is obtained from the QiWuService singleton. The outcome
            // arrives in the APICallback's onSuccess or onError rather than as a return value.
            QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
                .queryHomePageEntry(object : APICallback<List<StoryListItem>> {
                    // listItem may be null. The first log then prints "item =null", and the let
                    // block skips the per-item logging. Otherwise each item's fields go to one log
                    // line each, and every label gets its own line.
                    override fun onSuccess(listItem: List<StoryListItem>?) {
                        LogUtils.e("item =" + listItem)
                        listItem?.let {
                            for (item in listItem) {
                                LogUtils.e("aipioneerUsername = " + item.aipioneerUsername)
                                LogUtils.e("hot = " + item.hot)
                                LogUtils.e("authorName = " + item.authorName)
                                LogUtils.e("workName = " + item.workName)
                                LogUtils.e("tip = " + item.tip)

                                for (label in item.labels) {
                                    LogUtils.e("label = " + label)
                                }

                                LogUtils.e("image = " + item.image)
                                LogUtils.e("intro = " + item.intro)
                            }
                        }

                    }

                    override fun onError(error: ErrorInfo) {
                        // If code is null, the safe call yields null, so the message reads "error
                        // = null, info = ...".
                        LogUtils.e("error = " + error.code?.toInt() + ", info = " + error.info)
                    }

                })
        }
        viewBinding.btAdUnlockWords.setOnClickListener {
            // Each click calls unlockWordsByAD again with a fixed title and adds an observer to
            // the returned LiveData, owned by this activity. SUCCESS and ERROR each show a toast
            // and log under TAG. Any other status, including a null state, is ignored.
            wordsViewModel.unlockWordsByAD("爱上青丘狐",this).observe(this){
                when (it?.status) {
                    StateData.DataStatus.SUCCESS -> {
                        ToastUtils.show("获得广告奖励")
                        LogUtils.i(TAG, "获得广告奖励")
                    }
                    StateData.DataStatus.ERROR -> {
                        ToastUtils.show("获得广告奖励失败")
                        LogUtils.i(TAG, "获得广告奖励失败")

                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun initView() {
    }

    override fun initData() {

    }

    override fun getRootViewBind(): ActivityApiTestBinding {
        return ActivityApiTestBinding.inflate(LayoutInflater.from(this))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        // Both view models are fetched after super.onSupportCreate. ViewModelProvider(this) keeps
        // returning the same instances for this activity across configuration changes.
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        wordsViewModel = ViewModelProvider(this).get(WordsViewModel::class.java)
    }

}
