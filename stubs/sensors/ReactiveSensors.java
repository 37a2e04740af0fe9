// Stand-in for the ReactiveSensors library (not served): an RxJava 2 stream of a sensor's events
// through the SensorManager.
package sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import io.reactivex.Observable;

public class ReactiveSensors {

    private final SensorManager sensorManager;

    public ReactiveSensors(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public boolean hasSensor(int sensorType) {
        return sensorManager.getDefaultSensor(sensorType) != null;
    }

    /**
     * Registers a listener on subscribe and unregisters it on dispose. Readings come as events
     * whose isSensorChanged() is true, accuracy changes as events whose isSensorChanged() is false.
     * Fails with SensorUnavailableException when the device has no sensor of this type.
     */
    public Observable<ReactiveSensorEvent> observeSensor(int sensorType) {
        return Observable.create(emitter -> {
            Sensor sensor = sensorManager.getDefaultSensor(sensorType);
            if (sensor == null) {
                emitter.onError(new SensorUnavailableException(sensorType));
                return;
            }
            SensorEventListener listener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    emitter.onNext(new ReactiveSensorEvent(event, true));
                }

                @Override
                public void onAccuracyChanged(Sensor changed, int accuracy) {
                    emitter.onNext(new ReactiveSensorEvent(null, false));
                }
            };
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            emitter.setCancellable(() -> sensorManager.unregisterListener(listener));
        });
    }
}
