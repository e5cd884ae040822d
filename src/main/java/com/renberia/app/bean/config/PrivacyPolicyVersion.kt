/*
 * Carries the privacy policy version as a String rather than a number.
 */
package com.renberia.app.bean.config

data class PrivacyPolicyVersion(
    val privacy_policy_version: String
)
