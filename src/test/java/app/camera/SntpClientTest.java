/*
 * Points SntpClient at a local SntpResponder that never answers and checks that requestTime gives
 * up and returns false.
 */
package app.camera;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SNTP client that TimeStatus asks for a time server's clock, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SntpClientTest {

    @Test
    public void noAnswerFailsAtTheTimeout() throws Exception {
        try (SntpResponder silent = new SntpResponder(0, -1)) {
            // 200 is the timeout passed to requestTime; with no reply the call must come back
            // false rather than block.
            assertFalse(new SntpClient().requestTime("127.0.0.1", 200));
        }
    }
}
