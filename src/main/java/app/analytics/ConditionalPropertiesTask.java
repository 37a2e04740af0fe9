/*
 * Fetches conditional properties from a service proxy and hands the list to a waiting thread
 * through a shared AtomicReference. The run method holds the reference's monitor, sets a result on
 * every path, and notifies in finally, so a caller waiting on the same object always wakes. A
 * missing proxy or a RemoteException yields an empty list and an error log.
 */
package app.analytics;

import android.os.RemoteException;
import android.text.TextUtils;

import common.Checks;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask implements Runnable {

    public final ConditionalPropertyService owner;

    public final AtomicReference result;
    public final String name;
    public final String appId;
    public final String origin;
    public final EventMetadata config;

    public ConditionalPropertiesTask(ConditionalPropertyService owner, AtomicReference result, String name, String appId, String origin, EventMetadata config) {
        this.owner = owner;
        this.result = result;
        this.name = name;
        this.appId = appId;
        this.origin = origin;
        this.config = config;
    }

    @Override
    public final void run() {
        synchronized (result) {
            try {
                final ServiceProxy service = ConditionalPropertyService.getServiceProxy(owner);
                if (service == null) {
                    owner.host.getLogger().getErrorLog().logWithThreeArgs("(legacy) Failed to get conditional properties; not connected to service", null, appId, origin);
                    result.set(Collections.emptyList());
                    return;
                }
                // An empty name selects the lookup by app id, origin and metadata, which requires
                // a non-null config; otherwise the name-based lookup is used.
                if (TextUtils.isEmpty(name)) {
                    Checks.checkNotNull(config);
                    result.set(service.getConditionalProperties(appId, origin, config));
                } else {
                    result.set(service.getConditionalPropertiesByApp(name, appId, origin));
                }
                // Reached only after a successful service call, not on the early return or the
                // exception path.
                ConditionalPropertyService.afterServiceCall(owner);
            } catch (RemoteException e) {
                owner.host.getLogger().getErrorLog().logWithThreeArgs("(legacy) Failed to get conditional properties; remote exception", null, appId, e);
                result.set(Collections.emptyList());
                return;
            } finally {
                result.notify();
            }
        }
    }
}
