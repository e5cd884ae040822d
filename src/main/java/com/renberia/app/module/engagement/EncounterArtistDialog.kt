/*
 * A dialog whose confirm button takes the user to item 1 of NewMainActivity and whose close icon
 * only dismisses it. Title, content and confirm text can be set before or after the view exists.
 * Each setter stores the value and updates the bound view if there is one, and onCreate's initView
 * applies the stored values again. The layout comes from DialogEncounterArtistBinding with the
 * TranslucentDialog_6 style.
 */
package com.renberia.app.module.engagement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.databinding.DialogEncounterArtistBinding
import com.renberia.app.module.fight.fight.CardFightingActivity
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.main.challenge.ChapterActivity

class EncounterArtistDialog(context: Context) :
    BaseViewBindDialog<DialogEncounterArtistBinding>(context) {
    val onDialogConfirmListener: OnDialogConfirmListener<Boolean>? = null
    private var confirmText: String? = null

    init {
        setStyle(R.style.TranslucentDialog_6)
    }

    override fun getRootViewBind(): DialogEncounterArtistBinding =
        DialogEncounterArtistBinding.inflate(
            LayoutInflater.from(
                context
            )
        )

    /**
     * The value is stored first, so a call made before onCreate, while viewBinding is still null,
     * still shows up through initView.
     */
    fun setTitle(title: String) {
        this.title = title
        viewBinding?.tvEncounterTitle?.text = title
    }

    fun setContent(content: String) {
        this.content = content
        viewBinding?.tvEncounterContent?.text = content
    }

    fun setConfirmText(confirmText: String) {
        this.confirmText = confirmText
        viewBinding?.btnEncounter?.text = confirmText
    }

   
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        // Only non-empty stored values replace the layout's own text, so an empty string leaves
        // the layout text in place.
        if (title != null && title!!.isNotEmpty()) {
            viewBinding?.tvEncounterTitle?.text = title
        }
        if (content != null && content!!.isNotEmpty()) {
            viewBinding?.tvEncounterContent?.text = content
        }
        if (confirmText != null && confirmText!!.isNotEmpty()) {
            viewBinding?.btnEncounter?.text = confirmText
        }
    }

    private fun initData() {}
    private fun initEvent() {
        if (viewBinding == null) return
        // Inside NewMainActivity it switches pages with setCurrentItem(1). From
        // CardFightingActivity or ChapterActivity it starts NewMainActivity with the extra
        // "currentItem" set to 1, and from any other activity it does nothing. The dialog is
        // dismissed in every case.
        viewBinding!!.btnEncounter.setOnClickListener(View.OnClickListener {
            try {
                // The cast throws when context is not an Activity. That exception is caught below,
                // so the click then only dismisses the dialog.
                val activity: Activity = context as Activity
                if (activity is NewMainActivity) {
                    activity.setCurrentItem(1)
                } else if (activity is CardFightingActivity) {
                    val intent = Intent(context, NewMainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("currentItem", 1)
                    context.startActivity(intent)
                } else if (activity is ChapterActivity) {
                    val intent = Intent(context, NewMainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("currentItem", 1)
                    context.startActivity(intent)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            dismiss()
        })
        viewBinding!!.ivClose.setOnClickListener(View.OnClickListener { dismiss() })
    }
}
