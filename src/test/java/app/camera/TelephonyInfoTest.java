/*
 * Checks the SIM page that TelephonyInfo builds from the shadow TelephonyManager's operator code,
 * and the operator lookup for codes that match nothing.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelephonyInfoTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theSimPageNamesTheOperatorFromMccAndMnc() {
        // Gives the SIM page a known ANDROID_ID to read.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("310260");
        Map<String, String> rows = TelephonyInfo.INSTANCE.getSimInfo(app).getExtras();
        // The first three digits of the operator code are reported as MCC, while the full code
        // appears under MCC+MNC.
        assertEquals("310", rows.get("MCC"));
        assertEquals("T-Mobile\nUnited States", rows.get("Operator "));
        assertEquals("310260", rows.get("MCC+MNC"));
    }

    @Test
    public void anUnknownOrEmptyOperatorNamesNone() {
        // 310 + 26 is not 310 + 260: the lookup matches the whole MCC and MNC.
        assertEquals("", TelephonyInfo.INSTANCE.getOperatorInfo(app, "31026"));
        // An empty code yields an empty name rather than an error.
        assertEquals("", TelephonyInfo.INSTANCE.getOperatorInfo(app, ""));
    }
}
