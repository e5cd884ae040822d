/*
 * Unchecked exception that carries a numeric code, -1 unless given, and its message.
 */
package com.renberia.app.bean

class ApiException(
    var code: Int = -1,
    var msg: String
) : RuntimeException(msg) {
}
