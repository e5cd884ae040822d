/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.renberia.app.bean.pay

class PayParamsEntity
