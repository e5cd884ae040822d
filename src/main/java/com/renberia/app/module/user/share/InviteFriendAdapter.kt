/*
 * Binds each invite record to an item_share_friend row showing the friend's nickname, invite date,
 * avatar, and a reward label built from awardDay. The rewardUsed flag picks the row background and
 * decides whether the award block or the received marker is visible. Row clicks are passed to
 * onItemClickListener with the record and its position.
 */
package com.renberia.app.module.user.share

import android.text.TextUtils
import android.view.View
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.TimeUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.share.UserInviteBean

/**
 * @Description 邀请好友列表适配器
 */
class InviteFriendAdapter : CommonAdapter<UserInviteBean.Record?>() {
    /**
     * Shown on every row as the diamond count, so changing it only affects rows bound afterwards.
     */
    var awardDay = 3
    var onItemClickListener: OnItemClickListener<UserInviteBean.Record>? = null
    /**
     * JvmName avoids a clash with the property's generated setter, which has the same JVM
     * signature.
     */
    @JvmName("putOnItemClickListener") fun setOnItemClickListener(listener: OnItemClickListener<UserInviteBean.Record>?) { onItemClickListener = listener }

    override fun getItemView(viewType: Int): Any {
        return R.layout.item_share_friend
    }

    override fun onItemViewConvert(holder: CommonViewHolder?, t: UserInviteBean.Record?, posion: Int) {
        if (t != null && holder != null) {
            holder.getTextView(R.id.tvFriendName).text = t.nickName
            // inviteTime is in milliseconds and is formatted as yyyy-MM-dd. When it is null, the
            // date text is left as it was.
            if (t.inviteTime != null) {
                val inviteTime = TimeUtils.millis2String(t.inviteTime!!.toLong(), "yyyy-MM-dd")
                holder.getTextView(R.id.tvFriendInviterTime).text = inviteTime
            }
            val llShareFriend = holder.getView<View>(R.id.llShareFriend)
            holder.getTextView(R.id.tvInviterFriendAwardType).text = awardDay.toString() + "钻石"
            // Rewarded rows use the _2 background and show tvAwardReceived, while the others use
            // _1 and show the award block.
            if (t.rewardUsed) {
                llShareFriend.setBackgroundResource(R.mipmap.img_yaoqing_jilu_lingqu_2)
                holder.getView<View>(R.id.llInviterFriendAward).visibility = View.GONE
                holder.getView<View>(R.id.tvAwardReceived).visibility = View.VISIBLE
            } else {
                llShareFriend.setBackgroundResource(R.mipmap.img_yaoqing_jilu_lingqu_1)
                holder.getView<View>(R.id.llInviterFriendAward).visibility = View.VISIBLE
                holder.getView<View>(R.id.tvAwardReceived).visibility = View.GONE
            }
            // Empty photo names skip loading and put back the layout's placeholder.
            if (!TextUtils.isEmpty(t.photoName)) {
                val ivFriendIcon = holder.getImageView(R.id.ivFriendIcon)
                val context = holder.itemView.context
                ImageLoader.loadImage(context, t.photoName, ivFriendIcon)
            } else {
                holder.getImageView(R.id.ivFriendIcon).setImageResource(R.drawable.placeholder_art_2)
            }
        }
        // The click listener is attached even when t is null. The listener is read at click time,
        // so one set after binding still receives clicks.
        if (null != holder) {
            holder.itemView
                .setOnClickListener { if (onItemClickListener != null) onItemClickListener!!.onItemClick(it, t, posion) }
        }
    }
}
