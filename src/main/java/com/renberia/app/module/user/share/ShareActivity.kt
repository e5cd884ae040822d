/*
 * Runs the invite-friends screen, where users can share their own invite code, open the page for
 * entering someone else's code, and claim rewards for friends they invited. Every onResume asks
 * the view model to reload invite data, and the observer set up in initObserve redraws the screen
 * from each successful result: the header, the reward amounts, the share button and the friend
 * list. Tapping a friend row claims that friend's reward through a live data object made for that
 * one request. A successful claim triggers another reload, so the list refreshes through the same
 * observer. shareViewModel is lateinit, so onSupportCreate must run before initObserve or onResume
 * use it.
 */
package com.renberia.app.module.user.share

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.RegexUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.share.UserInviteBean
import com.renberia.app.databinding.ActivityNewShareBinding
import com.renberia.app.manager.ShareManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.ICallBack
import com.renberia.lib.livedata.StateData

/**
 * description: 分享界面,用户写邀请码和邀请好友在一个界面
 */
class ShareActivity : KotlinBaseActivity<ActivityNewShareBinding>() {
    val TAG = "ShareActivity"
    lateinit var shareViewModel: ShareViewModel
    /**
     * Last successful invite data, or null until the first load succeeds; the write-code button
     * reads it on every tap.
     */
    private var userInviteBean: UserInviteBean? = null
    /**
     * Created in initView; initEvent attaches its item listener through ?., so nothing is attached
     * if the adapter does not exist yet.
     */
    var inviteFriendAdapter: InviteFriendAdapter? = null

    override fun getRootViewBind(): ActivityNewShareBinding {
        return ActivityNewShareBinding.inflate(LayoutInflater.from(this))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        UpdateManager.updateActionAndQiWu("view_invite_user_page", "", "拉新界面")
        // Scoped to this activity, so the same view model instance survives a configuration
        // change.
        shareViewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
    }


    override fun initView() {
        inviteFriendAdapter = InviteFriendAdapter()
        viewBinding.rvFriendList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvFriendList.adapter = inviteFriendAdapter
    }

    override fun initData() {
        LogUtils.i(TAG, "initData")
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener {
            back()
        }
        viewBinding.scroll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                LogUtils.i(TAG, "scrollY:" + scrollY)
                // The two thresholds leave a gap between them. Scrolling past dp_36 calls
                // showTitle and scrolling back under dp_24 calls hideTitle, while positions in
                // between change nothing. This stops repeated toggling around a single value.
                val dimensionFirst = resources.getDimension(R.dimen.dp_36)
                val dimensionSecond = resources.getDimension(R.dimen.dp_24)
                if (scrollY > dimensionFirst) {
                    showTitle()
                }
                if (scrollY < dimensionSecond) {
                    hideTitle()
                }
            }
        })
        viewBinding.btWriteCode.setOnClickListener {
            // Nothing happens on tap until loaded data carries a non-null activityDesc.
            userInviteBean?.setting?.activityDesc?.let { activityDesc ->
                val intent = Intent(this, InviteCodeWriteActivity::class.java)
                intent.putExtra("activityDesc", userInviteBean?.setting?.activityDesc)
                startActivity(intent)
            }
        }

        inviteFriendAdapter?.setOnItemClickListener(object : OnItemClickListener<UserInviteBean.Record> {
            override fun onItemClick(view: View, data: UserInviteBean.Record?, position: Int) {
                receiveFriendAward(data)
            }
        })
    }


    override fun initObserve() {
        // Only SUCCESS states are handled; other statuses leave the previous UI as it was.
        shareViewModel.userInviteLiveData.observe(this) { state ->
            if (state.status == StateData.DataStatus.SUCCESS) {
                userInviteBean = state.data
                userInviteBean?.let { userInviteBean ->
                    //展示顶部我的邀请码
                    setMyInvite(userInviteBean)
                }
                //去邀请好友的监听
                viewBinding.btInviteFriend.setOnClickListener {
                    UpdateManager.updateActionAndQiWu("click_invite_user_page", "select", "去邀请")
                    ShareManager.share(this, state.data?.inviteCode, object : ICallBack {
                        override fun onSucceed(resultMsg: String?) {
                            UpdateManager.updateActionAndQiWu("click_invite_user_page", "select", "拉起第三方应用")
                        }

                        override fun onFailed(errorCode: Int, errorMsg: String?) {
                            ToastUtil.show("分享失败:$errorMsg")
                        }
                    })
                }
                //奖励天数
                setAwardDay(userInviteBean)
                //好友列表数据
                userInviteBean?.records?.let { list ->
                    setFriendListData(list)
                }
            }
        }
    }

    private fun setMyInvite(userInviteBean: UserInviteBean) {
        // The outer container is shown when either condition holds and is never hidden here, so it
        // stays visible after a later reload.
        if (userInviteBean.canTakePartInActivity == true || !TextUtils.isEmpty(userInviteBean.fromUserNickName)) {
            viewBinding.flInvite.visibility = View.VISIBLE
        }
        // canTakePartInActivity takes priority, so the user's own code is shown even if an inviter
        // nickname exists. If neither condition holds, both sub-containers keep their current
        // visibility.
        if (userInviteBean.canTakePartInActivity == true)
        {
            viewBinding.tvMyInviteCodeContainer.visibility = View.VISIBLE
            viewBinding.tvMyInviteContainer.visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(userInviteBean.fromUserNickName)) //如果已经写了邀请码
            {
                viewBinding.tvMyInviteCodeContainer.visibility = View.GONE
                viewBinding.tvMyInviteContainer.visibility = View.VISIBLE
                viewBinding.tvMyInviteName.text = userInviteBean.fromUserNickName
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the data refreshes after returning from
        // InviteCodeWriteActivity. The result arrives through userInviteLiveData, and the live
        // data returned here is ignored.
        shareViewModel.requestInviteAwardData()
    }

    /**
     * 领取好友的邀请奖励
     *
     * @param record
     */
    private fun receiveFriendAward(record: UserInviteBean.Record?) {
        // Rows already claimed are skipped without a message, and a record with no userId shows
        // the failure toast.
        if (record == null || record.rewardUsed) {
            return
        } else if (record.userId != null) {
            // Each tap creates and observes a new live data tied to this activity's lifecycle, so
            // it receives that single claim's result.
            val liveData = shareViewModel.requestFriendReward(record.userId!!)
            liveData.observe(this) { state ->
                if (state.status == StateData.DataStatus.SUCCESS) {
                    // Reloads all invite data rather than updating the one record, so rewardUsed
                    // comes fresh from the server.
                    shareViewModel.requestInviteAwardData()
                    ToastUtil.show("领取奖励成功")
                } else {
                    ToastUtil.show("领取奖励失败")
                }
            }
        } else {
            ToastUtil.show("领取奖励失败")
        }

    }

    private fun setAwardDay(userInviteBean: UserInviteBean?) {
        // The old-user reward goes to "me" and is also passed to the adapter as awardDay; the
        // new-user reward goes to the friend's label.
        val dayMe: Int? = userInviteBean?.setting?.oldUserReward?.bookCurrency
        val dayFriend: Int? = userInviteBean?.setting?.newUserReward?.bookCurrency
        if (dayMe != null) {
            viewBinding.tvMeAwardDay.text = "" + dayMe
            inviteFriendAdapter?.awardDay = dayMe
        }
        if (dayFriend != null) {
            viewBinding.tvFriendAwardDay.text = "" + dayFriend
        }
    }

    private fun setFriendListData(data: List<UserInviteBean.Record>) {
        // Replaces the entire list and redraws it. The counter shows the list size; for example, 3
        // records give "累计邀请：3人".
        inviteFriendAdapter?.setDataList(data)
        inviteFriendAdapter?.notifyDataSetChanged()
        if (data.isNotEmpty()) {
            viewBinding.llFriendList.visibility = View.VISIBLE
            viewBinding.tvFriendCount.text = "累计邀请：" + data.size + "人"
        } else {
            viewBinding.llFriendList.visibility = View.GONE
        }
    }

    private fun createRecord(): UserInviteBean.Record {
        val record = UserInviteBean.Record()
        record.nickName = "满山的猴子我腚最红"
        record.rewardUsed = false
        record.inviteTime = System.currentTimeMillis()
        return record
    }

    private fun hideTitle() {
    }

    private fun showTitle() {
    }


    /**
     * Matches an optional minus sign, then digits, then an optional decimal part: "12" and "-3.5"
     * pass, "abc" and "1." do not.
     */
    private fun checkInviteCode(inviteCode: String): Boolean {
        return RegexUtils.isMatch("-?\\d+(\\.\\d+)?", inviteCode)
    }
}
