/*
 * Streams readings of one sensor type into a SensorData. observe subscribes through
 * ReactiveSensors and drops events whose isSensorChanged is false. It passes each remaining
 * event's first three values, with sensorName, to data.update, and calls onSensorUnavailable on a
 * SensorUnavailableException. The caller keeps the returned Disposable and hands it back to
 * dispose to stop the stream.
 */
package app.camera;

import android.hardware.SensorEvent;

import data.SensorData;

import io.reactivex.schedulers.Schedulers;

import sensors.ReactiveSensorEvent;
import sensors.ReactiveSensors;
import sensors.SensorUnavailableException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class SensorEventSubscriber {
    /**
     * Sensor type passed to both observeSensor and hasSensor.
     */
    public final int sensorType;
    /**
     * Name passed to data.update with every reading.
     */
    public final String sensorName;
    public final SensorData data;
    public final ReactiveSensors reactiveSensors;

    public SensorEventSubscriber(ReactiveSensors reactiveSensors,

                                 int sensorType,
                                 String sensorName,
                                 SensorData data) {
        Intrinsics.checkNotNullParameter(reactiveSensors, "reactiveSensors");
        Intrinsics.checkNotNullParameter(sensorName, "sensorName");
        Intrinsics.checkNotNullParameter(data, "data");

        this.reactiveSensors = reactiveSensors;

        this.sensorType = sensorType;
        this.sensorName = sensorName;
        this.data = data;

    }


    /**
     * Filter for observe: only events whose isSensorChanged is true reach onSensorEvent.
     */
    public static final boolean isValidEvent(ReactiveSensorEvent obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        return obj.isSensorChanged();
    }


    /**
     * This is static with an explicit subscriber so the lambdas in observe can pass the subscriber in.
     */
    public static final void onSensorEvent(SensorEventSubscriber subscriber, ReactiveSensorEvent reactiveSensorEvent) {
        Intrinsics.checkNotNullParameter(subscriber, "this$0");
        Intrinsics.checkNotNullParameter(reactiveSensorEvent, "reactiveSensorEvent");

        float zValue;

        float y;
        float x;


        SensorEvent e = reactiveSensorEvent.getSensorEvent();

        // Sensors with fewer than three values report 0 for the missing ones
        try {
            x = e.values[0];

        } catch (ArrayIndexOutOfBoundsException e1) {
            x = 0.0F;
        }
        try {
            y = e.values[1];
        } catch (ArrayIndexOutOfBoundsException e1) {
            y = 0.0F;
        }
        try {
            zValue = e.values[2];
        } catch (ArrayIndexOutOfBoundsException e1) {
            zValue = 0.0F;
        }
        // Example: a values array of {4.5} gives update(4.5, 0, 0, sensorName).
        subscriber.data.update(x, y, zValue, subscriber.sensorName);
    }

    /**
     * Only SensorUnavailableException is acted on; any other error ends the subscription without
     * touching data.
     */
    public static final void onError(SensorEventSubscriber subscriber,

                                      Throwable it) {
        Intrinsics.checkNotNullParameter(subscriber, "this$0");

        if (it instanceof SensorUnavailableException) {
            subscriber.data.onSensorUnavailable();
        }
    }

    public final Disposable observe() {


        // The sensor is observed on Schedulers.io() and results arrive on the main thread, so
        // data.update and onSensorUnavailable run there.
        Disposable disposable = this.reactiveSensors.observeSensor(this.sensorType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(
                event -> isValidEvent(event)).subscribe(reactiveSensorEvent -> onSensorEvent(
                this, reactiveSensorEvent), error -> onError(this, error));
        Intrinsics.checkNotNullExpressionValue(disposable, "reactiveSensors.observeS\u2026      }\n                }");

        return disposable;


    }

    /**
     * Disposes it only when the sensor exists and it is non-null and not yet disposed. For a type
     * that hasSensor reports missing, it returns without touching it.
     */
    public final void dispose(Disposable it) {
        if (!this.reactiveSensors.hasSensor(this.sensorType)) {
            return;
        }

        if (it != null && !it.isDisposed()) it.dispose();


    }
}
