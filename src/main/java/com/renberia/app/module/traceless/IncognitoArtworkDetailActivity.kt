/*
 * Shows a read-only story detail screen built only from Intent extras, with a blurred image behind
 * the info panel. initView sets up the horizontal tag list and fonts. initData copies the extras
 * into a StoryInfo and passes it to setStoryInfo, which fills the views and loads the background
 * with Glide. When that load settles, or the intro is expanded or collapsed, blurStoryInfo crops a
 * snapshot of the background to the panel's height and blurs it into ivInfoBackground. initEvent
 * wires the back and play buttons and closes the screen when event id 2 fires; onDestroy removes
 * that registration.
 */
package com.renberia.app.module.traceless

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dravavio.storyapi.StoryInfo
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.TimeUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityIncognitoArtworkDetailBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.EventManger
import com.renberia.app.module.LaunchActivity
import com.renberia.app.module.story.detail.StoryDetailActivity
import com.renberia.app.utils.BlurUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil

class IncognitoArtworkDetailActivity : KotlinBaseActivity<ActivityIncognitoArtworkDetailBinding>() {

    val TAG = "IncognitoArtworkDetailActivity"

    /**
     * Lateinit: it must be assigned in initView before setStoryInfo calls setItemList, or the
     * access throws and the catch in setStoryInfo swallows it.
     */
    lateinit var tagAdapter: StoryDetailActivity.TagAdapter

    override fun getRootViewBind(): ActivityIncognitoArtworkDetailBinding {
        return ActivityIncognitoArtworkDetailBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        tagAdapter = StoryDetailActivity.TagAdapter()
        viewBinding.rcStoryTag.apply {
            layoutManager = LinearLayoutManager(this@IncognitoArtworkDetailActivity.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tagAdapter
        }
        FontsHelp.setSemiBoldTypeface(viewBinding.ivPlayButton)
        FontsHelp.setSemiBoldTypeface(viewBinding.tvTitle)
    }

    override fun initData() {
        val storyInfo = StoryInfo().apply {
            // Any missing extra leaves its field null; ApplyTime is read later as a millisecond
            // count held in a string.
            workName = intent.getStringExtra("WorkName")
            image = intent.getStringExtra("Image")
            authorName = intent.getStringExtra("AuthorName")
            applyTime = intent.getStringExtra("ApplyTime")
            intro = intent.getStringExtra("Intro")
            labels = intent.getStringArrayListExtra("Labels")
        }
        setStoryInfo(storyInfo)
    }

    override fun initEvent() {
        viewBinding.ivBackArrow.setOnClickListener { back() }
        // Starts LaunchActivity on top of this screen without finishing it.
        viewBinding.ivPlayButton.setOnClickListener {
            startActivity(Intent(context, LaunchActivity::class.java))
        }

        // Any event sent under id 2 finishes this screen; the event id itself is not checked.
        EventManger.getInstance().registerEvent(2, object : EventManger.EventListener {
            override fun onEventChange(eventID: Int) {
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the id-2 registration made in initEvent.
        EventManger.getInstance().unregisterEvent(2)
    }

    private fun setStoryInfo(storyInfo: StoryInfo) {
        try {
            // The panel is made visible before it is filled, so its height can be measured once
            // layout runs.
            viewBinding.llStoryInfo.visibility = View.VISIBLE

            LogUtils.i(TAG, "storyInfo: $storyInfo")

            //设置故事背景图
            if (storyInfo.image == null) {
                // With no image extra, the bundled bg_detail is shown, and a blur runs only when
                // it loads successfully.
                Glide.with(this)
                    .load(R.mipmap.bg_detail)
                    .addListener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide carry on with its own failure handling,
                            // and no blur runs in this case.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Glide calls the listener before the target shows the drawable, so
                            // the blur is posted to run after the ImageView has it.
                            viewBinding.ivBackground.post { blurStoryInfo() }
                            return false
                        }
                    })
                    .into(viewBinding.ivBackground)
            } else {
                Glide.with(this)
                    .load(storyInfo.image)
                    .addListener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failed remote load still triggers a blur of whatever the view is
                            // showing, so the panel does not stay without a background.
                            viewBinding.ivBackground.post { blurStoryInfo() }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            viewBinding.ivBackground.post { blurStoryInfo() }
                            return false
                        }
                    })
                    .into(viewBinding.ivBackground)
            }

            //设置故事名字
            viewBinding.tvTitle.text = storyInfo.workName

            //设置作者信息
            viewBinding.tvAuthor.text = "作者 " + storyInfo.authorName

            //设置发表时间
            try {
                // A value that is not numeric (for example "abc") or is null throws here, and the
                // catch shows the raw string instead.
                viewBinding.tvPublishedDate.text =
                    "发表时间  " + TimeUtils.millis2String(storyInfo.applyTime.toLong(), "yyyy-MM-dd")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                viewBinding.tvPublishedDate.text = "发表时间  " + storyInfo.applyTime
            }

            // The intro is captured once, so both branches of the toggle set the same text and
            // only maxLines changes.
            val intro = storyInfo.intro
            //设置故事简介
            viewBinding.tvDescription.text = intro
            // Local state captured by the click lambda; each call to setStoryInfo replaces the
            // listener and starts collapsed again.
            var isExpand = false
            viewBinding.tvExpandAll.setOnClickListener {
                // Clears the old blur because the panel's height is about to change; a new blur is
                // posted below.
                viewBinding.ivInfoBackground.setImageBitmap(null)
                if (!isExpand) {
                    isExpand = true
                    viewBinding.tvDescription.text = storyInfo.intro
                    // Estimates about 20 characters per line, rounded up so a partial last line is
                    // kept, and never fewer than the 3 collapsed lines.
                    val maxLine = ceil((storyInfo.intro?.length ?: 0) / 20f).toInt().coerceAtLeast(3)
                    // Example: a 45-character intro gives 2.25, rounded up to 3; a 130-character
                    // intro gives 6.5, rounded up to 7 lines.
                    viewBinding.tvDescription.maxLines = maxLine
                    viewBinding.tvExpandAll.text = "收起"
                } else {
                    isExpand = false
                    viewBinding.tvDescription.text = intro
                    // Returns to the three-line collapsed view that the previous line's
                    // coerceAtLeast also uses as its minimum.
                    viewBinding.tvDescription.maxLines = 3
                    viewBinding.tvExpandAll.text = "展开全部"
                }
                // Posting waits for the relayout caused by the new maxLines, so blurStoryInfo
                // reads the panel's new height.
                viewBinding.llStoryInfo.post { blurStoryInfo() }
            }

            //设置标签
            tagAdapter.setItemList(storyInfo.labels)
        } catch (e: java.lang.Exception) {
            // Any failure above is only logged, which leaves the later views unset.
            e.printStackTrace()
        }
    }

    /**
     * 高斯模糊
     */
    private fun blurStoryInfo() {
        // The views are drawn and measured on the main thread; only clipping and blurring run on
        // the IO dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            val start = System.currentTimeMillis()
            val resource = context.resources
            val drawBitmap = BlurUtils.drawBitmap(viewBinding.ivBackground, 1f)
            // A height of 0 means the panel has not been laid out yet, so the blur is skipped
            // rather than cropping to nothing.
            val llStoryInfoHeight = viewBinding.llStoryInfo.height.toFloat()

            // 跳出条件
            if (llStoryInfoHeight <= 0f) return@launch

            // Only this block runs off the main thread; its result, the blurred bitmap, comes back
            // to the main coroutine.
            val newBitmap = withContext(Dispatchers.IO) {
                val clipBitmap =
                    BlurUtils.clipBitmap(drawBitmap, 1f, llStoryInfoHeight)
                BlurUtils.blur(context, clipBitmap, 25f)
            }
            // This code already runs on the main dispatcher, so the nested launch only defers
            // setting the bitmap to a later main-thread turn.
            GlobalScope.launch(Dispatchers.Main) {
                viewBinding.ivInfoBackground.setImageBitmap(newBitmap)
            }
        }
    }

}
