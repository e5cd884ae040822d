/*
 * Shows the discover list as a grid of recommended stories and keeps the list's flags and loading
 * state in step with three view models. DiscoverViewModel and WelfareViewModel are taken from the
 * hosting NewMainActivity, so they are shared with anything else using that activity's provider,
 * while NewGuideViewModel belongs to this fragment. initData asks for the discover data, and the
 * recommendLiveData observer feeds the result to the adapter and switches the loading view between
 * loading, content, empty and error. Welfare and unlock results only set adapter flags and redraw
 * every row. The lateinit fields are assigned in initView, so initData, initObserver and onResume
 * throw UninitializedPropertyAccessException if they run first.
 */
package com.renberia.app.module.main.newhome.discover

import android.view.LayoutInflater

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentDiscoverBinding
import com.renberia.app.manager.config.bean.WelfareRedBean
import com.renberia.app.module.guide.NewGuideViewModel
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.main.home.recommend.RecommendDateBean
import com.renberia.app.module.main.newhome.welfare.WelfareViewModel
import com.renberia.app.module.story.StoryUtils
import com.renberia.app.utils.ToastUtil
import com.renberia.app.widget.BaseLoadingView
import com.renberia.lib.livedata.StateData

/**
 * 发现界面
 */
class DiscoverFragment : KotlinBaseFragment<FragmentDiscoverBinding>() {

    lateinit var discoverViewModel: DiscoverViewModel
    lateinit var newGuideViewModel: NewGuideViewModel
    private var welfareViewModel: WelfareViewModel? = null
    lateinit var discoveryAdapter: RecommendStoryAdapter

    val TAG = "DiscoverFragment"

    override fun getRootViewBind(): FragmentDiscoverBinding {
        return FragmentDiscoverBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        LogUtils.i(TAG, "initView")

        // Casting context to NewMainActivity gives an activity-scoped instance, and it throws
        // ClassCastException if the fragment is hosted by another activity.
        discoverViewModel = ViewModelProvider(context as NewMainActivity).get(DiscoverViewModel::class.java)
        newGuideViewModel = ViewModelProvider(this).get(NewGuideViewModel::class.java)
        welfareViewModel = ViewModelProvider(this.context as NewMainActivity).get(WelfareViewModel::class.java)
        discoveryAdapter = RecommendStoryAdapter()
        // The unlock flag is read once here so the first bind already matches the current state,
        // before any LiveData update arrives.
        discoveryAdapter.isUnlockRecruit = newGuideViewModel.isUnlockRecruit()

        val layoutManager = GridLayoutManager(context, StoryUtils.getColumnSize())
        viewBinding?.discoverRecyclerView?.setLayoutManager(layoutManager)
        viewBinding?.discoverRecyclerView?.adapter = discoveryAdapter
        // Types 1 to 4 and 6 to 11 take two columns; types 0 and 5, a null type and any other
        // value take one. For example, a type-3 item spans two cells of the StoryUtils column
        // count.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                try {
                    // An index outside the list throws and is caught below, which gives a span of
                    // 1. A null list gives a null item, which also gives 1.
                    val item: RecommendDateBean? = discoveryAdapter.getItemList()?.get(position)
                    val type = item?.type
                    if (type == null) {
                        return 1
                    } else if (type == 0) {
                        return 1
                    } else if (type == 1) {
                        return 2
                    } else if (type == 2) {
                        return 2
                    } else if (type == 3) {
                        return 2
                    } else if (type == 4) {
                        return 2
                    } else if (type == 5) {
                        return 1
                    } else if (type == 6) {
                        return 2
                    } else if (type == 7) {
                        return 2
                    } else if (type == 8) {
                        return 2
                    } else if (type == 9) {
                        return 2
                    } else if (type == 10) {
                        return 2
                    } else if (type == 11) {
                        return 2
                    }
                    return 1
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return 1
            }
        }
    }

    override fun initData() {
        // Retrying from the error view in initEvent makes this same call again.
        discoverViewModel.getDiscoverData()
    }

    override fun initEvent() {
        viewBinding?.baseLoadingView?.setOnErrorClickListener(object : BaseLoadingView.OnErrorClickListener {
            override fun onErrorClick() {
                //如果数据出错，用户点击重试，继续拉数据
                discoverViewModel.getDiscoverData()
            }
        })
    }

    override fun initObserver() {
        super.initObserver();

        // 福利
        welfareViewModel?.welfareRedData?.observe(this) { data: StateData<WelfareRedBean> ->
            if (data.status === StateData.DataStatus.SUCCESS && data.data != null) {
                val welfareRedBean = data.data
                // The red dot is hidden only when cardUpgrades is exactly 0. Any other value shows
                // it.
                if (welfareRedBean != null && welfareRedBean.cardUpgrades == 0) {
                    // 没有新福利
                    discoveryAdapter.isShowRedRecruit = false
                    //数据更新了
                    discoveryAdapter.notifyDataSetChanged()
                } else {
                    // 有新福利
                    discoveryAdapter.isShowRedRecruit = true
                    //数据更新了
                    discoveryAdapter.notifyDataSetChanged()
                }
            }
        }

        //是否解锁招募成功
        newGuideViewModel.isUnlockRecruitLiveData.observe(this) { data ->
            if (data.status === StateData.DataStatus.SUCCESS) {
                // A null result counts as false. Only true changes the adapter, so a later false
                // leaves the flag as it was.
                val unlockRecruit = data.data ?: false
                if (unlockRecruit == true) {
                    discoveryAdapter.isUnlockRecruit = true
                    discoveryAdapter.notifyDataSetChanged()
                }
            }
        }

        // Only LOADING, SUCCESS and ERROR are handled. Any other status leaves the view unchanged.
        discoverViewModel.recommendLiveData.observe(this) { dataStateData ->
            if (dataStateData.status === StateData.DataStatus.LOADING) {
                viewBinding?.baseLoadingView?.showLoading()
            } else if (dataStateData.status === StateData.DataStatus.SUCCESS) {
                val layouts = dataStateData.data

                // Only a null list shows the empty view. A non-null empty list still goes to the
                // adapter and shows the content view.
                if(layouts != null) {
                    discoveryAdapter.setItemList(layouts)
                    viewBinding?.baseLoadingView?.showContent()
                }else{
                    //数据为空
                    ToastUtil.show("数据为空")
                    viewBinding?.baseLoadingView?.showEmpty()
                }
            } else if (dataStateData.status === StateData.DataStatus.ERROR) {
                //数据出错
                ToastUtil.show(dataStateData.error)
                LogUtils.i(TAG, "推荐数据错误:" + dataStateData.error);
                // The error view's retry click, set in initEvent, fetches the data again.
                viewBinding?.baseLoadingView?.showError()
            }
        }
    }

    fun refresh(){

    }

    override fun onResume() {
        super.onResume()
        LogUtils.i(TAG, "onResume")
        LogUtils.i(TAG, "onResume 重新加载 数据状态")
        // The unlock flag is read again on each resume, so rows rebind with newGuideViewModel's
        // current value.
        discoveryAdapter.isUnlockRecruit = newGuideViewModel.isUnlockRecruit()
        discoveryAdapter.notifyDataSetChanged()

        // A new welfare query runs on each resume, and the welfareRedData observer sets the red
        // dot from its result.
        welfareViewModel?.queryWelfareData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.i(TAG, "onHiddenChanged:"+hidden)
        //重新加载数据
        if (!hidden){
            LogUtils.i(TAG, "onHiddenChanged 重新加载 数据状态")
            discoveryAdapter.isUnlockRecruit = newGuideViewModel.isUnlockRecruit()
            discoveryAdapter.notifyDataSetChanged()
        }
    }
}
