package com.jalririo.knowyourdevices.module.home

/**
 * This only opens the NFC settings through data. Nothing is reloaded here.
 */
fun MainActivity.MainActivityRefreshDataCoroutine() {
    data.openNfcSettings()
}
