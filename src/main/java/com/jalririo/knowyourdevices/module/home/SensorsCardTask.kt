/*
 * Adapts MainActivity.openSensorList to the suspend (CoroutineScope) -> Unit type, so it fits
 * wherever such a task goes.
 */
package com.jalririo.knowyourdevices.module.home

import kotlinx.coroutines.CoroutineScope

class SensorsCardTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Only calls the activity's openSensorList; the given scope is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.openSensorList()
    }
}
