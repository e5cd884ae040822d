package com.renberia.lib.bean.engagement

/**
 * Answer to a progress report: whether it unlocked something.
 * No field of it is read yet.
 */
class ProgressReportResponse
