/*
 * getServiceProxy returns whatever proxy is currently set, so callers must expect null before a
 * connection exists.
 */
package app.analytics;

/**
 * Reads conditional properties through its service proxy, which is null while not connected.
 */
public class ConditionalPropertyService {

    public final AnalyticsHost host;
    public ServiceProxy proxy;
    /**
     * Starts at 0 and only grows through afterServiceCall.
     */
    public int completedCalls;

    public ConditionalPropertyService(AnalyticsHost host) {
        this.host = host;
    }

    public static ServiceProxy getServiceProxy(ConditionalPropertyService service) {
        return service.proxy;
    }

    /**
     * Counts the service calls that returned.
     */
    public static void afterServiceCall(ConditionalPropertyService service) {
        service.completedCalls++;
    }
}
