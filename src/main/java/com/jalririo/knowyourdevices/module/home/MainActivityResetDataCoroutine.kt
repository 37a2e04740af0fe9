package com.jalririo.knowyourdevices.module.home

/**
 * This only opens the location settings through deviceInfo. Nothing is cleared here.
 */
fun MainActivity.MainActivityResetDataCoroutine() {
    deviceInfo.openLocationSettings()
}
