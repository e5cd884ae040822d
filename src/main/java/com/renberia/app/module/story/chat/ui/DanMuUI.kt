/*
 * Connects the chat screen's danmaku overlay to a DanMuViewModel. Taps on the icon turn the
 * overlay on or off. A long press starts sending a danmaku. Likes and reports on single items go
 * to the view model. Results come back only through the LiveData streams registered in
 * initObserver, and those callbacks update the DanMuContentView, the toggle icon and the input
 * dialog. The hosting context must be a ChatActivity, because it is cast to one both as lifecycle
 * owner and for starting activities.
 */
package com.renberia.app.module.story.chat.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.base.ui.BaseUI
import com.renberia.app.bean.danmu.DanMuChannelSettingView
import com.renberia.app.manager.engamement.danmu.DanMu
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.story.chat.ChatActivity
import com.renberia.app.module.story.chat.control.KeyboardManager
import com.renberia.app.module.story.chat.dailog.ConfirmationDialog
import com.renberia.app.module.story.chat.dailog.DanmakuInputPromptDialog
import com.renberia.app.module.story.chat.dailog.DanmakuReportDialog
import com.renberia.app.module.story.chat.view.DanMuContentView
import com.renberia.app.module.story.chat.viewmodel.DanMuViewModel
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.livedata.StateData

class DanMuUI(
    view: View,
    val danMuViewModel: DanMuViewModel,
    val keyboardManager: KeyboardManager,
) : BaseUI(view) {
    val TAG = "DanMuUI"
    var onDanMuClickListener: OnDanMuClickListener? = null
    /**
     * Created once with this UI and reused on every long press that fails validation.
     */
    val confirmationDialog = ConfirmationDialog(context)
    lateinit var flDanMuRoot: View
    lateinit var danMuContent: DanMuContentView
    lateinit var tvDanMu: TextView
    lateinit var ivDanMu: ImageView
    /**
     * Keeps the latest input dialog so closeEditDanMu can dismiss it; null until the first hint
     * arrives.
     */
    var danmakuInputPromptDialog: DanmakuInputPromptDialog? = null

    /**
     * The observer lambdas read lateinit views, so no value may be delivered before initView has
     * assigned them.
     */
    init {
        initObserver()
    }

    override fun initView(view: View?) {
        // With no root the lateinit views stay unassigned, and the first access in initEvent would
        // throw UninitializedPropertyAccessException.
        if (view == null) {
            return
        }
        flDanMuRoot = view.findViewById(R.id.flDanMuRoot)
        danMuContent = view.findViewById(R.id.danMuContent)
        tvDanMu = view.findViewById(R.id.tvDanmu)
        ivDanMu = view.findViewById(R.id.ibVoiceTouchChange)
    }

    override fun initData() {
        super.initData()
    }

    override fun initEvent() {
        // A tap only asks the view model to flip the switch; the icon and overlay change later,
        // when danMuOnOffLiveData reports SUCCESS.
        ivDanMu.setOnClickListener {
            danMuViewModel.changeOnOff()
        }
        // Nothing happens while the overlay is off. When it is on, validate() decides between
        // requesting the input hint, which later opens the dialog through danMuHintListData, and a
        // prompt offering the pay screen. Returning true consumes the press so the click listener
        // does not also fire.
        ivDanMu.setOnLongClickListener {
            if (danMuViewModel.getDanMuOnOff()) {
                if (danMuViewModel.validate()) {
                    danMuViewModel.openDanMuHint()
                } else {
                    confirmationDialog.setTitleText("你不是VIP会员，暂无资格发送弹幕")
                    confirmationDialog.setConfirmText("成为VIP")
                    confirmationDialog.setOnConfirmationClickListener(object : ConfirmationDialog.OnConfirmationClickListener{
                        override fun onConfirm() {
                            // Starts the pay screen for a result with request code 103 from the
                            // ChatActivity context.
                            ActivityUtils.startActivityForResult(
                                context as ChatActivity,
                                PayCenterActivity::class.java,
                                103
                            )
                        }
                    })
                    confirmationDialog.show()
                }
            }
            true
        }
        danMuContent.setOnDanMuClickListener(object : DanMuContentView.OnDanMuClickListener {
            override fun onLike(danmu: DanMu) {
                danMuViewModel.likeDanMu(danmu)
            }

            override fun onReported(danmu: DanMu) {
                // A new report dialog is built for each reported item, so its listener captures
                // that item's id.
                val dialog = DanmakuReportDialog(context)
                dialog.setOnDanmuReportClickListener(object : DanmakuReportDialog.OnDanmuReportClickListener{
                    override fun onReport(list: MutableList<String>, isMaskUser: Boolean) {
                        danMuViewModel.reportDanmu(danmu.id, isMaskUser, list)
                    }
                })
                dialog.show()
            }
        })
    }

    private fun initObserver() {
        val danMuHintListData = danMuViewModel.getDanMuHintListData()
        // Only non-null settings open the dialog, and each such emission builds a new
        // DanmakuInputPromptDialog.
        danMuHintListData.observe(context as ChatActivity) { data ->
            val danMuHint = data.data as DanMuChannelSettingView?
            if (danMuHint != null) {
                LogUtils.i(TAG, "data:${danMuHint}")
                openEditDanMu(danMuHint)
            }
        }
        val danMuWordsListData = danMuViewModel.getDanMuWordsListData()
        // Lists are appended only on SUCCESS and only when non-empty; loading and error states are
        // ignored.
        danMuWordsListData.observe(context as ChatActivity) { data ->
            if (data.status == StateData.DataStatus.SUCCESS) {
                val danMu = data.data as List<DanMu>?
                if (danMu != null && danMu.isNotEmpty()) {
                    danMuContent.addDanMuList(danMu)
                }
            }
        }
        val danMuSendLiveData = danMuViewModel.getDanMuSendLiveData()
        // A sent item is marked isOwn before it is added to the overlay; an ERROR only shows a
        // toast.
        danMuSendLiveData.observe(context as ChatActivity) { data ->
            if (data.status == StateData.DataStatus.SUCCESS) {
                val danMu = data.data as DanMu?
                LogUtils.i(TAG, "弹幕发送成功：${data.data}")
                if (danMu != null) {
                    danMu.isOwn = true
                    danMuContent.addDanmu(danMu)
                }
            } else if (data.status == StateData.DataStatus.ERROR) {
                ToastUtil.show("弹幕发送失败，请稍后发送！！！")
            }
        }
        val danMuUpdateLiveData = danMuViewModel.getDanMuUpdateLiveData()
        // On ERROR, the errorCode from the state is passed to removeDanMu, and then a toast is
        // shown.
        danMuUpdateLiveData.observe(context as ChatActivity) { data ->
            if (data.status == StateData.DataStatus.SUCCESS) {
                val danMu = data.data as DanMu?
                LogUtils.i(TAG, "弹幕更新成功：${data.data}")
                if (danMu != null) {
                    danMuContent.updateDanMu(danMu)
                }
            } else if (data.status == StateData.DataStatus.ERROR) {
                val errorCode = data.errorCode
                danMuContent.removeDanMu(errorCode)
                ToastUtil.show("弹幕发送失败")
            }
        }
        val danMuOnOffLiveData = danMuViewModel.getDanMuOnOffLiveData()
        // Every successful switch change first dismisses any open input dialog. A null value
        // counts as off, so both the icon and the overlay fall back to the closed state.
        danMuOnOffLiveData.observe(context as ChatActivity) { data ->
            if (data.status == StateData.DataStatus.SUCCESS) {
                closeEditDanMu()
                val value = data.data as Boolean?
                val danMuOnOff = value ?: false
                ivDanMu.setImageResource(if (danMuOnOff) R.mipmap.icon_duihua_qiehuan else R.mipmap.icon_duihua_un_qiehuan)
                if (danMuOnOff) {
                    danMuContent.openDanMu()
                } else {
                    danMuContent.closeDanMu()
                }
            }
        }
    }

    fun openEditDanMu(data: DanMuChannelSettingView) {
        // The field is overwritten on each call, so closeEditDanMu only reaches the most recently
        // opened dialog.
        danmakuInputPromptDialog = DanmakuInputPromptDialog(context)
        danmakuInputPromptDialog?.setOnItemClickListener(object : OnItemClickListener<String> {
            override fun onItemClick(view: View, t: String, position: Int) {
                // The chosen string is sent unchanged, and the outcome arrives through
                // danMuSendLiveData.
                danMuViewModel.sendDanMu(t)
            }
        })
        danmakuInputPromptDialog?.setData(data)
        danmakuInputPromptDialog?.show()
    }

    fun closeEditDanMu() {
        // Does nothing when no dialog has been opened yet.
        danmakuInputPromptDialog?.dismiss()
    }

    interface OnDanMuClickListener{
        fun onOpenEditDanMu()
        fun onCloseEditDanMu()
    }
}
