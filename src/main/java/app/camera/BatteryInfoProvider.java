/*
 * Builds one battery report: a ReportHolder with the battery icon and label, plus an extras map
 * from each localized label to a value read from EasyBatteryMod for the given context. Every value
 * is turned into text as it is stored: booleans as "true" or "false", and numbers with units
 * appended.
 */
package app.camera;

import android.content.Context;

import com.jalririo.knowyourdevices.R;

import app.devices.ReportHolder;

import java.util.LinkedHashMap;

import github.nisrulz.easydeviceinfo.base.EasyBatteryMod;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryInfoProvider {
    /**
     * Eager singleton; the class holds no state, so each call depends only on its context
     * argument.
     */
    public static final BatteryInfoProvider INSTANCE;

    static {
        BatteryInfoProvider batteryInfoProvider;
        batteryInfoProvider = new BatteryInfoProvider();
        INSTANCE = batteryInfoProvider;
    }

    public final ReportHolder buildBatteryInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A new EasyBatteryMod on each call; nothing is cached between reports.
        EasyBatteryMod batteryInfo =
                new EasyBatteryMod(context);
        ReportHolder holder = new ReportHolder();
        holder.setIconRes(R.drawable.ic_001_battery);
        holder.setLabel(context.getString(R.string.text_info_battery));
        // LinkedHashMap keeps insertion order, so the extras run percentage, charging, technology,
        // temperature, voltage, presence.
        LinkedHashMap map = new LinkedHashMap();

        String percentageLabel = context.getString(R.string.text_info_battery_percentage);
        Intrinsics.checkNotNullExpressionValue(percentageLabel, "context.getString(R.stri\u2026_info_battery_percentage)");
        // The percentage is stored as its decimal text; for example, 87 becomes "87".
        map.put(percentageLabel, String.valueOf(batteryInfo.getBatteryPercentage()));
        String chargingLabel = context.getString(R.string.ext_info_battery_charging_status);
        Intrinsics.checkNotNullExpressionValue(chargingLabel, "context.getString(R.stri\u2026_battery_charging_status)");
        // String.valueOf turns the boolean into "true" or "false"; the presence row below does the
        // same.
        map.put(chargingLabel, String.valueOf(batteryInfo.isDeviceCharging()));
        String technologyLabel = context.getString(R.string.ext_info_battery_technology);
        Intrinsics.checkNotNullExpressionValue(technologyLabel, "context.getString(R.stri\u2026_info_battery_technology)");
        // getBatteryTechnology() must return non-null, or toString() throws NullPointerException.
        map.put(technologyLabel, batteryInfo.getBatteryTechnology().toString());
        String temperatureLabel = context.getString(R.string.ext_info_battery_temperature);
        Intrinsics.checkNotNullExpressionValue(temperatureLabel, "context.getString(R.stri\u2026info_battery_temperature)");
        // Units are appended to EasyBatteryMod's raw numbers as they are: degrees Celsius here and
        // millivolts for voltage.
        map.put(temperatureLabel, batteryInfo.getBatteryTemperature() + " ℃");
        String voltageLabel = context.getString(R.string.ext_info_battery_voltage);
        Intrinsics.checkNotNullExpressionValue(voltageLabel, "context.getString(R.stri\u2026ext_info_battery_voltage)");
        map.put(voltageLabel, batteryInfo.getBatteryVoltage() + " mV");
        String presentLabel = context.getString(R.string.ext_info_battery_present);
        Intrinsics.checkNotNullExpressionValue(presentLabel, "context.getString(R.stri\u2026ext_info_battery_present)");
        map.put(presentLabel, String.valueOf(batteryInfo.isBatteryPresent()));

        holder.setExtras(map);

        return holder;
    }
}
