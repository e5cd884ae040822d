/*
 * Builds an order list in code and reloads it from PayApi each time the fragment resumes. The
 * order kind is the first string of the "Labels" argument. The empty view is added above the list
 * in a FrameLayout and also carries error messages.
 */
package com.renberia.app.module.user.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.api.PayApi
import com.renberia.app.bean.pay.UserOrder
import com.renberia.app.utils.TimeFormatUtil

/**
 * The orders of the kind in argument "Labels" (UserOrderActivity.ALL_ORDER or COMPLETE_ORDER).
 */
class UserOrderListFragment : Fragment() {
    val adapter = OrderAdapter()
    private lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        emptyView = TextView(context)
        emptyView.text = "暂无订单"
        return FrameLayout(context).apply {
            addView(list)
            addView(emptyView)
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing argument or an empty array falls back to ALL_ORDER. Example: ["x", "y"] sends
        // "x".
        val kind = arguments?.getStringArray("Labels")?.firstOrNull() ?: UserOrderActivity.ALL_ORDER
        QiWuService.getInstance().getRequestAPI(PayApi::class.java).getOrders(kind, object : APICallback<List<UserOrder>> {
            override fun onSuccess(t: List<UserOrder>?) {
                adapter.setItemList(t)
                // The text is reset because an earlier failure may have replaced it with an error
                // message.
                emptyView.text = "暂无订单"
                // Null and empty lists both show the empty view.
                emptyView.visibility = if (t.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            override fun onError(error: ErrorInfo?) {
                // The server's message is shown when present; the adapter's items are not touched.
                emptyView.text = error?.info ?: "加载失败"
                emptyView.visibility = View.VISIBLE
            }
        })
    }

    class OrderAdapter : CommonAdapter<UserOrder>() {
        override fun getItemView(viewType: Int): Any {
            // Each row is a plain TextView padded by 12 dp, so no layout file is inflated.
            val view = TextView(context)
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            view.setPadding(padding, padding, padding, padding)
            return view
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, item: UserOrder?, position: Int) {
            // A row reads like "name  ￥price  已完成", with the creation time on a second line. Only
            // state 1 counts as completed.
            if (holder == null || item == null) return
            (holder.itemView as TextView).text = "${item.goodsName}  ￥${item.price}  " +
                    (if (item.state == 1) "已完成" else "未完成") + "\n" +
                    TimeFormatUtil.getFormattedTime(item.createTime, "yyyy.MM.dd HH:mm")
        }
    }
}
