/*
 * Hosts the account screen: a ViewPager2 of coin pages with two tab buttons kept in step with it.
 * createLabel builds a title-to-fragment map, attaches it through CardCollectAdapter, marks the
 * first tab and registers a page callback. Both swipes and tab taps end up in setCurrentItem,
 * which keeps exactly one tab highlighted. The map gets one entry, so the pager has one page.
 */
package com.renberia.app.module.account

import android.content.Intent
import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2

import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityAccountBinding
import com.renberia.app.module.account.bookcoin.BookCoinFragment
import com.renberia.app.module.account.interactive.InteractiveCoinFragment

import android.view.View

class AccountActivity : KotlinBaseActivity<ActivityAccountBinding>() {

    val TAG = "AccountActivity"
    val animalsArray = arrayOf("书币")

    override fun getRootViewBind(): ActivityAccountBinding {
        return ActivityAccountBinding.inflate(LayoutInflater.from(context))
    }


    override fun initView() {
        createLabel()
    }

    override fun initData() {

    }

    override fun initEvent() {
        viewBinding.tvExplain.setOnClickListener {
            startActivity(Intent(context, AccountDescriptionActivity::class.java))
        }
        viewBinding.ivBack.setOnClickListener {
            back()
        }
    }

    private fun createLabel() {
        // Only the "书币" key is filled, so getItemCount returns 1.
        val fragments = HashMap<String, Fragment>()
        fragments["书币"] = BookCoinFragment()
        viewBinding.viewPagerCardContent.apply {
            // The offscreen limit equals the page count, so with one page that page is the only
            // one kept loaded.
            offscreenPageLimit = fragments.size
            adapter = CardCollectAdapter(
                fragments,
                this@AccountActivity
            )
        }
        // Highlights the first tab straight away instead of waiting for the first page-selected
        // callback.
        setCurrentItem(0)
        viewBinding.viewPagerCardContent.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentItem(position)
            }
        })
        viewBinding.tbBookCoin.setOnClickListener {
            viewBinding.viewPagerCardContent.currentItem = 0
        }
        viewBinding.tbVoucher.setOnClickListener {
            viewBinding.viewPagerCardContent.currentItem = 1
        }
    }


    /**
     * Clears both tabs before setting one; a position other than 0 or 1 leaves neither tab
     * selected.
     */
    private fun setCurrentItem(position: Int) {
        viewBinding.tbBookCoin.setSelectedTab(false)
        viewBinding.tbVoucher.setSelectedTab(false)
        when (position) {
            0 -> {
                viewBinding.tbBookCoin.setSelectedTab(true)
            }
            1 -> {
                viewBinding.tbVoucher.setSelectedTab(true)
            }
        }
    }


    /**
     * Serves pages from the map it is given; the item count is the map size, while createFragment
     * looks up fixed keys.
     */
    open class CardCollectAdapter(
        val list: HashMap<String, Fragment>,
        fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {
        val TAG = "ChooseAgeAdapter"
        var onItemClickListener: OnItemClickListener? = null

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(
            holder: FragmentViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            super.onBindViewHolder(holder, position, payloads)
            LogUtils.i(TAG, "onBindViewHolder")
        }

        /**
         * Position 0 returns the "书币" entry and positions above 1 return it as well. Position 1
         * looks up "礼卷", which the activity never adds, so the !! throws, the catch prints it and
         * a new InteractiveCoinFragment is returned. Any missing key takes the same path.
         */
        override fun createFragment(position: Int): Fragment {
            try {
                return when (position) {
                    0 -> {
                        list["书币"]!!
                    }
                    1 -> {
                        list["礼卷"]!!
                    }
                    else -> {
                        list["书币"]!!
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return InteractiveCoinFragment()
        }

        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)
        }
    }
}
