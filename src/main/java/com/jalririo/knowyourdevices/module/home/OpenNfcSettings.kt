/*
 * Extension giving MainActivity callers openNfcSettings, delegating to its deviceInfo.
 */
package com.jalririo.knowyourdevices.module.home

/**
 * This only opens the NFC settings through deviceInfo.
 */
fun MainActivity.openNfcSettings() {
    deviceInfo.openNfcSettings()
}
