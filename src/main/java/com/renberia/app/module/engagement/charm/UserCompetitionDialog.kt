/*
 * Shows a full-screen popup with a blurred backdrop for a head-to-head contest between the user
 * and a rival. It first shows an in-progress scene with two swords swinging toward each other,
 * then a win or loss result. Callers set both Rank values before the popup is created, because
 * onCreate builds the in-progress scene from them. They then call pkWin or pkLower with the
 * PKResponse; each waits 1.5 seconds, cancels the sword animators and shows the result. All
 * property animators share one list so stopPkAnimator can cancel them, and dismissal stops every
 * animation, notifies an optional listener and advances the new-user guide.
 */
package com.renberia.app.module.engagement.charm

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.renberia.app.R
import com.renberia.app.databinding.DialogUserCompetitionBinding
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.pk.ReceivePKRewardOrReturnStep
import com.renberia.app.module.engagement.box.CommonTreasureBoxDialog
import com.renberia.lib.bean.engagement.PKResponse
import com.renberia.lib.bean.engagement.Rank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserCompetitionDialog constructor(context: Context) : FullScreenPopupView(context) {

    /**
     * Nicknames and avatars are read from self and rival; until setSelf or setRival runs they are
     * null, so the nickname views get null text and the image loader gets a null icon.
     */
    private var self: Rank? = null
    private var rival: Rank? = null
    val TAG: String = "UserCompetitionDialog"
    var viewBinding: DialogUserCompetitionBinding? = null

    /**
     * 动画集合
     */
    val animatorList = ArrayList<ObjectAnimator>()
    /**
     * Created lazily the first time the result header animation finishes while the guide is at the
     * PK step, then reused so the guide overlay is not started twice.
     */
    var createReceivePKRewardOrReturnStep: ReceivePKRewardOrReturnStep? = null

    /**
     * A single Lottie view reused by every playLottieAnimation call; its source, speed and repeat
     * count are set only when it is first created.
     */
    var mLottieAnimationView: LottieAnimationView? = null

    /**
     * Only one listener is kept; a later setOnDismissListener call replaces the earlier one.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Registers this view with an XPopup builder so a later show() displays it with the blurred
     * backdrop.
     */
    init {
        XPopup.Builder(context)
            .hasBlurBg(true)
            .asCustom(this)
    }

    /**
     * XPopup calls this to add the content. Every other method depends on the binding created
     * here: before it exists setPKIng returns early and pkWin and pkLower do nothing.
     */
    override fun addInnerContent() {
        viewBinding = DialogUserCompetitionBinding.inflate(LayoutInflater.from(this.context))
        fullPopupContainer.addView(viewBinding!!.root.rootView)
    }


    /**
     * The order matters: initEvent needs the hosting dialog and the views, and setPKIng runs last
     * so the in-progress scene uses whatever self and rival were set before show().
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
        setPKIng()
    }

    fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        this.onDismissListener = dismissListener
    }

    private fun initView() {
    }

    private fun initEvent() {
        // Set on the hosting dialog, so it runs however the popup closes. It stops the animations
        // first, then notifies the caller, then, if the guide is still at the PK step, saves the
        // next step (receive the reward or return).
        dialog?.setOnDismissListener { dialog ->
            LogUtils.i(TAG, "pk弹框消失")
            stopPkAnimator()
            stopLottieAnimation()
            onDismissListener?.onDismiss(dialog)
            if(NewGuideManger.instance.currentGuideStep == INewGuideManager.GUIDE_STEP_PK_ATHLETICS) {
                NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_RECEIVE_PK_REWARD_OR_RETURN)
            }
        }
        // Default close behaviour; pkWin, pkLower and the guide branch of showPkResult later
        // replace btnBack's listener, while tvBack keeps this one.
        viewBinding?.btnBack?.setOnClickListener {
            dismiss()
        }
        viewBinding?.tvBack?.setOnClickListener {
            dismiss()
        }
    }

    private fun initData() {

    }

    fun setSelf(rank: Rank) {
        this.self = rank
    }

    fun setRival(rank: Rank) {
        this.rival = rank
    }


    /**
     * Resets the popup to the in-progress scene: it hides the result header, win badges, rankings,
     * reward row, back button, speech bubble and finished frame, and shows the in-progress frame.
     * It first removes any Lottie view, so calling it again restarts the scene.
     */
    fun setPKIng() {
        stopLottieAnimation()
        if (viewBinding == null) {
            return
        }
        viewBinding!!.ivCompetitiveStatus.visibility = View.INVISIBLE
        viewBinding!!.ivUserWinStatus.visibility = View.INVISIBLE
        viewBinding!!.tvUserRanking.visibility = View.INVISIBLE
        viewBinding!!.ivOpponentWinStatus.visibility = View.INVISIBLE
        viewBinding!!.tvOpponentRanking.visibility = View.INVISIBLE
        viewBinding!!.llReward.visibility = View.GONE
        viewBinding!!.btnBack.visibility = View.INVISIBLE
        viewBinding!!.flPkEd.visibility = View.GONE
        viewBinding!!.flPkIng.visibility = View.VISIBLE
        viewBinding!!.clSpeak.visibility = View.GONE
        viewBinding!!.tvUserNickname.text = self?.nickName
        viewBinding!!.tvOpponentNickname.text = rival?.nickName

        // getDimension returns pixels as a float. For example, if it resolves to 60 px, the left
        // sword swings between 0 and +60 px and the right one between 0 and -60 px, so both move
        // toward the centre and back.
        val distance = context.resources.getDimension(R.dimen.dp_20)


        LogUtils.i(TAG, "distance:$distance")


        val ivSwordLeftTranslationAnimatorX =
            createTranslationAnimatorX(viewBinding!!.ivSwordLeft, distance)
        val ivSwordRightTranslationAnimatorX =
            createTranslationAnimatorX(viewBinding!!.ivSwordRight, -distance)
        ivSwordLeftTranslationAnimatorX.start()
        ivSwordRightTranslationAnimatorX.start()
    }

    /**
     * Win result: the user gets the coral background with an up arrow and the rival gets the
     * greenish background with a down arrow. pkLower is the mirror image of this.
     */
    fun pkWin(data: PKResponse) {
        LogUtils.i(TAG, "pk赢了")
        if (viewBinding == null) {
            return
        }

        //延迟1.5秒后在主线程展示结算结果
        GlobalScope.launch(Dispatchers.IO) {
            // The sleep blocks an IO-pool thread rather than suspending. The Main coroutine is
            // launched from inside that block, so the result only appears after the 1.5 s have
            // passed.
            SystemClock.sleep(1500L)

        GlobalScope.launch(Dispatchers.Main) {
            stopPkAnimator()
            // The ribbon celebration plays only on a win and replaces whatever flContent holds.
            playLottieAnimation(viewBinding!!.flContent)
            showPkResult(data)
            // The bounds must be set to the intrinsic size because setCompoundDrawables, unlike
            // the WithIntrinsicBounds variant, draws nothing for a drawable whose bounds are
            // empty.
            val rankUpIcon = ContextCompat.getDrawable(context, R.mipmap.icon_paiming_shangsheng)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            val rankDownIcon = ContextCompat.getDrawable(context, R.mipmap.icon_paiming_xiajiang)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            viewBinding!!.ivCompetitiveStatus.setImageResource(R.mipmap.img_title_winner)
            viewBinding!!.ivUserWinStatus.setImageResource(R.mipmap.icon_avater_winner)
            ImageLoader.loadImage(context, self?.icon, R.mipmap.img_shouye_touxiang, viewBinding!!.ivUserAvatar)
            viewBinding!!.tvUserNickname.text = self?.nickName
            viewBinding!!.tvUserRanking.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_coral_d18)
            // Only the new ranks from the response are shown; the arrow direction comes from the
            // outcome, not from comparing old and new ranks.
            viewBinding!!.tvUserRanking.text = "排名${data.self.rank}"
            viewBinding!!.tvUserRanking.setCompoundDrawables(null, null, rankUpIcon, null);
            viewBinding!!.ivOpponentWinStatus.setImageResource(R.mipmap.icon_avater_loser)
            ImageLoader.loadImage(context, rival?.icon, R.mipmap.img_shouye_touxiang, viewBinding!!.ivOpponentAvatar)
            viewBinding!!.tvOpponentNickname.text = rival?.nickName
            viewBinding!!.tvOpponentRanking.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_greenish_d18)
            viewBinding!!.tvOpponentRanking.setCompoundDrawables(null, null, rankDownIcon, null);
            viewBinding!!.tvOpponentRanking.text = "排名${data.opponent.rank}"

            PlayerManger.instance.play(R.raw.pk_win3)

            // A box count above zero turns the back button into a claim button. Tapping it opens
            // the treasure box dialog with a one-entry map from boxLevel to box count (level 2
            // with 3 boxes gives {2=3}) and then closes this popup. Otherwise the close listener
            // from initEvent stays. The guide branch in showPkResult may replace this listener
            // once the header animation ends.
            if(data.box > 0) {
                viewBinding!!.btnBack.setImageResource(R.mipmap.btn_jiesuan_award)
                viewBinding!!.tvBack.visibility = View.VISIBLE
                viewBinding!!.btnBack.setOnClickListener {
                    var map = mapOf(data.boxLevel to data.box)
                    CommonTreasureBoxDialog(context, map).show()
                    dismiss()
                }
            }
        }
        }
    }

    /**
     * Loss result: the same 1.5 s delay and layout as pkWin, but with colours and arrows swapped,
     * no ribbon, and a back button that always just closes the popup.
     */
    fun pkLower(data: PKResponse) {
        LogUtils.i(TAG, "pk输了")
        if (viewBinding == null) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            SystemClock.sleep(1500L)
        GlobalScope.launch(Dispatchers.Main) {
            stopPkAnimator()
            showPkResult(data)
            val rankUpIcon = ContextCompat.getDrawable(context, R.mipmap.icon_paiming_shangsheng)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            val rankDownIcon = ContextCompat.getDrawable(context, R.mipmap.icon_paiming_xiajiang)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            viewBinding!!.ivCompetitiveStatus.setImageResource(R.mipmap.img_title_shibai)
            viewBinding!!.ivUserWinStatus.setImageResource(R.mipmap.icon_avater_loser)
            ImageLoader.loadImage(context, self?.icon, R.mipmap.img_shouye_touxiang, viewBinding!!.ivUserAvatar)
            viewBinding!!.tvUserNickname.text = self?.nickName
            viewBinding!!.tvUserRanking.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_greenish_d18)
            viewBinding!!.tvUserRanking.text = "排名${data.self.rank}"
            viewBinding!!.tvUserRanking.setCompoundDrawables(null, null, rankDownIcon, null);
            viewBinding!!.ivOpponentWinStatus.setImageResource(R.mipmap.icon_avater_winner)
            ImageLoader.loadImage(context, rival?.icon, R.mipmap.img_shouye_touxiang, viewBinding!!.ivOpponentAvatar)
            viewBinding!!.tvOpponentNickname.text = rival?.nickName
            viewBinding!!.tvOpponentRanking.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_coral_d18)
            viewBinding!!.tvOpponentRanking.setCompoundDrawables(null, null, rankUpIcon, null);
            viewBinding!!.tvOpponentRanking.text = "排名${data.opponent.rank}"

            PlayerManger.instance.play(R.raw.pk_failing3)

            viewBinding!!.btnBack.setImageResource(R.mipmap.btn_jiesuan_fanhui)
            viewBinding!!.tvBack.visibility = View.GONE
            viewBinding!!.btnBack.setOnClickListener {
                dismiss()
            }
        }
        }
    }

    /**
     * @param view    创建哪个view的TranslationAnimator
     * @param distance 平移的X距离
     * @return 一个创建完成的TranslationAnimator
     */
    private fun createTranslationAnimatorX(view: View?, distance: Float): ObjectAnimator {
        // With repeatCount set to INFINITE the animator never ends on its own, so adding it to
        // animatorList is what lets stopPkAnimator cancel it.
        val translationAnimator =
            ObjectAnimator.ofFloat(view, "translationX", 0f, distance).apply {
                //解决图片一直朝一个方向平移的问题，REVERSE表明反向进行平移
                repeatMode = ValueAnimator.REVERSE
                //动画样式 减速变化
                interpolator = DecelerateInterpolator()
                //动画播放的时长
                duration = 1500
                //动画重复播放的次数
                repeatCount = ValueAnimator.INFINITE
            }
        //将创建完成的动画加入动画集合中
        animatorList.add(translationAnimator)
        return translationAnimator
    }

    /**
     * @param view 创建哪个view的TranslationAnimator
     * @param distance 平移的Y距离
     * @return 一个创建完成的TranslationAnimator
     */
    private fun createTranslationAnimatorY(view: View?, distance: Float): ObjectAnimator {
        // Slides the view once from the offset back to its laid-out position over 1 s at constant
        // speed; for example, distance -200 starts the view 200 px above.
        val translationAnimator = ObjectAnimator.ofFloat(view, "translationY", distance, 0f).apply {
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            duration = 1000
        }
        animatorList.add(translationAnimator)
        return translationAnimator
    }

    /**
     * Runs on the main thread from pkWin or pkLower after the sword animators are cancelled. It
     * swaps the in-progress frame for the finished frame, fills the title texts, chooses the face
     * from data.win, and slides the header down and the back button up into place.
     */
    internal fun showPkResult(data: PKResponse) {
        viewBinding!!.apply {
            ivUserWinStatus.visibility = View.VISIBLE
            tvUserRanking.visibility = View.VISIBLE
            ivOpponentWinStatus.visibility = View.VISIBLE
            tvOpponentRanking.visibility = View.VISIBLE
            flPkEd.visibility = View.VISIBLE
            flPkIng.visibility = View.GONE
            ivCompetitiveStatus.visibility = View.VISIBLE
            btnBack.visibility = View.VISIBLE
            tvTitle.text = data.label
            tvLabel.text = data.title

            if(data.win) {
                 ivFace.setImageResource(R.mipmap.img_emoji_kaixin)
            } else {
                ivFace.setImageResource(R.mipmap.img_emoji_shengqi)
            }

            //PK对决头部动画
            val ivCompetitiveStatusTranslationAnimatorY = createTranslationAnimatorY(ivCompetitiveStatus, -200f)
            val btnBackTranslationAnimatorY = createTranslationAnimatorY(btnBack, 200f)
            ivCompetitiveStatusTranslationAnimatorY.start()
            btnBackTranslationAnimatorY.start()
            // The listener is added after start(), but frames arrive on later frame callbacks, so
            // none are missed. Testing for 0f works as an end check: the header starts at -200
            // and, with a linear interpolator and no repeat, reaches exactly 0 only on its final
            // frame.
            ivCompetitiveStatusTranslationAnimatorY.addUpdateListener {
                val animatedValue = it.animatedValue
               val  value = animatedValue as Float
                //判断pk动画是否已经结束了
                if(value == 0f) {
                    viewBinding!!.clSpeak.visibility = View.VISIBLE

                    LogUtils.i(TAG, "pk动画结束")
                    // Guide case only: the guide step points at ivGuideClaimBox, and btnBack's
                    // listener is replaced so a tap completes the step and ends the hosting
                    // activity. If there are boxes, the activity ends after the treasure box
                    // dialog closes; otherwise it ends at once.
                    if(NewGuideManger.instance.currentGuideStep == INewGuideManager.GUIDE_STEP_PK_ATHLETICS) {

                        try {
                            //领取pk奖励后的新手引导步骤
                            if (createReceivePKRewardOrReturnStep  == null && viewBinding != null) {
                                createReceivePKRewardOrReturnStep = ReceivePKRewardOrReturnStep(hashMapOf<String, View>().apply {
                                    this["view"] = viewBinding!!.ivGuideClaimBox
                                }, {})
                            }
                            if(createReceivePKRewardOrReturnStep?.isShowing != true) {
                                // This cast requires the popup's context to be an
                                // AppCompatActivity; if it is not, the ClassCastException is
                                // caught below and only printed.
                                createReceivePKRewardOrReturnStep?.start((context as AppCompatActivity))
                            }

                            viewBinding?.btnBack?.setOnClickListener {
                                createReceivePKRewardOrReturnStep?.completeStep()
                                if (data.box > 0) {
                                    dismiss()
                                    var map = mapOf(data.boxLevel to data.box)
                                    // Finishing the activity waits for the box dialog's dismiss,
                                    // so the box is seen before the page closes.
                                    CommonTreasureBoxDialog(context, map).apply {
                                        addDismissListener {
                                            LogUtils.i(this@UserCompetitionDialog.TAG, "宝箱弹框消失")
                                            //关闭pk页面
                                            (this@UserCompetitionDialog.context as Activity).finish()
                                        }
                                    }.show()
                                } else {
                                   //关闭pk页面
                                    (context as Activity).finish()
                                }
                                dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }

    }

    /**
     * clearAnimation only affects view Animations. The sword ObjectAnimators are stopped by
     * cancelling everything in animatorList, which is then emptied. This needs viewBinding to be
     * set.
     */
    internal fun stopPkAnimator() {
        viewBinding!!.apply {
            ivSwordLeft.clearAnimation()
            ivSwordRight.clearAnimation()
            for (objectAnimator in animatorList) {
                objectAnimator?.cancel()
            }
            animatorList.clear()
        }
    }

    /**
     * Default overload: plays the ribbon_lottie.json asset at normal speed.
     */
    protected fun playLottieAnimation(viewGroup: ViewGroup) {
        playLottieAnimation(viewGroup, "ribbon_lottie.json", 1)
    }

    /**
     * Because the view is configured only once, a later call with another animationRes or speed
     * replays the first animation. Callers must pass the same container each time: removeAllViews
     * frees the Lottie view only from this viewGroup, and addView fails if it still has another
     * parent.
     */
    protected fun playLottieAnimation(viewGroup: ViewGroup, animationRes: String, speed: Int) {
        val context = viewGroup.context
        if (mLottieAnimationView == null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView?.setAnimation(animationRes)
            mLottieAnimationView?.speed = speed.toFloat()
        }
        viewGroup.removeAllViews()
        viewGroup.addView(
            mLottieAnimationView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        mLottieAnimationView?.playAnimation()
    }

    /**
     * The composition variant also sets a repeat count and, when the view is first created,
     * attaches a listener that forwards the end of playback to onPlayAnimationEnd.
     */
    protected fun playLottieAnimation(
        viewGroup: ViewGroup,
        composition: LottieComposition,
        speed: Int,
        count: Int
    ) {
        val context = viewGroup.context
        if (mLottieAnimationView == null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView?.setComposition(composition)
            mLottieAnimationView?.speed = speed.toFloat()
            mLottieAnimationView?.repeatCount = count
            mLottieAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    onPlayAnimationEnd(animation)
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
        }
        viewGroup.removeAllViews()
        viewGroup.addView(
            mLottieAnimationView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        mLottieAnimationView?.playAnimation()
    }


    /**
     * Hook for the end of playback started by the composition overload; it does nothing here.
     */
    protected open fun onPlayAnimationEnd(animation: Animator) {}

    /**
     * Pausing keeps the current frame. Removing flContent's children is what takes the ribbon off
     * screen, matching pkWin, which plays into flContent. setPKIng and the dismiss listener both
     * call this.
     */
    protected fun stopLottieAnimation() {
        if (mLottieAnimationView != null) {
            mLottieAnimationView?.pauseAnimation()
            mLottieAnimationView?.clearAnimation()
        }
        if (viewBinding != null) {
            viewBinding!!.flContent?.removeAllViews()
        }
    }
}
