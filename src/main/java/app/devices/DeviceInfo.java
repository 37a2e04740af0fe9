/*
 * Collects hardware and system facts about the running device and turns most of them into
 * display-ready strings, and extends the data-binding BaseObservable class. The constructor reads
 * the model, maker, OS release, version name and sensor count once and fills the real display
 * metrics, so those values are fixed when the object is built. Most other getters query
 * PackageManager, system services, StatFs or the mount table again on each call. Formatted getters
 * pass the raw byte getters through Formatter.formatFileSize. Two static helpers, toggleBluetooth
 * and getExternalStoragePaths, need no instance.
 */
package app.devices;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.core.content.ContextCompat;

import app.camera.TelephonyInfo;
import com.scottyab.rootbeer.RootBeer;
import github.nisrulz.easydeviceinfo.base.EasySensorMod;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Locale;

public class DeviceInfo  extends androidx.databinding.BaseObservable {

    /**
     * Cast to Activity in the constructor and in isUltraHd, so passing any other kind of Context
     * throws ClassCastException.
     */
    public final Context context;
    public final DisplayMetrics displayMetrics;
    public final PackageManager packageManager;
    public final EasySensorMod deviceSensors;
    /**
     * Set once by the constructor; TOTAL_SENSORS keeps the sensor count as text, such as "42", so
     * getSensorSummary can append a label to it.
     */
    public String DEVICE_MODEL, DEVICE_MANUFACTURER, OS_VERSION, ANDROIDVERSION_NAME, TOTAL_SENSORS;

    public DeviceInfo(Context context) {
        this.context = context;
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.displayMetrics = new DisplayMetrics();
        this.packageManager = context.getPackageManager();
        this.deviceSensors = new EasySensorMod(context);

        // GET CONSTANT STATUS LIKE MODEL MANUFACTURER SO ON
        DEVICE_MODEL = Build.MODEL;
        DEVICE_MANUFACTURER = Build.MANUFACTURER;
        OS_VERSION = Build.VERSION.RELEASE;
        ANDROIDVERSION_NAME = app.camera.DeviceInfo.INSTANCE.versionName();
        // TYPE_ALL asks for every sensor of every type, so the list size is the device's total
        // sensor count.
        TOTAL_SENSORS = sm.getSensorList(Sensor.TYPE_ALL).size()+"";

        // getRealMetrics measures the whole screen, including areas such as system bars, and these
        // values are what the width and height text getters read later.
        display.getRealMetrics(displayMetrics);
    }

    // Bluetooth Controls
    public static boolean toggleBluetooth(boolean enable) {
        // Returned when the adapter is already in the requested state, so asking for the current
        // state counts as success.
        boolean isEnable = true;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter: the device has no Bluetooth to switch.
        if (bluetoothAdapter == null) return false;
        boolean isEnabled = bluetoothAdapter.isEnabled();
        // enable() and disable() report whether the change was started, not whether it has
        // finished.
        if (enable && !isEnabled) {
            return bluetoothAdapter.enable();
        }
        else if(!enable && isEnabled) {
            return bluetoothAdapter.disable();
        }
        return isEnable;
    }

    /**
     * Display.Mode exists only from API 23 (M), so on older versions the point stays at 0,0 and
     * isUltraHd returns false.
     */
    public static Point getPhysicalSize(Display display) {
        Point point = new Point();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            copyPhysicalSize(display, point);
        }
        return point;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void copyPhysicalSize(Display display, Point point) {
        Display.Mode[] supportedModes = display.getSupportedModes();
        // Only the first supported mode is read; with no modes the point keeps the values it
        // already had.
        if (supportedModes.length > 0) {
            Display.Mode mode = supportedModes[0];
            point.x = mode.getPhysicalWidth();
            point.y = mode.getPhysicalHeight();
        }

    }

    // Empty set if no SD Card available
    public static HashSet<String> getExternalStoragePaths() {
        HashSet<String> storagePaths = new HashSet<String>();
        String mMounts = "";
        Process process = null;
        try {
            // Runs the shell mount command and joins its whole output, with stderr merged, into
            // one string; if the command cannot start or reading fails, whatever text was gathered
            // is still parsed, and empty text gives an empty set.
            process = new ProcessBuilder().command("mount")
                    .redirectErrorStream(true).start();
            InputStream is = process.getInputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                mMounts = mMounts + new String(buffer, 0, read);
            }
            is.close();
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also closes the output stream when reading failed.
            if (process != null) process.destroy();
        }

        // Lines that mention asec are skipped. A line is kept only if it mentions vold, then one
        // of the listed filesystem types, then rw, in that order and ignoring case. From a kept
        // line each space-separated token that starts with a slash and does not contain vold is
        // added, so "/dev/block/vold/x /storage/sd vfat rw" adds only "/storage/sd"; the set drops
        // duplicates.
        for (String line : mMounts.split("\n")) {
            if (line.toLowerCase(Locale.US).contains("asec"))
                continue;
            // check for vold - this is external sdcard mount point (vold = volume daemon)
            if (line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                String[] lineElements = line.split(" ");
                for (String element : lineElements) {
                    if (element.startsWith("/") && !element.toLowerCase(Locale.US).contains("vold")) {
                        storagePaths.add(element);
                    }
                }
            }
        }
        return storagePaths;
    }

    public String getDeviceIdentifier()
    {
        return TelephonyInfo.INSTANCE.getDeviceId(context);

    }

    public String getSensorSummary()
    {
        return TOTAL_SENSORS+ " More sesnors";
    }

    // BATTERY CAPACITY
    public  String getBatteryCapacity() {
        Object powerProfile = null;

        try {
            // If building the hidden PowerProfile class by reflection fails, powerProfile stays
            // null, the invoke below then throws, and the second catch turns that into an empty
            // string.
            powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // getAveragePower returns a Double and string concatenation keeps its decimal part, so
            // a capacity of 4000 becomes "4000.0 mAh".
            return ((Double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(powerProfile, "battery.capacity")).doubleValue()+" mAh";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    // Hard Disks Size
    public  Long getExternalStorageSize()
    {

        File[] externalStorageVolumes =
                ContextCompat.getExternalFilesDirs(context, null);
        Long externalSize = 0L;
        // Index 0 of getExternalFilesDirs is primary shared storage, so only a second entry counts
        // as a card; with a single entry the size stays 0.
        if(externalStorageVolumes.length > 1)
        {
            try {
                // An unavailable volume is a null entry, so getPath throws NullPointerException,
                // which the empty catch absorbs and the size stays 0.
                File storageDirectory = externalStorageVolumes[1];
                StatFs stat = new StatFs(storageDirectory.getPath());
                // Total bytes are block size times block count, for example 4096 × 1,000,000 =
                // 4,096,000,000.
                externalSize = stat.getBlockSizeLong() * stat.getBlockCountLong();
            } catch (NullPointerException e) {
            }

        }

        return externalSize;

    }

    public  String getFormattedExternalSize()
    {

        // Whether a card exists is decided by the mount-table scan, while the size comes from the
        // second files-dir volume.
        return hasExternalStorage()?Formatter.formatFileSize(context, getExternalStorageSize()):"No SD Card";

    }

    // Hard Disks Size
    public  Long getInternalStorageSize()
    {
        // Measures the filesystem of Environment.getDataDirectory, the partition that holds app
        // data.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }

    public  String getFormattedInternalSize()
    {

        return Formatter.formatFileSize(context, getInternalStorageSize());
    }

    public  Long getTotalMemory()
    {

        return Long.valueOf(getMemoryInfo().totalMem);

    }

    public String getFormattedTotalMemory()
    {

        return Formatter.formatFileSize(context, getTotalMemory());
    }

    public  Long getUsedMemory()
    {
        // Each getMemoryInfo call takes a fresh snapshot, so total and available memory come from
        // two reads made moments apart.
        long used= getTotalMemory() - getMemoryInfo().availMem;

        return used;

    }


    public  String getScreenWidthText() {
        // Reads the metrics captured at construction, so a later rotation is not shown; the result
        // is the number plus a trailing space.
        return displayMetrics.widthPixels + " ";
    }

    public final ActivityManager.MemoryInfo getMemoryInfo()
    {
        // Builds a new MemoryInfo and fills it on every call; nothing is cached.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return mi;
    }

    public static int percentOf(double fractional, long total) {
        // Gives the percentage truncated toward zero: 512 of 2048 gives 25, and 1000 of 3000 gives
        // 33.
        return (int) (fractional * 100.0d / total);
    }

    public String getManufacturer() {
        return DEVICE_MANUFACTURER;
    }

    public String getModel() {
        return DEVICE_MODEL;
    }

    public String getOsVersion() {
        return OS_VERSION;
    }

    // FINGER PRINT
    public  String getFingerprintStatus()
    {
        // Checks only that the hardware feature is declared, not whether a fingerprint is
        // enrolled.
        if(packageManager.hasSystemFeature("android.hardware.fingerprint"))
            return  "Finger print Available";
        else
            return "Not Available";

    }

    // BLE STATUS
    public  String getBleStatus()
    {

        if(packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
            return  "BLE Available";
        else
            return "BLE Not Supported";

    }

    public boolean isBluetoothEnabled()
    {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth, and that is reported as disabled.
        if(bluetoothAdapter!=null)
        {
            return bluetoothAdapter.isEnabled();
        }
        return false;

    }

    // ROOT STATUS
    public  String getRootStatus()
    {
        // A new RootBeer runs its root checks on each call; the result is not cached here.
        RootBeer rootChecker = new RootBeer(context);
        if(rootChecker.isRooted())
            return  "Rooted";
        else
            return "Not Rooted";

    }

    // GPS STATUS
    public  String getGpsStatus()
    {
        if(packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS))
            return  "GPS Available";
        else
            return "GPS Not Available";

    }

    public String getAndroidVersionText() {

        return "Android - "+ANDROIDVERSION_NAME;
    }

    public  boolean hasExternalStorage()
    {
        // Runs the mount command every time it is called, because getExternalStoragePaths keeps no
        // cache.
        return getExternalStoragePaths().size()>0;

    }

    //NFC STATUS
    public  String getNfcStatus()
    {
        if(packageManager.hasSystemFeature(PackageManager.FEATURE_NFC))
            return  "NFC Available";
        else
            return "NFC Not Available";

    }

    public  boolean isUltraHd()
    {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = getPhysicalSize(display);
        // The first mode's physical size must be at least 3840 wide and 2160 high, so a 1080 ×
        // 2400 panel fails because 1080 < 3840.
        return point.x >=3840 && point.y >= 2160;
    }

    public void openLocationSettings()
    {
        Intent intent = new Intent(  android.provider.Settings .ACTION_LOCATION_SOURCE_SETTINGS);
        // Only opens the system location settings screen; the user changes the setting there.
        context.startActivity(intent);
    }

    public boolean isNfcEnabled()
    {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
       // False both when the device has no NFC adapter and when NFC is switched off.
       return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    public void openNfcSettings() {

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        context.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }

    public  String getScreenHeightText()
    {

        // Adds a leading space and a " px" suffix, for example " 2400 px".
        return " "+displayMetrics.heightPixels+" px";
    }

    public  boolean isGpsEnabled()
    {


        LocationManager locationManager = (LocationManager)  context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so network-based location being on does not count.
        if ((!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)))
        {
            return false;
        }

        return true;
    }

    public  Long getAvailableExternalSize()
    {

        File[] externalStorageVolumes =
                ContextCompat.getExternalFilesDirs(context, null);
        Long availablebytes = 0L;
        // Uses the same second-volume rule as getExternalStorageSize, but counts only available
        // blocks. An unavailable volume is a null entry and counts 0.
        if(externalStorageVolumes.length > 1 && externalStorageVolumes[1] != null)
        {
            File storageDirectory = externalStorageVolumes[1];
            StatFs stat = new StatFs(storageDirectory.getPath());
            availablebytes = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        }
        return availablebytes;
    }


    public  Long getAvailableInternalSize()
    {

        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Counts only the blocks available to apps, which can be fewer than the total free blocks.
        Long availableBytes = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        return availableBytes;

    }

    public int getCameraCount() {
        
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // The count is the number of camera ids CameraManager lists; if camera access fails, 0
            // is returned instead.
            String[] cameraId = cameraManager.getCameraIdList();

            return cameraId.length;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        return 0;
    }

}
