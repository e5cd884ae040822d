package com.renberia.app.module.fight.ready

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.card.Card

/**
 * Binds Card items, showing name, image, quantity, star level and rarity badge, and tracks
 * multi-selection. selectMap holds the checked state for each adapter position. Each click toggles
 * that state and shows a toast when more than three cards would be selected. It then refreshes the
 * check mark and notifies onItemClickListener. getPositionCard finds a card's index in itemList by
 * id.
 */
class AllCardsAdapter : CommonAdapter<Card>() {
    var onItemClickListener: OnItemClickListener<Card>? = null
    /**
     * JvmName gives this function a different JVM name, so it does not clash with the setter that
     * the onItemClickListener property already generates.
     */
    @JvmName("putOnItemClickListener") fun setOnItemClickListener(listener: OnItemClickListener<Card>?) { onItemClickListener = listener }
    /**
     * Keyed by adapter position, not by card id, and a missing key counts as unselected.
     */
    var selectMap = HashMap<Int, Boolean>()
    override fun getItemView(viewType: Int): Any {
        return R.layout.item_all_cards
    }

    override fun onItemViewConvert(holder: CommonViewHolder?, data: Card?, position: Int) {
        data ?: return
        holder?.getView<TextView>(R.id.tvCardName)?.text = data.name
        holder?.getView<ImageView>(R.id.ivCardBackground)?.let {
            Glide.with(context).load(data.picUrl).into(it)
        }
        holder?.getView<TextView>(R.id.tvCardCount)?.text = data.quantity.toString()
        val starLevel = data.starLevel
        // All six stars are hidden first, so a recycled view keeps no stars from an earlier card.
        // Star 1 is then always shown.
        holder?.getView<ImageView>(R.id.ivStar1)?.visibility = View.GONE
        holder?.getView<ImageView>(R.id.ivStar2)?.visibility = View.GONE
        holder?.getView<ImageView>(R.id.ivStar3)?.visibility = View.GONE
        holder?.getView<ImageView>(R.id.ivStar4)?.visibility = View.GONE
        holder?.getView<ImageView>(R.id.ivStar5)?.visibility = View.GONE
        holder?.getView<ImageView>(R.id.ivStar6)?.visibility = View.GONE
        holder?.getView<ImageView>(R.id.ivStar1)?.visibility = View.VISIBLE
        // Each nested check shows one more star. starLevel 3 shows stars 1 to 3, while 0, a
        // negative value or anything above 5 shows all six.
        if (starLevel != 1) {
            holder?.getView<ImageView>(R.id.ivStar2)?.visibility = View.VISIBLE
            if (starLevel != 2) {
                holder?.getView<ImageView>(R.id.ivStar3)?.visibility = View.VISIBLE
                if (starLevel != 3) {
                    holder?.getView<ImageView>(R.id.ivStar4)?.visibility = View.VISIBLE
                    if (starLevel != 4) {
                        holder?.getView<ImageView>(R.id.ivStar5)?.visibility = View.VISIBLE
                        if (starLevel != 5) {
                            holder?.getView<ImageView>(R.id.ivStar6)?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        holder?.getView<View>(R.id.ivCheck)?.visibility =
            if (selectMap[position] == true) View.VISIBLE else View.GONE
        val ivCardRarity = holder?.getView<ImageView>(R.id.ivCardRarity)
        // Only these four names set an image, and any other value leaves the ImageView as it was.
        when (data.simpleName) {
            "N" -> ivCardRarity?.setImageResource(R.mipmap.img_yiren_n)
            "R" -> ivCardRarity?.setImageResource(R.mipmap.img_yiren_r)
            "SR" -> ivCardRarity?.setImageResource(R.mipmap.img_yiren_sr)
            "SSR" -> ivCardRarity?.setImageResource(R.mipmap.img_yiren_ssr)
        }
        holder?.itemView?.setOnClickListener {
            // The state is toggled first and counted after. Selecting a fourth card gives a count
            // of 4, which is above 3, so it is reset to false and the listener is not called.
            // Deselecting lowers the count and so never hits the limit.
            val boolean = selectMap[position] ?: false
            selectMap[position] = !boolean
            //最多可选中3个卡牌
            if (isSelectFull()) {
                ToastUtil.show("最多可选中3个卡牌")
                selectMap[position] = false
                return@setOnClickListener
            }
            val selected = selectMap[position] == true
            holder.getView<View>(R.id.ivCheck).visibility =
                if (selected) View.VISIBLE else View.GONE
            onItemClickListener?.onItemClick(it, data, position)
        }
    }

    /**
     * Counts the true entries and returns true only above three, so exactly three selected is not
     * full.
     */
    fun isSelectFull(): Boolean {
        var count = 0
        for (entry in selectMap.entries) {
            if (entry.value) {
                count += 1
            }
        }
        return count > 3
    }

    /**
     * Scans in order and returns the first index whose id matches, or -1 when none does.
     */
    fun getPositionCard(card: Card): Int {
        try {
            itemList.forEachIndexed { index, card1 ->
                if (card1.id == card.id) {
                    return index
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }
}
