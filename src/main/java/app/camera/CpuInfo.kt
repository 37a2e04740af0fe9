/*
 * Reads CPU details from the Linux proc and sysfs files and packs them into a ReportHolder for
 * display. getCpuInfo is the entry point: it starts from the key/value pairs that getCpuInfoMap
 * parses out of /proc/cpuinfo, adds a clock range built from cpu0's scaling minimum and maximum,
 * then adds the comma-joined ABI lists from Build. Each reader catches and logs its own
 * exceptions, so an unreadable file gives an empty map or an empty string instead of an error.
 * Nothing is cached, and every call reads the files again.
 */
package app.camera

import android.os.Build
import android.util.Log
import app.devices.ReportHolder
import com.jalririo.knowyourdevices.R
import java.io.File
import java.util.Scanner

class CpuInfo {


    /**
     * If one frequency file cannot be read, its side is empty. For example, a missing minimum
     * gives " - 1804 MHz".
     */
    fun getCpuClockRange(): String {
        return "${getMinFrequency()} - ${getMaxFrequency()} MHz"
    }

    fun getCpuInfoMap(): HashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        try {
            // Keys repeat once per core, so a later block overwrites an earlier value. The map
            // ends up holding the last block's values, while each key keeps the position where it
            // was first inserted.
            Scanner(File("/proc/cpuinfo")).use { s ->
                while (s.hasNextLine()) {
                    val value =
                            s.nextLine()

                    // Lines without ": ", such as the blank lines between processor blocks, give a
                    // single piece and are skipped. When a value itself contains ": ", only the
                    // text before that second separator is kept.
                    val keyValuePair = value.split(": ".toRegex()).toTypedArray()
                    if (keyValuePair.size > 1) {
                        Log.i("getCpuInfoMap", "getCpuInfoMap: ${keyValuePair[0].trim { it <= ' ' }}" +
                                "   ${keyValuePair[1].trim { it <= ' ' }}")

                        // "processor" is a zero-based core index, so adding one turns the last
                        // index into a count: "processor : 7" stores "8". A non-numeric index
                        // throws, the outer catch ends parsing, and the map built so far is
                        // returned.
                        if (keyValuePair[0].trim { it <= ' ' } == "processor") {
                            map[keyValuePair[0].trim { it <= ' ' }] = (keyValuePair[1].trim { it <= ' ' }.toInt() + 1).toString()
                        } else {
                            map[keyValuePair[0].trim { it <= ' ' }] = keyValuePair[1].trim { it <= ' ' }
                        }


                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("getCpuInfoMap", Log.getStackTraceString(e))
        }
        return map
    }

    /**
     * scaling_max_freq is in kHz, and integer division by 1000 gives MHz: 1804800 becomes "1804".
     * A non-numeric line returns the raw text. An unopenable file returns "". With several lines,
     * the last one wins.
     */
    fun getMaxFrequency(): String {
        var value = ""
        try {
            Scanner(File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq")).use { s ->
                while (s.hasNextLine()) {
                    value = s.nextLine()
                    value = try {
                        (value.toInt() / 1000).toString()
                    } catch (e: java.lang.Exception) {
                        Log.e("getCpuInfoMap", Log.getStackTraceString(e))
                        return value
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("getCpuInfoMap", Log.getStackTraceString(e))
        }
        return value
    }

    /**
     * Works the same way as getMaxFrequency, but reads cpu0's scaling_min_freq.
     */
    fun getMinFrequency(): String {
        var value = ""
        try {
            Scanner(File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq")).use { s ->
                while (s.hasNextLine()) {
                    value = s.nextLine()
                    value = try {
                        (value.toInt() / 1000).toString()
                    } catch (e: java.lang.Exception) {
                        Log.e("getCpuInfoMap", Log.getStackTraceString(e))
                        return value
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("getCpuInfoMap", Log.getStackTraceString(e))
        }
        return value
    }

    fun getCpuInfo(): ReportHolder {
        val holder = ReportHolder().also {
            it.iconRes = R.drawable.ic_002_processor
            it.label = "CPU Information"
        }

        val map = getCpuInfoMap()
        map["CPU Clock Range"] = getCpuClockRange()
        val supportedAbis = StringBuilder()
        // This joins every supported ABI, 64- and 32-bit, with "," and no space.
        for (i in Build.SUPPORTED_ABIS.indices) {
            supportedAbis.append(Build.SUPPORTED_ABIS[i])
            if (i != Build.SUPPORTED_ABIS.size - 1) {
                supportedAbis.append(",")
            }
        }
        // On a device with no 32-bit ABIs the array is empty and this yields "".
        val supported32abi = StringBuilder()
        for (i in Build.SUPPORTED_32_BIT_ABIS.indices) {
            supported32abi.append(Build.SUPPORTED_32_BIT_ABIS[i])
            if (i != Build.SUPPORTED_32_BIT_ABIS.size - 1) {
                supported32abi.append(",")
            }
        }
        map["Supported ABI"] = supportedAbis.toString()
        map["Supported 32 Bit ABI"] = supported32abi.toString()
        holder.extras = map

        return holder
    }
}
