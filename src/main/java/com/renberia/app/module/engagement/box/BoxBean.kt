/*
 * Holds one reward row: a type code and its display text.
 */
package com.renberia.app.module.engagement.box

data class BoxBean constructor(val type :Int ,val number:String)
{
}
