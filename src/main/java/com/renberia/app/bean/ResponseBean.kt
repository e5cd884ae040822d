package com.renberia.app.bean

/**
 * The payload of the Huawei order calls of PayApi, whose contents no caller reads.
 */
class ResponseBean
