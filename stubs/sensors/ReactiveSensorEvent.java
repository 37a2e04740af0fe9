// Stand-in for the ReactiveSensors library (not served): one item of ReactiveSensors.observeSensor.
package sensors;

import android.hardware.SensorEvent;

public class ReactiveSensorEvent {

    private final SensorEvent sensorEvent;
    private final boolean sensorChanged;

    /**
     * @param sensorEvent the reading, null when only the accuracy changed
     * @param sensorChanged true for a reading, false for an accuracy change
     */
    public ReactiveSensorEvent(SensorEvent sensorEvent, boolean sensorChanged) {
        this.sensorEvent = sensorEvent;
        this.sensorChanged = sensorChanged;
    }

    public SensorEvent getSensorEvent() {
        return sensorEvent;
    }

    public boolean isSensorChanged() {
        return sensorChanged;
    }
}
