/*
 * Registers three sensors with Robolectric's sensor manager, opens the sensor list activity and
 * checks that it shows them in a two-column grid, in the order they were added. Tapping the second
 * item must start DetailsActivity. That page is then built and read with DetailsActivityTest's
 * start and shown helpers.
 */
package com.jalririo.knowyourdevices.module.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalririo.knowyourdevices.R;
import com.jalririo.knowyourdevices.module.details.DetailsActivity;
import com.jalririo.knowyourdevices.module.details.DetailsActivityTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SensorListTest {

    /**
     * Name and range go through the shadow, while vendor and resolution are written into the
     * Sensor's private fields by reflection. Adding the sensor to the manager is what lets the
     * list see it.
     */
    static Sensor sensor(int type, String name, String vendor, float range, float resolution) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        shadowOf(sensor).setMaximumRange(range);
        ReflectionHelpers.setField(sensor, "mVendor", vendor);
        ReflectionHelpers.setField(sensor, "mResolution", resolution);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(sensor);
        return sensor;
    }

    @Test
    public void tappingTheSecondSensorOpensItsPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        sensor(Sensor.TYPE_ACCELEROMETER, "Accel", "Bosch", 78.4f, 0.0012f);
        sensor(Sensor.TYPE_MAGNETIC_FIELD, "Compass", "AKM", 4912f, 0.15f);
        sensor(Sensor.TYPE_LIGHT, "Light", "Sharp", 10000f, 1f);
        SensorList list = Robolectric.buildActivity(SensorList.class, new Intent(app, SensorList.class)).setup().get();
        // Idling runs any work the activity posted before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = list.findViewById(R.id.rv_sensors_list);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 1 is Compass because it was the second sensor added.
        RecyclerView.ViewHolder second = grid.findViewHolderForAdapterPosition(1);
        assertEquals("Compass", ((TextView) second.itemView.findViewById(android.R.id.text1)).getText().toString());
        // The second line is "Type " followed by the numeric type constant, not a type name.
        assertEquals("Type " + Sensor.TYPE_MAGNETIC_FIELD,
                ((TextView) second.itemView.findViewById(android.R.id.text2)).getText().toString());

        second.itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The first shown text is the sensor name. The rest are labelled lines such as vendor,
        // range and resolution.
        List<String> page = DetailsActivityTest.shown(DetailsActivityTest.start(intent));
        assertEquals("Compass", page.get(0));
        // Passing the page as the message prints every shown line when the check fails.
        assertTrue(page.toString(), page.containsAll(List.of(
                "Vendor: AKM", "Maximum Range: 4912.0 m/s2", "Resolution: 0.15 m/s2")));
    }
}
