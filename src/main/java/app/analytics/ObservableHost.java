package app.analytics;

/**
 * What an ObservableBase implementation runs in.
 */
public class ObservableHost {
}
