/*
 * A process-wide event bus keyed by the integer IDs in EventID. Listeners register per ID, and
 * notifyEventChange calls each listener for that ID in the order it was registered.
 */
package com.renberia.app.manager

class EventManger {

    companion object {
        @JvmField
        val instance = EventManger()
        @JvmStatic fun getInstance() = instance
    }

    interface EventListener {
        fun onEventChange(eventID: Int)
    }

    class EventID {
        companion object {
            const val EVENT_ID_UPDATE_TASK_LIST = 1 //更新任务列表通知
            const val EVENT_AGREE_PRIVACY_POLICY = 2 //用户同意隐私协议通知
        }
    }

    private val eventListeners = HashMap<Int, List<EventListener>>()


    fun notifyEventChange(eventID: Int) {
        eventListeners[eventID]?.forEach {
            it.onEventChange(eventID)
        }
    }

    fun registerEvent(eventID: Int, eventListener: EventListener) {
        // Each call stores a new list with the listener appended, so a notify already iterating
        // the old list is unaffected. Registering the same listener twice makes it fire twice.
        eventListeners[eventID] = eventListeners[eventID]?.plus(eventListener) ?: listOf(eventListener)
    }


    fun unregisterEvent(eventID: Int) {
        // Removes every listener for the ID at once, not a single one.
        eventListeners.remove(eventID)
    }

}
