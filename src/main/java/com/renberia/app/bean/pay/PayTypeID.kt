/*
 * Holds a nullable list of nested entries, each pairing a pay type string with a product ID and a
 * subscription flag, and gives both levels a readable toString.
 */
package com.renberia.app.bean.pay

class PayTypeID {
    var typeID: MutableList<TypeID>? = null

    class TypeID {
        var payType: String? = null
        var isSubscribe: Boolean = false
        var productID: String? = null
        override fun toString(): String {
            return "TypeID{" +
                    "payType='" + payType + '\'' +
                    ", productID='" + productID + '\'' +
                    '}'
        }
    }

    /**
     * The list is printed through its own toString, which calls each entry's toString; a null list
     * prints as typeID=null.
     */
    override fun toString(): String {
        return "PayTypeID{" +
                "typeID=" + typeID +
                '}'
    }
}
