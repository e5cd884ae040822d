package com.renberia.app.bean.pay

/**
 * The purchase data of a Huawei in-app payment, kept by ProductPayResultBean; nothing reads its fields.
 */
class InAppPurchaseData
