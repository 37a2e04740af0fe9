/*
 * Pairs a sensor name with an integer reading. The constructor rejects a null name with the Kotlin
 * null check, which throws NullPointerException, and both fields stay public and mutable.
 */
package app.devices;

import kotlin.jvm.internal.Intrinsics;

public final class SensorReading {
    public String sensorName;
    public int reading;

    public SensorReading(String sensorName, int reading) {
        super();
        Intrinsics.checkNotNullParameter(sensorName, "sensorName");
        this.sensorName = sensorName;
        this.reading = reading;
    }

    public final String getSensorName() {
        return this.sensorName;
    }

    public final int getReading() {
        return this.reading;
    }
}
