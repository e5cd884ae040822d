/*
 * Controls the interlude panel clInterlude inside the shared arena-screen binding. show and hide
 * toggle only that panel. setData fills in the opponent's and the player's names and avatars and
 * the match background, loading each image through ImageLoader with a mipmap resource passed
 * alongside the URL.
 */
package com.renberia.app.module.engagement.charm.athletics.ui

import android.view.View
import com.dravavio.tool.imageloader.ImageLoader
import com.renberia.app.R
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.bean.engagement.PKInfoResponse
import com.renberia.app.databinding.ActivityArenaBinding
import com.renberia.lib.bean.engagement.PKConfig

class InterludeUI : KotlinBaseUI<ActivityArenaBinding> {

    constructor(viewBinding: ActivityArenaBinding) : super(viewBinding) {

    }

    override fun getChildRootView(): View {
        return viewBinding.clInterlude
    }

    override fun initEvent() {

    }

    override fun initView() {

    }

    fun show() {
        getChildRootView().visibility = View.VISIBLE
    }

    fun hide() {
        getChildRootView().visibility = View.GONE
    }

    fun setData(pkUserInfo: PKInfoResponse, pkConfig: PKConfig) {
        viewBinding.tvOpponentName.text = pkUserInfo.opponent.nickName
        ImageLoader.loadImage(context,
            pkUserInfo.opponent.icon,
            R.mipmap.img_shouye_touxiang,
            viewBinding.ivOpponentAvatar)

        viewBinding.tvUserName.text = pkUserInfo.self.nickName
        ImageLoader.loadImage(context,
            pkUserInfo.self.icon,
            R.mipmap.img_shouye_touxiang,
            viewBinding.ivUserAvatar)

        // The background URL comes from the PKConfig argument rather than from the PK response.
        // Only this image is passed img_shoucang_bg1; both avatars get img_shouye_touxiang.
        ImageLoader.loadImage(context,
            pkConfig.backgroundimageurl,
            R.mipmap.img_shoucang_bg1,
            viewBinding.ivPKBackground)
    }
}
