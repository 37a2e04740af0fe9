/*
 * Adapts MainActivity.openDeviceInfoDetails to the suspend (CoroutineScope) -> Unit type, so it
 * fits wherever such a task goes.
 */
package com.jalririo.knowyourdevices.module.home

import kotlinx.coroutines.CoroutineScope

class DeviceCardTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Only calls the activity's openDeviceInfoDetails; the given scope is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.openDeviceInfoDetails()
    }
}
