/*
 * Runs the arena screen of a card PK battle and hands each area to a child UI object built on the
 * same binding: interlude, opponent, user and listener, plus a ready-go animation on flReadygo.
 * The caller resets everything with restInit, then moves through showInterlude, showInfo,
 * countdown, ASR and card-attack calls as the battle goes on. The optional new-guide step made by
 * showNewGuide is state they share: root clicks, non-empty ASR text, card attacks and results each
 * advance it on the main thread. Each attacking card gets a temporary inflated view that is
 * animated toward an opponent slot and then removed.
 */
package com.renberia.app.module.engagement.charm.athletics.ui

import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.bean.engagement.PKInfoResponse
import com.renberia.app.databinding.ActivityArenaBinding
import com.renberia.app.databinding.ItemPkCardBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.newguide.step.pk.PKAthleticsStep
import com.renberia.app.module.fight.fight.animal.RoundToAnimal
import com.renberia.lib.bean.engagement.Moves
import com.renberia.lib.bean.engagement.PKCard
import com.renberia.lib.bean.engagement.PKConfig
import com.renberia.lib.bean.engagement.PkUserResultResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class AthleticsUI(viewBinding: ActivityArenaBinding) : KotlinBaseUI<ActivityArenaBinding>(viewBinding) {

    val TAG = "AthleticsUI"

    val interludeUI = InterludeUI(viewBinding)
    val opponentUI = OpponentUI(viewBinding)
    val userUI = UserUI(viewBinding)
    val listenerUI = ListenerUI(viewBinding)
    val roundToAnimal = RoundToAnimal(viewBinding.flReadygo)

    override fun getChildRootView(): View {
        // Returns the top of the view hierarchy that the binding's root is attached to, not the
        // binding root itself.
        return viewBinding.root.rootView
    }

    override fun initView() {
        FontsHelp.setSemiBoldTypeface(viewBinding.tvTitle)
    }


    // 新手引导
    var pkAthleticsStep: PKAthleticsStep? = null;


    override fun initEvent() {
        viewBinding.clRootView.setOnClickListener {
            // Until showNewGuide has created a step, pkAthleticsStep is null and this click does
            // nothing.
            GlobalScope.launch(Dispatchers.Main) {
                pkAthleticsStep?.completeStep()
            }
        }
    }


    /**
     * 恢复初始化
     */
    fun restInit() {
        // INVISIBLE keeps each area's layout space, so later show calls only toggle visibility.
        userUI.getChildRootView().visibility = View.INVISIBLE
        listenerUI.getChildRootView().visibility = View.INVISIBLE
        opponentUI.getChildRootView().visibility = View.INVISIBLE
        interludeUI.getChildRootView().visibility = View.INVISIBLE
        viewBinding.clCurrentCard.visibility = View.INVISIBLE
        viewBinding.llCountDown.visibility = View.INVISIBLE
        viewBinding.flFightAsr.visibility = View.INVISIBLE
        viewBinding.flReadygo.visibility = View.INVISIBLE
        opponentUI.hideFightReady()
        userUI.reset()
    }

    /**
     * 展示间奏信息
     */
    fun showInterlude(pkUserInfo: PKInfoResponse, pkConfig: PKConfig) {
        // The back button stays hidden during the interlude, and showInfo makes it visible again.
        viewBinding.ivBack.setVisibility(View.INVISIBLE);
        interludeUI.show()
        interludeUI.setData(pkUserInfo, pkConfig)
        // Opponent cards are filled in during the interlude, so they are already in place when
        // showInfo reveals opponentUI.
        opponentUI.setCard(pkUserInfo.opponentCards)
    }

    /**
     * 展示PK信息
     */
    fun showInfo(pkUserInfoResponse: PKInfoResponse) {
        viewBinding.ivBack.setVisibility(View.VISIBLE);
        viewBinding.clCurrentCard.visibility = View.VISIBLE
        interludeUI.hide()
        opponentUI.show()
        opponentUI.setData(pkUserInfoResponse.opponent, pkUserInfoResponse.hp)
        userUI.show()
        userUI.setData(pkUserInfoResponse.self, pkUserInfoResponse.cards)
    }

    /**
     * 展示攻击方式信息
     */
    fun showMovesInfo(pkMoves: Moves?, cards: List<PKCard>) {
        userUI.showMovesInfo(pkMoves, cards)
    }

    /**
     * 宠物界面准备动画
     */
    fun showFightReady() {
        opponentUI.showFightReady()
    }

    /**
     * 宠物界面语音
     */
    fun showFighting(fetchAsrText: String?) {
        // Only recognised text that is not empty advances the guide; null or "" leaves it where it
        // is.
        if (!TextUtils.isEmpty(fetchAsrText)) {
            GlobalScope.launch(Dispatchers.Main) {
                pkAthleticsStep?.completeStep()
            }
        }
    }

    /**
     * 结果界面
     */
    fun showResult(loopFightState: PkUserResultResponse) {
        // The result payload is not read here; the only effect is advancing the guide step.
        GlobalScope.launch(Dispatchers.Main) {
            pkAthleticsStep?.completeStep()
        }
    }

    suspend fun showReadyGo() {
        roundToAnimal.startInAnimal()
        // SystemClock.sleep blocks the calling thread for one second between the in and out
        // animations instead of suspending.
        SystemClock.sleep(1000)
        roundToAnimal.startOutAnimal()
    }

    /**
     * 展示新手引导
     */
    fun showNewGuide(context: AppCompatActivity) {
        LogUtils.i(TAG, "显示新手引导")
        try {
            val maps = HashMap<String, android.view.View>()
            maps["view"] = viewBinding.viewNewGuide
            // The completion callback is empty, and the step receives viewNewGuide under the key
            // "view".
            pkAthleticsStep = PKAthleticsStep(maps) {

            }
            pkAthleticsStep!!.start(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 展示攻击卡片
     */
    suspend fun startCardAttackAnimal(cards: List<PKCard>, totalCard: List<PKCard>) {
        GlobalScope.launch(Dispatchers.Main) {
            pkAthleticsStep?.completeStep()
        }
        // A copy of totalCard, so removing played cards leaves the caller's list unchanged.
        val currentCards = ArrayList(totalCard)
        val jobs = mutableListOf<Deferred<Unit>>()
        // With three cards, each pass shows the remaining hand, hides clCurrentCard after about
        // 100 ms, starts that card's attack in the background, waits 700 ms and drops the card.
        // The attacks therefore start about 700 ms apart and overlap.
        for (card in cards) {
            GlobalScope.launch(Dispatchers.Main) {
                viewBinding.clCurrentCard.visibility = View.VISIBLE
                userUI.setCardData(currentCards)
            }
            GlobalScope.launch(Dispatchers.IO) {
                SystemClock.sleep(100)
                GlobalScope.launch(Dispatchers.Main) {
                    viewBinding.clCurrentCard.visibility = View.GONE
                }
            }
            // With no dispatcher given, async runs on Dispatchers.Default, and the Deferred is
            // kept so the attack can be awaited below.
            val async = GlobalScope.async { startCardAttackAnimal(card) }
            jobs.add(async)
            SystemClock.sleep(700)
            currentCards.remove(card)
        }
        // The current-card area is shown again only after every attack animation has finished.
        jobs.forEach { it.await() }
        GlobalScope.launch(Dispatchers.Main) {
            viewBinding.clCurrentCard.visibility = View.VISIBLE
        }
    }

    /**
     * 展示攻击卡片
     */
    private suspend fun startCardAttackAnimal(card: PKCard) {
        // The view is inflated without a parent and added to clRootView with -1, -1, which are the
        // MATCH_PARENT values.
        val cardItem = ItemPkCardBinding.inflate(LayoutInflater.from(context))
        val cardUI = CardUI(cardItem)
        GlobalScope.launch(Dispatchers.Main) {
            viewBinding.clRootView.addView(cardItem.root.rootView, -1, -1)
            cardUI.setCurrentCard(card)
        }
        // A 50 ms pause separates the main-thread add from the animation setup that follows.
        SystemClock.sleep(50)
        val animal: CardAnimal
        // Index 1 searches from opponent slot 1 and passes 0F, index 2 searches from slot 2 and
        // passes 15F, and any other index searches from slot 0 and passes -15F.
        val clCardContent: FrameLayout = when (card.index) {
            1 -> {
                val layout = getAttackCardView(1) ?: return
                animal = CardAnimal(cardItem.clCurrentCard, layout, 0F)
                layout
            }
            2 -> {
                val layout = getAttackCardView(2) ?: return
                animal = CardAnimal(cardItem.clCurrentCard, layout, 15F)
                layout
            }
            else -> {
                val layout = getAttackCardView(0) ?: return
                animal = CardAnimal(cardItem.clCurrentCard, layout, -15F)
                layout
            }
        }
        animal.start()
        GlobalScope.launch(Dispatchers.Main) {
            // The opponent's HP is lowered by card.attack on the main thread while the strike
            // sound and explosion run.
            opponentUI.downNpcHp(card.attack)
        }
        GlobalScope.launch(Dispatchers.Main) {
            userUI.showAttackMove(card.index)
        }
        PlayerManger.getInstance().play(R.raw.strike)
        LogUtils.i(TAG,"开始爆炸动画")
        animal.startBoom(clCardContent)
        LogUtils.i(TAG,"结束爆炸动画")
        GlobalScope.launch(Dispatchers.Main) {
            cardItem.clCurrentCard.visibility = View.INVISIBLE
            // Removing the temporary card view after the boom keeps repeated attacks from piling
            // views onto clRootView.
            viewBinding.clRootView.removeView(cardItem.root.rootView)
        }
    }

    /**
     * Checks opponent slots from index upward and returns the first VISIBLE one. For example,
     * index 1 with OpponentCard2 hidden and OpponentCard3 visible gives OpponentCard3. Slots below
     * index are never checked, and if none from index on is visible the result is flAnimal.
     */
    private fun getAttackCardView(index: Int): FrameLayout? {
        var clCardContent: FrameLayout? = null
        var i = index
        while (i < 3) {
            clCardContent = if (i == 0) {
                viewBinding.OpponentCard1.clCardContent
            } else if (i == 1) {
                viewBinding.OpponentCard2.clCardContent
            } else if (i == 2) {
                viewBinding.OpponentCard3.clCardContent
            } else {
                null
            }
            if (clCardContent != null && clCardContent.visibility == View.VISIBLE) {
                break
            }
            i++
        }
        if (clCardContent != null && clCardContent.visibility == View.VISIBLE) {
            return clCardContent
        }
        return viewBinding.flAnimal
    }

    /**
     * 展示倒计时
     */
    fun setCountDown(time: Long) {
        viewBinding.llCountDown.visibility = View.VISIBLE
        // Time is in milliseconds: 7500 shows "7s" and sets progress 70, because the division
        // truncates before the multiplication by 10.
        viewBinding.tvCountdown.text = "${time / 1000}s"
        viewBinding.cbProgress.setProgress((time / 1000 * 10).toInt())
    }

    /**
     * 开始识别ASR
     */
    fun startAsr() {
        // The listener panel opens with empty text when recognition starts.
        listenerUI.showAsr("")
    }

    /**
     * 取消ASr
     */
    fun cancelAsr() {
        listenerUI.hideAsr()
    }

    /**
     * 结束PK
     */
    fun stopAsr() {
        // Unlike cancelAsr, this also hides the countdown and the whole listener panel.
        viewBinding.llCountDown.visibility = View.INVISIBLE
        listenerUI.hideAsr()
        listenerUI.hide()
    }

    /**
     * 展示能力
     */
    fun showChooseMoves(oneState: Boolean, twoState: Boolean, thirdState: Boolean) {
        // The three flags go straight to userUI in the same order.
        userUI.showChooseMoves(oneState, twoState, thirdState)
    }

    /**
     * 展示文字状态
     */
    fun showFightState() {

    }
}
