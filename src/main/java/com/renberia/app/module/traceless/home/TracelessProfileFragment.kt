/*
 * Shows the traceless profile screen: it toggles background music and sound effects through two
 * player singletons, opens the launch and settings screens, and paints a blurred snapshot of the
 * host activity behind its content. initView calls setBackground, which drops requests that come
 * too soon or while too many draws are running. Otherwise it starts a main-thread coroutine that
 * captures the activity's root view at reduced size, blurs it on the IO dispatcher and shows it in
 * profileBlur. A BarrierManager token lets only one capture proceed at a time. blurBackground
 * holds the newest job so that the next call can cancel it.
 */
package com.renberia.app.module.traceless.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentTracelessProfileBinding
import com.renberia.app.manager.BarrierManager
import com.renberia.app.manager.music.BGMPlayerManger
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.LaunchActivity
import com.renberia.app.module.other.setting.UserSettingActivity
import com.renberia.app.module.traceless.IncognitoBrowserActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TracelessProfileFragment : KotlinBaseFragment<FragmentTracelessProfileBinding>() {
    val TAG: String = "TracelessProfileFragment"
    override fun getRootViewBind(): FragmentTracelessProfileBinding {
        return FragmentTracelessProfileBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        setBackground()
    }

    override fun initData() {
        // The switches start from the managers' stored offOn flags, so the screen reflects state
        // kept outside this fragment.
        viewBinding?.profileMusicSwitch?.setChecked(BGMPlayerManger.instance.offOn, false)
        viewBinding?.profileEffectSwitch?.setChecked(PlayerManger.instance.offOn, false)
    }

    override fun initEvent() {
        viewBinding?.llProfile?.setOnClickListener {
            startActivity(LaunchActivity::class.java)
        }

        viewBinding?.profileMusicSwitch?.setOnClickListener {
            LogUtils.i(TAG, "profileMusicSwitch: ${viewBinding?.profileMusicSwitch?.isChecked()}")
            // The new flag is the inverse of the switch's current state, and it defaults to true
            // when isChecked yields null. The switch is then set to match: a checked switch gives
            // offOn false and becomes unchecked.
            viewBinding?.profileMusicSwitch?.isChecked().let {
                BGMPlayerManger.instance.offOn = it?.not() ?: true
            }
            viewBinding?.profileMusicSwitch?.setChecked(BGMPlayerManger.instance.offOn, true)
        }

        viewBinding?.profileEffectSwitch?.setOnClickListener {
            LogUtils.i(TAG, "profileEffectSwitch: ${viewBinding?.profileEffectSwitch?.isChecked()}")

            // Applies the same inversion as the music switch, here to the sound-effect player.
            viewBinding?.profileEffectSwitch?.isChecked().let {
                PlayerManger.instance.offOn = it?.not() ?: true
            }
            viewBinding?.profileEffectSwitch?.setChecked(PlayerManger.instance.offOn, true)
        }

        viewBinding?.profileLeftContent?.setOnClickListener {
            back()
        }

        viewBinding?.profileSetting?.setOnClickListener {
            ActivityUtils.startActivity(UserSettingActivity::class.java)

            // Reports the action name after the settings screen is started.
            UpdateManager.updateAction("Enter_Agreement_Page");

        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume")

    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy")
    }

    // 上次开始绘制的时间
    var time: Long = 0L

    // 当前排队个数
    var drawCount: Int = 0

    /**
     * Every call first hides the current blur and clears the barrier token. Calls within 10 ms of
     * the last accepted one, or made while more than three draws are running, return with the blur
     * still hidden.
     */
    private fun setBackground() {
        viewBinding?.profileBlur?.visibility = View.GONE
        barrierManager.removeBarrierToken()

        if (System.currentTimeMillis() - time < 10) {
            LogUtils.i(TAG, "60毫秒刷新一次:$drawCount")
            return
        } else if (drawCount > 3) {
            LogUtils.i(TAG, "当前排队绘制数:$drawCount")
            return
        }

        time = System.currentTimeMillis()
        try {
            // Cancelling the previous job stops a stale result from being shown over this one.
            blurBackground?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        blurBackground = GlobalScope.launch(Dispatchers.Main) {
            val job = coroutineContext[Job]
            drawCount++
            try {
                val startTime = System.currentTimeMillis()
                // A context of another type makes the cast throw, and a null rootView makes the !!
                // throw. The outer catch handles both by clearing blurBackground and the token.
                val activity = context as IncognitoBrowserActivity?
                val viewToCapture: View = activity?.rootView!!
                LogUtils.d(
                    TAG,
                    "viewToWidth: ${viewToCapture.width} height: ${viewToCapture.height}"
                )
                // A non-empty token means another capture holds the barrier, so this one exits;
                // its finally block still lowers drawCount.
                if (!TextUtils.isEmpty(barrierManager.barrierToken)) {
                    LogUtils.i(TAG, "屏障令牌:该线程不执行")
                    return@launch
                }
                barrierManager.postBarrierToken("blurBackground")

                if (viewToCapture.visibility == View.VISIBLE) {
                    // A 1080x1920 view gives a 324x576 bitmap, and the canvas is scaled by the
                    // same factor so that the whole view fits. A zero size makes createBitmap
                    // throw, which the outer catch handles.
                    val scale = 0.3f
                    val bitmap: Bitmap
                    LogUtils.d(
                        TAG,
                        "(viewToCapture.width * scale): ${(viewToCapture.width * scale).toInt()} (viewToCapture.height * scale): ${(viewToCapture.height * scale).toInt()}"
                    )
                    bitmap = Bitmap.createBitmap(
                        (viewToCapture.width * scale).toInt(),
                        (viewToCapture.height * scale).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    val bitmapCanvas = Canvas(bitmap)
                    bitmapCanvas.scale(scale, scale)
                    viewToCapture.draw(bitmapCanvas)
                    /**
                     * 毛玻璃效果
                     */
                    val data = withContext(Dispatchers.IO) { blur(bitmap) }
                    // The image is applied in a separate main-thread coroutine, which is skipped
                    // if this job was cancelled in the meantime.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (job?.isCancelled == true) return@launch
                        try {
                            viewBinding?.profileBlur?.visibility = View.VISIBLE
                            viewBinding?.profileBlur?.setImageBitmap(data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (blurBackground === job) blurBackground = null
                        }
                    }
                    // The identity check keeps a newer job stored in blurBackground from being
                    // cleared. On this path the token stays posted until the next setBackground
                    // call removes it.
                    if (blurBackground === job) blurBackground = null
                } else {
                    LogUtils.i(TAG, "界面不处于活动区域")
                    barrierManager.removeBarrierToken()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (blurBackground === job) blurBackground = null
                barrierManager.removeBarrierToken()
            } finally {
                drawCount--
            }
        }

    }

    val barrierManager: BarrierManager = BarrierManager()

    var blurBackground: Job? = null

    /**
     * Blurs the bitmap in place with RenderScript's intrinsic blur at radius 10. U8_4 elements
     * match the ARGB_8888 layout. The allocations, script and context are destroyed after the
     * copy. On an exception, the bitmap is returned unblurred or only partly blurred.
     */
    private fun blur(bitmap: Bitmap): Bitmap {
        try {
            val rS = RenderScript.create(context)
            val input = Allocation.createFromBitmap(rS, bitmap)
            val output = Allocation.createTyped(rS, input.getType())

            val script = ScriptIntrinsicBlur.create(
                rS,
                Element.U8_4(rS)
            )
            script.setRadius(10f)
            script.setInput(input)
            script.forEach(output)
            output.copyTo(bitmap)
            input.destroy()
            output.destroy()
            script.destroy()
            rS.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
