/*
 * Reads the current battery broadcast and turns it into a status: the charging state and source,
 * and a percentage that raises a warning or error only while the battery is discharging. Results
 * go out through setStatus as a level plus a text.
 */
package devicestatus;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.jalririo.knowyourdevices.R;

public class BatteryStatus extends StatusCheck {
    public BatteryStatus(Context context) {
        super(context);
        setTitle(R.string.battery_title);
    }

    @Override public void check() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver returns the last sticky battery broadcast without
        // subscribing; it can be null, which is handled below.
        Intent batteryStatus = context.registerReceiver(null, intentFilter);
        String statusText = "";
        int status, chargingSource, batteryLevel;
        boolean isCharging, isUsb;
        float batteryPct;

        if (batteryStatus == null) {
            setStatus(0, "");
            return;
        }

        status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;

        chargingSource = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        isUsb = chargingSource == BatteryManager.BATTERY_PLUGGED_USB;

        batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // Fraction of full charge, e.g. level 12 on a scale of 100 gives 0.12.
        batteryPct = batteryLevel / (float) batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        int recommendedStatus = 0;
        if (isCharging) {
            statusText += context.getString(R.string.battery_charging) + " (" +
                    context.getString(isUsb ? R.string.text_usb : R.string.text_ac) + ") ";
        } else {
            // Thresholds apply only when not charging: 0.12 gives level 3, 0.25 gives 2, 0.5 keeps
            // 0.
            if (batteryPct <= 0.15f) {
                recommendedStatus = 3;
            } else if (batteryPct <= 0.3f) {
                recommendedStatus = 2;
            }
        }
        // Appends the truncated whole percent, so a charging device shows the charging label, the
        // source in brackets, then e.g. 45%.
        statusText += String.format("%d%%", (int)(batteryPct * 100));
        setStatus(recommendedStatus, statusText);
    }
}
