/*
 * Shows the result of a ten-card draw as a full-screen dialog. setData stores the cards and page
 * info, then onCreate lays the first ten cards out over three vertical lists. The confirm button
 * opens one GorgeousCardDialog for each card that CardDrawManager reports as SSR, then dismisses
 * itself. Each list has its own AllCardsAdapter, which binds name, count, stars and rarity badge
 * and loads the card picture with Glide. When a picture is ready, the adapter blurs a snapshot of
 * the card's property area into a shade image.
 */
package com.renberia.app.module.engagement.card.dalog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.databinding.DialogTenTimesDrawCardNewBinding
import com.renberia.app.manager.engamement.CardDrawManager
import com.renberia.app.utils.BlurUtils
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.engagement.CardPageInfoResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewTenTimesDrawCardDialog(context: Context) :
    BaseViewBindFullDialog<DialogTenTimesDrawCardNewBinding>(context) {

    /**
     * Set only through setData and read in two places: once by initView, and again at click time
     * by the confirm button.
     */
    private var cards: List<Card>? = null
    var cardPageInfoResponse: CardPageInfoResponse? = null
    var onDrawTenTimesCardClickListener: OnDrawTenTimesCardClickListener? = null


    /**
     * Inflates with the dialog's own context and no parent view.
     */
    override fun getRootViewBind(): DialogTenTimesDrawCardNewBinding {
        return DialogTenTimesDrawCardNewBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }

    override fun initView() {
        // Returns without filling any list if the binding is not available.
        getViewBinding() ?: return

        // With null cards, or with fewer than ten, all three lists stay empty and the dialog shows
        // no cards.
        cards?.let { cards ->
            if (cards.size < 10) {
                return
            }
            // Cards 0 to 3 go in the middle, 4 to 6 on the left and 7 to 9 on the right, so 4 + 3
            // + 3 = 10; any card past index 9 is not shown.
            setAdapterData(viewBinding!!.rvCardMiddle, cards.subList(0, 4))
            setAdapterData(viewBinding!!.rvCardLeft, cards.subList(4, 7))
            setAdapterData(viewBinding!!.rvCardRight, cards.subList(7, 10))
        }
    }

    /**
     * Every call creates a fresh adapter, so the three lists never share item state.
     */
    private fun setAdapterData(recyclerView: RecyclerView, cards: List<Card>) {

        val adapter = AllCardsAdapter();

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        recyclerView.adapter = adapter

        adapter.setItemList(cards)
    }

    override fun initData() {


    }

    override fun initEvent() {
        getViewBinding()?.apply {
            // The context must be an Activity, because each SSR dialog is built from it by a cast.
            btConfirm?.setOnClickListener {
                // With null cards no dialog opens and the button only dismisses; with two SSR
                // cards, two separate GorgeousCardDialogs are shown.
                cards?.let { cards ->
                    CardDrawManager.getInstance().getCardRarity(cards, "SSR")
                        .forEach { card ->
                            val dialog = GorgeousCardDialog(false, context as Activity)
                            dialog.setData(card, cardPageInfoResponse)
                            dialog.show()
                        }
                }
                dismiss()
            }
        }

    }

    /**
     * initView reads cards only during onCreate, so call this before the dialog is first shown;
     * later calls only change what the confirm button uses.
     */
    fun setData(cards: List<Card>, cardPageInfoResponse: CardPageInfoResponse?) {
        this.cards = cards
        this.cardPageInfoResponse = cardPageInfoResponse
    }

    /**
     * Declared as a fun interface so a lambda can be assigned to onDrawTenTimesCardClickListener.
     */
    fun interface OnDrawTenTimesCardClickListener {
        fun onDrawTenTimesCard()
    }


    class AllCardsAdapter : CommonAdapter<Card>() {

        var onItemClickListener: OnItemClickListener<Card>? = null

        /**
         * CommonAdapter takes the item layout as a resource id returned as Any.
         */
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_ten_time_cards
        }


        /**
         * A null card leaves the recycled row exactly as it was bound before.
         */
        override fun onItemViewConvert(holder: CommonViewHolder?, card: Card?, position: Int) {
            if (card == null)
                return

            val tvCardName = holder?.getView(R.id.tvCardName) as TextView?
            tvCardName?.text = card.name

            val ivCardBackground = holder?.getView(R.id.ivCardBackground) as ImageView?
            if (ivCardBackground != null) {
                // If the load fails, no blur runs and the shade image keeps its current content.
                Glide.with(context)
                    .load(card.picUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true marks the failure as handled, so Glide puts no error
                            // drawable into the target.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // holder is non-null here, because ivCardBackground was only obtained
                            // through a non-null holder.
                            val flCardProperty =
                                holder!!.getView(R.id.flCardProperty)
                            val ivPosterShade =
                                holder.getImageView(R.id.ivPosterShade)
                            blurPoster(flCardProperty, ivPosterShade)
                            // Returning false lets Glide still set the loaded drawable into
                            // ivCardBackground after the blur is started.
                            return false
                        }
                    })
                    .into(ivCardBackground)
            }

            // 数量
            val tvCardCount = holder?.getView(R.id.tvCardCount) as TextView?

            tvCardCount?.text = card.quantity.toString()

            // The stars are first all hidden, then revealed one by one until the count equals
            // starLevel. For example, starLevel 3 shows stars 1 to 3. Any value outside 1 to 5,
            // such as 0 or 7, never matches and shows all six.
            val starLevel = card.starLevel
            val ivStar1 = holder?.getView(R.id.ivStar1) as ImageView?
            ivStar1?.visibility = View.GONE
            val ivStar2 = holder?.getView(R.id.ivStar2) as ImageView?
            ivStar2?.visibility = View.GONE
            val ivStar3 = holder?.getView(R.id.ivStar3) as ImageView?
            ivStar3?.visibility = View.GONE
            val ivStar4 = holder?.getView(R.id.ivStar4) as ImageView?
            ivStar4?.visibility = View.GONE
            val ivStar5 = holder?.getView(R.id.ivStar5) as ImageView?
            ivStar5?.visibility = View.GONE
            val ivStar6 = holder?.getView(R.id.ivStar6) as ImageView?
            ivStar6?.visibility = View.GONE
            ivStar1?.visibility = View.VISIBLE
            if (starLevel != 1) {
                ivStar2?.visibility = View.VISIBLE
                if (starLevel != 2) {
                    ivStar3?.visibility = View.VISIBLE
                    if (starLevel != 3) {
                        ivStar4?.visibility = View.VISIBLE
                        if (starLevel != 4) {
                            ivStar5?.visibility = View.VISIBLE
                            if (starLevel != 5) {
                                ivStar6?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // Only N, R, SR and SSR set a badge; any other simpleName leaves the ImageView's
            // current image untouched.
            val ivCardRarity = holder?.getView(R.id.ivCardRarity) as ImageView?
            when (card.simpleName) {
                "N" -> ivCardRarity?.setImageResource(R.mipmap.img_yiren_n)
                "R" -> ivCardRarity?.setImageResource(R.mipmap.img_yiren_r)
                "SR" -> ivCardRarity?.setImageResource(R.mipmap.img_yiren_sr)
                "SSR" -> ivCardRarity?.setImageResource(R.mipmap.img_yiren_ssr)
            }

            // A click first notifies the optional listener, then always opens a CardCoverDialog
            // for the card.
            holder?.itemView?.setOnClickListener { view ->
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemClick(view, card, position)
                }
                CardCoverDialog(card, context).show()
            }

        }

        private fun blurPoster(view: View, drawableView: ImageView) {
            // The view is drawn and clipped on the main thread and blurred off it, and any
            // exception is only printed, so the shade keeps whatever image it had.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val start = System.currentTimeMillis()
                    val res = context.resources
                    // Takes a snapshot of the property view at scale 1.0, clipped to the shade's
                    // current height.
                    val bitmap = BlurUtils.clipView(
                        view,
                        1.0f,
                        drawableView.height.toFloat()
                    )
                    // Blurs with radius 25 on the IO dispatcher; the coroutine then resumes on
                    // Main with the result.
                    val result = withContext(Dispatchers.IO) { BlurUtils.blur(context, bitmap, 25f) };
                    GlobalScope.launch(Dispatchers.Main) {
                        drawableView.setImageBitmap(
                            result
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }
}
