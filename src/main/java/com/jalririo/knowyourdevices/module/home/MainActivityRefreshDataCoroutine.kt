package com.jalririo.knowyourdevices.module.home

/**
 * This only opens the NFC settings through deviceInfo. Nothing is reloaded here.
 */
fun MainActivity.MainActivityRefreshDataCoroutine() {
    deviceInfo.openNfcSettings()
}
