/*
 * Shows the user's stored works as a vertical list backed by StoryViewModel and a CommonAdapter.
 * initData creates the view model and starts the first fetch. initObserver, onRefresh, the error
 * view's click and onHiddenChanged all read the lateinit storyViewModel, so they rely on initData
 * having run first. Fetches start from the first load, pull-to-refresh, tapping the error view or
 * the fragment becoming visible again. Every result passes through the single observer, which
 * shows exactly one of three states: the list, the empty view or the error view.
 */
package com.renberia.app.module.main.newhome.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentProfileHistoryBinding
import com.renberia.app.help.StoryHelp
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.story.StoryViewModel
import com.renberia.lib.bean.engagement.StoredWorkInfo
import com.renberia.lib.livedata.StateData

@Deprecated("2.1废除菜单栏左侧布局")
class HistoryFragment : KotlinBaseFragment<FragmentProfileHistoryBinding>() {
    private lateinit var storyViewModel: StoryViewModel
    /**
     * Holds the unfiltered data of the latest SUCCESS state and is replaced on each one.
     */
    private var listWords: MutableList<StoredWorkInfo>? = null
    /**
     * 0 shows every work; any other value keeps only works with workEndingFinished. Nothing here
     * changes it, so the full list is shown.
     */
    private var dataType = 0
    private var TAG = "HistoryFragment"


    private val historyAdapter: CommonAdapter<StoredWorkInfo> =
        object : CommonAdapter<StoredWorkInfo>() {
            override fun onItemViewConvert(
                holder: CommonViewHolder?,
                storyInfo: StoredWorkInfo?,
                position: Int
            ) {
                if (holder != null && storyInfo != null) {
                    holder.getTextView(R.id.historyName).text = storyInfo.workName
                    ImageLoader.loadImage(
                        context,
                        storyInfo.image,
                        R.drawable.bg_iv_default,
                        holder.getImageView(R.id.historyPic)
                    )

                    // Up to three labels, separated by " | "
                    val strBuilder = StringBuilder()
                    // Example: labels [a, b, c, d] give "a | b | c", [a] gives "a", and an empty
                    // list gives an empty label text.
                    for (i in 0..2) {
                        if (i < storyInfo.labels.size) {
                            strBuilder.append(storyInfo.labels[i])
                            // A separator is added only when another label will follow within the
                            // first three, so the text never ends with " | ".
                            if (i < 2 && i < storyInfo.labels.size - 1) {
                                strBuilder.append(" | ")
                            }
                        }
                    }
                    holder.getTextView(R.id.historyLabel).text = strBuilder.toString()
                    // The click opens the chat screen by workName, then reports the
                    // "History_Enter_Work" action.
                    holder.itemView.setOnClickListener {
                        StoryHelp.openChatActivity(storyInfo.workName)
                        UpdateManager.updateAction(
                            "History_Enter_Work"
                        )
                    }
                }
            }

            override fun getItemView(viewType: Int): Any {
                return R.layout.item_profile_history
            }

            fun changeDeleteState() {}
        }

    override fun getRootViewBind(): FragmentProfileHistoryBinding {
        return FragmentProfileHistoryBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        viewBinding?.historyRecyclerView?.layoutManager = LinearLayoutManager(context)
        viewBinding?.historyRecyclerView?.adapter = historyAdapter
    }

    override fun initData() {
        // With the fragment as owner, the view model is scoped to this fragment and not shared
        // with the activity.
        storyViewModel = ViewModelProvider(this).get(StoryViewModel::class.java)
        storyViewModel.getStoredWorks()
        viewBinding?.emptyView?.setText("暂无作品体验记录哦~")
    }

    override fun initEvent() {
        viewBinding?.refreshLoadView?.setOnRefreshLoadListener(object :
            RefreshLoadViewBehavior.OnRefreshLoadListener {
            override fun onRefresh() {
                storyViewModel.getStoredWorks()
            }

            // There is no paging, because one getStoredWorks call returns the whole list, so
            // load-more is finished at once.
            override fun onLoadmore() {
                viewBinding?.refreshLoadView?.completeLoadmore()
            }

        })

        viewBinding?.errorView?.setOnClickListener {
            storyViewModel.getStoredWorks()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    override fun initObserver() {
        super.initObserver()
        // The observer is bound to the fragment's lifecycle, so it receives states only while the
        // fragment is at least started.
        storyViewModel.storedWorksData.observe(this,
            { storedWorkInfoState ->
                LogUtils.i(TAG, "storedWorksLiveData：" + storedWorkInfoState.status)
                if (storedWorkInfoState.status == StateData.DataStatus.SUCCESS) {
                    // The refresh indicator is completed on both SUCCESS and ERROR, so a
                    // pull-to-refresh never stays spinning.
                    viewBinding?.refreshLoadView?.completeRefresh()
                    listWords = storedWorkInfoState.data
                    // filter builds a new list, so listWords keeps the full data even when only
                    // finished works are shown.
                    val result =
                        if (dataType == 0) listWords else listWords?.filter { it.workEndingFinished }

                    // Null data, an empty response or a filter that removes every item all lead to
                    // the empty view.
                    if (result.isNullOrEmpty()) {
                        showEmptyView()
                    } else {
                        showContent()
                        historyAdapter.setItemList(result)
                    }
                } else if (storedWorkInfoState.status == StateData.DataStatus.ERROR) {
                    LogUtils.i(TAG, "storedWorksLiveData ERROR")
                    viewBinding?.refreshLoadView?.completeRefresh()
                    showErrorView()
                }

            })
    }

    fun showErrorView() {
        viewBinding?.historyRecyclerView?.visibility = View.GONE
        viewBinding?.emptyView?.visibility = View.GONE
        viewBinding?.errorView?.visibility = View.VISIBLE
    }

    fun showEmptyView() {
        viewBinding?.historyRecyclerView?.visibility = View.GONE
        viewBinding?.emptyView?.visibility = View.VISIBLE
        viewBinding?.errorView?.visibility = View.GONE
        // The listener is set again each time the empty view is shown. It only starts
        // NewMainActivity.
        viewBinding?.emptyView?.setButtonListener {
            ActivityUtils.startActivity(
                NewMainActivity::class.java
            )
        }
    }

    fun showContent() {
        viewBinding?.historyRecyclerView?.visibility = View.VISIBLE
        viewBinding?.emptyView?.visibility = View.GONE
        viewBinding?.errorView?.visibility = View.GONE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d(TAG, "hidden: $hidden")
        // Hide and show transactions keep the fragment and its view, so the list is fetched again
        // each time the fragment becomes visible.
        if (!hidden) {
            storyViewModel.getStoredWorks()
        }
    }
}
