/*
 * Shows the detail screen of one story, keyed by the work name passed in the launching intent.
 * That name drives several ChatViewModel requests: story info, like status, like count and
 * favourite count. The observers write each result into the views and show the error view on
 * failure, and tapping the error view sends the requests again. Like and favourite taps flip the
 * local flag and icon at once while the change is sent. When story info arrives, the background is
 * loaded with Glide; once it is ready, a strip as tall as the info panel is captured, blurred off
 * the main thread and shown behind the panel.
 */
package com.renberia.app.module.story.detail

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dravavio.storyapi.StoryInfo
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.BundleUtil
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.TimeUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.bean.words.CheckLoveResponse
import com.renberia.app.bean.words.FavoriteCountPayload
import com.renberia.app.bean.words.NumPayload
import com.renberia.app.databinding.ActivityStoryDetailBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.ShareManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.story.chat.ChatActivity
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel
import com.renberia.app.module.user.share.ShareViewModel
import com.renberia.app.utils.BlurUtils
import com.renberia.lib.livedata.StateData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil

class StoryDetailActivity : KotlinBaseActivity<ActivityStoryDetailBinding>() {


    /**
     * Mirrors the like icon and is changed only through setLikeState, so flag and image stay in
     * step; the like tap reads it to choose between cancelLove and addLove.
     */
    var isLike = false
    /**
     * Mirrors the favourite icon through setCollectState; the favourite tap sends its negation as
     * the wanted new state.
     */
    var isCollect = false
    /**
     * Built on the first tap of the more button and reused afterwards; null until then.
     */
    var popWindow: PopupWindow? = null
    /**
     * Key for every view-model request; while it is null or empty, no request is sent.
     */
    var workName: String? = null


    /**
     * Assigned in onSupportCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mChatViewModel: ChatViewModel

    lateinit var tagAdapter: TagAdapter

    override fun getRootViewBind(): ActivityStoryDetailBinding =
        ActivityStoryDetailBinding.inflate(LayoutInflater.from(this))

    /**
     * Getting the view model through ViewModelProvider scopes it to this activity, so it outlives
     * configuration changes and the observers keep the same LiveData.
     */
    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        mChatViewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
    }

    override fun initView() {
        tagAdapter = TagAdapter()
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.alignItems = AlignItems.STRETCH
        // Tags are shown as one horizontally scrolling row.
        viewBinding.rcStoryTag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
        viewBinding.rcStoryTag.adapter = tagAdapter
        FontsHelp.setSemiBoldTypeface(viewBinding.ivPlayButton)
        FontsHelp.setSemiBoldTypeface(viewBinding.tvTitle)
    }

    override fun initData() {
        val storyInfo = StoryInfo()
        storyInfo.workName = intent.getStringExtra("WorkName")
        storyInfo.image = intent.getStringExtra("Image")
        storyInfo.authorName = intent.getStringExtra("AuthorName")
        storyInfo.applyTime = intent.getStringExtra("ApplyTime")
        storyInfo.intro = intent.getStringExtra("Intro")
        storyInfo.labels = intent.getStringArrayListExtra("Labels")

        // Only this extra decides what gets loaded; the history flag below only relabels the play
        // button.
        workName = intent.getStringExtra("WorkName")
        val isHistory = intent.getBooleanExtra("isHistory", false)
        if (workName != null && workName?.isNotEmpty() == true) {
            mChatViewModel.queryStoryInfo(workName!!)
        }
        if (isHistory) {
            viewBinding.ivPlayButton.text = "继续体验"
        }

        // Starts the like and favourite requests alongside the story query; the story observer
        // calls loadData again on success, so on a normal start each of these requests is sent
        // twice.
        loadData()
    }

    /**
     * Sends three independent requests whose results arrive in the observers set up in
     * initObserve.
     */
    private fun loadData() {
        if (workName != null && workName?.isNotEmpty() == true) {
            mChatViewModel.checkLove(workName!!)
            mChatViewModel.countLove(workName!!)
            mChatViewModel.countFavorite(workName!!)
        }
    }

    override fun initEvent() {
        viewBinding.ivComment.setOnClickListener {

        }
        // Opens ChatActivity with the work name under "StoryName", passed as is even when null.
        viewBinding.ivPlayButton.setOnClickListener {
            ActivityUtils.startActivity(
                BundleUtil.newBuilder()
                    .putString("StoryName", workName)
                    .build(), ChatActivity::class.java
            )
        }
        viewBinding.ivBackArrow.setOnClickListener {
            back()
        }
        viewBinding.ivShare.setOnClickListener {
            share()
        }
        // Retry repeats the same requests as initData; only a successful story result hides the
        // error view again.
        viewBinding.errorView.setOnClickListener {
            if (workName != null && workName?.isNotEmpty() == true) {
                mChatViewModel.queryStoryInfo(workName!!)
            }
            loadData()
        }
        viewBinding.ivMore.setOnClickListener {
            showMorePoPWindow(it)
        }
        // Optimistic update: for example, with isLike false, addLove is sent and the liked icon
        // shows at once; a later successful checkLove overwrites it with the server's answer.
        viewBinding.ivLike.setOnClickListener {
            if (workName != null && workName?.isNotEmpty() == true) {
                if (isLike) {
                    mChatViewModel.cancelLove(workName!!)
                } else {
                    mChatViewModel.addLove(workName!!)
                }
                setLikeState(!isLike)
            }
        }
        viewBinding.ivFavorite.setOnClickListener {
            if (workName != null && workName?.isNotEmpty() == true) {
                mChatViewModel.collect(
                    workName!!,
                    !isCollect
                )
                setCollectState(!isCollect)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Any status other than SUCCESS shows the error view here; this observer never hides it
        // again.
        mChatViewModel.countFavoriteLiveData.observe(this@StoryDetailActivity) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                val data = it.data as FavoriteCountPayload?
                if (data != null) {
                    viewBinding.tvFavoriteNumber.text = data.num.toString()
                }
            } else {
                viewBinding.errorView.visibility = View.VISIBLE
            }
        }

        mChatViewModel.countLoveLiveData.observe(this@StoryDetailActivity) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                // Each successful like count triggers a fresh checkLove, so the icon is resynced
                // after the count changes.
                mChatViewModel.checkLove(workName!!)
                val data = it.data as NumPayload?
                if (data != null) {
                    viewBinding.tvLikeNumber.text = data.num.toString()
                }
            } else {
                viewBinding.errorView.visibility = View.VISIBLE
            }
        }

        mChatViewModel.checkLoveLiveData.observe(this@StoryDetailActivity) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                val data = it.data as CheckLoveResponse?

                setLikeState(data?.exists ?: false)

            } else {
                viewBinding.errorView.visibility = View.VISIBLE
            }
        }

        // Unlike the other observers, only ERROR shows the error view here; other non-success
        // statuses leave it unchanged.
        mChatViewModel.storyInfoLiveData.observe(this@StoryDetailActivity) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                loadData()
                val storyInfo = it.data as StoryInfo?
                if (storyInfo != null) {
                    setStoryInfo(storyInfo)
                }

                viewBinding.errorView.visibility = View.GONE
            } else if (it.status == StateData.DataStatus.ERROR) {
                viewBinding.errorView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Everything runs inside one try, so a failing step, such as an applyTime that is not a
     * number, skips every later step, including the tags and the favourite state, and is only
     * printed.
     */
    private fun setStoryInfo(storyInfo: StoryInfo) {
        try {
            viewBinding.llStoryInfo.visibility = View.VISIBLE
            // Without an image, the bundled background is used and blurred only if it loads; with
            // an image, the blur also runs when loading fails.
            if (storyInfo.image == null) {
                val load = Glide.with(this).load(R.mipmap.bg_detail)
                load.addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide carry on with its normal handling of the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Posting defers the blur until after Glide has put the drawable into the
                        // view, so the capture sees it.
                        viewBinding.ivBackground.post {
                            blurStoryInfo()
                        }
                        return false
                    }
                }).into(viewBinding.ivBackground)
            } else {
                val load = Glide.with(this).load(storyInfo.image)
                load.addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The blur still runs after a failed load, so the panel gets a backdrop
                        // from whatever the view currently shows.
                        viewBinding.ivBackground.post {
                            blurStoryInfo()
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        viewBinding.ivBackground.post {
                            blurStoryInfo()
                        }
                        return false
                    }
                }).into(viewBinding.ivBackground)
            }
            //加载标题
            viewBinding.tvTitle.text = storyInfo.workName
            //加载作者
            viewBinding.tvAuthor.text = "作者 " + storyInfo.authorName
            //加载发表日期
            viewBinding.tvPublishedDate.text = "发表时间  " + TimeUtils.millis2String(storyInfo.applyTime.toLong(), "yyyy-MM-dd")
            //加载描述
            val intro = storyInfo.intro
            viewBinding.tvDescription.text = intro
            // Captured by the click listener; each setStoryInfo call installs a new listener and
            // starts again collapsed.
            var isExpand = false
            viewBinding.tvExpandAll.setOnClickListener {
                // Clears the old blur, which was sized for the previous panel height; a new one is
                // posted at the end of this listener.
                viewBinding.ivInfoBackground.setImageBitmap(null)
                if (!isExpand) {
                    isExpand = true
                    viewBinding.tvDescription.text = storyInfo.intro
                    // Estimates about 20 characters per line, rounded up so a partial last line is
                    // kept, and never fewer than the 3 collapsed lines: 70 characters gives 4.
                    val lines =
                        ceil((storyInfo.intro?.length ?: 0) / 20f).toInt().coerceAtLeast(3)
                    // 20 characters per line, rounded up, with a minimum of 3: a 70-character
                    // intro gives ceil(3.5) = 4 lines.
                    viewBinding.tvDescription.setMaxLines(lines)
                    viewBinding.tvExpandAll.text = "收起"
                } else {
                    isExpand = false
                    viewBinding.tvDescription.text = intro
                    viewBinding.tvDescription.setMaxLines(3)
                    viewBinding.tvExpandAll.text = "展开全部"
                }
                // Posting lets the panel re-measure for the new line count before blurStoryInfo
                // reads its height.
                viewBinding.llStoryInfo.post {
                    blurStoryInfo()
                }
            }
            // Labels go to the tag row, where the first one is styled differently.
            tagAdapter.itemList = storyInfo.labels

            // The favourite icon is seeded from the story info rather than from a separate
            // request.
            setCollectState(storyInfo.isFavorite)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each tap toggles the same lazily built popup.
     */
    private fun showMorePoPWindow(parentView: View) {
        var localPopWindow: PopupWindow? = popWindow
        if (localPopWindow == null) {
            val popView: View = View.inflate(context, R.layout.popup_story_detail_more, null)
            // Reporting dismisses the popup and closes this screen with a chat message for the
            // caller.
            popView.findViewById<TextView>(R.id.tvReportProblem).setOnClickListener {
                popWindow?.dismiss()
                closeAndStartChat("我要上报问题")
            }
            val dimens: Resources = parentView.context.resources
            // getDimension converts the dp_100 and dp_40 resources to pixels, and toInt truncates
            // them.
            localPopWindow = PopupWindow(
                popView,
                dimens.getDimension(R.dimen.dp_100).toInt(), dimens.getDimension(R.dimen.dp_40).toInt()
            )
            // Lets touches outside the popup dismiss it.
            localPopWindow.isOutsideTouchable = true
            popWindow = localPopWindow
        }

        if (localPopWindow.isShowing) {
            localPopWindow.dismiss()
        } else {
            localPopWindow.showAsDropDown(parentView)
        }

    }

    private fun setCollectState(isCollect: Boolean) {
        this@StoryDetailActivity.isCollect = isCollect
        if (isCollect) {
            viewBinding.ivFavorite.setImageResource(R.mipmap.ic_favorite)
        } else {
            viewBinding.ivFavorite.setImageResource(R.mipmap.ic_unfavorite)
        }
    }

    private fun setLikeState(isLike: Boolean) {
        this@StoryDetailActivity.isLike = isLike
        if (isLike) {
            viewBinding.ivLike.setImageResource(R.mipmap.ic_like)
        } else {
            viewBinding.ivLike.setImageResource(R.mipmap.ic_unlike)
        }
    }


    /**
     * Returns this activity's own launching intent as result data, with the message under
     * "StartChat" and result code 100, then finishes.
     */
    private fun closeAndStartChat(message: String) {
        intent.putExtra("StartChat", message)
        setResult(100, intent)
        finish()
    }

    /**
     * Captures the background on the main thread, keeps the top strip as tall as the info panel,
     * blurs it with radius 25 off the main thread, and shows the result on the main thread.
     */
    private fun blurStoryInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val currentTimeMillis = System.currentTimeMillis()
                val resources: Resources? = context.resources

                // The view is drawn to a bitmap on the main thread, before any switch to IO.
                val source = BlurUtils.drawBitmap(viewBinding.ivBackground, 1f)

                val height = viewBinding.llStoryInfo.height.toFloat()
                // The height is zero while the panel is not laid out or is gone; stopping here
                // avoids clipping a zero-height bitmap.
                if (height <= 0) {
                    return@launch
                }
                // Clipping at scale 1 and blurring with radius 25 run on the IO dispatcher,
                // keeping the main thread free.
                val ivBackgroundBlurBitmap = withContext(Dispatchers.IO) {
                    val clipped = BlurUtils.clipBitmap(source, 1f, height)
                    BlurUtils.blur(context, clipped, 25f)
                }

                // The blurred bitmap is set from a main-thread coroutine, since views may only be
                // touched there.
                GlobalScope.launch(Dispatchers.Main) {
                    viewBinding.ivInfoBackground.setImageBitmap(ivBackgroundBlurBitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Shares only after the invite-award request succeeds with data; a failed request, an empty
     * result or a share callback reporting false each shows the same failure toast.
     */
    private fun share() {
        ViewModelProvider(this).get(ShareViewModel::class.java).requestInviteAwardData().observe(this@StoryDetailActivity) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                val data = it.data
                if (data != null) {
                    ShareManager.shareApplicationMiniAppToWX(this@StoryDetailActivity, {
                        if (it == false) {
                            ToastUtils.show("分享失败")
                        }
                    }) {
                        // The second callback only logs the string it receives.
                        LogUtils.d("TAG", "accept String: " + it)
                    }
                } else {
                    ToastUtils.show("分享失败")
                }
            } else {
                ToastUtils.show("分享失败")
            }
        }

        // The click event is recorded right after the request starts, whatever the share result.
        UpdateManager.updateAction("Work_Click_Share")
    }

    /**
     * Binds label strings into item_story_label rows.
     */
    class TagAdapter : CommonAdapter<String>() {

        override fun getItemView(viewType: Int) = R.layout.item_story_label


        override fun onItemViewConvert(holder: CommonViewHolder?, tag: String?, position: Int) {
            val tvTag = holder?.getView<TextView>(R.id.titleView)
            if (tvTag != null) {
                tvTag?.text = tag
            }
            // Both branches set a background because rows are recycled: without the else, a view
            // reused from position 0 would keep the orange outline.
            if (position == 0) {
                if (tvTag != null) {
                    tvTag?.setBackgroundResource(R.drawable.bg_radius_transparent_line_orange_d6)
                }
            } else {
                if (tvTag != null) {
                    tvTag?.setBackgroundResource(R.drawable.bg_radius_black_d6)
                }
            }
        }

    }


}
