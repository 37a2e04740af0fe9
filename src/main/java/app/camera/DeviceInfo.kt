/*
 * Builds two reports from platform APIs: device hardware and identity through getDeviceInfo, and
 * OS build details through getOsInfo. Each call reads its values fresh from Build,
 * Settings.Secure, the window manager, EasyDeviceMod and TimeZone, and returns a new ReportHolder
 * whose extras map keeps the insertion order of its entries. versionName supplies the OS report's
 * release name by matching SDK_INT against the VERSION_CODES constants through reflection.
 */
package app.camera

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import app.devices.ReportHolder
import com.jalririo.knowyourdevices.R
import app.camera.DateFormatKt.formatDate
import github.nisrulz.easydeviceinfo.base.EasyDeviceMod
import java.io.IOException
import java.lang.reflect.Modifier
import java.util.TimeZone

object DeviceInfo {

    // The name of the VERSION_CODES constant whose value is SDK_INT (a static field: a host such
    // as Robolectric adds an instance field to the class).
    fun versionName(): String = Build.VERSION_CODES::class.java.fields.first {
        // first throws NoSuchElementException when no static constant equals SDK_INT. When several
        // constants share that value, the first one in reflection order supplies the name.
        Modifier.isStatic(it.modifiers) && it.getInt(null) == Build.VERSION.SDK_INT
    }.name


    @Throws(IOException::class)
    fun getDeviceInfo(context: Context): ReportHolder {
        val holder = ReportHolder().also {
            it.iconRes = R.drawable.ic_smartphone
            it.label = context.resources.getString(R.string.title_device_info)
        }

        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val displayMetrics = DisplayMetrics()
        // getMetrics fills the DisplayMetrics in place, and width and height are then read from it
        // in pixels.
        display.getMetrics(displayMetrics)

        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        val map = mutableMapOf<String, String>()
        map["Manufacturer"] = Build.MANUFACTURER
        map["Model"] = Build.MODEL
        map["Board"] = Build.BOARD
        map["Hardware"] = Build.HARDWARE
        map["Android ID "] = deviceId
        // With a width of 1080 and a height of 2400 pixels, this stores "1080 * 2400 Pixels".
        map["Screen Resolution"] = "$width * $height Pixels"
        map["Boot Loader"] = Build.BOOTLOADER
        map["Host"] = Build.HOST
        map["User"] = Build.USER
        // Unlike CpuInfo, this joins with ", ", a comma followed by a space.
        map["SUPPORTED ABIS"] = Build.SUPPORTED_ABIS.joinToString(", ")

        holder.extras = map
        return holder
    }

    fun getOsInfo(context: Context): ReportHolder {
        val holder = ReportHolder().also {
            it.iconRes = R.drawable.ic_android
            it.label = "Device OS Info"
        }
        val deviceSpecs = EasyDeviceMod(context)

        val map = mutableMapOf<String, String>()
        map["Version"] = deviceSpecs.osVersion
        map["Version Name"] = versionName()
        map["API Level"] = deviceSpecs.buildVersionSDK.toString()
        map["Fingerprint"] = deviceSpecs.fingerprint
        // Build.TIME is a count of milliseconds since the epoch, and formatDate turns it into
        // text.
        map["Build Time"] = formatDate(Build.TIME)
        map["Build ID"] = Build.ID
        map["Time Zone"] = TimeZone.getDefault().displayName

        holder.extras = map
        return holder
    }


}
