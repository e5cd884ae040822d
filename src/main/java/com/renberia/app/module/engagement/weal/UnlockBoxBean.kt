package com.renberia.app.module.engagement.weal

/**
 * The rewards of the boxes opened at once, summed: currencies, and per certificate name how many
 * coupons and discount certificates came out.
 */
class UnlockBoxBean {
    var bookCurrency: Long = 0
    var powerValue: Long = 0
    var interactionCurrency: Long = 0
    var userCouponCertMap: HashMap<String?, Int>? = HashMap()
    var userDiscountCertMap: HashMap<String?, Int>? = HashMap()
}
