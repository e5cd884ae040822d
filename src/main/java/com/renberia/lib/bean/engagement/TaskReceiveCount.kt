package com.renberia.lib.bean.engagement

/**
 * How many task rewards can be received.
 * No field of it is read yet.
 */
class TaskReceiveCount
