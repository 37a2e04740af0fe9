package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SNTP client that TimeStatus asks for a time server's clock, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class CardShadowTransformerTest {

    @Test
    public void answerGivesTheServersTimeAtTheReferenceInstant() throws Exception {
        try (SntpResponder server = new SntpResponder(90_000, 2)) {
            CardShadowTransformer client = new CardShadowTransformer();
            assertTrue(client.requestTime("127.0.0.1", 2000));
            assertEquals(System.currentTimeMillis() + 90_000, client.getNtpTime(), 1000);
            assertEquals(SystemClock.elapsedRealtime(), client.getNtpTimeReference());
        }
    }

    @Test
    public void noAnswerFailsAtTheTimeout() throws Exception {
        try (SntpResponder silent = new SntpResponder(0, -1)) {
            assertFalse(new CardShadowTransformer().requestTime("127.0.0.1", 200));
        }
    }
}
