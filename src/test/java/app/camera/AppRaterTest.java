/*
 * Tests when AppRater decides the rating prompt is due, using the "apprater" SharedPreferences
 * where it keeps launch_count, date_firstlaunch, extra_launches and extra_days. Each
 * shouldShowPrompt call counts one launch. The tests rewrite the stored dates and counts directly
 * to reach each threshold without waiting.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * One day in milliseconds, the unit that extra_days is stored in.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void thePromptIsDueFromTheFifthLaunchAfterThreeDaysBothPushedBackByThePostponedAmounts() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // promptDue is static, so it is reset here to keep a value left by another test from
        // leaking in.
        AppRater.promptDue = false;
        for (int launch = 1; launch <= 4; launch++) {
            assertFalse(AppRater.INSTANCE.shouldShowPrompt(activity));
        }
        assertEquals(4, prefs.getLong("launch_count", 0));
        // The fifth launch, but the first one was just now.
        assertFalse(AppRater.INSTANCE.shouldShowPrompt(activity));
        // Moving the first launch back three days and a minute puts it just past the day
        // threshold, so the next call, the sixth launch, makes the prompt due.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY - 60_000).commit();
        assertTrue(AppRater.INSTANCE.shouldShowPrompt(activity));

        // Postponed by 10 launches: due again from launch 15.
        prefs.edit().putLong("extra_launches", 10).commit();
        assertFalse(AppRater.INSTANCE.shouldShowPrompt(activity));
        // A stored count of 14 makes the next call the fifteenth launch: the 5 required plus the
        // 10 extra.
        prefs.edit().putLong("launch_count", 14).commit();
        assertTrue(AppRater.INSTANCE.shouldShowPrompt(activity));

        // Postponed by 60 days as well: not due until 63 days after the first launch.
        prefs.edit().putLong("extra_days", 60 * DAY).commit();
        assertFalse(AppRater.INSTANCE.shouldShowPrompt(activity));
        // 63 days is the 3 required days plus the 60 extra.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 63 * DAY - 60_000).commit();
        assertTrue(AppRater.INSTANCE.shouldShowPrompt(activity));
    }

    @Test
    public void acceptingWithNoStoreInstalledStillPushesTheNextPromptBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // With checkActivities on, startActivity fails when no activity resolves the intent, as
        // when no store app is installed.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppRater.INSTANCE.shouldShowPrompt(activity);
        // The postponement of 60 days and 30 launches must still be stored even though the launch
        // itself failed.
        AppRater.openPlayStore();
        SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        assertEquals(60 * DAY, prefs.getLong("extra_days", 0));
        assertEquals(30, prefs.getLong("extra_launches", 0));
    }
}
