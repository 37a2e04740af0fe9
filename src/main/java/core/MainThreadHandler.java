/*
 * A plain Handler bound to the given looper, so posted work runs on that looper's thread.
 */
package core;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler the analytics trackers post to on the given looper.
 */
public class MainThreadHandler extends Handler {

    public MainThreadHandler(Looper looper) {
        super(looper);
    }
}
