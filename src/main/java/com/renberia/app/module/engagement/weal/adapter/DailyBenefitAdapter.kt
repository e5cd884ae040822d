/*
 * Binds a list of DailyBenefit rows into one of two layouts, picked by each row's type: type 1
 * rows use the book layout and every other type uses the day layout. Binding sends type 0 to the
 * plain task path and all other types to the read-time path. The read-time path fills one progress
 * bar and, for each ReadTask, a pair of cells at the same child index of llAward and llReadTime.
 * Taps go to the single OnDailyBenefitClickListener field, which is read at tap time, so a
 * listener set after binding still receives them. Views are recycled, so each branch resets the
 * views it uses.
 */
package com.renberia.app.module.engagement.weal.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.bean.account.DailyBenefit
import com.renberia.app.bean.account.ReadTask
import com.renberia.app.bean.account.Task
import com.renberia.app.bean.account.WelfareReadTask
import com.renberia.app.widget.progress.ProgressBar

class DailyBenefitAdapter: CommonAdapter<DailyBenefit>(){

    val TAG = "DailyBenefitAdapter"
    /**
     * Every click lambda below reads this field when tapped; while it is null, taps are dropped.
     */
    private var onDailyBenefitClickListener: OnDailyBenefitClickListener? = null

    fun getOnDailyBenefitClickListener(): OnDailyBenefitClickListener? {
        return onDailyBenefitClickListener
    }

    fun setOnDailyBenefitClickListener(listener: OnDailyBenefitClickListener?){
        this.onDailyBenefitClickListener = listener

    }

    /**
     * Using the bound item's type as the view type means getItemView and onItemViewConvert see the
     * same value; an empty list falls back to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return if(itemList!=null && itemList.size>0){
            itemList[position].type
        }else{
            super.getItemViewType(position)
        }
    }

    /**
     * Type 1 maps to the book layout; 0 and any other value map to the day layout.
     */
    override fun getItemView(viewType: Int): Any {
        return when(viewType){
            1->{ R.layout.item_weal_book }
            else->{ R.layout.item_weal_day }
        }
    }

    /**
     * A null holder or item binds nothing. Only type 0 takes the plain task path; every other
     * type, including negative ones, takes the read-time path, whose view ids must exist in the
     * layout chosen by getItemView.
     */
    override fun onItemViewConvert(holder: CommonViewHolder?, item: DailyBenefit?, position: Int) {
        holder?.let { hol->
             item?.let { benefit->
                if(benefit.type==0){
                    holderTask(hol, benefit.tasks)

                }else{
                    holderReadTask(hol, benefit.welfareReadTask)
                }
             }
        }
    }


    private fun holderTask(holder: CommonViewHolder, benefit: Task?){
        benefit?.let { task->
            holder.getTextView(R.id.tvDialogueDuration).text = task.name

            // The reward shown is the first positive one in the order bookCurrency, vip, crystal;
            // for example, bookCurrency 0 and vip 3 give the VIP icon and a +3 amount. When all
            // three are zero or less, the icon and amount keep what the recycled view last held.
            when {
                task.bookCurrency>0-> {
                    holder.getImageView(R.id.ivDialogueIcon).setImageResource(R.mipmap.img_shubi_1)
                    holder.getTextView(R.id.tvDialogueCoinAmount).text = "+${task.bookCurrency}" + "钻石"
                }
                task.vip>0-> {
                    holder.getImageView(R.id.ivDialogueIcon).setImageResource(R.mipmap.img_yaoqing_vip)
                    holder.getTextView(R.id.tvDialogueCoinAmount).text = "+${task.vip}" + "天VIP"
                }
                task.crystal>0-> {
                    holder.getImageView(R.id.ivDialogueIcon).setImageResource(R.mipmap.img_yonghu_shuijing)
                    holder.getTextView(R.id.tvDialogueCoinAmount).text = "+${task.crystal}" + "水晶"
                }
            }

            holder.getTextView(R.id.tvReadingTaskDescription).text = task.requirement
            // When allowFinish is false the button gets the btn_bg background. When it is true the
            // label follows jump, and a jump outside 1 to 5 leaves the previous label in place.
            if(!task.allowFinish) {
                holder.getView<AppCompatButton>(R.id.btnGoToRead).text = "已完成"
                holder.getView<AppCompatButton>(R.id.btnGoToRead).setBackgroundResource(R.mipmap.btn_bg)
            }else{
                holder.getView<AppCompatButton>(R.id.btnGoToRead).setBackgroundResource(R.mipmap.btn_bg2)
                when(task.jump) {
                    1-> {
                        holder.getTextView(R.id.btnGoToRead).text = "去阅读"
                    }
                    2-> {
                        holder.getTextView(R.id.btnGoToRead).text = "去付费"
                    }
                    3-> {
                        holder.getTextView(R.id.btnGoToRead).text = "去登录"
                    }
                    4-> {
                        holder.getTextView(R.id.btnGoToRead).text = "去抽卡"
                    }
                    5-> {
                        holder.getTextView(R.id.btnGoToRead).text = "去观看"
                    }
                }
            }
            // The listener is replaced on each bind and checks allowFinish when tapped, so a
            // button whose task is not finishable does nothing.
            holder.getView<View>(R.id.btnGoToRead).setOnClickListener {
                if(task.allowFinish) {
                    onDailyBenefitClickListener?.onItemClick(task)
                }
            }
        }
    }

    /**
     * The last entry of tasks decides both the button label and whether a tap is forwarded, so the
     * list must hold at least one entry.
     */
    private fun holderReadTask(holder: CommonViewHolder, welfareReadTask: WelfareReadTask?, ){
        welfareReadTask?.let { welfareReadTask ->
            val readTasks = welfareReadTask.tasks

            val dataVideTast = readTasks[readTasks.size - 1]

            if(!dataVideTast.readTask.allowFinish){
                holder.getView<AppCompatButton>(R.id.btnGoToReadEarn).text = "已完成"
            }else{
                holder.getView<AppCompatButton>(R.id.btnGoToReadEarn).text = "去阅读"
            }
            holder.getTextView(R.id.tvReadEarnDuration).text = welfareReadTask.name
            holder.getTextView(R.id.tvReadEarnCoinAmount).text =  "最高${welfareReadTask.maxBookCurrency}钻石"
            holder.getTextView(R.id.tvReadEarnDescription).text = welfareReadTask.requirement
            holder.getImageView(R.id.ivReadEarnIcon).setImageResource(R.mipmap.img_shubi_1)
            // A tap is gated by the last entry's allowFinish but reports the first entry's
            // readTask.
            holder.getView<View>(R.id.btnGoToReadEarn).setOnClickListener {
                try {
                    if(dataVideTast.readTask.allowFinish) {
                        onDailyBenefitClickListener?.onItemClick(readTasks[0].readTask)
                    }
                }catch (e: Exception){e.printStackTrace()
                }
            }

            LogUtils.i(TAG, "welfareReadTask.progress:" + welfareReadTask.progress)
            // progress is treated as a count out of 6 and scaled to a percent with truncation:
            // progress 3 gives 50, and progress 4 gives 66.
            holder.getView<ProgressBar>(R.id.pbClaimBookCoin).setProgress((welfareReadTask.progress/6f*100).toInt())
            // index counts up from 0, so the nth ReadTask binds the nth child of llAward and of
            // llReadTime. Both rows need at least as many TextView children as there are tasks.
            var index:Int = 0
            readTasks.forEach {task->
                disReadTime(holder, task, index++)
            }
        }
    }

    /**
     * Binds one milestone. The award cell reflects readTask.status, and the duration cell shows
     * minutes or, once the award is claimed, the second-claim state taken from videTask.
     */
    private fun disReadTime(holder: CommonViewHolder, readTasks: ReadTask, index: Int){

        LogUtils.i(TAG, "index:" + index)

        val llAward = holder.getView<LinearLayout>(R.id.llAward)
        val llReadTime:LinearLayout = holder.getView<LinearLayout>(R.id.llReadTime)

        // 宝箱
        val titleTextView = llAward.getChildAt(index) as TextView
        // 阅读时间
        val textTextView = llReadTime.getChildAt(index) as TextView
        // Only the claimed path with a locked videTask gives the duration cell a listener, so the
        // listener is cleared first; otherwise a recycled cell would keep calling
        // againClaimReadTimeAward.
        textTextView.setOnClickListener(null)
        textTextView.isClickable = false

        LogUtils.i(TAG, "readTask:" + readTasks)
        // Uses the same priority as the plain task row: the first positive of bookCurrency, vip
        // and crystal, otherwise 0. Only the amount is kept, not which kind of reward it is.
        val bookAmount = when {
            readTasks.readTask.bookCurrency>0-> { readTasks.readTask.bookCurrency }
            readTasks.readTask.vip>0-> { readTasks.readTask.vip }
            readTasks.readTask.crystal>0-> { readTasks.readTask.crystal }
            else-> { 0}
        }

        val resources = context.resources
        // A status other than the three constants leaves both views as the reused row had them,
        // except that the duration cell is no longer clickable.
        when (readTasks.readTask.status) {
            state_locked -> {
                setAwardLocked(titleTextView, readTasks.readTask)
                textTextView.setBackgroundResource(0)
                // target is divided by 60 with integer division: 600 gives 10 and 90 gives 1.
                textTextView.text = "${readTasks.readTask.target/60}分钟"
                textTextView.setTextColor(ContextCompat.getColor(context, R.color.white_80))
                // The empty listener makes the cell consume taps without acting, and it replaces
                // any claim listener left from an earlier bind.
                titleTextView.setOnClickListener {  /*禁止点击*/ }
            }
            state_unlocked -> {
                // Padding and gravity are reset here because setAwardLocked changes them for the
                // locked look.
                titleTextView.setPadding(
                    resources.getDimension(R.dimen.dp_2).toInt(),
                    titleTextView.paddingTop,
                    titleTextView.paddingRight,
                    titleTextView.paddingBottom
                )
                titleTextView.gravity = Gravity.CENTER
                titleTextView.setCompoundDrawables(null, null, null, null)
                titleTextView.setBackgroundResource(R.mipmap.img_lingqu_qianse)
                titleTextView.setTextColor(ContextCompat.getColor(context, R.color.color_4A3D43))
                titleTextView.text = "领取$bookAmount"

                // Reports the taskId as a string; the cell only changes when the row is bound
                // again.
                titleTextView.setOnClickListener {
                    onDailyBenefitClickListener?.onClaimReadTimeAward(readTasks.readTask.taskId.toString())
                }
                // 显示默认背景及阅读时长
                textTextView.setBackgroundColor(Color.TRANSPARENT)
                textTextView.text = "${readTasks.readTask.target/60}分钟"
                textTextView.setTextColor(ContextCompat.getColor(context, R.color.white_80))
            }
            state_claimed -> {
                titleTextView.setPadding(
                    resources.getDimension(R.dimen.dp_2).toInt(),
                    titleTextView.paddingTop,
                    titleTextView.paddingRight,
                    titleTextView.paddingBottom
                )
                titleTextView.gravity = Gravity.CENTER
                titleTextView.setOnClickListener { /* 禁止点击*/}
                titleTextView.setCompoundDrawables(null, null, null, null)
                titleTextView.setBackgroundResource(R.mipmap.img_lingqu_qianse)
                titleTextView.setTextColor(ContextCompat.getColor(context, R.color.color_de972d))
                titleTextView.text = "已领$bookAmount"

                // 已领，设置阅读时长背景
                setReadTimeClaimed(textTextView, readTasks.readTask, readTasks.videTask)
            }
        }

    }

    /**
     * Called only for claimed milestones. videTask.status chooses between offering a second claim
     * (locked) and showing the plain minutes again (unlocked or claimed); any other status leaves
     * the cell as it was.
     */
    private fun setReadTimeClaimed(textTextView: TextView, readTask: Task, videTask: Task){

        when (videTask.status) {
            state_locked -> {
                // 再领
                textTextView.setBackgroundResource(R.drawable.bg_radius_lightbeige_line_gray_d6)
                textTextView.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
                // Uses the same reward priority as disReadTime, so a videTask with no positive
                // reward shows an amount of 0.
                val bookAmount = when {
                    videTask.bookCurrency>0-> { videTask.bookCurrency }
                    videTask.vip>0-> { videTask.vip }
                    videTask.crystal>0-> { videTask.crystal }
                    else-> { 0}
                }
                textTextView.text = "再领$bookAmount"

                // This is the only listener ever set on the duration cell, and disReadTime clears
                // it on the next bind.
                textTextView.setOnClickListener {
                    onDailyBenefitClickListener?.againClaimReadTimeAward(videTask)
                }
            }
            state_unlocked, state_claimed -> {
                textTextView.setBackgroundResource(R.drawable.bg_radius_lightgray_line_translucentwhite_d6)
                // The minutes come from readTask, not videTask, using integer division.
                val minute = readTask.target/60
                textTextView.setTextColor(ContextCompat.getColor(context, R.color.white_80))
                textTextView.text = "${minute}分钟"
            }
        }
    }

    /**
     * Builds the locked look: a left icon plus the amount, with dp_5 padding that the unlocked and
     * claimed branches later replace with dp_2.
     */
    private fun setAwardLocked(textView: TextView, task: Task){
        textView.gravity = Gravity.CENTER_VERTICAL
        val resources = context.resources
        textView.setPadding(
            resources.getDimension(R.dimen.dp_5).toInt(),
            textView.paddingTop,
            textView.paddingRight,
            textView.paddingBottom
        )
        textView.compoundDrawablePadding = resources.getDimension(R.dimen.dp_5).toInt()
        // setCompoundDrawables needs bounds to draw, so each drawable gets its intrinsic size. All
        // three are loaded on every call, though only one is used.
        val drawableLeft1: Drawable? = ContextCompat.getDrawable(context, R.mipmap.img_shubi_1)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        val drawableLeft2: Drawable? = ContextCompat.getDrawable(context, R.mipmap.img_yaoqing_vip)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        val drawableLeft3: Drawable? = ContextCompat.getDrawable(context, R.mipmap.img_yonghu_shuijing)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        textView.setBackgroundResource(R.mipmap.img_lingqu_qianse)
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_4A3D43))
        when {
            task.bookCurrency>0-> {
                textView.setCompoundDrawables(drawableLeft1, null, null, null)
                textView.text = "${task.bookCurrency}"
            }
            task.vip>0-> {
                textView.setCompoundDrawables(drawableLeft2, null, null, null)
                textView.text = "${task.vip}"
            }
            task.crystal>0-> {
                textView.setCompoundDrawables(drawableLeft3, null, null, null)
                textView.text = "${task.crystal}"
            }
            else-> {
                textView.setCompoundDrawables(drawableLeft1, null, null, null)
                textView.text = "${task.bookCurrency}"
            }
        }
    }

    /**
     * These callbacks are invoked from view click listeners, so they run on the main thread.
     */
    interface OnDailyBenefitClickListener {

        fun onItemClick(benefit: Task)

        fun onClaimReadTimeAward(taskId:String)

        fun againClaimReadTimeAward(videTask: Task)

    }


    /**
     * Values of Task.status that disReadTime and setReadTimeClaimed compare against.
     */
    companion object {
        const val state_locked = 0   // 锁定
        const val state_unlocked = 1 // 未领取
        const val state_claimed = 2  // 已领取
    }
}
