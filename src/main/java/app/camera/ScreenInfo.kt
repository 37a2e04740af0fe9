/*
 * Reports display properties for an activity: a size bucket from the configuration, a diagonal in
 * inches, the full pixel dimensions, the refresh rate and the density. getResolutionInfo calls
 * each getter in turn and stores its formatted string in a new ReportHolder. Width, height and the
 * diagonal rely on getRealSize, which calls Display.getRealSize by reflection on the default
 * display. The getters are independent and look up the display again on each call.
 */
package app.camera

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.devices.ReportHolder
import com.jalririo.knowyourdevices.R
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.sqrt

object ScreenInfo {


    fun getResolutionInfo(activity: AppCompatActivity): ReportHolder {
        val holder = ReportHolder().also {
            it.iconRes = R.drawable.ic_icon_resolution
            it.label = "Device Resolution"
        }

        val map = mutableMapOf<String, String>()
        map["Screen Size"] = getScreenSizeCategory(activity)
        map["Physical Size"] = getPhysicalSize(activity)
        map["Screen Width"] = getScreenWidth(activity)
        map["Screen Height"] = getScreenHeight(activity)
        map["Refresh rate(FPS)"] = getRefreshRate(activity)
        map["Display DPI"] = getDisplayDpi(activity)

        holder.extras = map
        return holder
    }

    fun getScreenSizeCategory(activity: AppCompatActivity): String {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The mask isolates the size bits of screenLayout. XLARGE, UNDEFINED and any other value
        // fall to the else branch.
        return when(activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> "Small screen"
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> "Normal screen"
            Configuration.SCREENLAYOUT_SIZE_LARGE -> "Large screen"
            else -> "Screen size is neither large, normal or small"
        }
    }

    fun getPhysicalSize(activity: AppCompatActivity): String {
        val displayMetrics = DisplayMetrics()
        val display = getDefaultDisplay(activity)
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val realSize = getRealSize(display)
        val x: Int = realSize.x
        val y: Int = realSize.y
        // Real pixels are divided by the per-axis dpi, and the diagonal comes from Pythagoras. For
        // 1080 by 2400 pixels at 400 dpi on both axes: 2.7 and 6.0 inches, sqrt(7.29 + 36) is
        // about 6.58, and the method returns "6.58inches".
        val x_inches = x.toDouble() / displayMetrics.xdpi
        val y_inches = y.toDouble() / displayMetrics.ydpi
        val dc = sqrt(x_inches.pow(2.0) + y_inches.pow(2.0))
        return formatInches(dc) + "inches"
    }

    fun formatInches(d: Double): String {
        // "#.00" always gives two decimals and drops a zero integer part, so 0.5 becomes ".50".
        // DecimalFormat uses the default locale's decimal separator.
        val m = DecimalFormat("#.00")
        return m.format(d)
    }

    fun getDefaultDisplay(activity: AppCompatActivity): Display? {
        return (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }

    fun getRealSize(display: Display?): Point {
        val size = Point()
        // Method.invoke on a null display throws, because getRealSize is an instance method.
        val getRealSize = Display::class.java.getMethod("getRealSize", Point::class.java)
        getRealSize.invoke(display, size)
        return size
    }

    fun getWidthPixels(display: Display?): Int {
        val size: Point = getRealSize(display)
        return size.x
    }

    fun getHeightPixels(display: Display?): Int {
        val size: Point = getRealSize(display)
        return size.y
    }

    fun getRefreshRate(activity: AppCompatActivity): String {
        // The !! throws if the window manager reports no default display.
        val d = getDefaultDisplay(activity)!!
        val refreshRate = d.refreshRate
        return "$refreshRate fps"
    }

    fun getScreenWidth(activity: AppCompatActivity): String {
        val d = getDefaultDisplay(activity)
        return "${getWidthPixels(d)} px"
    }

    fun getScreenHeight(activity: AppCompatActivity): String {
        val d = getDefaultDisplay(activity)
        return "${getHeightPixels(d)} px"
    }

    fun getDisplayDpi(activity: AppCompatActivity): String {
        // This is the density from the activity's resources, not the physical xdpi or ydpi used
        // for the diagonal.
        val densityDpi = activity.resources.displayMetrics.densityDpi
        return "$densityDpi dpi"
    }

}
