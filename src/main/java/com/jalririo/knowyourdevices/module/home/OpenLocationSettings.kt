/*
 * Extension giving MainActivity callers openLocationSettings, delegating to its deviceInfo.
 */
package com.jalririo.knowyourdevices.module.home

/**
 * This only opens the location settings through deviceInfo.
 */
fun MainActivity.openLocationSettings() {
    deviceInfo.openLocationSettings()
}
