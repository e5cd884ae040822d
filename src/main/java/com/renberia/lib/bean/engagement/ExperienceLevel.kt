package com.renberia.lib.bean.engagement

/**
 * The user's experience level and the experience it needs.
 * No field of it is read yet.
 */
class ExperienceLevel
