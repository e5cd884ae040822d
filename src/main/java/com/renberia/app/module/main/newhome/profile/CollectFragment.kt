/*
 * Shows the user's favourite works in a RecyclerView and switches between the list, an empty view
 * and an error view. The works are requested from StoryViewModel.getFavouriteWorks in four cases:
 * on data init, on pull-to-refresh, on a tap on the error view, and each time the fragment is
 * shown again. The result comes back through favouriteWorksData, whose observer picks the view
 * state and fills the adapter. storyViewModel is lateinit and is assigned in initData, so every
 * path that uses it needs initData to have run first.
 */
package com.renberia.app.module.main.newhome.profile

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
import com.renberia.app.databinding.FragmentProfileCollectBinding
import com.renberia.app.help.StoryHelp
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.story.StoryViewModel
import com.renberia.lib.bean.engagement.FavouriteWorkInfo
import com.renberia.lib.livedata.StateData

@Deprecated("2.1废除菜单栏左侧布局")
class CollectFragment : KotlinBaseFragment<FragmentProfileCollectBinding>() {

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var storyViewModel: StoryViewModel

    private var listWords: List<FavouriteWorkInfo>? = null

    /**
     * Binds each row to the work's name, cover image and labels; a tap opens the chat screen for
     * that work's name and reports an update action.
     */
    private val collectAdapter = object : CommonAdapter<FavouriteWorkInfo>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_profile_collect
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            favouriteWorkInfo: FavouriteWorkInfo?,
            position: Int
        ) {
            // When the holder or the item is null nothing is bound, so a recycled row keeps
            // whatever it showed before.
            if (holder == null || favouriteWorkInfo == null) return
            holder.getTextView(R.id.collectName).setText(favouriteWorkInfo.workName)
            ImageLoader.loadImage(
                context,
                favouriteWorkInfo.image,
                R.drawable.bg_iv_default,
                holder.getImageView(R.id.collectPic)
            )
            val builder = StringBuilder()
            // Shows at most the first three labels, with a separator between two shown labels,
            // e.g. ["a","b","c","d"] gives "a | b | c" and ["a"] gives "a".
            for (i in 0 until 3) {
                if (i < favouriteWorkInfo.labels.size) {
                    builder.append(favouriteWorkInfo.labels[i])
                    if (i < 2 && i + 1 < favouriteWorkInfo.labels.size) {
                        builder.append(" | ")
                    }
                }
            }
            holder.getTextView(R.id.collectLabel).setText(builder.toString())
            // The listener is set again on every bind, so a recycled row always opens the work now
            // bound to it, not an earlier one.
            holder.itemView.setOnClickListener {
                StoryHelp.openChatActivity(
                    favouriteWorkInfo.workName
                )
                UpdateManager.updateAction("History_Enter_Work")
            }
        }
    }

    private var dataType = 0

    override fun getRootViewBind(): FragmentProfileCollectBinding {
        return FragmentProfileCollectBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        viewBinding?.collectRecyclerView?.layoutManager = LinearLayoutManager(context)
        viewBinding?.collectRecyclerView?.adapter = collectAdapter
    }

    override fun initData() {
        storyViewModel = ViewModelProvider(this).get(StoryViewModel::class.java)
        // This is the first fetch; its result is handled by the observer registered in
        // initObserver.
        storyViewModel.getFavouriteWorks()
        viewBinding?.emptyView?.setText("暂无作品体验记录哦~")
    }

    override fun initEvent() {
        viewBinding?.refreshLoadView?.setOnRefreshLoadListener(object : RefreshLoadViewBehavior.OnRefreshLoadListener {
            override fun onRefresh() {
                storyViewModel.getFavouriteWorks()
            }

            // There is no paging: load-more ends at once without making a request.
            override fun onLoadmore() {
                viewBinding?.refreshLoadView?.completeLoadmore()
            }
        })
        viewBinding?.errorView?.setOnClickListener {
            storyViewModel.getFavouriteWorks()
        }
    }

    private var TAG = "CollectFragment"

    override fun initObserver() {
        super.initObserver()
        storyViewModel.favouriteWorksData.observe(this) {
            // Only SUCCESS and ERROR change the screen; any other status leaves the current view
            // and the refresh indicator as they are.
            if (it.status == StateData.DataStatus.SUCCESS) {
                viewBinding?.refreshLoadView?.completeRefresh()
                var list = it.data as List<FavouriteWorkInfo>?
                listWords = list
                // For a non-zero data type only works whose ending is finished are shown
                if (dataType != 0) list = list?.filter { it.workEndingFinished }
                // A null list and an empty list both show the empty view; the adapter keeps its
                // old items, which stay hidden behind the GONE list.
                if (list.isNullOrEmpty()) showEmptyView() else {
                    showContent()
                    collectAdapter.setItemList(list)
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                // Error code -11 shows the empty view instead of the error view; any other code
                // shows the error view, which can be tapped to retry.
                if(it.errorCode == -11)
                {
                    showEmptyView()
                }else {
                    showErrorView()
                }
                // The refresh is completed on both outcomes, so the pull indicator does not stay
                // active after a failure.
                viewBinding?.refreshLoadView?.completeRefresh()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d(TAG, "hidden: $hidden")
        // The list is fetched again each time the fragment becomes visible, so changes made
        // elsewhere show up without a manual refresh.
        if (!hidden) storyViewModel.getFavouriteWorks()
    }

    /**
     * All three show methods leave exactly one of the list, the empty view and the error view
     * visible.
     */
    fun showErrorView() {
        viewBinding?.collectRecyclerView?.visibility = View.GONE
        viewBinding?.emptyView?.visibility = View.GONE
        viewBinding?.errorView?.visibility = View.VISIBLE
    }

    fun showEmptyView() {
        viewBinding?.collectRecyclerView?.visibility = View.GONE
        viewBinding?.emptyView?.visibility = View.VISIBLE
        viewBinding?.errorView?.visibility = View.GONE
        // The empty view's button pops the top back-stack entry and then starts NewMainActivity.
        viewBinding?.emptyView?.setButtonListener {
            activity?.supportFragmentManager?.popBackStack()
            ActivityUtils.startActivity(NewMainActivity::class.java)
        }
    }

    fun showContent() {
        viewBinding?.collectRecyclerView?.visibility = View.VISIBLE
        viewBinding?.emptyView?.visibility = View.GONE
        viewBinding?.errorView?.visibility = View.GONE
    }

}
