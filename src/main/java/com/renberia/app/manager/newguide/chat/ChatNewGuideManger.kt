/*
 * Shows the chat screen's guide hints as popup windows and tracks the state of the skip hint. One
 * shared instance keeps its transient popups in popupWindowList, so dismissAllPopupWindow can
 * close them together. The up variants post their work to the anchor and remove themselves through
 * a dismiss listener. showPopupWindowRight runs at once and leaves removal to its delayed task.
 * Each hint closes after 3000 ms on the main-thread handler, and the skip flags load from SPUtils
 * at construction.
 */
package com.renberia.app.manager.newguide.chat

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.R
import com.renberia.app.manager.OnlineTimeManager
import com.renberia.app.module.story.chat.state.SessionModel
import com.renberia.lib.Global

class ChatNewGuideManger : IChatNewGuideManger {


    companion object {
        /**
         * Created when the class loads, so every caller of getNewGuideManger shares the same popup
         * list and flags.
         */
        private val newGuideManger = ChatNewGuideManger()
        fun getNewGuideManger() = newGuideManger
    }

    val TAG = "NewGuideManger"

    /**
     * Holds popups for dismissAllPopupWindow. Entries join after they are shown and leave on
     * dismiss or on timeout.
     */
    var popupWindowList = ArrayList<PopupWindow>()

    /**
     * 是否已显示过“跳过”提示
     */
    private var isChatPlaySkipHintFirst = false

    /**
     * 点击过播放页面跳过
     */
    private var isTouchPlaySkipHint = false

    /**
     * The skip methods below read this popup. While it is null they do nothing, and
     * isChatPlaySkipHintShow reports false.
     */
    private var mChatPlaySkipPopupWindow: PopupWindow? = null

    init {
        isChatPlaySkipHintFirst = SPUtils.getInstance().getBoolean("isChatPlaySkipHintFirst")
        LogUtils.i(
                TAG,
                "isChatPlaySkipHintFirst:${isChatPlaySkipHintFirst}"
        )
        isTouchPlaySkipHint = SPUtils.getInstance().getBoolean("isTouchPlaySkipHint")
    }



    fun showPopupWindowUp(container: View, content: String) {
        // The work is posted to the container, so this method returns before the popup exists.
        container.post {
            val contentView =
                    View.inflate(container.context, R.layout.popup_hint_up, null) //设置包含的布局
            val resources=container.context.resources
            // The size comes from the dp_240 and dp_92 dimensions. toInt truncates, so 240.75 px
            // becomes 240.
            val mPopWindow = PopupWindow(
                    contentView,
                    resources.getDimension(R.dimen.dp_240).toInt(),
                    resources.getDimension(R.dimen.dp_92).toInt()
            ) //设置宽高
            val textView = contentView.findViewById<TextView>(R.id.tvPermissionRecommend)
            textView.text = content
            textView.setBackgroundResource(R.mipmap.img_yuyin_tishi_bg)
            mPopWindow.showAsDropDown(container)
            // Removing on dismiss covers both the timeout and any other close, so this path never
            // leaves a closed popup in the list.
            mPopWindow.setOnDismissListener {
                popupWindowList.remove(mPopWindow)
            }
            popupWindowList.add(mPopWindow)
            // The timeout checks isShowing first, so a popup already closed by
            // dismissAllPopupWindow is not dismissed again.
            Global.getMainThreadHandler().postDelayed({
                                                   if (mPopWindow.isShowing) {
                                                       mPopWindow.dismiss()
                                                   }
                                               }, 3000)
        }

    }

    /**
     * Same flow as showPopupWindowUp with a different background. Scheduling the timeout before
     * the listener is set does no harm, because the delayed task cannot run until this block ends.
     */
    fun showPopupWindowUp2(container: View, content: String) {
        container.post {
            val contentView =
                    View.inflate(container.context, R.layout.popup_hint_up, null) //设置包含的布局
            val resources=container.context.resources
            val mPopWindow = PopupWindow(
                    contentView,
                    resources.getDimension(R.dimen.dp_240).toInt(),
                    resources.getDimension(R.dimen.dp_92).toInt()
            ) //设置宽高
            val textView = contentView.findViewById<TextView>(R.id.tvPermissionRecommend)
            textView.text = content
            textView.setBackgroundResource(R.mipmap.img_wenben_tishi_bg)
            mPopWindow.showAsDropDown(container)
            Global.getMainThreadHandler().postDelayed({
                                                   if (mPopWindow.isShowing) {
                                                       mPopWindow.dismiss()
                                                   }
                                               }, 3000)
            mPopWindow.setOnDismissListener {
                popupWindowList.remove(mPopWindow)
            }
            popupWindowList.add(mPopWindow)
        }

    }

    /*显示提示框*/
    fun showPopupWindowRight(container: View, content: String): PopupWindow {
        // Unlike the up variants, this runs at once on the caller's thread. It returns the popup
        // so the caller can set its own dismiss listener.
        val contentView =
                View.inflate(container.context, R.layout.popup_hint_right, null) //设置包含的布局
        val resources=container.context.resources
        val mPopWindow = PopupWindow(
                contentView,
                resources.getDimension(R.dimen.dp_240).toInt(),
                resources.getDimension(R.dimen.dp_92).toInt()
        ) //设置宽高
        val textView = contentView.findViewById<TextView>(R.id.tvPermissionRecommend)
        textView.text = content
        // The offsets move the popup from below the anchor to its right side and up by its height.
        // For a 100 by 40 px anchor, x shifts by +100 and y by -40, so the popup's top-left sits
        // at the anchor's top-right corner.
        mPopWindow
                .showAsDropDown(
                        container,
                        container.width,
                        -container.height,
                        Gravity.CENTER_VERTICAL
                )
        // The entry leaves the list when this task closes the popup, not in a dismiss listener:
        // the caller sets its own listener on the returned popup.
        Global.getMainThreadHandler().postDelayed({
                                               if (mPopWindow.isShowing) {
                                                   mPopWindow.dismiss()
                                               }
                                               popupWindowList.remove(mPopWindow)
                                           }, 3000)
        popupWindowList.add(mPopWindow)
        return mPopWindow
    }


    /**
     * Only logs the use day and the stored touch flag, then marks the hint as shown, in memory
     * only. While that flag is true, againShowChatPlaySkipHint does nothing.
     */
    override fun showChatPlaySkipHint(container: View, sessionModel: SessionModel) {

        LogUtils.i(TAG, "showChatPlaySkipHint ")
        LogUtils.i(TAG, "OnlineTimeManager.getInstance().useDay：${OnlineTimeManager.getInstance().getUseDay()}")
        LogUtils.i(TAG, "isTouchPlaySkipHint：${SPUtils.getInstance().getBoolean("isTouchPlaySkipHint")}")

        isChatPlaySkipHintFirst = true
    }

    override fun againShowChatPlaySkipHint(container: View) {
        LogUtils.i(TAG, "againShowChatPlaySkipHint")
        // Shows the existing popup again only when the first-show flag is false and the popup is
        // not on screen. Repeated calls therefore never show it twice.
        if (mChatPlaySkipPopupWindow != null && !isChatPlaySkipHintFirst && !mChatPlaySkipPopupWindow!!.isShowing) {
            LogUtils.i(TAG, "real againShowChatPlaySkipHint")
            mChatPlaySkipPopupWindow!!.showAsDropDown(container)
        }
    }

    override fun isChatPlaySkipHintShow(): Boolean {
        return mChatPlaySkipPopupWindow?.isShowing ?: false
    }

    override fun saveClickPlaySkip() {
        // Acts at most once and only while getUseDay is below 4. A use day of 3 hides the hint and
        // records the tap; a use day of 4 or more changes nothing.
        if (!isTouchPlaySkipHint && OnlineTimeManager.getInstance().getUseDay() < 4) {
            if (mChatPlaySkipPopupWindow != null && mChatPlaySkipPopupWindow!!.isShowing) {
                mChatPlaySkipPopupWindow!!.dismiss()
            }
            // The memory flag is set before the background write, so a second tap in the meantime
            // is already ignored.
            isTouchPlaySkipHint = true
            Global.getBackgroundHandler().post {
                SPUtils.getInstance().put("isTouchPlaySkipHint", true)
            }
        }
    }

    override fun dismissChatPlaySkipHint() {
        // Hides the popup but keeps the reference, so againShowChatPlaySkipHint can show the same
        // popup later.
        if (mChatPlaySkipPopupWindow != null && mChatPlaySkipPopupWindow!!.isShowing) {
            mChatPlaySkipPopupWindow!!.dismiss()
        }
    }

    fun dismissAllPopupWindow() {
        // 遍历副本：dismiss 会触发监听器从列表中移除
        ArrayList(popupWindowList).forEach {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // Clearing also drops the showPopupWindowRight entries, which have no dismiss listener and
        // would otherwise stay until their timeout task.
        popupWindowList.clear()
    }

    /**
     * 弹出语音提示，只显示一次
     */
    fun showListenerHint(view: View) {
        // The flag is written right after the show request, before the posted popup appears. A
        // later call therefore returns early even if the first popup is not yet on screen.
        val isCompleteListenerHint =
                SPUtils.getInstance().getBoolean("isCompleteListenerHint")
        if (isCompleteListenerHint) {
            return
        } else {
            showPopupWindowUp(view, "对着麦克风讲话，以完成对话互动")
            SPUtils.getInstance().put("isCompleteListenerHint", true)
        }
    }


}
