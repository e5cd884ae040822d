/*
 * Binds each TreasureBoxBean to an item_weal_box row and sends row taps to onItemClickListener.
 * Each row shows a red badge only when the count is above zero, the count as text, and the quality
 * title. It also loads an icon through Glide, chosen by matching that title exactly.
 */
package com.renberia.app.module.engagement.weal.box

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.listener.OnItemClickListener

class TreasureBoxAdapter : CommonAdapter<TreasureBoxBean>() {
    var onItemClickListener: OnItemClickListener<TreasureBoxBean>? = null
    /**
     * The JvmName is needed because the property's own setter already has the JVM signature
     * setOnItemClickListener, and the two would clash.
     */
    @JvmName("putOnItemClickListener") fun setOnItemClickListener(listener: OnItemClickListener<TreasureBoxBean>?) { onItemClickListener = listener }

    override fun getItemView(viewType: Int): Any? {
        return R.layout.item_weal_box
    }

    override fun onItemViewConvert(holder: CommonViewHolder?, `object`: TreasureBoxBean?, position: Int) {
        if (holder != null && `object` != null) {
            val number = `object`.count
            // The badge appears only when at least one box is held, so a count of 0 hides it.
            holder.getView(R.id.treasureBoxRedBtn).visibility = if (number > 0) View.VISIBLE else View.GONE
            // The hint view is hidden on every bind.
            holder.getView(R.id.ivBoxHint).visibility = View.GONE
            // A count of 3 shows as X3.
            holder.getTextView(R.id.tvBoxNumber).text = "X$number"
            (holder.getView(R.id.tvBoxQuality) as TextView).text = `object`.boxQuality
            // The icon is picked by exact title match. A title not listed clears the icon, so it
            // shows no image.
            when (`object`.boxQuality) {
                "普通宝箱" -> Glide.with(context).load(R.mipmap.img_putongbaoxiang).into(holder.getView(R.id.ivBoxIcon) as ImageView)
                "精致宝箱" -> Glide.with(context).load(R.mipmap.img_jingzhibaoxiang).into(holder.getView(R.id.ivBoxIcon) as ImageView)
                "华丽宝箱" -> Glide.with(context).load(R.mipmap.img_hualibaoxiang).into(holder.getView(R.id.ivBoxIcon) as ImageView)
                "珍贵宝箱" -> Glide.with(context).load(R.mipmap.img_zhenguibaoxiang).into(holder.getView(R.id.ivBoxIcon) as ImageView)
                "至尊宝箱" -> Glide.with(context).load(R.mipmap.img_zhizunbaoxiang).into(holder.getView(R.id.ivBoxIcon) as ImageView)
                "竞技宝箱" -> Glide.with(context).load(R.mipmap.icon_box_pk).into(holder.getView(R.id.ivBoxIcon) as ImageView)
                "闯关宝箱" -> Glide.with(context).load(R.mipmap.icon_box_challenge).into(holder.getView(R.id.ivBoxIcon) as ImageView)
                else -> {
                    // Clearing cancels any Glide request still pending for this recycled view, so
                    // an image from an earlier row cannot arrive later.
                    Glide.with(context).clear(holder.getView(R.id.ivBoxIcon) as ImageView)
                    (holder.getView(R.id.ivBoxIcon) as ImageView).setImageDrawable(null)
                }
            }
            // The listener is read at click time, so it can be set after rows are bound. The
            // position reported is the one captured at bind time.
            holder.itemView.setOnClickListener { view ->
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemClick(view, `object`, position)
                }
            }
        }
    }
}
