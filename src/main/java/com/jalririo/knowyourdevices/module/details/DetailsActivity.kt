/*
 * Builds a list of ReportHolder pages and shows them in a CreativeViewPager. It builds sensor
 * pages when the "fromsensor" extra is non-empty and device pages otherwise. The list is built
 * inside an RxJava callable on the IO scheduler and delivered on the main thread to onDataLoaded
 * or onLoadError. After a non-empty list arrives, the pager jumps to the page given by the "index"
 * extra. That index therefore refers to the order in which the chosen builder adds pages.
 */
package com.jalririo.knowyourdevices.module.details

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import com.jalririo.knowyourdevices.R
import com.jalririo.knowyourdevices.module.BaseActivity
import com.tbuonomo.creativeviewpager.CreativeViewPager
import app.camera.BatteryInfoProvider
import app.camera.CameraHelper
import app.camera.CpuInfo
import app.camera.DeviceInfo
import app.camera.ScreenInfo
import app.camera.TelephonyInfo
import app.camera.SensorInfoKt.buildSensorInfoList
import app.devices.ReportHolder
import androidx.core.content.ContextCompat
import java.io.IOException
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class DetailsActivity : BaseActivity() {
    /**
     * Kept on the instance so generateDeviceData can call getCpuInfo on it from the background
     * thread.
     */
    var cpuInfo = CpuInfo()

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)
        val data: Observable<java.util.ArrayList<ReportHolder>>
        if (!TextUtils.isEmpty(intent.getStringExtra("fromsensor"))) {
            supportActionBar!!.setTitle(getString(R.string.page_title_seson_details))
            // Stored in the field before the callable is built, because generateSensorData reads
            // activity.sensorManager when it runs.
            sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            // Sensor.TYPE_ALL lists every sensor on the device.
            val sensorList = sensorManager!!.getSensorList(Sensor.TYPE_ALL)
            data = Observable.fromCallable<java.util.ArrayList<ReportHolder>> {
                generateSensorData(
                   sensorList, this
                )
            }
            supportActionBar!!.setElevation(0f)
        } else {
            data = Observable.fromCallable { generateDeviceData() }
            supportActionBar!!.setTitle(getString(R.string.page_title_details))
            supportActionBar!!.setElevation(0f)
        }
        // Building the list on the IO scheduler keeps it off the main thread, and observeOn moves
        // the result back to the main thread for view updates.
        data.subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { onDataLoaded(this, it) },
                { onLoadError(this, it) },
                { onLoadComplete() }
            )
    }

    /**
     * An exception thrown here inside fromCallable reaches the error callback, so onLoadError
     * handles it.
     */
    @Throws(IOException::class)
    private  fun generateDeviceData(): ArrayList<ReportHolder> {
        // The pages follow a fixed order: device, OS, one per camera, CPU, battery, screen, then
        // SIM. With two cameras and phone-state permission granted, that makes eight pages,
        // numbered 0 to 7.
        val all = ArrayList<ReportHolder>()
        all.add(DeviceInfo.getDeviceInfo(this))
        all.add(DeviceInfo.getOsInfo(this))

        // Adds one page per camera. getCameraIdList must hold at least getCameraCount entries.
        for (i in 0 until CameraHelper.getCameraCount(this)) {
            all.add(CameraHelper.createCameraItem(this,CameraHelper.getCameraIdList(this)[i]))
        }


        all.add(cpuInfo.getCpuInfo())
        all.add(BatteryInfoProvider.INSTANCE.buildBatteryInfo(this))
        all.add(ScreenInfo.getResolutionInfo(this))

        // Get SIM details
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        )
            // The SIM page is added only when phone-state permission is granted. Because it comes
            // last, leaving it out changes no earlier page index.
            all.add(TelephonyInfo.getSimInfo(this))
        return all
    }

    companion object {

        /**
         * Depends on the sensorManager that onCreate sets, since the field is still null on the
         * device-info path.
         */
        fun generateSensorData(
        sensorList: List<Sensor?>?,
            activity: DetailsActivity,
        ): ArrayList<ReportHolder> {

        return buildSensorInfoList(sensorList,activity.sensorManager)
}

        /**
         * Nothing runs on completion, because onDataLoaded or onLoadError already hides the
         * progress bar.
         */
        fun onLoadComplete() {}

        fun onLoadError(
            activity: DetailsActivity, throwable: Throwable
        ) {
            activity.findViewById<ProgressBar>(R.id.progressBar2).visibility =
                View.GONE

            activity.showToast(activity.getString(R.string.error_wrong))
        }

        /**
         * A null or empty list changes nothing, so the progress bar stays visible and no adapter
         * is set.
         */
        fun onDataLoaded(activity: DetailsActivity, it: ArrayList<ReportHolder>?) {
            if (!it.isNullOrEmpty()) {
                activity.findViewById<ProgressBar>(R.id.progressBar2).visibility =
                    View.GONE
                activity.findViewById<CreativeViewPager>(R.id.creativeViewPagerView)
                    .setCreativeViewPagerAdapter(adapter.DetailsPagerAdapter(activity, it))

                // The scroll runs 100 ms after the adapter is set instead of in the same step.
                activity.findViewById<CreativeViewPager>(R.id.creativeViewPagerView)
                    .postDelayed({
                        scrollToRequestedPage(activity)
                    }, 100)
            }
        }

        /**
         * The intent extras must be present, and the "index" value must print as an integer. For
         * example, an Int extra of 3 gives "3" and then page 3.
         */
        private fun scrollToRequestedPage(activity: DetailsActivity) {
            activity.findViewById<CreativeViewPager>(R.id.creativeViewPagerView)
                .setCurrentItem(
                    activity.intent.extras!![("index")].toString().toInt()
                )
        }

    }

    /**
     * Set only on the sensor path in onCreate and null otherwise.
     */
    var sensorManager: SensorManager? = null

    override fun initViews() {

    }
}
