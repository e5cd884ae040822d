/*
 * Runs one PK match screen. initData reads the "uid" extra, wraps the view binding in AthleticsUI
 * and passes both to AthleticsViewModel.startAthletics. initEvent gives the view model a listener
 * through which it can suspend while audio-record permission is requested, and through which it
 * can show the guide. initObserve turns each pKResultData state into a victory dialog, a failure
 * dialog that can restart the match, or closing the page. onStop stops the match.
 */
package com.renberia.app.module.engagement.charm.athletics

import android.view.LayoutInflater
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityArenaBinding
import com.renberia.app.module.common.permission.PermissionBusiness
import com.renberia.app.module.engagement.charm.athletics.dialog.UserPKFailureDialog
import com.renberia.app.module.engagement.charm.athletics.dialog.UserPKVictoryDialog
import com.renberia.app.module.engagement.charm.athletics.ui.AthleticsUI
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.livedata.StateData
import com.renberia.qiwuvoice.asr.ASRConfigBean
import com.renberia.qiwuvoice.asr.QiWuAsrManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ArenaActivity : KotlinBaseActivity<ActivityArenaBinding>() {

    var uid: String? = null
    /**
     * lateinit: initView must assign this before initData, initEvent, initObserve or onStop read
     * it, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var athleticsViewModel: AthleticsViewModel
    lateinit var athleticsUI: AthleticsUI

    override fun getRootViewBind(): ActivityArenaBinding {
        return ActivityArenaBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        athleticsViewModel = ViewModelProvider(this).get(AthleticsViewModel::class.java)
    }

    override fun initData() {
        uid = intent.getStringExtra("uid")
        try {
            athleticsUI = AthleticsUI(viewBinding)
            // A missing "uid" extra makes uid!! throw a NullPointerException. The catch below then
            // closes the page and shows a toast instead of crashing.
            athleticsViewModel.startAthletics(uid!!, athleticsUI)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            ToastUtil.show("pk对象异常")
        }
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener { finish() }
        // Tapping anywhere on the root layout asks the view model to skip the current step.
        viewBinding.clRootView.setOnClickListener { athleticsViewModel.breakCurrentStep() }
        athleticsViewModel.onUserPKListener = object : AthleticsViewModel.OnUserPKListener {
            // Asks for the record permission on the main thread; starts ASR when granted, otherwise closes the page.
            override suspend fun onPermission() = suspendCancellableCoroutine<Unit> {
                    // Each branch below resumes the continuation exactly once, so the suspended
                    // caller in the view model always continues, whether or not permission is
                    // granted.
                    continuation ->
                    GlobalScope.launch(Dispatchers.Main) {
                        PermissionBusiness.requestAudioRecord(context, Consumer<Boolean> {
                            // The Consumer's Boolean argument is not read; the grant is checked
                            // again through hasRecordPermission.
                            if (PermissionBusiness.hasRecordPermission()) {
                                // The ASR engine is set up with a default ASRConfigBean before
                                // recognition starts.
                                QiWuAsrManager.getInstance().init(ASRConfigBean())
                                QiWuAsrManager.getInstance().startAsr()
                                continuation.resume(Unit)
                            } else {
                                // The continuation is resumed before finish() so the suspended
                                // caller is not left waiting once the page closes.
                                continuation.resume(Unit)
                                finish()
                            }
                        })
                    }
                }
            override fun showNewGuide() {
                athleticsUI.showNewGuide(this@ArenaActivity)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Any move to the background, not only leaving the page, ends the running match.
        athleticsViewModel.stopAthletics()
    }

    override fun initObserve() {
        super.initObserve()
        athleticsViewModel.pKResultData.observe(this, {
            if (it.status == StateData.DataStatus.SUCCESS) {
                // A SUCCESS state that carries no data is ignored.
                val bean = it.data ?: return@observe
                if (bean.win) {
                    UserPKVictoryDialog(this@ArenaActivity, bean.bookCurrency, bean.rankUp).show()
                } else {
                    val failureDialog = UserPKFailureDialog(this@ArenaActivity)
                    failureDialog.onUserPKFailureDialogListener = object :
                        UserPKFailureDialog.OnUserPKFailureDialogListener {
                        override fun onAgain() {
                            // Retry resets the UI and restarts with the same uid. If uid is null,
                            // the tap does nothing and the dialog's own handling applies.
                            if (uid != null) {
                                athleticsUI.restInit()
                                athleticsViewModel.startAthletics(uid!!, athleticsUI)
                            }
                        }

                        override fun onFinish() {
                            finish()
                        }
                    }
                    failureDialog.show()
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                // An ERROR state closes the page and toasts the error text.
                finish()
                ToastUtil.show(it.error)
            }
        })
    }
}
