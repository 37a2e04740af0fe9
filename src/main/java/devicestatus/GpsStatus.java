/*
 * Reports whether the GPS location provider is enabled, with level 0 when it is and level 2
 * otherwise.
 */
package devicestatus;

import android.content.Context;
import android.location.LocationManager;

import com.jalririo.knowyourdevices.R;

public class GpsStatus extends StatusCheck {
    public GpsStatus(Context context) {
        super(context);
        setTitle(R.string.gps_title);
    }

    @Override public void check() {
        LocationManager locManager = (LocationManager) context.getSystemService(
                Context.LOCATION_SERVICE);

        // Without a location service, the check reports the same warning as a disabled provider.
        if (locManager == null) {
            setStatus(2, context.getString(R.string.gps_disabled));
            return;
        }

        int recommendedStatus, stringRes;

        try {
            if (locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                recommendedStatus = 0;
                stringRes = R.string.gps_ok;
            } else {
                recommendedStatus = 2;
                stringRes = R.string.gps_disabled;
            }
        } catch (IllegalArgumentException e) {
            recommendedStatus = 2;
            stringRes = R.string.gps_disabled;
        }

        setStatus(recommendedStatus, context.getString(stringRes));
    }
}
