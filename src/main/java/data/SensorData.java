/*
 * Each reading arrives through update as three floats plus the sensor's name.
 */
package data;

/**
 * Receives one sensor's readings from SensorEventSubscriber (SensorsTesting implements it).
 */
public interface SensorData {
    void update(float x, float y, float z, String sensorName);

    void onSensorUnavailable();
}
