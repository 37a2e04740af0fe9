/*
 * Turns a list of Android sensors into one ReportHolder each, in list order. Each report is
 * labelled with the sensor's name, gets an icon chosen by sensor type, and carries an ordered map
 * of its properties as strings. The map is filled in a fixed order, with two rows added only on
 * Android N or later, so it has 10 entries on N and above and 8 below.
 */
package app.camera;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.Html;

import app.devices.ReportHolder;

import com.jalririo.knowyourdevices.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SensorInfoKt {
    /**
     * An empty list yields an empty ArrayList. sm must be non-null whenever the list has a sensor,
     * since checkNotNull runs on it for each one and throws NullPointerException.
     */
    public static final  ArrayList<ReportHolder> buildSensorInfoList(List<Sensor> listOfSensors,
                                                                           SensorManager sm) {
        Intrinsics.checkNotNullParameter(listOfSensors, "listOfSensors");
        ArrayList<ReportHolder> reportList = new ArrayList<>();

        int i = 0;
        int size = listOfSensors.size();
        while (i < size) {

            ReportHolder report = new ReportHolder();
            report.setLabel(listOfSensors.get(i).getName());
            int type = listOfSensors.get(i).getType();
            // Pick an icon for the sensor type
            switch (type) {
                case Sensor.TYPE_ACCELEROMETER:
                case Sensor.TYPE_LINEAR_ACCELERATION:
                case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED:
                    report.setIconRes(R.drawable.ic_speedometr);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    report.setIconRes(R.drawable.ic_inclined_magnet);
                    break;

                case Sensor.TYPE_ORIENTATION:
                    report.setIconRes(R.drawable.ic_if_camping_nature_10_808486);
                    break;
                case Sensor.TYPE_GYROSCOPE:
                case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                    report.setIconRes(R.drawable.ic_worldwide_communications);
                    break;
                case Sensor.TYPE_LIGHT:
                    report.setIconRes(R.drawable.ic_if_vector_icons_81_1041639);
                    break;
                case Sensor.TYPE_PRESSURE:
                    report.setIconRes(R.drawable.ic_if_pressure);
                    break;
                case Sensor.TYPE_PROXIMITY:
                    report.setIconRes(R.drawable.ic_if_ibeacon_proximity_1613770);
                    break;
                case Sensor.TYPE_GRAVITY:
                    report.setIconRes(R.drawable.ic_if_earth1_216620);
                    break;
                case Sensor.TYPE_ROTATION_VECTOR:
                case Sensor.TYPE_GAME_ROTATION_VECTOR:
                    report.setIconRes(R.drawable.ic_if_screen_rotation_326583);
                    break;
                case Sensor.TYPE_RELATIVE_HUMIDITY:
                    report.setIconRes(R.drawable.ic_humidity);
                    break;
                case Sensor.TYPE_AMBIENT_TEMPERATURE:
                    report.setIconRes(R.drawable.ic_temperature);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                    report.setIconRes(R.drawable.ic_magnet_with_bolt);
                    break;
                case Sensor.TYPE_STEP_DETECTOR:
                case Sensor.TYPE_STEP_COUNTER:
                    report.setIconRes(R.drawable.ic_if_running_172541);
                    break;
                case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
                    // Shares the rotation-vector icon.
                    report.setIconRes(R.drawable.ic_if_screen_rotation_326583);
                    break;
                case Sensor.TYPE_HEART_BEAT:
                case Sensor.TYPE_HEART_RATE:
                    report.setIconRes(R.drawable.ic_cardiogram);
                    break;
                // Any type not listed above falls back to the same icon as the accelerometer
                // cases.
                default:
                    report.setIconRes(R.drawable.ic_speedometr);
            }

            LinkedHashMap mapObject = new LinkedHashMap();
            // Guarded by API level, so below N the map has no such row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intrinsics.checkNotNull(sm);
                // The value is the reporting mode of listOfSensors.get(i) itself.
                String str = String.valueOf(listOfSensors.get(i).getReportingMode());
                mapObject.put("Sesnor ID", str);
            }

            String stringType = listOfSensors.get(i).getStringType();
            Intrinsics.checkNotNullExpressionValue(stringType, "listOfSensors[i].stringType");
            mapObject.put("Sesnor Type", stringType);
            String vendor = listOfSensors.get(i).getVendor();
            Intrinsics.checkNotNullExpressionValue(vendor, "listOfSensors[i].vendor");
            mapObject.put("Vendor", vendor);
            // Concatenation with "" turns the int version into text; for example, 1 becomes "1".
            mapObject.put("Version", "" + listOfSensors.get(i).getVersion());
            // Html.fromHtml parses the sup markup and toString keeps only its text, so a
            // resolution of 0.01 reads "0.01 m/s2". This same suffix is added for every sensor
            // type.
            mapObject.put("Resolution",
                    Html.fromHtml(listOfSensors.get(i).getResolution() + " m/s<small><sup>2</sup></small>").toString());
            // getPower is a float in mA, so 0.5 reads "0.5 mA".
            mapObject.put("Power", listOfSensors.get(i).getPower() + " mA");
            mapObject.put("Maximum Range", Html.fromHtml(listOfSensors.get(i).getMaximumRange() + " m/s<small><sup>2</sup></small>").toString());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mapObject.put("Dynamic Sensor", String.valueOf(listOfSensors.get(i).isDynamicSensor()));
            }
            // The boolean becomes "true" or "false".
            mapObject.put("Wake Up Sensor", String.valueOf(listOfSensors.get(i).isWakeUpSensor()));
            Intrinsics.checkNotNull(sm);
            // Added on every API level; on N and above the same value also sits in the row added
            // earlier.
            mapObject.put("Reporting Mode", String.valueOf(listOfSensors.get(i).getReportingMode()));
            report.setExtras(mapObject);
            reportList.add(report);
            i++;
        }
        return reportList;
    }
}
