/*
 * Presents short-drama items as a swipeable carousel with a row of dot indicators, and opens the
 * main activity on the chosen item's url. The pager, the dots and data share one index numbering,
 * which lets the claim button and setCurrentIndicator use the page position directly. Scaling, dot
 * updates and button wiring are all set up in initEvent.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.config.MovieNovelItem
import com.renberia.app.databinding.DialogWatchWebDramaBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.module.main.NewMainActivity
import kotlin.math.abs

class WatchWebSeriesDialog(
    context: Context,
    val data: List<MovieNovelItem>
) : BaseViewBindFullDialog<DialogWatchWebDramaBinding>(context) {
    var webDramaAdapter: WebDramaAdapter? = null
    override fun getRootViewBind(): DialogWatchWebDramaBinding {
        return DialogWatchWebDramaBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        webDramaAdapter = WebDramaAdapter()
        viewBinding?.viewPager?.adapter = webDramaAdapter
        webDramaAdapter?.setDataList(data)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvClaimTitle)
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. Padding that
        // by dp_60 on both sides with clipToPadding off narrows each page and lets the side pages
        // show in the padding.
        val recyclerView = viewBinding?.viewPager?.getChildAt(0) as RecyclerView
        val padding = resources.getDimension(R.dimen.dp_60).toInt()
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.clipToPadding = false
    }

    override fun initData() {
        for (i in 0 until data.size) {
            val indicator = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(8, 0, 8, 0)
            indicator.layoutParams = layoutParams
            indicator.setImageResource(R.drawable.inactive_indicator)
            viewBinding?.indicatorLayout?.addView(indicator)
        }
        // Jumps without animation to index 1, the second item, and marks the matching dot directly
        // instead of waiting for a page callback.
        viewBinding?.viewPager?.setCurrentItem(1, false)
        setCurrentIndicator(1)
    }

    override fun initEvent() {
        // Pages away from the centre shrink, but never below 70%
        viewBinding?.viewPager?.setPageTransformer { page, position ->
            if (position <= 1) {
                // For example, at position 0.2 the page scales to 0.8, while at 0.5 the value 1 -
                // 0.5 falls below 0.7, so it stays at 0.7. Pages beyond position 1 keep the scale
                // they last had.
                val scaleFactor = 0.7f.coerceAtLeast(1 - abs(position))
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
        }
        viewBinding?.ivClaimRight?.setOnClickListener {
            dismiss()
            // currentItem indexes data directly because the adapter was given that same list.
            val integer = viewBinding?.viewPager?.currentItem
            val item = data[integer!!]
            val intent = Intent(context, NewMainActivity::class.java)
            intent.putExtra("url", item.url)
            intent.putExtra("currentItem", 1)
            context.startActivity(intent)
        }
        viewBinding?.viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentIndicator(position)
            }
        })
        viewBinding?.ivClose?.setOnClickListener { dismiss() }
        // Tapping a page opens the same destination as the claim button, but for the tapped item.
        webDramaAdapter?.setOnItemClickListener(object : OnItemClickListener<MovieNovelItem> {
            override fun onItemClick(view: View, t: MovieNovelItem, position: Int) {
                dismiss()
                val intent = Intent(context, NewMainActivity::class.java)
                intent.putExtra("url",t.url)
                intent.putExtra("currentItem",1)
                context.startActivity(intent)
            }
        })
    }

    /**
     * Repaints every dot on each call, active at position and inactive elsewhere, so no previous
     * index needs remembering. It returns early if the binding is gone.
     */
    fun setCurrentIndicator(position: Int) {
        val indicatorLayout: LinearLayout = viewBinding?.indicatorLayout ?: return
        val childCount = indicatorLayout.childCount
        for (i in 0 until childCount) {
            val imageView: ImageView = indicatorLayout.getChildAt(i) as ImageView
            if (i == position) {
                // 选中状态
                imageView.setImageResource(R.drawable.active_indicator)
            } else {
                // 未选中状态
                imageView.setImageResource(R.drawable.inactive_indicator)
            }
        }
    }

    class WebDramaAdapter() : CommonAdapter<MovieNovelItem>() {
        var onItemClickListener: OnItemClickListener<MovieNovelItem>? = null
        /**
         * JvmName avoids a JVM signature clash with the setter Kotlin generates for the
         * onItemClickListener property.
         */
        @JvmName("putOnItemClickListener") fun setOnItemClickListener(listener: OnItemClickListener<MovieNovelItem>?) { onItemClickListener = listener }

        override fun getItemView(viewType: Int): Any {
            return R.layout.item_web_drama
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder?, webDrama: MovieNovelItem?, position: Int
        ) {
            // Null holders or items are skipped. Otherwise the cover is loaded and a new click
            // listener capturing this item and position replaces the one from any earlier bind.
            if (holder != null && webDrama != null) {
                ImageLoader.loadImage(
                    holder.itemView.context,
                    webDrama.cover,
                    holder.getImageView(R.id.ivCover)
                )
                holder.itemView.setOnClickListener {
                    onItemClickListener?.onItemClick(it, webDrama, position)
                }
            }
        }
    }
}
