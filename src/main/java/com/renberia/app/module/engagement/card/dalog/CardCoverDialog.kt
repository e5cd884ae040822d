/*
 * Shows a card's picture in a dialog that closes when the picture is tapped. onCreate calls
 * initView, initData and initEvent in that order: initData has Glide load card.picUrl into the
 * image view, and initEvent makes a click on that view dismiss the dialog.
 */
package com.renberia.app.module.engagement.card.dalog

import android.content.Context
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogCardCoverBinding
import com.renberia.lib.bean.card.Card

class CardCoverDialog(
    var card: Card,
    context: Context
) : BaseViewBindFullDialog<DialogCardCoverBinding>(context) {

    override fun getRootViewBind(): DialogCardCoverBinding {
        return DialogCardCoverBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }

    override fun initView() {
    }

    override fun initData() {
        // If the binding is null, nothing is loaded; card is read only here, so assigning card
        // later does not change the shown image.
        viewBinding?.ivCardPoser?.let {
            Glide.with(context).load(card.picUrl).into(it)
        }
    }

    override fun initEvent() {
        viewBinding?.let {
            it.ivCardPoser.setOnClickListener {
                dismiss()
            }
        }
    }

}
