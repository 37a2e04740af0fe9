/*
 * Builds one fake magnetic-field sensor with Robolectric and checks the page that
 * SensorInfoKt.buildSensorInfoList makes for it: its label, its icon and its rows in order. The
 * shadow has no setters for vendor, version, resolution or power, so those values are written into
 * the Sensor's private fields by reflection.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.devices.ReportHolder;

import com.jalririo.knowyourdevices.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SensorInfoKtTest {

    @Test
    public void aSensorPageHoldsItsTypeIconAndRowsInOrder() {
        SensorManager sm = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(magnet).setName("Compass");
        shadowOf(magnet).setMaximumRange(4912f);
        ReflectionHelpers.setField(magnet, "mVendor", "AKM");
        ReflectionHelpers.setField(magnet, "mVersion", 2);
        ReflectionHelpers.setField(magnet, "mResolution", 0.15f);
        ReflectionHelpers.setField(magnet, "mPower", 0.5f);
        shadowOf(sm).addSensor(magnet);

        List<Sensor> sensors = new ArrayList<>();
        sensors.add(magnet);
        ReportHolder page = SensorInfoKt.buildSensorInfoList(sensors, sm).get(0);

        assertEquals("Compass", page.getLabel());
        assertEquals(R.drawable.ic_inclined_magnet, page.getIconRes());
        // LinkedHashMap keeps insertion order, and comparing entry lists rather than maps makes
        // the row order part of the check.
        Map<String, String> rows = new LinkedHashMap<>();
        // Keys must match the page's labels character for character.
        rows.put("Sesnor ID", "0");
        rows.put("Sesnor Type", Sensor.STRING_TYPE_MAGNETIC_FIELD);
        rows.put("Vendor", "AKM");
        rows.put("Version", "2");
        // Values are the raw sensor numbers as strings with a unit appended, so 0.15f reads "0.15
        // m/s2" and 4912f reads "4912.0 m/s2".
        rows.put("Resolution", "0.15 m/s2");
        rows.put("Power", "0.5 mA");
        rows.put("Maximum Range", "4912.0 m/s2");
        rows.put("Dynamic Sensor", "false");
        rows.put("Wake Up Sensor", "false");
        // The sensor id 0 and reporting mode 0 are what a fresh shadow sensor holds, since this
        // test never sets them.
        rows.put("Reporting Mode", "0");
        assertEquals(new ArrayList<>(rows.entrySet()), new ArrayList<>(page.getExtras().entrySet()));
    }
}
