/*
 * Checks DeviceInfo.percentOf, which turns a used amount and a total into a whole percent.
 */
package app.devices;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeviceInfoTest {

    /** The RAM and storage arcs: the used share of the total in whole percent, rounded down. */
    @Test
    public void percentOfTruncatesAndAnEmptyVolumeIsZero() {
        // 3 of 8 is 37.5 percent, cut down to 37.
        assertEquals(37, DeviceInfo.percentOf(3.0, 8L));
        // A zero total gives 0 instead of dividing by zero.
        assertEquals(0, DeviceInfo.percentOf(0.0, 0L));
    }
}
