/*
 * Declares FilterDataBean, an empty class with no fields or methods.
 */
package com.renberia.app.module.main.newhome.category

class FilterDataBean
