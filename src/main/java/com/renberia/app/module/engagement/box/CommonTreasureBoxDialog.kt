/*
 * Shows a full-screen dialog that opens the boxes in gainBoxMap and lists their rewards in a grid.
 * initEvent observes the activity-scoped CommonTreasureBoxViewModel and requests one openBox per
 * map entry. Each successful response is turned into BoxBean rows by createBox and appended to the
 * nested TreasureBoxRewardAdapter, which draws each row by its type code. Rows can also be given
 * directly through setDataList, and that list sets the grid's span sizes. The dialog closes on a
 * tap, or three seconds after its box animation ends.
 */
package com.renberia.app.module.engagement.box

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseAnimationFullDialog
import com.renberia.app.databinding.DialogCommonTreasureBoxBinding
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.lib.Global
import com.renberia.lib.bean.engagement.OpenAndTakeResponse
import com.renberia.lib.bean.engagement.OpenAndTakeResult
import com.renberia.lib.livedata.StateData

class CommonTreasureBoxDialog(context: Context, var gainBoxMap: Map<Int, Int>) :
    BaseAnimationFullDialog<DialogCommonTreasureBoxBinding>(context) {
    lateinit var boxViewModel: CommonTreasureBoxViewModel
    val TAG = "CommonTreasureBoxDialog"
    override fun getRootViewBind() = DialogCommonTreasureBoxBinding.inflate(LayoutInflater.from(context))

    override fun onCreate() {
        // The view model is scoped to the activity, so the cast fails for any other context, and
        // dialogs in one activity share one view model. It is assigned before super.onCreate() so
        // it is ready for any setup run from there.
        boxViewModel = ViewModelProvider(context as AppCompatActivity).get(CommonTreasureBoxViewModel::class.java)
        super.onCreate()
    }


    override fun initData() {
    }

    var treasureBoxRewardAdapter: TreasureBoxRewardAdapter? = null

    /**
     * Only setDataList fills this list, and the span lookup reads it; rows appended from openBox
     * responses do not change it.
     */
    var data: List<BoxBean>? = null

    override fun initView() {
        // Without a binding, neither the adapter nor the grid is created, and later adapter calls
        // become no-ops.
        viewBinding ?: return
        treasureBoxRewardAdapter = TreasureBoxRewardAdapter()
        val gridLayoutManager = GridLayoutManager(context, 6)
        viewBinding?.rvAwardList?.layoutManager = gridLayoutManager
        viewBinding?.rvAwardList?.adapter = treasureBoxRewardAdapter
        // Applies a list passed to setDataList before the adapter existed.
        data?.let { treasureBoxRewardAdapter?.setItemList(it) }
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The grid has 6 columns: one item fills a row, two items take 3 columns each, and
                // any other count (or a null list) gives 2 columns, so three items per row.
                if (data?.size == 1) return 6
                if (data?.size == 2) return 3
                return 2
            }
        }
        viewBinding?.flBoxAnimal?.let {
            playLottieAnimation(
                it,
                "animation_ll1rqftd.json",
                1,
                0
            )
        }

    }


    override fun initEvent() {
        viewBinding?.llRootView?.setOnClickListener {
            dismiss()
        }
        // Overwrites whatever the shared live data last held with an empty success, so the new
        // observer does not redraw an earlier result. An empty takeResults list adds no rows but
        // still plays the open-box sound.
        boxViewModel.openBoxLiveData.postSuccess(OpenAndTakeResponse(ArrayList<OpenAndTakeResult>()))
        // The observer is bound to the dialog's own lifecycle, so the cast fails unless the base
        // dialog is a LifecycleOwner.
        boxViewModel.openBoxLiveData.observe(this as LifecycleOwner) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                it.data?.let { data ->
                    if (data.takeResults != null) {
                        var result = ArrayList<BoxBean>()
                        LogUtils.i(TAG, " data.takeResults:${data.takeResults}")
                        data.takeResults.forEach {
                            result.addAll(createBox(it))
                        }
                        // addDataList appends rows, so rewards from several openBox responses pile
                        // up in one list.
                        treasureBoxRewardAdapter?.addDataList(result)
                        treasureBoxRewardAdapter?.notifyDataSetChanged()
                        PlayerManger.getInstance().play(R.raw.open_box)
                    }
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                LogUtils.i(TAG, "打开宝箱出错:${it.error}")
            }
        }

        // Sends one openBox request per map entry; an empty map sends none and shows no rewards
        // from the server.
        gainBoxMap.forEach {
            boxViewModel.openBox(it.key, it.value)
        }

        // Moves the guide on only from the card-battle step; any other step is left unchanged.
        if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_CARD_BATTLE) {
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER)
        }
    }

    /**
     * Yields at most one row per reward field, in the fixed order 1 to 6 that the adapter expects.
     * Numbers count only when above zero and names only when non-empty. For example, 5 diamonds, 0
     * crystals and coupon "X" give [BoxBean(1,"5"), BoxBean(5,"X")].
     */
    fun createBox(openAndTakeResult: OpenAndTakeResult): List<BoxBean> {
        val list = arrayListOf<BoxBean>()
        //钻石
        openAndTakeResult.bookCurrencyDecimal?.let {
            if (it > 0) {
                list.add(BoxBean(1, "${it}"))
                // Adds the diamonds to CrystalManger's total as a side effect, so calling
                // createBox twice on one result counts them twice.
                CrystalManger.getInstance().setDiamondValue(it + CrystalManger.getInstance().diamond)
            }
        }
        //水晶
        openAndTakeResult.crystal?.let {
            if (it > 0) {
                list.add(BoxBean(2, "${it}"))
            }
        }
        //红包
        openAndTakeResult.redBag?.let {
            if (it > 0) {
                list.add(BoxBean(3, "${it}"))
            }
        }
        //互动币
        openAndTakeResult.interactionCurrency?.let {
            if (it > 0) {
                list.add(BoxBean(4, "${it}"))
            }
        }
        //抵扣券
        openAndTakeResult.couponCertName?.let {
            if (!it.isNullOrEmpty()) {
                list.add(BoxBean(5, "${it}"))
            }
        }
        //折扣券
        openAndTakeResult.discountCertName?.let {
            if (!it.isNullOrEmpty()) {
                list.add(BoxBean(6, "${it}"))
            }
        }
        return list
    }

    /**
     * The adapter may still be null here, in which case initView applies the list later. The
     * animation replays only once a binding exists.
     */
    fun setDataList(data: List<BoxBean>) {
        this.data = data
        treasureBoxRewardAdapter?.setItemList(data)
        viewBinding?.flBoxAnimal?.let {
            playLottieAnimation(
                it,
                "animation_ll1rqftd.json",
                1,
                0
            )
        }
    }

    class TreasureBoxRewardAdapter : CommonAdapter<BoxBean>() {
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_treasure_box_reward
        }

        override fun onItemViewConvert(
            viewHolder: CommonViewHolder?,
            entity: BoxBean?,
            position: Int
        ) {
            viewHolder ?: return
            entity ?: return
            when (entity.type) {
                1 -> {//钻石
                    viewHolder.getView<ImageView>(R.id.tvRewardIcon)
                        .setImageResource(R.mipmap.img_shubi_1)
                    viewHolder.getTextView(R.id.tvRewardTitle).text = "钻石"
                    viewHolder.getTextView(R.id.tvRewardValue).text = "+${entity.number}"
                }
                2 -> { //水晶
                    viewHolder.getView<ImageView>(R.id.tvRewardIcon)
                        .setImageResource(R.mipmap.img_yonghu_shuijing)
                    viewHolder.getTextView(R.id.tvRewardTitle).text = "水晶"
                    viewHolder.getTextView(R.id.tvRewardValue).text = "+${entity.number}"
                }
                4 -> {  //互动币
                    viewHolder.getView<ImageView>(R.id.tvRewardIcon)
                        .setImageResource(R.mipmap.img_hudongbi)
                    viewHolder.getTextView(R.id.tvRewardTitle).text = "互动币"
                    viewHolder.getTextView(R.id.tvRewardValue).text = "+${entity.number}"
                }
                5 -> {  //抵扣券
                    viewHolder.getView<ImageView>(R.id.tvRewardIcon)
                        .setImageResource(R.mipmap.img_xiaofeijilu_reward)
                    viewHolder.getTextView(R.id.tvRewardTitle).text = "抵扣券"
                    viewHolder.getTextView(R.id.tvRewardValue).text = "+${entity.number}"
                }
                6 -> {  //折扣券
                    viewHolder.getView<ImageView>(R.id.tvRewardIcon)
                        .setImageResource(R.mipmap.img_xiaofeijilu_reward)
                    viewHolder.getTextView(R.id.tvRewardTitle).text = "折扣券"
                    viewHolder.getTextView(R.id.tvRewardValue).text = "+${entity.number}"
                }
                // 红包 (3) and unknown types are not shown
                else -> {
                }
            }
        }

    }

    override fun onPlayAnimationEnd(animation: Animator) {
        super.onPlayAnimationEnd(animation)
        // Waits 3000 ms on the main thread and then dismisses, unless the dialog has already been
        // closed, for example by a tap on the root view.
        Global.getMainThreadHandler().postDelayed({
            if (isShow) {
                dismiss()
            }
        }, 3000)
    }
}
