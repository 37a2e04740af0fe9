// Stand-in for the ReactiveSensors library (not served): the error of observeSensor when the
// device has no sensor of the asked type.
package sensors;

public class SensorUnavailableException extends Exception {

    public SensorUnavailableException(int sensorType) {
        super("No sensor of type " + sensorType + " on this device");
    }
}
