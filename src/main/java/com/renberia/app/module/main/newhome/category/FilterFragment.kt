/*
 * Shows a filter panel where the user picks one of three paid-status codes and one of two sort
 * codes, and restores the last confirmed picks from SPUtils when the view is set up. Each button
 * click stores its code in vipValue or sortTypeValue and restyles its group so the picked button
 * is white text on the orange drawable and the others are dark text on transparent. Confirm pops
 * the back stack, hands both codes to the first CategoryFragment found, then saves them. Behind
 * the panel, setBackground captures the NewMainActivity root view at 30% scale, blurs it with
 * RenderScript off the main thread, and shows it in filterBlur. A BarrierManager token, drawCount
 * and time limit how many captures run at once.
 */
package com.renberia.app.module.main.newhome.category

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur
import com.dravavio.tool.utils.ColorUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentFilterBinding
import com.renberia.app.manager.BarrierManager
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.main.newhome.profile.EmptyFragment
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The base class builds the root binding from getRootViewBind and calls the initView, initData and
 * initEvent overrides below.
 */
class FilterFragment : KotlinBaseFragment<FragmentFilterBinding>() {
    private val TAG = "FilterFragment"
    override fun getRootViewBind(): FragmentFilterBinding {
        return FragmentFilterBinding.inflate(LayoutInflater.from(context))
    }

    var isVip: Boolean = false

    /**
     * Set by showFragment to the child it last made visible.
     */
    private var curFragment: Fragment? = null
    private val fragmentList: ArrayList<Fragment> = arrayListOf()

    /**
     * Shows one entry of fragmentList in R.id.profileLeftContent and hides the rest. An index past
     * the end returns with no transaction, so on an empty list every non-negative index does
     * nothing.
     */
    private fun showFragment(curFragmentIdx: Int) {
        if (curFragmentIdx > fragmentList.size - 1) return
        val showFragment: Fragment = fragmentList[curFragmentIdx]
        curFragment = showFragment
        // The transaction uses the activity's fragment manager, not a child manager. If activity
        // is null, each ?. call is skipped and nothing is committed.
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        if (showFragment.isAdded) {
            transaction?.show(showFragment)
        } else {
            // A fragment not yet added is attached here, tagged with its own toString text.
            transaction?.add(R.id.profileLeftContent, showFragment, showFragment.toString())
        }
        // Each other fragment that is already added is hidden, so only one entry stays visible.
        // Entries never added are skipped.
        fragmentList.filter { it != showFragment && it.isAdded }
            .forEach { transaction?.hide(it) }
        transaction?.commit()
    }

    private lateinit var categoryViewModel: CategoryViewModel
    /**
     * These two strings serve as the SPUtils keys and also as the map keys handed to
     * CategoryFragment.setFilterData.
     */
    private var vipKey: String = "vipKey"
    private var vipValue: String = "0" //0 不限 1 收费  2 免费
    private var sortTypeKey: String = "sortTypeKey"
    private var sortTypeValue: String = "0" //0 最热 1 最新
    /**
     * Restores the saved codes into the fields and restyles the matching buttons. If a stored
     * value is not one of the listed codes, for example when nothing was ever saved, no branch
     * runs, no button is restyled here and the field keeps its default "0".
     */
    override fun initView() {
        // The blurred backdrop is requested before the filter buttons are restyled.
        setBackground()
        LogUtils.d(
            TAG,
            "vipKey: ${SPUtils.getInstance().getString(vipKey)}" + "  typeKeyV: ${
                SPUtils.getInstance().getString(
                    sortTypeKey
                )
            }"
        )
        // Scoped to this fragment, so the CategoryViewModel lives only as long as this filter
        // panel.
        categoryViewModel = ViewModelProvider(this).get(CategoryViewModel::class.java)
        // The three checks read the same stored value, so at most one of them matches.
        if (SPUtils.getInstance().getString(vipKey) == "0") {
            vipValue = "0"
            getViewBinding()?.filterUnlimited?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterUnlimited?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterVip?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterVip?.setBackgroundResource(R.color.colorBackgroundTransparent)
            getViewBinding()?.filterFree?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterFree?.setBackgroundResource(R.color.colorBackgroundTransparent)
        }
        if (SPUtils.getInstance().getString(vipKey) == "1") {
            vipValue = "1"
            getViewBinding()?.filterVip?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterVip?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterUnlimited?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterUnlimited?.setBackgroundResource(R.color.colorBackgroundTransparent)
            getViewBinding()?.filterFree?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterFree?.setBackgroundResource(R.color.colorBackgroundTransparent)
        }
        if (SPUtils.getInstance().getString(vipKey) == "2") {
            vipValue = "2"
            getViewBinding()?.filterFree?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterFree?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterUnlimited?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterUnlimited?.setBackgroundResource(R.color.colorBackgroundTransparent)
            getViewBinding()?.filterVip?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterVip?.setBackgroundResource(R.color.colorBackgroundTransparent)
        }
        // The sort group follows the same rule: code "0" highlights filterMostHot and code "1"
        // highlights filterMostNew.
        if (SPUtils.getInstance().getString(sortTypeKey) == "0") {
            sortTypeValue = "0"
            getViewBinding()?.filterMostHot?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterMostHot?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterMostNew?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterMostNew?.setBackgroundResource(R.color.colorBackgroundTransparent)
        }
        if (SPUtils.getInstance().getString(sortTypeKey) == "1") {
            sortTypeValue = "1"
            getViewBinding()?.filterMostNew?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterMostNew?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterMostHot?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterMostHot?.setBackgroundResource(R.color.colorBackgroundTransparent)
        }
    }

    /**
     * The list is cleared first so that repeated calls do not pile up copies. Index EMPTY_FRAGMENT
     * (0) is the EmptyFragment added here.
     */
    override fun initData() {
        fragmentList.clear()
        fragmentList.add(EmptyFragment())
        showFragment(EMPTY_FRAGMENT)
    }

    /**
     * Clicks only change the in-memory codes and button styles. Nothing reaches SPUtils or
     * CategoryFragment until filterConfirm is pressed.
     */
    override fun initEvent() {
        getViewBinding()?.filterUnlimited?.setOnClickListener {
            vipValue = "0"
            getViewBinding()?.filterUnlimited?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterUnlimited?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterVip?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterVip?.setBackgroundResource(R.color.colorBackgroundTransparent)
            getViewBinding()?.filterFree?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterFree?.setBackgroundResource(R.color.colorBackgroundTransparent)
        }
        getViewBinding()?.filterVip?.setOnClickListener {
            vipValue = "1"
            getViewBinding()?.filterVip?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterVip?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterUnlimited?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterUnlimited?.setBackgroundResource(R.color.colorBackgroundTransparent)
            getViewBinding()?.filterFree?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterFree?.setBackgroundResource(R.color.colorBackgroundTransparent)
        }
        getViewBinding()?.filterFree?.setOnClickListener {
            vipValue = "2"
            getViewBinding()?.filterFree?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterFree?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterUnlimited?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterUnlimited?.setBackgroundResource(R.color.colorBackgroundTransparent)
            getViewBinding()?.filterVip?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterVip?.setBackgroundResource(R.color.colorBackgroundTransparent)

        }
        getViewBinding()?.filterMostHot?.setOnClickListener {
            sortTypeValue = "0"
            getViewBinding()?.filterMostHot?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterMostHot?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterMostNew?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterMostNew?.setBackgroundResource(R.color.colorBackgroundTransparent)
        }
        getViewBinding()?.filterMostNew?.setOnClickListener {
            sortTypeValue = "1"
            getViewBinding()?.filterMostNew?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterMostNew?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterMostHot?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterMostHot?.setBackgroundResource(R.color.colorBackgroundTransparent)
        }
        // Reset restores both groups to code "0" on screen only. Closing the panel without
        // confirming leaves the saved values unchanged.
        getViewBinding()?.filterReset?.setOnClickListener {
            vipValue = "0"
            sortTypeValue = "0"
            getViewBinding()?.filterUnlimited?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterUnlimited?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterVip?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterVip?.setBackgroundResource(R.color.colorBackgroundTransparent)
            getViewBinding()?.filterFree?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterFree?.setBackgroundResource(R.color.colorBackgroundTransparent)
            getViewBinding()?.filterMostHot?.setTextColor(ColorUtils.string2Int("#FFFFFF"))
            getViewBinding()?.filterMostHot?.setBackgroundResource(R.drawable.bg_orange_radius_dp4)
            getViewBinding()?.filterMostNew?.setTextColor(ColorUtils.string2Int("#333333"))
            getViewBinding()?.filterMostNew?.setBackgroundResource(R.color.colorBackgroundTransparent)
        }
        // Builds a two-entry map, for example {vipKey="2", sortTypeKey="1"} after picking free and
        // newest.
        getViewBinding()?.filterConfirm?.setOnClickListener {
            val map: MutableMap<String, String> = HashMap()
            map[vipKey] = vipValue
            map[sortTypeKey] = sortTypeValue
            // popBackStack only enqueues the pop, so parentFragmentManager can still be read in
            // the rest of this click handler.
            activity?.supportFragmentManager?.popBackStack()
            // The loop stops at the first CategoryFragment. If none is found, the map is dropped,
            // but the codes are still saved below.
            for (it in 0 until parentFragmentManager.fragments.size) {
                when (val fragment = parentFragmentManager.fragments[it]) {
                    is CategoryFragment -> {
                        fragment.setFilterData(map)
                        break
                    }

                    else -> {
                    }
                }
            }
            // Saving here is what lets the next initView preselect the same buttons.
            SPUtils.getInstance().put(vipKey, vipValue)
            SPUtils.getInstance().put(sortTypeKey, sortTypeValue)
        }
    }

    override fun initObserver() {
        super.initObserver()
    }

    companion object {
        /**
         * Index of EmptyFragment in fragmentList, as used by initData.
         */
        const val EMPTY_FRAGMENT = 0
    }

    /**
     * The activity's mainNavi frame is hidden on every resume, so it stays hidden while this panel
     * is in front.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume")
        activity?.findViewById<FrameLayout>(R.id.mainNavi)?.visibility =
            View.GONE
    }

    /**
     * Clearing the token keeps a capture that was interrupted after posting it from blocking later
     * blur requests.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy")
        barrierManager.removeBarrierToken()
        // mainNavi is shown again only when it is currently GONE, so an INVISIBLE state set
        // elsewhere is left alone.
        if (activity?.findViewById<FrameLayout>(R.id.mainNavi)?.visibility == View.GONE) {
            activity?.findViewById<FrameLayout>(R.id.mainNavi)?.visibility =
                View.VISIBLE
        }
    }

    /**
     * Count of capture coroutines in progress. It is raised when a coroutine starts and lowered in
     * its finally block, so it drops on success, failure and cancellation.
     */
    var drawCount = 0

    /**
     * Start time in milliseconds of the last capture that passed the throttle.
     */
    var time = 0L
    var blurBackground: Job? = null
    /**
     * Hides the old blur, then starts a new capture unless the last one began under 10 ms ago or
     * more than three are still counted. For example, with drawCount at 4 the call returns after
     * only hiding filterBlur. Any earlier job is cancelled before the new one is launched.
     */
    private fun setBackground() {
        getViewBinding()?.filterBlur?.visibility = View.GONE
        if (System.currentTimeMillis()
                .minus(time) < 10
        ) {
            LogUtils.i(TAG, "60毫秒刷新一次:${drawCount}")
            return
        }
        if (drawCount > 3) {
            LogUtils.i(TAG, "当前排队绘制数:${drawCount}")
            return
        }
        time = System.currentTimeMillis()
        try {
            blurBackground?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        blurBackground = GlobalScope.launch(Dispatchers.Main) {
            drawCount++
            try {
                val currentTimeMillis = System.currentTimeMillis()
                // Casting context to NewMainActivity throws if the fragment is hosted elsewhere.
                // The outer catch handles that, clears the token and resets blurBackground.
                val viewToCapture = (context as NewMainActivity).rootView
                LogUtils.d(TAG, "viewToWidth: ${viewToCapture.width} height: ${viewToCapture.height}")
                // A token already held by another capture makes this run skip drawing entirely.
                if (!TextUtils.isEmpty(barrierManager.barrierToken)) {
                    LogUtils.i(TAG, "屏障令牌:该线程不执行")
                } else {
                    // The token is held only while the view is drawn. It is removed right after
                    // draw, in the not-visible branch, or in the catch.
                    barrierManager.postBarrierToken("blurBackground")
                    //生成bitmap,最好判断当前view是否存活
                    if (viewToCapture?.isVisible == true) {
                        //缩放--渲染bitmap
                        LogUtils.d(TAG, "(viewToCapture.width * scale): ${(viewToCapture.width * 0.3F).toInt()}" + " (viewToCapture.height * scale): ${(viewToCapture.height * 0.3F).toInt()}")
                        // The bitmap is 30% of the view in each dimension. For example, a
                        // 1080x2340 root view gives (1080*0.3).toInt()=324 by
                        // (2340*0.3).toInt()=702. A zero-sized view makes createBitmap throw,
                        // which the catch below handles.
                        val bitmap = Bitmap.createBitmap(
                            (viewToCapture.width * 0.3F).toInt(),
                            (viewToCapture.height * 0.3F).toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        // Scaling the canvas by the same 0.3 makes the full-size view fit the
                        // smaller bitmap.
                        canvas.scale(
                            0.3F, 0.3F
                        )
                        viewToCapture?.draw(canvas)
                        barrierManager.removeBarrierToken()
                        //模糊
                        val blurBitmap = withContext(Dispatchers.IO) { blur(bitmap) }
                        // A separate main-thread launch sets the image. A failure there is only
                        // logged and clears blurBackground.
                        GlobalScope.launch(Dispatchers.Main) {
                            try {
                                getViewBinding()?.filterBlur?.visibility = View.VISIBLE
                                getViewBinding()?.filterBlur?.setImageBitmap(blurBitmap)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                blurBackground = null
                            }
                        }
                        blurBackground = null
                    } else {
                        LogUtils.i(TAG, "界面不处于活动区域")
                        barrierManager.removeBarrierToken()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                blurBackground = null
                barrierManager.removeBarrierToken()
            } finally {
                drawCount--
            }
        }
    }

    /**
     * A single instance per fragment, shared by setBackground and onDestroy.
     */
    val barrierManager = BarrierManager()

    /**
     * Blurs the bitmap in place and returns it. If any RenderScript step throws, the exception is
     * logged and the bitmap comes back as it was at that point.
     */
    private fun blur(bitmap: Bitmap): Bitmap {
        try {
            val renderScript: RenderScript = RenderScript.create(context)
            val blurInput = Allocation.createFromBitmap(renderScript, bitmap)
            val blurOutput = Allocation.createTyped(renderScript, blurInput.type)
            val scriptIntrinsicBlur =
                ScriptIntrinsicBlur.create(
                    renderScript,
                    Element.U8_4(renderScript)
                )
            // Blur radius in pixels of the 30% bitmap, so the blur looks wider once the image is
            // stretched back to full size.
            scriptIntrinsicBlur.setRadius(10f)
            scriptIntrinsicBlur.setInput(blurInput)
            scriptIntrinsicBlur.forEach(blurOutput)
            // The output is copied back over the input bitmap, which is why the caller gets the
            // same object.
            blurOutput.copyTo(bitmap)
            blurInput.destroy()
            blurOutput.destroy()
            scriptIntrinsicBlur.destroy()
            renderScript.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
