/*
 * Holds a nullable gender and novel list, both null initially.
 */
package com.renberia.app.module.main.newhome.discover

class HighRecommendBean {
  val gender: String? = null
  val novel: List<String>? = null
}
