/*
 * Live test screen for eleven fixed sensor types. onCreate creates one subscriber per type, starts
 * observing the first, and wires the loop bar so that a tapped position switches the observed
 * sensor. Readings arrive in update, which writes x, y and z as text and feeds throttled values to
 * three graphs, or to one graph for light and proximity. The single subscription is disposed on
 * pause and observed again on resume, both through sensors[currentIndex]. Views are found through
 * a cache kept for the activity's life.
 */
package com.jalririo.knowyourdevices.module.testing

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.camera.SensorEventSubscriber
import com.cleveroad.loopbar.widget.LoopBarView
import com.jalririo.knowyourdevices.R
import com.jalririo.knowyourdevices.module.BaseActivity
import com.jalririo.knowyourdevices.views.PlotView
import data.SensorData
import io.reactivex.disposables.Disposable
import sensors.ReactiveSensors

class SensorsTesting : BaseActivity(), SensorData {

    private val viewCache = mutableMapOf<Int, View>()
    private lateinit var sensorManager: SensorManager
    private var lastUpdateTime: Long = 0
    private var currentIndex = 0
    private lateinit var subscription: Disposable
    private lateinit var sensors: MutableList<SensorEventSubscriber>

    /**
     * Parallel with SENSOR_NAMES: index i of both arrays, of sensors, and the position passed to
     * selectSensor all stand for the same sensor, so both arrays must keep the same order and
     * length.
     */
    private val SENSOR_TYPES =
        intArrayOf(Sensor.TYPE_ACCELEROMETER,
        Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_GRAVITY,
        Sensor.TYPE_GYROSCOPE, Sensor.TYPE_LIGHT,
        Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION,
        Sensor.TYPE_PRESSURE, Sensor.TYPE_PROXIMITY,
        Sensor.TYPE_RELATIVE_HUMIDITY,
        Sensor.TYPE_ROTATION_VECTOR)

    /**
     * Each name is handed to its subscriber, and update compares its name argument against the
     * light and proximity entries.
     */
    private val SENSOR_NAMES = arrayOf("android.sensor.accelerometer",
        "android.sensor.ambient_temperature",
        "android.sensor.gravity", "android.sensor.gyroscope",
        "android.sensor.light", "android.sensor.magnetic_field",
        "android.sensor.orientation", "android.sensor.pressure",
        "android.sensor.proximity", "android.sensor.relative_humidity",
        "android.sensor.rotation_vector")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensors_testing)

        val reactiveSensors = ReactiveSensors(this)
        sensors = ArrayList<SensorEventSubscriber>()

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        for (i in SENSOR_TYPES.indices) {
            // Each subscriber reports back through update and onSensorUnavailable on this activity.
            sensors.add(SensorEventSubscriber(reactiveSensors, SENSOR_TYPES[i],
                SENSOR_NAMES[i], this))
        }

        // The first type is observed even before hasSensor(0) is checked. The subscription must be
        // set here because onPause and onResume read it without a check.
        subscription = sensors[0].observe()

        (findCachedView(R.id.endlessView) as LoopBarView).addOnItemClickListener { i -> selectSensor(i) }

        (findCachedView(R.id.graph) as PlotView).setColor(
            ContextCompat.getColor(this, R.color.colorAccent))
        (findCachedView(R.id.graph1) as PlotView).setColor(
            ContextCompat.getColor(this, R.color.colorWhite))
        (findCachedView(R.id.graph2) as PlotView).setColor(
            ContextCompat.getColor(this, R.color.idle))


        // Without an accelerometer the stream's error shows the no-data panel instead.
        if (hasSensor(0)) showSensorInfo(0)
    }

    override fun onPause() {
        // The stream is stopped while the screen is away, and observed again in onResume.
        sensors[currentIndex].dispose(subscription)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Only a disposed subscription is replaced, so a resume without an earlier pause does not
        // open a second stream.
        if (subscription.isDisposed) subscription = sensors[currentIndex].observe()
    }

    override fun initData() {

    }

    override fun initViews() {

    }

    override fun update(x: Float, y: Float, z: Float, name: String) {
        (findCachedView(R.id.xvalue) as TextView).text = x.toString()
        (findCachedView(R.id.yvalue) as TextView).text = y.toString()
        (findCachedView(R.id.zvalue) as TextView).text = z.toString()
        (findCachedView(R.id.message1) as TextView).text = name
        // Light and proximity get a single graph fed from x; every other sensor plots x, y and z
        // on three graphs.
        if (name != "android.sensor.light" && name != "android.sensor.proximity") {
            (findCachedView(R.id.graph1) as PlotView).visibility = View.VISIBLE
            (findCachedView(R.id.graph2) as PlotView).visibility = View.VISIBLE
            // The check is strict and lastUpdateTime is shared by both branches. With the last
            // draw at 1000 ms, an event at 1200 ms is skipped and one at 1201 ms draws.
            val currentTime = System.currentTimeMillis()
            // Redraw the graphs at most every 200 ms
            if (currentTime - lastUpdateTime > 2 * 100) {
                // The time is stamped only when a point is drawn, so skipped events do not push
                // the next draw later.
                lastUpdateTime = currentTime
                (findCachedView(R.id.graph) as PlotView).addValue(x)
                (findCachedView(R.id.graph1) as PlotView).addValue(y)
                (findCachedView(R.id.graph2) as PlotView).addValue(z)
                (findCachedView(R.id.graph) as PlotView).invalidate()
                (findCachedView(R.id.graph1) as PlotView).invalidate()
                (findCachedView(R.id.graph2) as PlotView).invalidate()
            }
        } else {
            (findCachedView(R.id.graph1) as PlotView).visibility = View.GONE
            (findCachedView(R.id.graph2) as PlotView).visibility = View.GONE
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastUpdateTime > 2 * 100) {
                lastUpdateTime = currentTime
                (findCachedView(R.id.graph) as PlotView).addValue(x)
                (findCachedView(R.id.graph) as PlotView).invalidate()
            }
        }
    }

    override fun onSensorUnavailable() {
        // Swaps the readings panel for the no-data panel, the same swap selectSensor makes for a
        // type the device lacks.
        findCachedView(R.id.no_data)!!.visibility = View.VISIBLE
        (findCachedView(R.id.data_available) as ScrollView).visibility = View.GONE
    }

    private fun selectSensor(i: Int) {
        // The old stream is stopped first, even when the new position has no sensor, in which case
        // no new observe starts here.
        sensors[currentIndex].dispose(subscription)
        if (!hasSensor(i)) {
            findCachedView(R.id.no_data)!!.visibility = View.VISIBLE
            (findCachedView(R.id.data_available) as ScrollView).visibility = View.GONE
        } else {
            showSensorInfo(i)
            findCachedView(R.id.no_data)!!.visibility = View.GONE
            (findCachedView(R.id.data_available) as ScrollView).visibility = View.VISIBLE
            subscription = sensors[i].observe()
        }
        // Updated on both branches, so a later pause or resume acts on the selected index even
        // when that sensor is missing.
        currentIndex = i

    }

    private fun hasSensor(i: Int): Boolean {
        // getDefaultSensor returns null when the device has no sensor of that type.
        return sensorManager.getDefaultSensor(SENSOR_TYPES[i]) != null
    }

    /**
     * Callers check hasSensor first, since every line reads the type's default sensor and a
     * missing one would throw.
     */
    private fun showSensorInfo(i: Int) {
        (findCachedView(R.id.tv_sensor_name) as TextView).text =
            sensorManager.getDefaultSensor(SENSOR_TYPES[i]).name
        (findCachedView(R.id.tv_vendor) as TextView).text =
            sensorManager.getDefaultSensor(SENSOR_TYPES[i]).vendor
        (findCachedView(R.id.tv_power) as TextView).text =
            sensorManager.getDefaultSensor(SENSOR_TYPES[i]).power.toString() + " mA"
        (findCachedView(R.id.tv_maximum_range) as TextView).text = Html.fromHtml(
                sensorManager.getDefaultSensor(SENSOR_TYPES[i]).maximumRange.toString() + " m/s<small><sup>2</sup></small>"
            )
        (findCachedView(R.id.tv_resolution) as TextView).text = Html.fromHtml(
                sensorManager.getDefaultSensor(SENSOR_TYPES[i]).resolution.toString() + " m/s<small><sup>2</sup></small>"
            )
    }

    // Looks a view up once and keeps it in the cache for later calls
    fun findCachedView(id: Int): View? {
        // Null results are not cached, so an id missing from the layout is searched again on every
        // call. Lookups need setContentView to have run, because the casts at the call sites throw
        // on null.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
