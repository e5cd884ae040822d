/*
 * Handles confirmation of the crystal exchange tip dialog by spending the tip-word cost and
 * publishing the outcome to the view model's updateUserValueData. An ApiException keeps its server
 * code and message, and any other exception is posted with code -1.
 */
package com.renberia.app.module.story.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.config.bean.CrystalConsumption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateUserCrystalConfirmListener(private val viewModel: ChatViewModel,val crystalConsumption: CrystalConsumption?) :
    OnDialogConfirmListener<String> {

    override fun onConfirm(s: String) {
        // The dialog is dismissed before the request starts, so it closes whether or not the spend
        // succeeds.
        viewModel.crystalExchangeTipDialog?.dismiss()
        // Because it runs in viewModelScope, the request is cancelled when the ChatViewModel is
        // cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                val requestAPI = QiWuService.getInstance().getRequestAPI(
                    EngagementApi::class.java
                )

                // This spends the tip-word cost in CRYSTAL. A failed request, or a null
                // crystalConsumption, is posted as an error below.
                val response = requestAPI.updateUserValue(crystalConsumption!!.tipWordCost.amount, "CRYSTAL")
                viewModel.updateUserValueData.postSuccess(response)
            } catch (e: ApiException) {
                viewModel.updateUserValueData.postError(e.code, e.msg)
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.updateUserValueData.postError(-1, e.message)
            }
        }
    }

    override fun onCancel() {

    }
}
