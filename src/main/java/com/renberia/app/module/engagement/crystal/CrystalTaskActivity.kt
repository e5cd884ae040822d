/*
 * Lists the crystal tasks and lets the user claim the finished ones. onSupportCreate wires up the
 * list, creates CrystalViewModel, observes the task list and the claim result, and then requests
 * the tasks. A successful claim reloads the whole list, so a row's new status comes from the
 * server. The row adapter reads crystalViewModel only when a row is tapped, which happens after
 * the view model has been set.
 */
package com.renberia.app.module.engagement.crystal

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravavio.tool.utils.ResourceUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.dravavio.widget.titlebar.TitleBar
import com.renberia.app.R
import com.renberia.app.base.AutoFindViewId
import com.renberia.app.base.activity.BaseActivity
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.lib.bean.engagement.TaskInfo
import com.renberia.lib.livedata.StateData

/**
 * 趣味探索: the crystal tasks with their progress; a finished task (status 1) is claimed here.
 */
class CrystalTaskActivity : BaseActivity() {
    /**
     * Both views are used with ?. throughout, so a view left null just skips that step.
     */
    @field:AutoFindViewId(id = R.id.shellList)
    var shellList: RecyclerView? = null

    @field:AutoFindViewId(id = R.id.shellListEmpty)
    var shellListEmpty: TextView? = null

    private lateinit var crystalViewModel: CrystalViewModel

    private val adapter = object : CommonAdapter<TaskInfo>() {
        override fun getItemView(viewType: Int): Any = R.layout.item_shell_row

        override fun onItemViewConvert(holder: CommonViewHolder?, item: TaskInfo?, position: Int) {
            if (holder == null || item == null) return
            // For example, progress 3 of target 5 shows the name followed by 3/5.
            holder.getTextView(R.id.rowTitle).text = "${item.name}  ${item.progress}/${item.target}"
            // Status 1 shows the claim label and status 2 the done label. Any other status shows
            // the crystal reward, such as +20.
            holder.getTextView(R.id.rowValue).text = when (item.status) {
                1 -> ResourceUtils.getString(R.string.task_claim)
                2 -> ResourceUtils.getString(R.string.task_done)
                else -> "+${item.crystal}"
            }
            holder.itemView.setOnClickListener {
                // Only status-1 rows react to taps, and each tap sends a claim with the id
                // converted to text.
                if (item.status == 1) crystalViewModel.receiveTaskReward(item.taskId.toString())
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_shell_list

    override fun onInitTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(ResourceUtils.getString(R.string.crystal_task_title))
        titleBar.setNavigationIcon(R.mipmap.ic_back)
        titleBar.navigationView.setOnClickListener { back() }
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        shellList?.layoutManager = LinearLayoutManager(this)
        shellList?.adapter = adapter
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)
        crystalViewModel.taskInfoLiveData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                // Loading and error states are ignored, so a failed fetch leaves the previous list
                // on screen.
                adapter.setItemList(it.data)
                // Null or empty data shows the empty label, and the same null is passed to
                // setItemList.
                shellListEmpty?.visibility = if (it.data.isNullOrEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
        crystalViewModel.receiveLiveData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                // The tasks are reloaded so the claimed row shows its new status from the server.
                crystalViewModel.getTaskList()
            } else if (it.status == StateData.DataStatus.ERROR) {
                // The loading state of a claim is ignored; only a failure shows the 领取失败 toast.
                ToastUtils.show("领取失败")
            }
        }
        // The first request is sent after both observers are attached.
        crystalViewModel.getTaskList()
    }
}
