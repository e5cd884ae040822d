/*
 * Shows a full-screen chat settings dialog with music, sound and dialogue switches, plus help,
 * clear and close controls. onCreate runs initView, initData and initEvent in that order, after
 * the base setup. initView sets each switch from its stored setting, and initEvent wires the
 * clicks. Help, clear and the dialogue switch report to the optional listener, while close
 * dismisses the dialog. The music and sound switches write straight to the player managers' offOn
 * flags, and the dialogue switch saves through the config manager before it notifies the listener.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.view.LayoutInflater
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogChatSettingsBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.app.manager.music.BGMPlayerManger
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.widget.MusicSwitch

class ChatSettingsDialog(context: Context) : BaseViewBindFullDialog<DialogChatSettingsBinding>(context) {
    val TAG = "ChatSettingsDialog"
    /**
     * This listener is optional. When it is null, the help and clear rows do nothing, and the
     * dialogue switch still saves and redraws but notifies no one.
     */
    var onChatSettingListener: OnChatSettingListener? = null

    override fun getRootViewBind(): DialogChatSettingsBinding {
        return DialogChatSettingsBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }


    override fun initView() {
        FontsHelp.setSemiBoldTypeface(viewBinding?.tvSettingTitle)
        // The false argument sets the state without animation, so the dialog opens already showing
        // the current values.
        viewBinding?.swMusicSwitch?.setChecked(BGMPlayerManger.getInstance().offOn, false)
        viewBinding?.swSoundSwitch?.setChecked(PlayerManger.getInstance().offOn, false)
        viewBinding?.swDialogueSwitch?.setChecked(NewAppConfigManger.getInstance().isOpenChatSound(), false)
    }

    override fun initData() {

    }

    override fun initEvent() {
        viewBinding?.ivCloseButton?.setOnClickListener {
            dismiss()
        }
        viewBinding?.llHelp?.setOnClickListener {
            onChatSettingListener?.onHelp()
        }
        viewBinding?.llClear?.setOnClickListener {
            onChatSettingListener?.onClear()
        }
        // Each switch toggles its stored setting, then shows the stored value with animation
        viewBinding?.swMusicSwitch?.setOnClickListener {
            LogUtils.i(TAG, "profileMusicSwitch: ${viewBinding?.swMusicSwitch?.isChecked()}")
            // The new value is the inverse of what the switch shows. If the switch shows on
            // (true), offOn becomes false. The next line then reads offOn back, which keeps the
            // switch in step with the manager.
            BGMPlayerManger.getInstance().offOn = !(viewBinding?.swMusicSwitch?.isChecked() ?: false)
            viewBinding?.swMusicSwitch?.setChecked(BGMPlayerManger.getInstance().offOn, true)
        }
        viewBinding?.swSoundSwitch?.setOnClickListener {
            LogUtils.i(TAG, "profileEffectSwitch: ${viewBinding?.swSoundSwitch?.isChecked()}")
            PlayerManger.getInstance().offOn = !(viewBinding?.swSoundSwitch?.isChecked() ?: false)
            viewBinding?.swSoundSwitch?.setChecked(PlayerManger.getInstance().offOn, true)
        }
        viewBinding?.swDialogueSwitch?.setOnClickListener {
            LogUtils.i(TAG, "profileEffectSwitch: ${viewBinding?.swDialogueSwitch?.isChecked()}")
            // The inverse is saved first, so onChangeDialogue receives the newly stored value
            // rather than the old one.
            NewAppConfigManger.getInstance().saveOpenChatSound(!(viewBinding?.swDialogueSwitch?.isChecked() ?: false))
            onChatSettingListener?.onChangeDialogue(NewAppConfigManger.getInstance().isOpenChatSound())
            viewBinding?.swDialogueSwitch?.setChecked(NewAppConfigManger.getInstance().isOpenChatSound(), true)
        }
    }

    /**
     * onChangeDialogue receives the stored chat sound value after each dialogue toggle.
     */
    interface OnChatSettingListener {
        fun onHelp()
        fun onClear()
        fun onChangeDialogue(openChatSound: Boolean)
    }
}
