/*
 * Gathers SIM and network details into a ReportHolder through getSimInfo, which reads the
 * TelephonyManager and EasySimMod and calls three helpers. getDeviceId chooses between ANDROID_ID,
 * the IMEI and deviceId by API level and permission. getNetworkType classifies the active network
 * by transport and, for cellular, by generation. getOperatorInfo maps the SIM's MCC+MNC string to
 * an operator name and country using the bundled mcc_mnc JSON resource, parsed with Gson. Nothing
 * is cached: every getOperatorInfo call reads and parses the whole resource again.
 */
package app.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_GSM
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import android.util.Log
import app.devices.MccMncEntry
import app.devices.ReportHolder
import com.google.gson.Gson
import com.jalririo.knowyourdevices.R
import androidx.core.content.ContextCompat
import github.nisrulz.easydeviceinfo.base.EasySimMod
import java.io.IOException
import java.io.InputStream

object TelephonyInfo {

    /**
     * From Q on, this always returns ANDROID_ID. Below Q it returns "" without READ_PHONE_STATE on
     * M and later; otherwise it returns the IMEI on O and later (deviceId when a phone has no
     * IMEI), deviceId below O, or ANDROID_ID when deviceId is null.
     */
    fun getDeviceId(context: Context): String {
        val deviceId: String = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            }
            else -> {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // This return leaves the whole function, so the Log.d below is skipped when
                // permission is missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    return ""
                }
                // On O and later, the null check still uses deviceId, so a null deviceId leads to
                // ANDROID_ID even before the IMEI is tried.
                if (telephonyManager.deviceId != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        telephonyManager.imei ?: telephonyManager.deviceId
                    } else {
                        telephonyManager.deviceId
                    }
                } else {
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                }
            }
        }
        Log.d("deviceId", deviceId)
        return deviceId
    }

    /**
     * Returns "-" when there is no active network or it has no capabilities, and "?" when the
     * transport or cellular type is not recognised.
     */
    fun getNetworkType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network? = connectivityManager.activeNetwork
        if (network != null) {
            val nwInfo: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
            if (nwInfo != null) {
                return when {
                    // The branches are tested in order, so the first match wins. A network
                    // reporting both Wi-Fi and VPN transports reads as "WIFI", and a cellular
                    // network that also reports VPN reads as "VPN".
                    nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        "WIFI"
                    }
                    nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        "ETHERNET"
                    }
                    nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                        "VPN"
                    }
                    nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                        "VPN"
                    }
                    nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // dataNetworkType needs READ_PHONE_STATE, so without that grant the
                        // generation is reported as "?" and the call is not made.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) "?" else {
                            // Each radio type maps to a generation label. For example, HSPAP gives
                            // "3G", EDGE gives "2G", LTE gives "4G" and NR gives "5G". Any type
                            // not listed gives "?".
                            when (tm.dataNetworkType) {
                                NETWORK_TYPE_UMTS,
                                NETWORK_TYPE_EVDO_0,
                                NETWORK_TYPE_EVDO_A,
                                NETWORK_TYPE_HSDPA,
                                NETWORK_TYPE_HSUPA,
                                NETWORK_TYPE_HSPA,
                                NETWORK_TYPE_EVDO_B,
                                NETWORK_TYPE_EHRPD,
                                NETWORK_TYPE_HSPAP,
                                NETWORK_TYPE_TD_SCDMA ->
                                    "3G"
                                NETWORK_TYPE_GPRS,
                                NETWORK_TYPE_EDGE,
                                NETWORK_TYPE_CDMA,
                                NETWORK_TYPE_1xRTT,
                                NETWORK_TYPE_IDEN,
                                NETWORK_TYPE_GSM ->
                                    "2G"
                                NETWORK_TYPE_LTE,
                                NETWORK_TYPE_IWLAN,
                                // LTE carrier aggregation (hidden constant)
                                19 ->
                                    "4G"
                                NETWORK_TYPE_NR ->
                                    "5G"
                                else ->
                                    "?"
                            }
                        }
                    }
                    else -> {
                        "?"
                    }
                }
            }
        }
        return "-"
    }

    fun getOperatorInfo(
        context: Context,
        operator: String
    ): String {
        // An empty operator string, as when no SIM is present, returns "" without opening the
        // resource.
        if (operator.isEmpty()) {
            return ""
        }
        val rawResource = context.resources.openRawResource(
            R.raw.mcc_mnc)
        val jsonString = rawResource.use { readStream(it) }
        val jsonParser = Gson()
        // Each element of the JSON array becomes an MccMncEntry, and its mcc, mnc, operatorName
        // and country fields are used below.
        val mcc_mnc_items = jsonParser.fromJson(jsonString, Array<MccMncEntry>::class.java)
        // The match is exact string equality on the concatenation: mcc "310" and mnc "260" match
        // only "310260". No match returns "". A match returns the name and country on two lines.
        val op = mcc_mnc_items.firstOrNull { operator == it.mcc + it.mnc } ?: return ""
        return op.operatorName + "\n" + op.country
    }

    /**
     * Sizes the buffer from available() and performs one read. It decodes with String's default
     * charset and returns null if an IOException occurs.
     */
    fun readStream(inputStream: InputStream): String? {
        var res: String? = null
        try {
            val size: Int = inputStream.available()
            val bytes = ByteArray(size)
            inputStream.read(bytes, 0, size)
            res = String(bytes)
        } catch (e: IOException) {
        }
        return res
    }


    /**
     * Lint permission checks are suppressed here. Only getDeviceId and getNetworkType check
     * READ_PHONE_STATE themselves.
     */
    @SuppressLint("MissingPermission", "NewApi")
    fun getSimInfo(context: Context): ReportHolder {
        val simSupport = EasySimMod(context)
        val holder = ReportHolder().also {
            it.iconRes = R.drawable.ic_4g
            it.label = "Sim Information"
        }
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val map = mutableMapOf<String, String>()
        map["SIM 1 state"] = getSimStateName(tm.simState)
        map["Multi SIM Support"] = simSupport.isMultiSim.toString()
        // From Q on, getDeviceId returns ANDROID_ID, so the "IMEI" entry then holds that value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            map["IMEI"] = getDeviceId(context)
        }
        map["SPN"] = tm.simOperatorName
        // The first three characters of the MCC+MNC string are the MCC: "310260" gives "310". An
        // empty string, as with no SIM, gives "".
        map["MCC"] = tm.simOperator.take(3)
        // The trailing spaces in "Operator " and "Network " are part of the map keys, so any
        // lookup must include them.
        map["Operator "] = getOperatorInfo(context, tm.simOperator)
        map["Network "] = getNetworkType(context)
        map["MCC+MNC"] = tm.simOperator
        holder.extras = map
        return holder
    }

    /**
     * Unlisted state values give "". SIM_STATE_PIN_REQUIRED is labelled "REQUIRED", while
     * PUK_REQUIRED keeps its full name.
     */
    fun getSimStateName(simState: Int): String {
        return when(simState) {
            TelephonyManager.SIM_STATE_READY -> "READY"
            TelephonyManager.SIM_STATE_ABSENT -> "ABSENT"
            TelephonyManager.SIM_STATE_PIN_REQUIRED -> "REQUIRED"
            TelephonyManager.SIM_STATE_UNKNOWN -> "UNKNOWN"
            TelephonyManager.SIM_STATE_NOT_READY -> "NOT_READY"
            TelephonyManager.SIM_STATE_CARD_IO_ERROR -> "CARD_IO_ERROR"
            TelephonyManager.SIM_STATE_NETWORK_LOCKED -> "NETWORK_LOCKED"
            TelephonyManager.SIM_STATE_PERM_DISABLED -> "PERM_DISABLED"
            TelephonyManager.SIM_STATE_PUK_REQUIRED -> "PUK_REQUIRED"
            else -> ""
        }
    }


}
