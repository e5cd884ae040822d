/*
 * Shows a list of cards as numbered selection slots, where a null item is an empty slot with a
 * placeholder. For each card, onItemViewConvert loads its picture with Glide, shows one to six
 * stars from starLevel, sets a rarity image from simpleName, and sends row clicks to
 * onItemClickListener. getRealCard and getRealCardId read the same item list back, skipping empty
 * slots. The item list and context come from CommonAdapter.
 */
package com.renberia.app.module.fight.ready

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.help.FontsHelp
import com.renberia.lib.bean.card.Card

class CardSelectAdapter() : CommonAdapter<Card>() {
    val TAG = "CardSelectAdapter"
    var selectPosition: Int? = null
    /**
     * The listener is read when a click happens, not when the row is bound, so replacing it also
     * affects rows already on screen.
     */
    var onItemClickListener: OnItemClickListener<Card>? = null
    /**
     * The var property already creates a JVM setter named setOnItemClickListener, so this function
     * is given a different JVM name to avoid a signature clash.
     */
    @JvmName("putOnItemClickListener") fun setOnItemClickListener(listener: OnItemClickListener<Card>?) { onItemClickListener = listener }
    override fun getItemView(viewType: Int): Any {
        // The same layout resource is returned for every view type, so all slots share one layout.
        return R.layout.item_card_select
    }

    override fun onItemViewConvert(holder: CommonViewHolder?, t: Card?, position: Int) {
        if (holder == null) {
            return
        }
        val tvSelectNumber = holder.getTextView(R.id.tvSelectNumber)
        FontsHelp.setSemiBoldTypeface(tvSelectNumber)
        // Slot numbers start at 1: position 0 shows "1".
        tvSelectNumber.text = (position + 1).toString()
        // An empty slot shows only the placeholder, and any click listener left on the reused view is cleared.
        if (t == null) {
            holder.itemView.setOnClickListener(null)
            holder.getView(R.id.ivEmptyView).visibility = View.VISIBLE
            holder.getView(R.id.clCardContent).visibility = View.GONE

        } else {
            // Both the placeholder and the content visibility are set on every bind, because a
            // recycled row may have been an empty slot before.
            holder.getView(R.id.ivEmptyView).visibility = View.GONE
            holder.getView(R.id.clCardContent).visibility = View.VISIBLE

            // If the layout has no such view, the cast gives null and the picture is skipped.
            val ivSelectCard: ImageView? = holder.getView(R.id.ivSelectCard) as ImageView?
            if (ivSelectCard != null) {
                Glide.with(context).load(t.picUrl).into(ivSelectCard)
            }
            // The lambda captures this bind's card and position and passes along the clicked view.
            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClick(it, t, position)
            }
            // All six stars are hidden first and star 1 is then shown, so a recycled row keeps no
            // extra stars; the when only adds stars from 2 up. For example, starLevel 3 shows
            // stars 1 to 3, while 0, a negative value or anything above 5 falls to else and shows
            // all six.
            val starLevel = t.starLevel

            (holder.getView(R.id.ivStar1) as ImageView?)?.visibility = View.GONE
            (holder.getView(R.id.ivStar2) as ImageView?)?.visibility =
                View.GONE
            (holder.getView(R.id.ivStar3) as ImageView?)?.visibility =
                View.GONE
            (holder.getView(R.id.ivStar4) as ImageView?)?.visibility =
                View.GONE
            (holder.getView(R.id.ivStar5) as ImageView?)?.visibility =
                View.GONE
            (holder.getView(R.id.ivStar6) as ImageView?)?.visibility =
                View.GONE
            (holder.getView(R.id.ivStar1) as ImageView?)?.visibility =
                View.VISIBLE
//        在这里判断starLevel 然后显示星星图片
            when (starLevel) {
                1 -> {}
                2 -> {
                    (holder.getView(R.id.ivStar2) as ImageView?)?.visibility =
                        View.VISIBLE
                }

                3 -> {
                    (holder.getView(R.id.ivStar2) as ImageView?)?.visibility =
                        View.VISIBLE
                    (holder.getView(R.id.ivStar3) as ImageView?)?.visibility =
                        View.VISIBLE
                }

                4 -> {
                    (holder.getView(R.id.ivStar2) as ImageView?)?.visibility =
                        View.VISIBLE
                    (holder.getView(R.id.ivStar3) as ImageView?)?.visibility =
                        View.VISIBLE
                    (holder.getView(R.id.ivStar4) as ImageView?)?.visibility =
                        View.VISIBLE
                }

                5 -> {
                    (holder.getView(R.id.ivStar2) as ImageView?)?.visibility =
                        View.VISIBLE
                    (holder.getView(R.id.ivStar3) as ImageView?)?.visibility =
                        View.VISIBLE
                    (holder.getView(R.id.ivStar4) as ImageView?)?.visibility =
                        View.VISIBLE
                    (holder.getView(R.id.ivStar5) as ImageView?)?.visibility =
                        View.VISIBLE
                }

                else -> {
                    (holder.getView(R.id.ivStar2) as ImageView?)?.visibility =
                        View.VISIBLE
                    (holder.getView(R.id.ivStar3) as ImageView?)?.visibility =
                        View.VISIBLE
                    (holder.getView(R.id.ivStar4) as ImageView?)?.visibility =
                        View.VISIBLE
                    (holder.getView(R.id.ivStar5) as ImageView?)?.visibility =
                        View.VISIBLE
                    (holder.getView(R.id.ivStar6) as ImageView?)?.visibility =
                        View.VISIBLE
                }
            }
            // Only the four names below set an image; any other simpleName leaves this view as it
            // was.
            val ivCardRarity: ImageView? = holder.getView(R.id.ivCardRarity) as ImageView?


//        在这里判断simplename 然后显示simplename的图片
            when (t.simpleName) {
                "SSR" -> {
                    ivCardRarity?.setImageResource(R.mipmap.img_yiren_ssr)
                }

                "SR" -> {
                    ivCardRarity?.setImageResource(R.mipmap.img_yiren_sr)
                }

                "R" -> {
                    ivCardRarity?.setImageResource(R.mipmap.img_yiren_r)
                }

                "N" -> {
                    ivCardRarity?.setImageResource(R.mipmap.img_yiren_n)
                }
            }
        }
    }

    /**
     * Copies the non-null items in order, so result indices stop matching slot positions: slots
     * [A, null, B] give [A, B].
     */
    fun getRealCard(): MutableList<Card> {
        val mutableListOf = mutableListOf<Card>()
        this.getItemList().forEach {
            if (it != null) {
                mutableListOf.add(it)
            }
        }
        return mutableListOf
    }

    /**
     * Same walk as getRealCard, but collects each card's id and logs the list.
     */
    fun getRealCardId(): MutableList<String> {
        val mutableListOf = mutableListOf<String>()
        this.getItemList().forEach {
            if (it != null) {
                mutableListOf.add(it.id)
            }
        }
        LogUtils.i(TAG, "list:$mutableListOf")
        return mutableListOf
    }

}
