/*
 * Both lookups can throw RemoteException, which callers must handle, and both return lists whose
 * element type is left open.
 */
package app.analytics;

import android.os.RemoteException;

import java.util.List;

/**
 * The connected measurement service.
 */
public interface ServiceProxy {
    List<?> getConditionalProperties(String appId, String origin, EventMetadata metadata) throws RemoteException;

    List<?> getConditionalPropertiesByApp(String packageName, String appId, String origin) throws RemoteException;
}
