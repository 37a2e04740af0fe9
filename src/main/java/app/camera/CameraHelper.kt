/*
 * Reads the system camera service to count cameras, list their ids, and build a labelled
 * ReportHolder for one camera. Each public method obtains the CameraManager afresh from the given
 * Context, so no state is kept between calls.
 */
package app.camera

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import app.devices.ReportHolder
import com.jalririo.knowyourdevices.R

public object CameraHelper {

    fun getCameraCount(context: Context): Int {
        val arr = getCameraIdList(context)
        return arr.size
    }

    fun getCameraIdList(context: Context): Array<String> {
        // Starts empty so that a CameraAccessException yields an empty array and a camera count of
        // 0 instead of an error.
        var cameraIdList: Array<String> = arrayOf()
        try {
            getCameraManager(context).cameraIdList.let {
                cameraIdList = it
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        return cameraIdList
    }

    fun getCameraManager(context: Context): CameraManager {
        return context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    fun createCameraItem(context: Context, id: String?): ReportHolder {
        val camera = ReportHolder()
        camera.iconRes = R.drawable.ic_camera_black_24dp
        // A null id throws NullPointerException here; the label then needs the map key "Facing "
        // with its trailing space, or it ends in "null".
        val map: Map<String, String> = CameraCharacteristicsReader().readCharacteristics(getCameraManager(context), id!!)
        camera.extras = map
        camera.label = "Camera - " + map["Facing "]
        return camera
    }
}
