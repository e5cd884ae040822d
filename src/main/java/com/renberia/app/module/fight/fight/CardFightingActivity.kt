/*
 * Hosts the card battle screen and hands the game loop to the singleton CardFightingManger.
 * initData wraps the view binding in a CardFightUIControl and passes it to startCardGame.
 * initEvent registers a listener on the same singleton, through which the manager asks for the
 * guide, audio permission, the result and closing. Each outcome shows a reward, cleared, fail or
 * low-diamond dialog, and most of these finish the activity when dismissed. Outcome and hit-grade
 * counts are sent as analytics events through UpdateManager.
 */
package com.renberia.app.module.fight.fight

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.bean.fight.InGameResponse
import com.renberia.app.databinding.ActivityCardFightingBinding
import com.renberia.app.manager.music.BGMPlayerManger
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.dialog.ChallengeDiamondRewardDialog
import com.renberia.app.module.engagement.dialog.InsufficientCrystalsDialog
import com.renberia.app.module.fight.FightViewModel
import com.renberia.app.module.fight.fight.dailog.CardFightFailDialog
import com.renberia.app.module.fight.fight.dailog.LevelClearedDialog
import com.renberia.app.module.fight.fight.ui.CardFightUIControl
import com.renberia.app.module.fight.manger.CardFightManger
import com.renberia.app.module.fight.manger.flow.CardFightingManger
import com.renberia.app.module.common.permission.PermissionBusiness
import com.renberia.app.utils.ToastUtil
import com.renberia.qiwuvoice.asr.ASRConfigBean
import com.renberia.qiwuvoice.asr.QiWuAsrManager

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 卡牌闯关
 */
class CardFightingActivity : KotlinBaseActivity<ActivityCardFightingBinding>() {

    val TAG = "CardFightingActivity"

    /**
     * Lateinit and set only in initData, so showNewGuide and reportChallengeCnt throw
     * UninitializedPropertyAccessException if they run before initData.
     */
    lateinit var cardFightUIControl: CardFightUIControl

    /**
     * ViewModelProvider scoped to this activity returns the same instance across configuration
     * changes.
     */
    lateinit var fightViewModel: FightViewModel

    /**
     * Kept as a field so onDestroy can check by identity whether the manager still holds this
     * screen's listener.
     */
    private var fightingListener: CardFightingManger.OnCardFightingListener? = null

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        fightViewModel = ViewModelProvider(this)[FightViewModel::class.java]
    }

    override fun initView() {

    }

    override fun getRootViewBind(): ActivityCardFightingBinding {
        val viewBinding = ActivityCardFightingBinding.inflate(LayoutInflater.from(context))
        return viewBinding
    }

    override fun initData() {
        cardFightUIControl = CardFightUIControl(viewBinding)
        // The manager drives the battle through the UI control, so this call must follow the
        // control's creation on the line above.
        CardFightingManger.getInstance().startCardGame(cardFightUIControl)
    }

    override fun initEvent() {
        // Runs back() first and then logs a mid-way exit outcome.
        viewBinding.ivBack.setOnClickListener {
            back()
            UpdateManager.updateAction("data_playground_level_outcome", "select", "中途退出")
        }

        fightingListener = object : CardFightingManger.OnCardFightingListener {

            override fun showNewGuide() {
                cardFightUIControl.showNewGuide(context as AppCompatActivity)
            }

            override fun onFightResult(inGameResponse: InGameResponse?) {
                // Detaches at once so no further manager callbacks reach this screen while the
                // result dialogs are open.
                CardFightingManger.getInstance().onCardFightingListener = null
                LogUtils.i(TAG, "对战结束：" + inGameResponse + "")

                // A null response ends the screen with no dialog and no analytics.
                if (inGameResponse == null) {
                    finish()
                    return
                }
                // Grade counts are reported for both wins and losses, before the outcome branches.
                reportChallengeCnt()
                val actionResult = inGameResponse.actionResult
                // A null actionResult counts as a loss and takes the failure branch.
                if (actionResult != null && actionResult.win) {
                    try {
                        // A null map throws here; the catch below finishes the activity and shows
                        // a retry toast.
                        val gainUserValueMap = actionResult.gainUserValueMap!!
                        if (!gainUserValueMap.isEmpty()) {
                            // A non-empty map without this key still shows the reward dialog, with
                            // 0; for example {"X"=5} gives a reward of 0.
                            val integer = gainUserValueMap.get("BOOK_CURRENCY")
                            val dialog = ChallengeDiamondRewardDialog(context, integer ?: 0)
                            dialog.addDismissListener { finish() }
                            dialog.show()
                            UpdateManager.updateAction(
                                "data_playground_level_outcome",
                                "select",
                                "成功"
                            )
                        } else {
                            // An empty gain map shows the cleared dialog and sends no success
                            // event.
                            val dialog = LevelClearedDialog(context)
                            dialog.addDismissListener { finish() }
                            dialog.show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                        ToastUtil.show("卡牌闯关异常，请重试")
                    }

                } else {
                    UpdateManager.updateAction(
                        "data_playground_level_outcome",
                        "select",
                        "失败"
                    )
                    val dialog = CardFightFailDialog(context)
                    dialog.setTitle("闯关失败")
                    dialog.setContent("去邂逅更多艺人提升战斗力")
                    dialog.addOnDismissListener{ finish()}
                    // If show throws, the error is only printed, and the activity stays open
                    // because the dismiss listener never fires.
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Suspends the manager's caller until the permission callback runs. Both branches
            // resume the continuation, so the caller always continues once the callback fires. On
            // grant, ASR is set up and started before the caller resumes. On denial, the caller
            // resumes and the screen is then finished.
            override suspend fun onPermission() {
                suspendCancellableCoroutine<Unit> { continuation ->
                    GlobalScope.launch(Dispatchers.Main) {
                        PermissionBusiness.requestAudioRecord(context) {
                            if (PermissionBusiness.hasRecordPermission()) {
                                QiWuAsrManager.instance.init(ASRConfigBean())
                                QiWuAsrManager.instance.startAsr()
                                continuation.resume(Unit)
                            } else {
                                continuation.resume(Unit)
                                finish()
                            }
                        }
                    }
                }
            }

            /**
             * 钻石不足时触发
             */
            override fun onInsufficientDiamond() {
                // Dismissing this dialog closes the battle screen.
                val dialog = InsufficientCrystalsDialog(context)
                dialog.addOnDismissListener { finish() }
                dialog.show()
            }

            /**
             * 关闭 Activity
             */
            override fun close() {
                finish()
            }

        }
        CardFightingManger.getInstance().onCardFightingListener = fightingListener
    }

    override fun initObserve() {
        super.initObserve()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the music starts again when the user comes back from the
        // background.
        BGMPlayerManger.instance.play(R.raw.chuangguan_bgm)
    }

    override fun onBack(): Boolean {
        // Stops the fight on CardFightManger, a different singleton from the one that runs the
        // game, before the base back handling.
        CardFightManger.getInstance().stopCardFight()
        return super.onBack()
    }

    override fun onDestroy() {
        // A battle started again may already have put its own screen's listener in place.
        if (CardFightingManger.getInstance().onCardFightingListener === fightingListener) {
            CardFightingManger.getInstance().onCardFightingListener = null
        }
        super.onDestroy()
    }

    /**
     * Sends one event per non-zero counter, labelled with the grade followed by its count, and
     * skips counters at zero. For example, missCnt 3 and perfectCnt 0 produce only "Miss3".
     */
    fun reportChallengeCnt() {
        LogUtils.d(TAG, "roundFailedCnt: " + cardFightUIControl.attackResultUI.roundFailedCnt)
        if (cardFightUIControl.attackResultUI.missCnt > 0) {
            UpdateManager.updateAction(
                "data_playground_level_outcome",
                "select",
                "Miss" + cardFightUIControl.attackResultUI.missCnt
            )
        }
        if (cardFightUIControl.attackResultUI.okayCnt > 0) {
            UpdateManager.updateAction(
                "data_playground_level_outcome",
                "select",
                "Okay" + cardFightUIControl.attackResultUI.okayCnt
            )
        }
        if (cardFightUIControl.attackResultUI.greatCnt > 0) {
            UpdateManager.updateAction(
                "data_playground_level_outcome",
                "select",
                "Great" + cardFightUIControl.attackResultUI.greatCnt
            )
        }
        if (cardFightUIControl.attackResultUI.goodCnt > 0) {
            UpdateManager.updateAction(
                "data_playground_level_outcome",
                "select",
                "Good" + cardFightUIControl.attackResultUI.goodCnt
            )
        }
        if (cardFightUIControl.attackResultUI.perfectCnt > 0) {
            UpdateManager.updateAction(
                "data_playground_level_outcome",
                "select",
                "Perfect" + cardFightUIControl.attackResultUI.perfectCnt
            )
        }
        // The label contains a space, so a count of 2 is sent as "Round Failed2".
        if (cardFightUIControl.attackResultUI.roundFailedCnt > 0) {
            UpdateManager.updateAction(
                "data_playground_level_outcome",
                "select",
                "Round Failed" + cardFightUIControl.attackResultUI.roundFailedCnt
            )
        }
    }
}
