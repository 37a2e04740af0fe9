/*
 * Extension on MainActivity that passes true to DeviceInfo.toggleBluetooth after a runtime check
 * through ContextCompat.checkSelfPermission.
 */
package com.jalririo.knowyourdevices.module.home

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.devices.DeviceInfo

/**
 * Bluetooth is switched on only when BLUETOOTH_CONNECT is granted. Otherwise the function returns
 * without doing anything.
 */
fun MainActivity.enableBluetooth() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
        // Nothing here requests the permission, so a caller must obtain it beforehand or the
        // toggle is skipped.
        return
    }
    DeviceInfo.toggleBluetooth(true)
}
