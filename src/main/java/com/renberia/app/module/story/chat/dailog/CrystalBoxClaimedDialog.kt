/*
 * Shows the crystal amount from a box record and passes the claim button's clicks to a listener
 * set by the caller. Both the listener and the record can be set before or after the view is
 * bound. The setters update the view when it is bound, and onCreate applies whatever values are
 * current at that time.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogCrystalBoxClaimedBinding
import com.renberia.lib.bean.engagement.UserBoxProcessRecord

class CrystalBoxClaimedDialog(context: Context, var boxRecord: UserBoxProcessRecord) : BaseViewBindDialog<DialogCrystalBoxClaimedBinding>(context) {
    /**
     * The listener is kept here so that one set before onCreate still reaches the button once the
     * view is bound.
     */
    var mOnClickListener: View.OnClickListener? = null
    init {
        setStyle(R.style.TranslucentDialog_8)
    }

    override fun getRootViewBind(): DialogCrystalBoxClaimedBinding {
        return DialogCrystalBoxClaimedBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding?.tvCrystalValue?.text = boxRecord.powerValue.toString()
        viewBinding?.btnClaimed?.setOnClickListener(mOnClickListener)
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener) {
        mOnClickListener = onClickListener
        viewBinding?.btnClaimed?.setOnClickListener(mOnClickListener)
    }

    /**
     * Replaces the record and refreshes the shown value. Before the view is bound, only the field
     * changes, and onCreate shows the value later.
     */
    fun setData(boxRecord: UserBoxProcessRecord){
        this.boxRecord = boxRecord
        viewBinding?.tvCrystalValue?.text = boxRecord.powerValue.toString()
    }

}
