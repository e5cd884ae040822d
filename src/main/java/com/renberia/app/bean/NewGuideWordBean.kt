package com.renberia.app.bean

/**
 * One line of the new-user guide's words; no field of it is read yet.
 */
class NewGuideWordBean
