/*
 * Shows a horizontally snapping carousel of challenge sections, each with a cover image, a star
 * tally and a lock state, plus header counters for diamonds, crystals and energy.
 * ChallengeViewModel delivers the section list, and the observer copies it into img_list and
 * sectionList in the same order before handing it to DataAdapter, so one position means the same
 * section in the carousel, the header and the click handlers. The gallery layout manager reports
 * the centered page, which updates curBannerPos and the header. Tapping the centered item opens
 * ChapterActivity for that position. DataAdapter works out each section's stars while binding and
 * locks a section when the section before it has too few.
 */
package com.renberia.app.module.main.challenge

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.bean.fight.AllSectionResponse
import com.renberia.app.bean.fight.SectionWithExtraInfoResponse
import com.renberia.app.bean.fight.StageStateV22
import com.renberia.app.databinding.FragmentChallengeSectionBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.UserInfoManager
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.challenge.SectionStep
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.fight.manger.flow.CardFightReadyManger
import com.renberia.app.module.main.challenge.banner.CenterSnapHelper
import com.renberia.app.module.main.challenge.banner.GalleryLayoutManager
import com.renberia.app.module.main.challenge.banner.ScrollHelper
import com.renberia.app.module.main.challenge.banner.ViewPagerLayoutManager
import com.renberia.app.module.main.newhome.profile.ProfileFragment
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.story.storysearch.StorySearchActivity
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.livedata.StateData

import java.util.HashMap
import java.util.regex.Pattern

/**
 * Views and lateinit helpers are created in initView; initEvent, initObserver and onResume use
 * dataAdapter and galleryLayoutManager, which throw UninitializedPropertyAccessException if
 * touched before initView has run.
 */
@SuppressLint("RestrictedApi")
class  ChallengeSectionFragment : KotlinBaseFragment<FragmentChallengeSectionBinding>() {

    val TAG = "ChallengeSectionFragment"

    private lateinit var mAllSectionViewModel: ChallengeViewModel
    lateinit var crystalViewModel: CrystalViewModel
    /**
     * The same list instance is passed to DataAdapter in initView, so clearing and refilling it in
     * the observer changes what the adapter indexes by position.
     */
    private val img_list: MutableList<String> = mutableListOf<String>()


    override fun getRootViewBind(): FragmentChallengeSectionBinding {
        return FragmentChallengeSectionBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {

        viewBinding?.ivSearch?.setOnClickListener {
            startActivity(StorySearchActivity::class.java)
        }

        // Both view models are scoped to this fragment through ViewModelProvider(this).
        mAllSectionViewModel =
            ViewModelProvider(this).get(ChallengeViewModel::class.java)
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)

        //构建一个GalleryLayoutManager，传入context和item间距
        galleryLayoutManager = GalleryLayoutManager.Builder(context,dp2px(10f)).setMoveSpeed(0.5f).build()
        //是否一直循环滚动
        galleryLayoutManager.setInfinite(false)
        // The adapter gets img_list by reference; it stays empty until the first successful
        // section response.
        dataAdapter = DataAdapter(
            requireContext(),
            img_list
        )
        viewBinding?.recycler?.adapter = dataAdapter
        viewBinding?.recycler?.layoutManager = galleryLayoutManager

        //viewpager滚动工具
        centerSnapHelper = CenterSnapHelper()
        //附着到recyclerview
        centerSnapHelper.attachToRecyclerView(viewBinding?.recycler)

        // The guide step is shown only while the newbie guide is unfinished, its next guide is
        // CARD_BATTLE and the current step is GUIDE_STEP_PASS_THROUGH_TAB; any other state leaves
        // the screen untouched.
        if (!NewGuideManger.getInstance().isCompleteGuide()) {
            if (NewGuideManger.getInstance().nextNewbieGuide() == INewGuideManager.NewbieGuide.CARD_BATTLE && NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_PASS_THROUGH_TAB) {

                try {
                    // SectionStep gets viewNewGuide under the key "view" and a click handler that
                    // opens the first section (index 0) in ChapterActivity.
                    val sectionStep = SectionStep(hashMapOf(Pair("view", viewBinding!!.viewNewGuide)), View.OnClickListener {
                        val intent =
                            Intent(context, ChapterActivity::class.java)
                        intent.putExtra("section", 0)
                        startActivity(intent) })
                    // If the fragment's context is not an AppCompatActivity, the cast throws and
                    // the catch below only prints the stack trace, so the guide step is skipped.
                    sectionStep.start(context as AppCompatActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
        }
        FontsHelp.setSemiBoldTypeface(viewBinding?.challengeSection1)
        FontsHelp.setSemiBoldTypeface(viewBinding?.sectionId)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvSectionFort)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvSectionAfer)
        FontsHelp.setSemiBoldTypeface(viewBinding?.sectionName)
        FontsHelp.setSemiBoldTypeface(viewBinding?.sectionTotal)
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 10 dp at density 3.0 gives
     * 30.5, which becomes 30. The !! throws if the fragment has no context.
     */
    fun dp2px(dp: Float): Int {
        return (dp * (context?.resources?.displayMetrics?.density!!) + 0.5f).toInt()
    }

    /**
     * Only starts the request; the result arrives through allSectionsData, which is observed in
     * initObserver.
     */
    override fun initData() {
        mAllSectionViewModel.getAllSections()
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        viewBinding?.ivBack?.setOnClickListener { activity?.finish() }
        galleryLayoutManager.setOnPageChangeListener(object: ViewPagerLayoutManager.OnPageChangeListener {
            // Keeps curBannerPos in step with the centered page so the item click handler can tell
            // a tap on the centered item from a tap on a neighbour, and refreshes the header
            // numeral and section name for that position.
            override fun onPageSelected(position: Int) {
                curBannerPos = position
                viewBinding?.sectionId?.text = digitChange(position)
                viewBinding?.sectionName?.text = sectionList?.get(position)?.name
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        dataAdapter.setItemClickListener(object: DataAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, pos: Int) {
                // Every tap first scrolls the tapped view toward the center; only a tap on the
                // item already centered goes on to open ChapterActivity, so the first tap on a
                // neighbour just brings it to the center.
                ScrollHelper.smoothScrollToTargetView(viewBinding?.recycler, v)
                if (pos == curBannerPos) {
                    val intent =
                        Intent(getContext(), ChapterActivity::class.java)
                    intent.putExtra("section", pos)
                    startActivity(intent)
                    // Reports the selection with the cover URL at that position as the value.
                    UpdateManager.updateAction("click_playground_chapter", "select", dataAdapter.getItemData(pos))
                }
            }
        })

        viewBinding?.clDiamond?.setOnClickListener {
            ActivityUtils.startActivity(PayCenterActivity::class.java)
        }
        // Opens PayCenterActivity with "currentFragment" set to 1 in the intent; the diamond
        // button above opens it without that extra.
        viewBinding?.clCrystal?.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("currentFragment", 1)
            val intent =
                Intent(ActivityUtils.getTopActivity(), PayCenterActivity::class.java)
            intent.putExtra("currentFragment", 1)
            ActivityUtils.startActivity(intent)
        }
        viewBinding?.clEnergy?.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("currentFragment", 1)
        }
        viewBinding?.ivProfile?.setOnClickListener {
            // Puts ProfileFragment into the sectionProfileFl container and adds the transaction to
            // the back stack, so the back key removes the profile again.
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(
                    R.id.sectionProfileFl,
                    ProfileFragment()
                )
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    /**
     * Requests the sections and user info again on every resume, so returning from another screen
     * shows current counters and star tallies; notifyDataSetChanged first rebinds with the data
     * already held, before the new response arrives.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume")
        //update data
        mAllSectionViewModel?.getAllSections()
        dataAdapter.notifyDataSetChanged()
        crystalViewModel.getUserInfoCrystal()
    }

    override fun initObserver() {
        // The !! throws on a null StateData; ERROR and other statuses leave the counters as they
        // were.
        crystalViewModel.getUserInfoData().observe(this, Observer<StateData<*>?> { data ->
            when (data!!.status) {
                StateData.DataStatus.SUCCESS -> {
                    // A null response or a null field shows the text "null", since toString on a
                    // nullable receiver returns it.
                    viewBinding?.tvDiamondValue?.setText((data.data as UserInfoResponse?)?.bookCurrency?.toInt().toString())
                    viewBinding?.tvCrystalValue?.setText((data.data as UserInfoResponse?)?.crystal.toString())
                    if (UserInfoManager.getInstance().isVIP){
                        // VIP users see an infinity sign instead of their energy number.
                        viewBinding?.tvEnergyValue?.setText("\u221e")
                    } else {
                        viewBinding?.tvEnergyValue?.setText((data.data as UserInfoResponse?)?.energy.toString())
                    }
                }
                StateData.DataStatus.ERROR -> {
                }
                else -> {}
            }
        })
        mAllSectionViewModel?.allSectionsData?.observe(this, Observer<StateData<*>?> {
            // Only SUCCESS with a non-null response changes anything; an error keeps the previous
            // carousel content.
            if (it!!.status === StateData.DataStatus.SUCCESS) {
                val response = it.data as AllSectionResponse?
                if (response != null) {
                    try {
                        // Both lists are cleared and refilled in one loop so index i in img_list
                        // and in sectionList always refers to the same section.
                        img_list.clear()
                        sectionList.clear()
                        for (i in 0 until response.list.size) {
                            img_list.add(response.list[i].coverImageUrl)
                            sectionList?.add(response.list[i])
                        }
                        // setAllData has to run before the notify below, because binding reads the
                        // response for star totals and lock state.
                        dataAdapter.setAllData(response)
                        LogUtils.i(TAG, "img_list:" + img_list)
                        dataAdapter.setItemList(img_list)
                        // An empty list throws IndexOutOfBoundsException here; the catch swallows
                        // it, leaving the lists cleared and the header unchanged.
                        val sectionWithExtraInfoResponse = response.list[0]
                        viewBinding?.sectionId?.setText(digitChange(0))
                        viewBinding?.sectionName?.setText(response.list[0]?.name)
                        // Shows the total section count; e.g. 5 sections give "共 5 章节".
                        viewBinding?.sectionTotal?.setText("共 " + response.list.size + " 章节")
                        dataAdapter.notifyDataSetChanged()
                        // The first section, not the centered one, is handed to
                        // CardFightReadyManger on each successful load.
                        CardFightReadyManger.getInstance().setSectionWithExtraInfo(sectionWithExtraInfoResponse)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (it.status === StateData.DataStatus.ERROR) {
            }
        })
    }

    /**
     * When hidden, the main navigation bar is shown again if it was gone. When shown, the bar is
     * hidden, but only while a fragment tagged "ChallengeFragmentTag" exists in the activity's
     * fragment manager.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d(TAG, "onHiddenChanged $hidden")
        if (hidden) {
            val tabsLayout = activity?.findViewById(R.id.mainNavi) as FrameLayout?
            if (tabsLayout?.visibility == View.GONE) {
                tabsLayout.visibility = View.VISIBLE
            }
        } else {
            val PlayRoot = activity?.supportFragmentManager?.findFragmentByTag("ChallengeFragmentTag")
            if (PlayRoot != null) {
                val tabsLayout = activity?.findViewById(R.id.mainNavi) as FrameLayout?
                if (tabsLayout != null) {
                    tabsLayout.visibility = View.GONE
                }
            }
        }
    }

    // 返回键点击
    override fun back() {
        super.back()
        LogUtils.d(TAG, "back")
    }

    fun refresh() {
        LogUtils.d(TAG, "refresh")
    }

    /**
     * Filled in the same order as img_list; onPageSelected reads the section name from it by page
     * position.
     */
    var sectionList: MutableList<SectionWithExtraInfoResponse> = mutableListOf()
    private lateinit var dataAdapter: DataAdapter
    private lateinit var galleryLayoutManager: GalleryLayoutManager
    private lateinit var centerSnapHelper: CenterSnapHelper


    /**
     * Binds section covers and, once setAllData has been called, each section's star total and
     * lock state. It is a nested class, not an inner one, so it receives the Context through its
     * constructor.
     */
    class DataAdapter(private val context: Context, private var mImgList: List<String>) :
        CommonAdapter<String>() {
        val TAG = "DataAdapter"
        private val images: IntArray = intArrayOf(R.mipmap.img_yiren_bg, R.mipmap.img_jiesuan_bg2)

        /**
         * Receives clicks only from unlocked items, because onItemViewConvert replaces each item
         * view's click listener on every bind.
         */
        var onItemClickListener: OnItemClickListener? = null
        /**
         * Star total per position, written when a position is bound and read when the following
         * position is bound to decide its lock.
         */
        val starMap = HashMap<Int,Int>()

        interface OnItemClickListener {
            fun onItemClick(v: View?, pos: Int)
        }

        fun setItemClickListener(listener: OnItemClickListener?) {
            onItemClickListener = listener
        }

        /**
         * Forwards a click on its item view to onItemClickListener with the holder's current
         * adapter position.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var imageView: ImageView = itemView.findViewById(R.id.item_challenge_iv)


            init {
                itemView.setOnClickListener {
                    onItemClickListener?.onItemClick(
                        it,
                        adapterPosition
                    )
                }
            }
        }

        /**
         * Every item uses the same layout whatever its itemType.
         */
        override fun getItemView(itemType: Int): Int {
            return R.layout.item_challenge_image
        }

        /**
         * The item argument is not read; the cover URL is taken from mImgList at the same
         * position.
         */
        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            item: String,
            position: Int
        ) {
            if (holder == null) {
                return
            }
            // A failed image load only prints the stack trace, and binding continues with the star
            // and lock views.
            try {
                LogUtils.d("Adapter", "imageLIst[$position]: ${mImgList[position]}")
                Glide.with(context).load(mImgList[position]).into(holder.getImageView(R.id.item_challenge_iv))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Until setAllData has run, or while the list is empty, only the cover is bound.
            if (allSectionResponse == null) {
                return
            }
            if (allSectionResponse!!.list.isEmpty()) {
                return
            }
            val chapter: SectionWithExtraInfoResponse = allSectionResponse!!.list[position]
            // Falls back to 18 stars when the section has no preSectionStarNumCondition.
            val needNum = chapter.preSectionStarNumCondition ?: 18

            // Set on every bind so a recycled view never keeps the listener of the position it
            // showed before. It stays the toast handler while the section is locked and is
            // replaced below once it is unlocked.
            holder.itemView.setOnClickListener {
                ToastUtil.show("需要上一章节获取${needNum}个星星之后开启本章节")
            }

            if (allSectionResponse!!.list.size > position) {
                // Adds 1, 2 or 3 stars per stage according to its stateV22 and nothing for any
                // other state; e.g. stages with 3, 2 and 1 stars plus one with none total 6.
                var starCount = 0
                for (j in 0 until chapter.stageConfigs.size) {
                    val curState = chapter.stageConfigs[j].stateV22
                    when(curState) {
                        StageStateV22.UNLOCKED_1_STAR -> {
                            starCount += 1
                        }
                        StageStateV22.UNLOCKED_2_STAR -> {
                            starCount += 2
                        }
                        StageStateV22.UNLOCKED_3_STAR -> {
                            starCount += 3
                        }
                        else -> {}
                    }
                }
                LogUtils.i(TAG,"第${position}章 共${starCount}颗星星")
                starMap[position] = starCount
            }

            val riLock = holder.getView(R.id.riLock)
            val llNeedStar = holder.getView(R.id.llNeedStar)
            try {
                // Reads the previous section's total, stored when that position was bound; if it
                // has not been bound yet, or for position 0 (key -1), the value is 0.
                var preStarNum = starMap[position-1]
                if (preStarNum == null) preStarNum = 0

                // A section is locked when the previous one has fewer stars than needNum, and
                // position 0 is never locked; e.g. needNum 18 and a previous total of 12 show the
                // lock and hide the star row.
                if (preStarNum < needNum && position != 0) {
                    riLock.visibility = View.VISIBLE
                    llNeedStar.visibility = View.GONE

                } else {
                    riLock.visibility = View.GONE
                    llNeedStar.visibility = View.VISIBLE

                    val curStarNum = starMap[position]

                    // The denominator is fixed at 30; e.g. a total of 14 gives "14/30".
                    val scoreStr = "${curStarNum}/30"
                    highlightName(scoreStr, holder.getTextView(R.id.tvStarScore))

                    holder.itemView.setOnClickListener {
                        onItemClickListener?.onItemClick(it, position)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Colors each digits/digits match from its first digit through the slash, because the span
         * ends at end+1; in "14/30" the span covers "14/" with R.color.color_FFDCA3, and "30"
         * keeps the view's color.
         */
        private fun highlightName(text: String, textView: TextView) {
            val ssb = SpannableStringBuilder(text)
            val input = text

            val pattern = "(\\d+)/(\\d+)"
            val regex = Pattern.compile(pattern)
            val matcher = regex.matcher(input)

            while (matcher.find()) {
                val start = matcher.start(1)
                val end = matcher.end(1)

                ssb.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_FFDCA3)),
                    start,
                    end+1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = ssb
        }

        /**
         * Replaces the list that onItemViewConvert and getItemData index by position; it does not
         * notify the adapter.
         */
        fun setImageList(imgList: List<String>) {
            this.mImgList = imgList
        }

        /**
         * Returns the cover URL at pos; throws IndexOutOfBoundsException when pos is outside the
         * list.
         */
        fun getItemData(pos: Int): String {
            return mImgList[pos]
        }

        private var allSectionResponse: AllSectionResponse? = null

        /**
         * Only stores the response; the caller must notify the adapter for items to rebind with
         * it.
         */
        fun setAllData(data: AllSectionResponse) {
            this.allSectionResponse = data
        }

    }

    /**
     * Index of the centered carousel page; starts at 0, which matches the first section shown in
     * the header after a load.
     */
    private var curBannerPos: Int = 0

    /**
     * Maps positions 0 to 4 to the Chinese numerals one to five for the header; any other
     * position, including 5 and above, falls back to the numeral for one.
     */
    private fun digitChange(digit: Int): String {
        val res: String
        res = when (digit) {
            0 -> "一"
            1 -> "二"
            2 -> "三"
            3 -> "四"
            4 -> "五"
            else -> "一"
        }
        return res
    }
}
