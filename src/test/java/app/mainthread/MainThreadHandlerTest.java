/*
 * Checks the handlers that MainThreadHandler makes: whether createHandler sets the async flag, and
 * that mainHandler, used as a coroutine dispatcher, runs blocks on the main Looper. Robolectric's
 * main Looper runs posted work only when idled, so the dispatch test idles it before checking.
 */
package app.mainthread;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainThreadHandlerTest {

    /**
     * Reads the Handler's private mAsynchronous field by reflection, because Handler has no public
     * getter for it.
     */
    private static boolean isAsync(Handler handler) {
        return ReflectionHelpers.<Boolean>getField(handler, "mAsynchronous");
    }

    @Test
    public void createHandlerIsAsynchronousOnlyWhenAsked() throws Exception {
        Looper looper = Looper.getMainLooper();
        Handler plain = MainThreadHandler.createHandler(looper, false);
        Handler async = MainThreadHandler.createHandler(looper, true);

        assertSame(looper, plain.getLooper());
        assertFalse(isAsync(plain));
        assertSame(looper, async.getLooper());
        assertTrue(isAsync(async));
    }

    @Test
    public void mainHandlerRunsBlocksOnTheMainLooper() {
        AtomicReference<Looper> ranOn = new AtomicReference<>();
        // dispatch only posts the block, so ranOn stays null until the Looper is idled.
        MainThreadHandler.mainHandler.dispatch(EmptyCoroutineContext.INSTANCE, () -> ranOn.set(Looper.myLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), ranOn.get());
    }
}
