/*
 * Shows every sensor the device reports in a two-column grid. onCreate builds the list view, then
 * loadSensors reads the sensors from SensorManager and hands them to an adapter.
 */
package com.jalririo.knowyourdevices.module.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.devices.SensorReading
import com.jalririo.knowyourdevices.R
import adapters.SensorListAdapter

class SensorList : AppCompatActivity() {

    private var sensorsRecyclerView: RecyclerView? = null


    private fun loadSensors() {
        val sensorList = mutableListOf<SensorReading>()
        val sm = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        // TYPE_ALL returns sensors of every type, so a device with none gives an empty list and an
        // empty grid.
        for (sensor in sm.getSensorList(Sensor.TYPE_ALL)) {
            sensorList.add(SensorReading(sensor.name, sensor.type))
        }

        val adapter = SensorListAdapter(this, sensorList)
        sensorsRecyclerView?.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor_list)
        sensorsRecyclerView = findViewById(R.id.rv_sensors_list)
        sensorsRecyclerView?.layoutManager = GridLayoutManager(this, 2)
        sensorsRecyclerView?.setHasFixedSize(true)
        // Must run after the view is found above, or the safe call in loadSensors skips setting
        // the adapter without any error.
        loadSensors()
        supportActionBar!!.title = "Sensors List"
    }

}
