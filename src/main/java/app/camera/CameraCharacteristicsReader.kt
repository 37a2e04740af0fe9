/*
 * readCharacteristics asks the CameraManager for one camera's characteristics and turns each known
 * key into a label and a readable string. mutableMapOf yields a LinkedHashMap, so rows come back
 * in the order they are set, with Camera ID first. getCameraCharacteristics throws for an unknown
 * id, and that exception reaches the caller.
 */
package app.camera

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/**
 * Reads one camera's characteristics into display rows, in insertion order. Rows whose value the
 * camera does not report are left out. "Facing " keeps its trailing space: CameraHelper reads it.
 */
class CameraCharacteristicsReader {

    fun readCharacteristics(manager: CameraManager, cameraId: String): Map<String, String> {
        val characteristics = manager.getCameraCharacteristics(cameraId)
        val map = mutableMapOf<String, String>()
        map["Camera ID"] = cameraId
        // This when has no else branch, so a missing or unlisted facing value adds no Facing row;
        // the hardware level below works the same way.
        when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
            CameraCharacteristics.LENS_FACING_FRONT -> map["Facing "] = "Front"
            CameraCharacteristics.LENS_FACING_BACK -> map["Facing "] = "Back"
            CameraCharacteristics.LENS_FACING_EXTERNAL -> map["Facing "] = "External"
        }
        when (characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)) {
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> map["Hardware Level"] = "Legacy"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> map["Hardware Level"] = "Limited"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> map["Hardware Level"] = "Full"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> map["Hardware Level"] = "Level 3"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL -> map["Hardware Level"] = "External"
        }
        // Shows the degrees as reported, for example 90 becomes 90°.
        characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)?.let { map["Sensor Orientation"] = "$it°" }
        characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)?.let {
            // A 4032 x 3024 array has 12192768 pixels and reads as 4032 x 3024 (12.2 MP). format
            // uses the default locale, so the decimal mark can differ.
            map["Resolution"] = "${it.width} x ${it.height} (%.1f MP)".format(it.width * it.height / 1_000_000.0)
        }
        // Every array entry is listed: [4.38] gives 4.38 mm, and an aperture array of [1.8] gives
        // f/1.8.
        characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.let { map["Focal Length"] = it.joinToString(", ") + " mm" }
        characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES)?.let { map["Aperture"] = it.joinToString(", ") { f -> "f/$f" } }
        characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)?.let { map["Max Digital Zoom"] = "${it}x" }
        characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)?.let { map["Flash"] = if (it) "Available" else "Not available" }
        return map
    }
}
