/*
 * Drives a category browsing screen: a four-column grid of category labels above a two-column
 * staggered list of stories, both fed by LiveData from an activity-scoped CategoryViewModel.
 * initData asks for labels and banner data, and a successful label load triggers the first story
 * fetch for the remembered label. Tag taps and filter changes refetch page one, and load-more
 * appends further pages. The fields oldLabel and vipLabel are shared between the click handlers
 * and the observers. initView must run before initEvent and initObserver, because those read the
 * lateinit view model and adapters it assigns.
 */
package com.renberia.app.module.main.newhome.category

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.utils.ColorUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.databinding.FragmentCategoryBinding
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.utils.ToastUtil
import com.renberia.app.widget.BaseLoadingView
import com.renberia.lib.livedata.StateData.DataStatus

class CategoryFragment : KotlinBaseFragment<FragmentCategoryBinding>() {
    val TAG = "CategoryFragment"
    /**
     * Taken from the hosting NewMainActivity's ViewModelProvider, so every owner in that activity
     * that asks for CategoryViewModel receives this same instance.
     */
    lateinit var categoryViewModel: CategoryViewModel
    /**
     * Label of the last tapped tag. It stays empty until a tap and is reused for every refetch
     * after a label load or a filter change.
     */
    private var oldLabel = ""
    /**
     * Filter read by the story observers: "1" keeps only non-free stories, "2" keeps only free
     * ones, and any other value keeps all.
     */
    private var vipLabel = "0"
    private var sortLabel = "0"
    lateinit var categorizedWorkAdapter: CategoryAdapter
    lateinit var workTagAdapter: WorkTagAdapter
    /**
     * The first eight labels at most, shown while the tag grid is collapsed.
     */
    private var hideLabelList: List<String> = listOf()
    /**
     * Full label list, shown while the tag grid is expanded.
     */
    private var allLabelList: List<String> = listOf()

    override fun getRootViewBind(): FragmentCategoryBinding {
        return FragmentCategoryBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // The cast throws if the fragment is hosted by any activity other than NewMainActivity.
        categoryViewModel = ViewModelProvider(context as NewMainActivity)[CategoryViewModel::class.java]
        workTagAdapter = WorkTagAdapter()
        viewBinding?.rvCategories?.layoutManager = GridLayoutManager(context, 4)
        viewBinding?.rvCategories?.adapter = workTagAdapter

        categorizedWorkAdapter = CategoryAdapter()
        viewBinding?.rvWorks?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        viewBinding?.rvWorks?.adapter = categorizedWorkAdapter
        // Pull-to-refresh is off; this view is only used for its load-more callback.
        viewBinding?.refreshLoadView?.setRefreshEnabled(false)
    }

    override fun initData() {
        // Stories are not requested here; they are fetched from the label observer once labels
        // arrive.
        categoryViewModel.queryLabel()
        categoryViewModel.getCategoryBannerData_2()
    }

    override fun initEvent() {
        // Turning off nested scrolling on the story list lets an outer scrolling container drive
        // it.
        viewBinding?.rvWorks?.setNestedScrollingEnabled(false)
        viewBinding?.refreshLoadView?.setOnLoadMoreListener {
            LogUtils.i(TAG, "加载更多数据")
            categoryViewModel.fetchAndStoreStoryLoadMore()
        }
        workTagAdapter.onItemClickListener = object : com.renberia.app.base.listener.OnItemClickListener<String> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, label: String, position: Int) {
                workTagAdapter.setSelectedPosition(position)
                categoryViewModel.fetchAndStoreStory(label)
                oldLabel = label
                categorizedWorkAdapter.setEndTitle(false)
            }

        }
        viewBinding?.tagExtend?.setOnClickListener {
            LogUtils.d(TAG, "tagClick expend: ${workTagAdapter.isExpend}  size: ${workTagAdapter.itemList.size}")
            // The icon and the word under it show the action the next tap will perform.
            val word = viewBinding?.tagExtendLl?.findViewById<TextView>(R.id.tagExtendText)
            // isExpend records the current state, so each tap flips to the other one and swaps the
            // list source.
            if (workTagAdapter.isExpend){
                workTagAdapter.isExpend = false
                viewBinding?.tagExtend?.setImageResource(R.mipmap.btn_zhankai)
                word?.text = "展开"
                workTagAdapter.setHideData(hideLabelList)
            } else {
                workTagAdapter.isExpend = true
                viewBinding?.tagExtend?.setImageResource(R.mipmap.btn_shouqi)
                word?.text = "收起"
                workTagAdapter.setShowData(allLabelList)
            }
        }

        // Retry from the error view calls the view model's refresh.
        viewBinding?.baseLoadingView?.setOnErrorClickListener(object : BaseLoadingView.OnErrorClickListener {
            override fun onErrorClick() {
                categoryViewModel.refresh()
            }
        })

        viewBinding?.categoryFilter?.setOnClickListener {
            LogUtils.d(TAG, "click filter")
            val filterFragment = FilterFragment()
            // Replaces the homeProfileFl container with FilterFragment and adds the transaction to
            // the back stack, so Back returns to this screen.
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.homeProfileFl, filterFragment)
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserver() {
        super.initObserver()
        // Label results: LOADING is ignored, SUCCESS fills the tag grid, ERROR shows the message
        // and the error view.
        categoryViewModel.labelLiveData.observe(this) { stateData ->
            when {
                stateData.status == DataStatus.LOADING -> {}
                stateData.status === DataStatus.SUCCESS -> {
                    val data = stateData.data
                    if (data != null) {
                        // With 12 labels, 8 are shown and the expand toggle stays visible. With 5
                        // labels, all 5 are shown and the toggle is hidden, because there is
                        // nothing more to expand.
                        workTagAdapter.setItemList(data.subList(0, minOf(8, data.size)))
                        hideLabelList = data.subList(0, minOf(8, data.size))
                        allLabelList = data
                        if (data.size<=8){
                            viewBinding?.tagExtendLl?.visibility = View.GONE
                        }
                        // First story load. oldLabel is empty here unless a tag was tapped before
                        // the labels reloaded.
                        categoryViewModel.fetchAndStoreStory(oldLabel)
                        viewBinding?.baseLoadingView?.showContent()
                    } else {
                        ToastUtil.show("数据为空")
                        viewBinding?.baseLoadingView?.showEmpty()
                    }
                }
                stateData.status === DataStatus.ERROR -> {
                    ToastUtil.show(stateData.error)
                    viewBinding?.baseLoadingView?.showError()
                }
            }
        }

        // The banner result goes to the story adapter and also switches the shared loading view to
        // content, empty or error.
        categoryViewModel.categoryBanner.observe(this) {stateData ->
            if (stateData.status === DataStatus.SUCCESS) {
                val data = stateData.data
                if (data != null) {
                    viewBinding?.baseLoadingView?.showContent()
                    LogUtils.d(TAG, "observer: categoryBanner: $data")
                    categorizedWorkAdapter.setCategoryBanner(data)
                } else {
                    viewBinding?.baseLoadingView?.showEmpty()
                }
            } else if (stateData.status === DataStatus.ERROR) {
                viewBinding?.baseLoadingView?.showError()
            }
        }
        categoryViewModel.storyListData.observe(this) { stateData ->
            when {
                stateData.status === DataStatus.LOADING -> {

                }
                stateData.status === DataStatus.SUCCESS -> {
                    val data = stateData.data
                    if (data != null) {
                        val dataS: ArrayList<StoryListItem?>

                        // Filtering applies to the displayed copy only. Paging decisions below
                        // still use the unfiltered page size.
                        when (vipLabel) {
                            "1" -> { // vip专享
                                dataS = ArrayList(data.filter { !it.isFree() })
                            }
                            "2" -> { // 免费
                                dataS = ArrayList(data.filter {it.isFree() })
                            }
                            else -> dataS = ArrayList(data)
                        }
                        // Example with storyPageSize 20: a full page of 20 that filters down to 3
                        // gets an end marker and load-more is disabled. If it filters down to 10,
                        // load-more stays on. A short page of 12 counts as the last page. An empty
                        // page shows the empty view but still gets the marker.
                        if (data.size >= categoryViewModel.storyPageSize) {
                            viewBinding?.refreshLoadView?.setLoadmoreEnabled(true)
                            viewBinding?.baseLoadingView?.showContent()
                            if (dataS.size<=4){
                                // A null entry stands for the end-title row in CategoryAdapter.
                                dataS.add(null)
                                categorizedWorkAdapter.setEndTitle(true)
                                viewBinding?.refreshLoadView?.setLoadmoreEnabled(false)
                            } else {
                                viewBinding?.refreshLoadView?.setLoadmoreEnabled(true)
                            }
                        } else {
                            if (data.isEmpty()) {
                                viewBinding?.baseLoadingView?.showEmpty()
                            } else {
                                viewBinding?.baseLoadingView?.showContent()
                            }
                            dataS.add(null)
                            categorizedWorkAdapter.setEndTitle(true)
                            viewBinding?.refreshLoadView?.setLoadmoreEnabled(false)
                        }
                        // Each fresh load is shown in random order; the end-title entry stays last.
                        categorizedWorkAdapter.setItemList(dataS.shuffled().sortedBy { it == null })
                    } else {
                        ToastUtil.show("数据为空")
                    }
                }
                stateData.status === DataStatus.ERROR -> {
                    ToastUtil.show(stateData.error)
                    viewBinding?.baseLoadingView?.showError()
                }
            }
        }
        // Load-more results are filtered the same way and appended. completeLoadmore is called on
        // success, on null data and on error, so the loading indicator always stops.
        categoryViewModel.storyListMoreData.observe(this) { stateData ->
            if (stateData.status === DataStatus.SUCCESS) {
                val data = stateData.data
                if (data != null) {
                    val dataS: ArrayList<StoryListItem?>
                    when (vipLabel) {
                        "1" -> { // vip专享
                            dataS = ArrayList(data.filter { !it.isFree() })
                            dataS.size
                        }
                        "2" -> { // 免费
                            dataS = ArrayList(data.filter {it.isFree() })
                            dataS.size
                        }
                        else -> {
                            dataS = ArrayList(data)
                            dataS.size
                        }
                    }
                    // Only a full raw page keeps load-more on. A shorter page appends the end
                    // marker and stops paging.
                    if (data.size >= categoryViewModel.storyPageSize) {
                        viewBinding?.refreshLoadView?.setLoadmoreEnabled(true)
                    } else {
                        dataS.add(null)
                        categorizedWorkAdapter.setEndTitle(true)
                        viewBinding?.refreshLoadView?.setLoadmoreEnabled(false)
                    }
                    categorizedWorkAdapter.addDataList(dataS)
                    // A full rebind is needed after addDataList, which is not shown to notify
                    // anything itself.
                    categorizedWorkAdapter.notifyDataSetChanged()
                    viewBinding?.refreshLoadView?.completeLoadmore()
                } else {
                    ToastUtil.show("数据为空")
                    viewBinding?.refreshLoadView?.completeLoadmore()
                }
            } else if (stateData.status === DataStatus.ERROR) {
                ToastUtil.show(stateData.error)
                viewBinding?.refreshLoadView?.completeLoadmore()
            }
        }
        // Filter changes restart from page one for the current label. A missing key becomes the
        // string "null" through the template, which falls into the keep-all branch.
        categoryViewModel.filterMap.observe(this) {
            LogUtils.d(TAG, "mapVip: ${it["vipKey"]} mapSort: ${it["sortTypeKey"]}")
            vipLabel = "${it["vipKey"]}"
            sortLabel = "${it["sortTypeKey"]}"
            categorizedWorkAdapter.setEndTitle(false)
            categoryViewModel.fetchAndStoreStory(oldLabel)
        }
    }

    /**
     * Setting value triggers the filterMap observer above while this fragment is started. LiveData
     * requires this setter to run on the main thread.
     */
    fun setFilterData(filters: Map<String, String>) {
        LogUtils.d(TAG, "mapData: ${filters.entries}")
        categoryViewModel.filterMap.value = filters
    }

    /**
     * Tag grid adapter that tracks a single selected position and whether the full label list is
     * showing.
     */
    class WorkTagAdapter : CommonAdapter<String>() {
        /**
         * Starts at 0, so the first tag is highlighted before any tap.
         */
        private var selectPos = 0
        var onItemClickListener: OnItemClickListener<String>? = null
        var isExpend = false

        override fun getItemView(viewType: Int): Any {
            return R.layout.item_work_tag
        }

        /**
         * The click passes the position captured when the row was bound, which setSelectedPosition
         * then stores.
         */
        override fun onItemViewConvert(holder: CommonViewHolder?, infoItem: String?, position: Int) {
            if (holder != null && infoItem != null) {
                val tagName = holder.getTextView(R.id.tvTagName)
                tagName.text = infoItem
                holder.itemView.setOnClickListener {
                    onItemClickListener?.onItemClick(holder.itemView, infoItem, position)
                }
                // The selected tag gets the orange background with dark text. All other tags get
                // the white background with white text.
                if (selectPos == position){
                    holder.getView<RelativeLayout>(R.id.tagRl)?.setBackgroundResource(R.drawable.bg_orange_radius_dp6)
                    holder.getTextView(R.id.tvTagName)?.setTextColor(ColorUtils.string2Int("#474342"))
                } else {
                    holder.getView<RelativeLayout>(R.id.tagRl)?.setBackgroundResource(R.drawable.bg_white_radius_dp6)
                    holder.getTextView(R.id.tvTagName)?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
                }
            }
        }
        @SuppressLint("NotifyDataSetChanged")
        fun setSelectedPosition(position: Int) {
            selectPos = position
            notifyDataSetChanged()
        }

        /**
         * Replaces the list and notifies a change over the new list's length only.
         */
        fun setHideData(hideList: List<String>) {
            itemList = hideList
            notifyItemRangeChanged(0,hideList.size)
        }

        /**
         * Notifies a change over the full list's length after replacing the list.
         */
        fun setShowData(showList: List<String>) {
            itemList = showList
            notifyItemRangeChanged(0,showList.size)
        }
    }

    fun refresh() {

    }
}
