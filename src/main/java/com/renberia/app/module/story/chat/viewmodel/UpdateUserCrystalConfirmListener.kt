package com.renberia.app.module.story.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.manager.config.bean.CrystalConsumption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateUserCrystalConfirmListener(private val viewModel: ChatViewModel,val crystalConsumption: CrystalConsumption?) :
    OnDialogConfirmListener<String> {

    override fun onConfirm(s: String) {
        // The dialog is dismissed first, so it closes whether or not the request below succeeds.
        viewModel.crystalExchangeTipDialog?.dismiss()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val requestAPI = QiWuService.getInstance().getRequestAPI(
                EngagementApi::class.java
            )

            // This spends the tip-word cost in CRYSTAL, and a null crystalConsumption throws here,
            // inside the coroutine.
            val response = requestAPI.updateUserValue(crystalConsumption!!.tipWordCost.amount, "CRYSTAL")
            viewModel.updateUserValueData.postSuccess(response)
        }
    }

    override fun onCancel() {

    }
}
