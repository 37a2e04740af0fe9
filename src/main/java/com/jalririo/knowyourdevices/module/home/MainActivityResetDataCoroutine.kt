package com.jalririo.knowyourdevices.module.home

/**
 * This only opens the location settings through data. Nothing is cleared here.
 */
fun MainActivity.MainActivityResetDataCoroutine() {
    data.openLocationSettings()
}
