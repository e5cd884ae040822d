/*
 * Shows a reward-claimed dialog that lists each reward amount above zero and picks a header icon
 * from a type name. Values come from the constructors or setData, and resetData copies them into
 * the bound views. The click listener is stored as well as applied, so a listener set before the
 * view exists is attached again in onCreate. resetData only ever shows rows and never hides them,
 * so a row shown for an earlier positive value stays visible after setData passes zero.
 */
package com.renberia.app.module.engagement.signIn

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogClaimedSignInSucceedBinding

class ClaimedAwardSucceedDialog(context: Context, var crystal: Int, var vipDuration: Int, var experience: Int) :
    BaseViewBindDialog<DialogClaimedSignInSucceedBinding>(context) {

    /**
     * Kept so that onCreate can attach a listener given before the binding existed.
     */
    var mOnClickListener: View.OnClickListener? = null

    var diamond: Int = 0
    var energy: Int = 0//能量


    /**
     * Read only inside resetData, so a change made through setTypeIcon appears only at the next
     * onCreate or setData.
     */
    var typeName: String = "CRYSTAL"

    init {
        setStyle(R.style.TranslucentDialog_8)
    }

    /**
     * Runs the primary constructor first and then sets diamond, so the init style is applied
     * before diamond is assigned.
     */
    constructor(context: Context, crystal: Int, vipDuration: Int, experience: Int, diamond: Int) : this(
        context,
        crystal,
        vipDuration,
        experience
    ) {
        this.diamond = diamond
    }

    /**
     * Same as the diamond overload, but also sets energy.
     */
    constructor(context: Context, crystal: Int, vipDuration: Int, experience: Int, diamond: Int, energy: Int) : this(
        context,
        crystal,
        vipDuration,
        experience
    ) {
        this.diamond = diamond
        this.energy = energy
    }

    override fun getRootViewBind(): DialogClaimedSignInSucceedBinding {
        return DialogClaimedSignInSucceedBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the views from values the constructors or setters stored before the dialog was
        // created.
        resetData()
        viewBinding?.btnClaimed?.setOnClickListener(mOnClickListener)
    }

    /**
     * 设置按钮监听
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.mOnClickListener = onClickListener
        viewBinding?.btnClaimed?.setOnClickListener(onClickListener)
    }

    /**
     * Overwrites only crystal, VIP duration and experience, keeping diamond and energy, and then
     * refreshes the views at once.
     */
    fun setData(crystal: Int, vipDuration: Int, experience: Int) {
        this.crystal = crystal
        this.vipDuration = vipDuration
        this.experience = experience
        resetData()
    }

    /**
     * Stores the name without refreshing, so the icon changes only on the next resetData call.
     */
    fun setTypeIcon(awardType: String) {
        this.typeName = awardType
    }

    /**
     * Each block shows its row only for a positive value, with text such as "x5" for crystal = 5.
     * Zero or negative values leave the row as it was. The safe calls make each step do nothing
     * while viewBinding is null.
     */
    private fun resetData() {
        if (crystal > 0) {
            viewBinding?.llCrystal?.visibility = View.VISIBLE
            viewBinding?.tvCrystalValue?.text = "x" + crystal
        }
        if (vipDuration > 0) {
            viewBinding?.llVipDaysIcon?.visibility = View.VISIBLE
            viewBinding?.tvVipDaysValue?.text = "x" + vipDuration
        }
        if (experience > 0) {
            viewBinding?.llExperienceIcon?.visibility = View.VISIBLE
            viewBinding?.tvExperienceIconValue?.text = "x" + experience
        }

        if (diamond > 0) {
            viewBinding?.llDiamondIcon?.visibility = View.VISIBLE
            viewBinding?.tvDiamondValue?.text = "x" + diamond
        }

        if (energy > 0) {
            viewBinding?.llEnergy?.visibility = View.VISIBLE
            viewBinding?.tvEnergyValue?.text = "x" + energy

        }
        // Compares case-sensitively, and only "ENERGY" and "CRYSTAL" set an image. Any other name
        // keeps the layout's default icon.
        if (typeName.equals("ENERGY")) {
            viewBinding?.ivAward?.setImageResource(R.mipmap.img_energy)
        } else if (typeName.equals("CRYSTAL")) {
            viewBinding?.ivAward?.setImageResource(R.mipmap.img_yonghu_shuijing)
        }

    }
}
