/*
 * Measures the data partition with StatFs and reports free space in gigabytes plus a status from
 * the share used. The two helpers use byte-based StatFs calls on API 18 and later, and block
 * arithmetic before that.
 */
package devicestatus;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.jalririo.knowyourdevices.R;

public class DiskStatus extends StatusCheck {

    public DiskStatus(Context context) {
        super(context);
        setTitle(R.string.disk_title);
    }

    @Override public void check() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        double availableBytes = getAvailableSpace(fs);
        double totalBytes = getTotalSpace(fs);
        // Share used in percent: 8 GB free of 32 GB gives 100 - 25 = 75.
        double percentUsed = 100.0 - availableBytes * 100.0 / totalBytes;

        String diskInfo = String.format("%.1f GB " +
                context.getString(R.string.disk_available), availableBytes / 1.073741824E9);

        int recommendedStatus;
        int resId;
        // Up to 70 percent used is fine, above 70 and below 90 warns, and 90 or more is an error;
        // 75 lands on level 2.
        if (!(percentUsed > 70)) {
            recommendedStatus = 0;
            resId = R.string.disk_ok;
        } else if (percentUsed < 90) {
            recommendedStatus = 2;
            resId = R.string.disk_warning;
        } else {
            recommendedStatus = 3;
            resId = R.string.disk_full;
        }

        setStatus(recommendedStatus, String.format(
                context.getString(resId), (int)percentUsed, diskInfo));
    }

    /**
     * Renvoie l'espace disque disponible (en octets).
     */
    @SuppressWarnings("deprecation")
    public long getAvailableSpace(StatFs statFs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return statFs.getAvailableBytes();
        } else {
            // Both factors are long, so the product does not overflow int on large partitions.
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            return availableBlocks * blockSize;
        }
    }

    /**
     * Same version split as the available-space helper, using the total block count on older
     * releases.
     */
    @SuppressWarnings("deprecation")
    public long getTotalSpace(StatFs statFs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return statFs.getTotalBytes();
        } else {
            long blockSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCount();
            return totalBlocks * blockSize;
        }
    }
}
