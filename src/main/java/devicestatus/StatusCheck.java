/*
 * Base class for one device check, holding an observable title, description and status level that
 * the UI can bind to. Subclasses override check and report through setStatus or
 * setStatusFromResource. startRefresh posts a runnable on a handler to run the check, and
 * stopRefresh removes it. Levels map to colours and icons: 0 success, 1 pending, 2 warning, 3
 * error, 4 an information icon.
 */
package devicestatus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.jalririo.knowyourdevices.R;

import java.util.Random;

public class StatusCheck implements Comparable {
    public final ObservableField<String> titleText =
            new ObservableField<>(), descriptionText = new ObservableField<>();
    /**
     * Starts at 1, the same level subclasses use while a check is in progress.
     */
    public final ObservableInt statusLevel = new ObservableInt(1);
    public Context context;
    public Handler handler;
    public Runnable refreshTask;

    public StatusCheck(Context context) {
        this.context = context;
    }

    public static int colorForStatus(int status, Context context) {
        switch (status) {
            case 0:
                return ContextCompat.getColor(context, R.color.success);
            case 2:
                return ContextCompat.getColor(context, R.color.warning);
            case 3:
                return ContextCompat.getColor(context, R.color.error);
            default:
                // Levels 1 and 4 and any unknown value share the idle colour.
                return ContextCompat.getColor(context, R.color.idle);
        }
    }

    public static Drawable iconForStatus(int status, Context context) {
        switch (status) {
            case 1:
                return ContextCompat.getDrawable(context, R.drawable.ic_access_time_black_24dp);
            case 4:
                return ContextCompat.getDrawable(context, R.drawable.ic_perm_device_information_black_24dp);
            case 0:
                return ContextCompat.getDrawable(context, R.drawable.ic_check_black_24dp);
            case 2:
                return ContextCompat.getDrawable(context, R.drawable.ic_warning_black_24dp);
            case 3:
                return ContextCompat.getDrawable(context, R.drawable.ic_error_outline_black_24dp);
        }
        // Values outside 0 to 4 have no icon and yield null.
        return null;
    }

    @Override public int compareTo(Object other) {
        if (!(other instanceof StatusCheck)) return 1;
        // Higher levels sort first: an error (3) comes before a warning (2), which comes before
        // success (0). Objects that are not a StatusCheck compare as greater.
        return ((StatusCheck) other).statusLevel.get() - statusLevel.get();
    }

    public void stopRefresh() {
        // Does nothing when startRefresh has never run, since handler is still null.
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    public void cancelTask(AsyncTask<?,?,?> task) {
        // Null and already cancelled tasks are skipped; cancel(true) may interrupt the running
        // background work.
        if (task != null && !task.isCancelled()) task.cancel(true);
    }

    public int getColor() {
        return colorForStatus(statusLevel.get(), context);
    }

    public Drawable getIcon() {
        return iconForStatus(statusLevel.get(), context);
    }

    public void check() {
        // The default check picks a random level from 1 to 4 and shows it in the description.
        int debugStatus = new Random().nextInt(4) + 1;
        statusLevel.set(debugStatus);
        descriptionText.set("Description status: " + statusLevel.get());
    }

    public void startRefresh() {
        // The runnable is created only when none is set, so a subclass that replaced refreshTask
        // has its own runnable posted instead.
        if (refreshTask == null) refreshTask = new Runnable() {
            @Override
            public void run() {
                check();
            }
        };
        // new Handler() binds to the calling thread's looper, so the first call must come from a
        // thread that has one.
        if (handler == null) handler = new Handler();
        handler.post(refreshTask);
    }

    public void setStatusFromResource(int status, int resId) {
        setStatus(status, context.getString(resId));
    }

    public void setStatus(int status, String statusMessage) {
        statusLevel.set(status);
        descriptionText.set(statusMessage);
    }

    public void setTitle(int resId) {
        titleText.set(context.getString(resId));
    }
}
