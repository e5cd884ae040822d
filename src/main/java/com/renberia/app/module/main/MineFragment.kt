/*
 * Shows the user's profile screen: avatar, background, book currency, crystal and energy balances,
 * plus buttons that open other screens. initView creates the CrystalViewModel. initData, onResume
 * and onHiddenChanged ask it to reload, and initObserver copies each SUCCESS result into the
 * views. crystalViewModel is lateinit, so initView must run before initData, initObserver,
 * onResume, onHiddenChanged or the result callback touch it. Otherwise those calls throw
 * UninitializedPropertyAccessException.
 */
package com.renberia.app.module.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentMineBinding
import com.renberia.app.manager.UserInfoManager
import com.renberia.app.manager.newguide.step.pk.LeaderboardStep
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.account.AccountActivity
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.engagement.card.collect.CardCollectionActivity
import com.renberia.app.module.guide.NewGuideChooseActivity
import com.renberia.app.module.main.newhome.profile.ProfileFragment
import com.renberia.app.module.other.setting.UserSettingActivity
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.story.favourite.NewStoryFavouriteActivity
import com.renberia.app.module.story.history.NewStoryHistoryActivity
import com.renberia.app.module.story.storysearch.StorySearchActivity
import com.renberia.app.module.user.center.NewUserCenterActivity
import com.renberia.app.module.user.order.UserOrderActivity
import com.renberia.app.module.user.share.ShareActivity
import com.renberia.app.module.version.UpdateBusiness
import com.renberia.app.utils.SPQueryFirstUtil
import com.renberia.lib.livedata.StateData

class MineFragment : KotlinBaseFragment<FragmentMineBinding>() {
    val TAG = "MineFragment"

    lateinit var crystalViewModel: CrystalViewModel

    var createLeaderboardStep: LeaderboardStep? = null

    companion object {
        val requestCode_choose_sex: Int = 10
        val codeName: Int = 11
    }

    /**
     * Inflates with no parent view, so this call attaches the binding's root to no container.
     */
    override fun getRootViewBind(): FragmentMineBinding {
        return FragmentMineBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * ViewModelProvider(this) scopes the instance to this fragment, so every later reload and
     * observe call in this class uses the same ViewModel.
     */
    override fun initView() {
        crystalViewModel = ViewModelProvider(this)[CrystalViewModel::class.java]
    }

    /**
     * Only starts the load; the result arrives through the LiveData observed in initObserver.
     */
    override fun initData() {
        crystalViewModel.getUserInfoCrystal()
        QiWuService.getInstance().userInfo
    }


    /**
     * The early return guards the whole method, and the later !! calls rely on the binding being
     * non-null past this point.
     */
    override fun initEvent() {
        if (viewBinding == null) {
            return
        }

        viewBinding?.ivSearch?.setOnClickListener {
            startActivity(StorySearchActivity::class.java)
        }

        viewBinding?.ivProfile?.setOnClickListener {
            // Safe calls mean nothing happens when the fragment has no activity. Otherwise
            // ProfileFragment replaces whatever sits in the host's mineProfileFl container, and
            // back pops it because the transaction joins the back stack.
            activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(
                    R.id.mineProfileFl,
                    ProfileFragment()
                )
                ?.addToBackStack(null)
                ?.commit()
        }


        viewBinding?.ivIconOder?.setOnClickListener {
            ActivityUtils.startActivity(UserOrderActivity::class.java)
        }

        viewBinding?.ivIconAccount!!.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    AccountActivity::class.java
                )
            )
        }

        viewBinding?.ivBack!!.setOnClickListener { back() }
        viewBinding?.ivLeaderboard!!.setOnClickListener {

        }

        viewBinding?.ivHistory!!.setOnClickListener {
            // Sends the page view, opens the history screen, then sends the click event, in that
            // order.
            UpdateManager.updateAction("page_view", "page_name", "历史记录页")
            ActivityUtils.startActivity(NewStoryHistoryActivity::class.java)
            UpdateManager.updateAction("Enter_History_Click")

            // When queryIsFirst returns false for this key, the key is saved as true in SPUtils
            // before the one-time Initial_Enter_History event is sent.
            if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_History")) {

                SPUtils.getInstance().put(
                    "Initial_Enter_History",
                    true
                )
                UpdateManager.updateAction("Initial_Enter_History")
            }
        }

        viewBinding?.ivCollection!!.setOnClickListener {
            ActivityUtils.startActivity(NewStoryFavouriteActivity::class.java)
            UpdateManager.updateAction("page_view", "page_name", "收藏页")
            UpdateManager.updateAction("Enter_Collection_Click")

            // Same one-time pattern as history: store the key as true in SPUtils, then send
            // Initial_Enter_Collection.
            if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Collection")) {

                SPUtils.getInstance().put(
                    "Initial_Enter_Collection",
                    true
                )
                UpdateManager.updateAction("Initial_Enter_Collection")
            }
        }

        viewBinding?.ivDressUp!!.setOnClickListener {
            // Passes NewUserCenterActivity's codeName under the "codeName" extra, as
            // btnChooseImage does; ivCenter opens the same activity without that extra.
            val intent = Intent(context, NewGuideChooseActivity::class.java)
            intent.putExtra("codeName", NewUserCenterActivity.codeName)
            startActivity(intent)
        }

        viewBinding?.ivMyArtist!!.setOnClickListener {
            UpdateManager.updateAction("view_dating_page", "select", "我的页面")
            startActivity(Intent(context, CardCollectionActivity::class.java))
        }

        viewBinding?.ivSettings!!.setOnClickListener {
            ActivityUtils.startActivity(UserSettingActivity::class.java)
            UpdateManager.updateAction("Enter_Agreement_Page")
        }

        viewBinding?.ivCheckVersions!!.setOnClickListener {
            // The completion callback is empty, so nothing on this screen changes after the
            // upgrade check.
            UpdateBusiness.checkUpgradeVersion(requireContext()) {

            }
        }

        viewBinding?.btnChooseImage!!.setOnClickListener {
            val intent = Intent(context, NewGuideChooseActivity::class.java)
            intent.putExtra("codeName", NewUserCenterActivity.codeName)
            startActivity(intent)
        }

        viewBinding?.ivBeVip!!.setOnClickListener {
            ActivityUtils.startActivity(PayCenterActivity::class.java)
        }

        viewBinding?.ivInterFired!!.setOnClickListener{
            ActivityUtils.startActivity(ShareActivity::class.java)
        }

        viewBinding?.ivCenter!!.setOnClickListener{
            ActivityUtils.startActivity(NewGuideChooseActivity::class.java)
        }

        // Opens the pay center with no "currentFragment" extra, so PayCenterActivity chooses its
        // own default.
        viewBinding?.clDiamond?.setOnClickListener {
            ActivityUtils.startActivity(PayCenterActivity::class.java)
        }
        viewBinding?.clCrystal?.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("currentFragment", 1)
            // Builds the intent from the top activity rather than this fragment's context. The
            // "currentFragment" extra of 1 is set directly on the intent.
            val intent = Intent(
                ActivityUtils.getTopActivity(),
                PayCenterActivity::class.java
            )
            intent.putExtra("currentFragment", 1)
            ActivityUtils.startActivity(intent)
        }
        viewBinding?.clEnergy?.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("currentFragment", 1)
        }
    }

    /**
     * registerForActivityResult must be called before the fragment is created, which is why it
     * sits in a property initializer. Its callback ignores the result code: it logs, then reloads
     * the balances.
     */
    private val startActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) {
            LogUtils.i(TAG, "registerForActivityResult")
            crystalViewModel.getUserInfoCrystal()
        }


    override fun initObserver() {
        super.initObserver()
        if (viewBinding == null) {
            return
        }
        // observe(this) ties the observer to the fragment's lifecycle, so updates stop once the
        // fragment is destroyed. Statuses other than SUCCESS leave the views as they were.
        crystalViewModel.getUserInfoData().observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    setUserImage((it.data)?.userImage)
                    setUserBackground((it.data)?.background)
                    // An empty or null icon keeps whatever ivProfile already shows.
                    if (!TextUtils.isEmpty((it.data)?.icon)) {
                        ImageLoader.loadImage(
                            context,
                            it.data?.icon,
                            viewBinding?.ivProfile
                        );
                    }

                    LogUtils.d(
                        TAG,
                        "bookCur: ${it.data?.bookCurrency} cryEnergy: ${it.data?.crystal}"
                    )


                    // When data is null, Kotlin's toString on a null receiver gives the text
                    // "null", and that text is what gets displayed.
                    viewBinding?.tvDiamondValue?.text =
                        it.data?.bookCurrency.toString()
                    viewBinding?.tvCrystalValue?.text =
                        it.data?.crystal.toString()
                    // For a VIP user the energy field always shows ∞, whatever energy value the
                    // server returned.
                    if (UserInfoManager.getInstance().isVIP) {
                        viewBinding?.tvEnergyValue?.text = "∞"
                    } else {
                        viewBinding?.tvEnergyValue?.text =
                            it.data?.energy.toString()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Hide and show transactions do not trigger onResume, so becoming visible again reloads the
     * balances here instead. Example: switching back to this tab calls this method with hidden =
     * false.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            showNewGuidePK()
            crystalViewModel.getUserInfoCrystal()
        }

    }

    override fun onResume() {
        super.onResume()
        // Skips the reload if the view is gone, since the observer writes into the binding.
        if (viewBinding == null) {
            return
        }
        LogUtils.d(TAG, "MinFragment onResume")
        // Reloads on every resume, so balances changed on screens opened from here appear on
        // return.
        crystalViewModel.getUserInfoCrystal()

        showNewGuidePK()
    }


    /**
     * Takes the background URL despite the parameter name. img_user_center_bg is passed to the
     * loader alongside it. An empty or null URL leaves the current background untouched.
     */
    private fun setUserBackground(userImage: String?){
        if (!TextUtils.isEmpty(userImage)) {
            ImageLoader.loadImage(
                context,
                userImage,
                R.mipmap.img_user_center_bg,
                viewBinding!!.ivBackground
            )
        }
    }

    /**
     * Shows either ivPersonImage or the clNoPerson placeholder, never both. Example: an empty URL
     * hides the image and shows clNoPerson.
     */
    private fun setUserImage(userImageUrl: String?) {
        if (viewBinding == null) {
            return
        }
        LogUtils.i(TAG, "userImageUrl$userImageUrl")
        if (!TextUtils.isEmpty(userImageUrl)) {
            viewBinding!!.ivPersonImage.visibility = View.VISIBLE
            viewBinding!!.clNoPerson.visibility = View.GONE
            ImageLoader.loadImage(
                context,
                userImageUrl,
                viewBinding!!.ivPersonImage
            )
        } else {
            viewBinding!!.ivPersonImage.visibility = View.GONE
            viewBinding!!.clNoPerson.visibility = View.VISIBLE
        }
    }

    fun refresh() {}


    private fun showNewGuidePK() {}


}
