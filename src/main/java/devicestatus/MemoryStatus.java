/*
 * Asks the activity manager for system memory info and reports free memory in megabytes, warning
 * when the system flags low memory.
 */
package devicestatus;

import android.app.ActivityManager;
import android.content.Context;

import com.jalririo.knowyourdevices.R;

public class MemoryStatus extends StatusCheck {
    public MemoryStatus(Context context) {
        super(context);
        setTitle(R.string.memory_title);
    }

    @Override public void check() {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        int recommendedStatus, stringRes;
        activityManager.getMemoryInfo(memInfo);
        // Integer division by 1048576 gives whole MB, e.g. 1610612736 bytes show as 1536 MB.
        String freeMem = (memInfo.availMem / 1048576L) + " MB";
        // The level follows the system's low-memory flag, not the free amount.
        if (memInfo.lowMemory) {
            recommendedStatus = 2;
            stringRes = R.string.memory_low;
        } else {
            recommendedStatus = 0;
            stringRes = R.string.memory_ok;
        }
        setStatus(recommendedStatus, String.format(context.getString(stringRes), freeMem));
    }
}
