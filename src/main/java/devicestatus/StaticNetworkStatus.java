/*
 * Classifies connectivity: on API 21 and later by the capabilities of every network, earlier by
 * the active network's connection state. It then overrides either result with a Wi-Fi message when
 * Wi-Fi is connected.
 */
package devicestatus;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.jalririo.knowyourdevices.R;

@SuppressWarnings("deprecation")
public class StaticNetworkStatus extends StatusCheck {
    /**
     * Set by check before either helper runs; checkCapabilities and isWifiConnected read it, so
     * check must have run first.
     */
    public ConnectivityManager connectivityManager;

    public StaticNetworkStatus(Context context) {
        super(context);
        setTitle(R.string.static_network_title);
    }

    @Override public void check() {
        connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkCapabilities();
        } else {
            checkActiveNetwork();
        }
        // Runs after either branch, so a connected Wi-Fi network always ends with level 0 and a
        // text naming WiFi.
        if (isWifiConnected()) setStatus(0,
                context.getString(R.string.static_network_ok) + ": WiFi");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void checkCapabilities() {
        Network[] networks = connectivityManager.getAllNetworks();

        // Having no networks at all is an error, level 3.
        if (networks.length == 0) {
            setStatusFromResource(3, R.string.static_network_no_connection);
            return;
        }

        for (Network network : networks) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

            // The first network that is unmetered or unrestricted sets level 0; if none qualifies,
            // the loop falls through to a warning.
            if (capabilities != null && (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ||
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED))) {
                setStatusFromResource(0, R.string.static_network_ok);
                return;
            }
        }

        setStatusFromResource(2, R.string.static_network_warning);
    }

    public void checkActiveNetwork() {
        // Fetches the connectivity service itself instead of using the field.
        NetworkInfo activeNetwork = ((ConnectivityManager)context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            setStatusFromResource(0, R.string.static_network_ok);
        } else {
            setStatusFromResource(3, R.string.static_network_no_connection);
        }
    }

    public boolean isWifiConnected() {
        // A device without Wi-Fi has no Wi-Fi network info.
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }
}
