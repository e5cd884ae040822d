/*
 * Binds each ViewAllBoxResponseNodeDTO to the single item_weal_box layout and shows its amount
 * after an X, so an amount of 3 reads X3; a null holder or item binds nothing.
 */
package com.renberia.app.module.engagement.weal.adapter

import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.lib.bean.engagement.ViewAllBoxResponseNodeDTO

class NewChestAdapter: CommonAdapter<ViewAllBoxResponseNodeDTO>(){

    override fun getItemView(viewType: Int): Any {
        return R.layout.item_weal_box
    }

    override fun onItemViewConvert(holder: CommonViewHolder?, item: ViewAllBoxResponseNodeDTO?, position: Int) {
        holder?.let {
            item?.let { data->
                holder.getTextView(R.id.tvBoxNumber).text = "X" + data.amount
            }
        }

    }
}
